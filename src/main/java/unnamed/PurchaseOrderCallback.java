package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;

public final class PurchaseOrderCallback implements Callback {
    public final PaymentExecuteInfo paymentInfo;
    public final Context context;

    public PurchaseOrderCallback(PaymentExecuteInfo paymentInfo, Context context) {
        this.paymentInfo = paymentInfo;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        GqlOrder order = (GqlOrder) obj;
        // A null order logs nothing. The callback returns null in either case.
        if (order != null) {
            PaymentExecuteInfo paymentInfo = this.paymentInfo;
            Context context = this.context;
            // The event is keyed by the payment id and its English title.
            AnalyticsUtils.buildPurchaseEvent(order, paymentInfo.id, paymentInfo.titleEnglish).logEvent(context, "ecommerce_purchase");
        }

        return null;
    }
}
