/*
 * Click handler bound to one payment group and method at construction; each click forwards that
 * pair to the owning adapter's selectPaymentMethod, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlPaymentGroup;
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod;

public final class PaymentMethodClickListener implements View.OnClickListener {

    public final PaymentMethodAdapter owner;
    public final GqlPaymentGroup paymentGroup;
    public final GqlPaymentMethod paymentMethod;

    /**
     * The three references are final, so a different method needs a new listener.
     */
    public PaymentMethodClickListener(PaymentMethodAdapter paymentMethodAdapter,GqlPaymentGroup gqlPaymentGroup,GqlPaymentMethod gqlPaymentMethod) {
        this.owner = paymentMethodAdapter;
        this.paymentGroup = gqlPaymentGroup;
        this.paymentMethod = gqlPaymentMethod;
    }

    @Override
    public final void onClick(View view) {
        GqlPaymentGroup gqlPaymentGroup = this.paymentGroup;
        GqlPaymentMethod gqlPaymentMethod = this.paymentMethod;
        owner.selectPaymentMethod(gqlPaymentGroup, gqlPaymentMethod);
    }
}
