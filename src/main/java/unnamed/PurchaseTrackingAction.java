/*
 * Callback that on each invocation ignores its argument, logs an "ecommerce_purchase" analytics
 * event built from the stored tracking id and name, and returns UnitResult.INSTANCE.
 */
package unnamed;

import android.content.Context;

public final class PurchaseTrackingAction implements Callback {

    public final String trackingId;
    public final String trackingName;

    public final Context context;

    public PurchaseTrackingAction(Context context, String trackingId, String trackingName) {
        this.trackingId = trackingId;
        this.trackingName = trackingName;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        AnalyticsUtils
                .buildPurchaseEvent(null, trackingId, trackingName)
                .logEvent(this.context, "ecommerce_purchase");

        return UnitResult.INSTANCE;
    }
}
