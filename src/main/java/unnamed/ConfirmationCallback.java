/*
 * Turns the outcome of a billing product query into a Boolean sent to the held k48.a emitter: TRUE
 * when products are available, FALSE when they are not. The product lists and id lists passed in
 * are ignored.
 */
package unnamed;

import java.util.ArrayList;
import com.zentevia.asiaplay.payment.GpBillingProductItem;

public final class ConfirmationCallback implements BillingProductsListener {
    public final k48.a emitter;

    public ConfirmationCallback(k48.a emitter) {
        this.emitter = emitter;
    }

    @Override // unnamed.BillingProductsListener
    public final void onProductsUnavailable(ArrayList<GpBillingProductItem> arrayList, ArrayList<GpBillingProductItem> arrayList2, ArrayList<String> arrayList3) {
        this.emitter.a(Boolean.FALSE);
    }

    @Override // unnamed.BillingProductsListener
    public final void onProductsAvailable(ArrayList<GpBillingProductItem> arrayList, ArrayList<GpBillingProductItem> arrayList2) {
        this.emitter.a(Boolean.TRUE);
    }
}
