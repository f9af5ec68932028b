/*
 * Sends an "ecommerce_purchase" analytics event when an order arrives, built from the order plus
 * the stored payment resource id and English title.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;

public final class PurchaseOrderCallback implements Function1 {
    public final PaymentExecuteInfo paymentInfo;
    public final Context context;

    public PurchaseOrderCallback(PaymentExecuteInfo paymentInfo, Context context) {
        this.paymentInfo = paymentInfo;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        GqlOrder order = (GqlOrder) obj;
        // A null order sends nothing, and invoke returns null either way.
        if (order != null) {
            PaymentExecuteInfo paymentInfo = this.paymentInfo;
            Context context = this.context;
            AnalyticsUtils.buildPurchaseEvent(order, paymentInfo.resourceId, paymentInfo.titleEnglish).sendEvent(context, "ecommerce_purchase");
        }

        return null;
    }
}
