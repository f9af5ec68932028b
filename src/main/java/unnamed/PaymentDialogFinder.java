/*
 * Supplies the activity's payment dialog, found in its support fragment manager under the
 * PaymentWebDialogFragment class name as tag; get() returns null when no fragment has that tag.
 */
package unnamed;

import java.util.function.Supplier;
import com.zentevia.asiaplay.activity.ZenteViaWebPageActivity;
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment;

public final class PaymentDialogFinder implements Supplier {
    public final ZenteViaWebPageActivity activity;

    public PaymentDialogFinder(ZenteViaWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        return activity.getSupportFragmentManager().findFragmentByTag(PaymentWebDialogFragment.class.getName());
    }
}
