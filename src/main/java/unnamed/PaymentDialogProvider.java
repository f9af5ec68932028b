/*
 * On each get, looks up the fragment tagged with PaymentWebDialogFragment's class name in the
 * activity's support fragment manager; the result is null if no fragment has that tag.
 */
package unnamed;

import java.util.function.Supplier;
import com.zentevia.asiaplay.activity.PaymentWebPageActivity;
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment;

public final class PaymentDialogProvider implements Supplier {

    public final PaymentWebPageActivity activity;

    public PaymentDialogProvider(PaymentWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return this.activity.getSupportFragmentManager().findFragmentByTag(PaymentWebDialogFragment.class.getName());
    }
}
