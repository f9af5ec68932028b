/*
 * Billing pipeline step that builds a Google Play BillingClient for the flow's context and stores
 * it on the flow's connection manager, where later steps find it. It only builds the client,
 * starts no connection, and returns Unit at once without suspending.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BillingClientInitializer extends BaseBillingHandler {
    public BillingClientInitializer(ResultListener resultListener) {
        super(resultListener);
    }

    @Override
    public final Object process(PurchaseFlowState purchaseFlowState, BillingContinuation continuation) {
        BillingNonFatalLogger.logNonFatal("initClient");
        GpBillingConnectionManager gpBillingConnectionManager = purchaseFlowState.connectionManager;
        BillingClient.Builder newBuilder = BillingClient.newBuilder(purchaseFlowState.context);
        // Purchase updates go to PurchaseUpdateListener only when the flow supplied a purchase
        // listener; otherwise they go to NoOpPurchaseListener.
        if (purchaseFlowState.purchaseListener != null) {
            newBuilder.setListener(new PurchaseUpdateListener(purchaseFlowState, this));
        } else {
            newBuilder.setListener(new NoOpPurchaseListener());
        }
        PendingPurchasesParams build = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        newBuilder.enablePendingPurchases(build);
        gpBillingConnectionManager.billingClient = newBuilder.build();
        return Unit.INSTANCE;
    }
}
