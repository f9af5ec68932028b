/*
 * Receives Google Play Billing purchase updates for a checkout payment screen and sends each
 * result down one of three paths. On success with a non-null purchase list, it ends the view
 * model's flow listener, closes existing billing connections and hands a PurchaseFlowState, filled
 * from the view model, to a nested chain of billing handlers. On user cancel it ends the flow and
 * may step back a screen. On any other code it ends the flow and marks the payment cancelled.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

// Holds either an AtomicBoolean or the checkout fragment, depending on the constructor used
public final class BillingPurchaseListener implements PurchasesUpdatedListener {
    /**
     * Holds an AtomicBoolean or a CheckoutPaymentFragment. onPurchasesUpdated casts this field to
     * the fragment, so only an instance built with the fragment constructor can receive purchase
     * updates.
     */
    public final Object stateHolder;

    public BillingPurchaseListener(boolean initialValue) {
        this.stateHolder = new AtomicBoolean(initialValue);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        final CheckoutPaymentFragment checkoutPaymentFragment = (CheckoutPaymentFragment) this.stateHolder;
        // The fragment is told about every result before the current-state check, so it sees
        // results even for updates that are then ignored.
        CheckoutPaymentFragment.onBillingResult(checkoutPaymentFragment, billingResult);
        int logLevel = CPLog.logLevel;
        // Further handling is skipped unless the fragment is still the view model's current state.
        if (!Intrinsics.areEqual(checkoutPaymentFragment.parentViewModel.currentState, checkoutPaymentFragment)) {
            return;
        }

        // Code 0 is the billing library's OK response. A success with a null list falls through to
        // the failure branch.
        if (billingResult.getResponseCode() == 0 && list != null) {
            BillingNonFatalLogger.logNonFatal("onPurchasesUpdated handle purchases");
            Context context = CPApplication.appContext;
            String userAccountId = RecordTool.getUserAccountId();
            String orderId = checkoutPaymentFragment.parentViewModel.orderId;
            GqlPricePlan pricePlan = checkoutPaymentFragment.parentViewModel.pricePlan;
            GqlPaymentMethod paymentMethod = checkoutPaymentFragment.parentViewModel.paymentMethod;
            String subscriptionId = checkoutPaymentFragment.parentViewModel.subscriptionId;
            // The flow listener is ended before the purchases are processed. It is optional, so
            // null is skipped.
            final PurchaseFlowListener listener = checkoutPaymentFragment.parentViewModel.listener;
            if (listener != null) {
                listener.onFlowEnded();
            }
            GpBillingConnectionManager connectionManager = new GpBillingConnectionManager();
            // Throws if the application context has not been set, before any connection is
            // touched.
            Intrinsics.checkNotNull(context);
            BillingConnectionListener connectionListener = new BillingConnectionListener(checkoutPaymentFragment);
            PurchaseResultListener resultListener = new PurchaseResultListener(checkoutPaymentFragment);
            Intrinsics.checkNotNullParameter(userAccountId, "cpUserId");
            BillingNonFatalLogger.logNonFatal("handleUpdatePurchaseByOrder =============>");
            // Existing connections are closed first, so the chain starts from a fresh connection
            // manager.
            connectionManager.endAllConnections();
            // Each handler is constructed around the next one, from client setup down to the
            // update-flow handler, which is given null as its successor.
            BaseBillingHandler handler = new BillingClientInitializer(
                    new BillingConnectStep(
                            new ProductDetailSupportStep(
                                    new PurchaseByOrderHandler(
                                            new PurchaseAcknowledgeHandler(
                                                    new PurchaseOrderProcessor(
                                                            new ConsumePurchaseUseCase(
                                                                    new ConsumeHandler(
                                                                            new FlowCoordinator(
                                                                                    new PurchaseUpdateFlowHandler(null)
                                                                            )
                                                                    )
                                                            )
                                                    ))))));
            // Carries every input the chain needs, including the two listeners that report back to
            // the fragment.
            PurchaseFlowState state = new PurchaseFlowState(context, connectionManager);
            state.userAccountId = userAccountId;
            state.orderId = orderId;
            state.pricePlan = pricePlan;
            state.paymentMethod = paymentMethod;
            state.subscriptionId = subscriptionId;
            state.purchases = list;
            state.connectionListener = connectionListener;
            state.resultListener = resultListener;
            handler.handle(state);

        } else if (billingResult.getResponseCode() == 1) {
            BillingNonFatalLogger.logNonFatal("onPurchasesUpdated canceled");
            final PurchaseFlowListener listener2 = checkoutPaymentFragment.parentViewModel.listener;
            if (listener2 != null) {
                listener2.onFlowEnded();
            }
            // The screen goes back only if the checkout step was visited earlier in this flow.
            if (checkoutPaymentFragment.parentViewModel.isVisited(
                    FragmentTagFactory.tagFor(CheckoutStepFragment.class))) {
                checkoutPaymentFragment.goBackward();
            }
        } else {
            BillingNonFatalLogger.logNonFatal("onPurchasesUpdated failed");
            final PurchaseFlowListener listener3 = checkoutPaymentFragment.parentViewModel.listener;
            if (listener3 != null) {
                listener3.onFlowEnded();
            }
            // Any other response code, or a success with no purchase list, ends here as a
            // cancelled payment.
            checkoutPaymentFragment.onPaymentCancelled();
        }
    }

    public BillingPurchaseListener(CheckoutPaymentFragment checkoutPaymentFragment) {
        this.stateHolder = checkoutPaymentFragment;
    }
}
