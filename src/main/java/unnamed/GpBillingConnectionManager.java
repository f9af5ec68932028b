/*
 * Builds billing managers and runs their order-restore flow. Each manager gets its own coroutine
 * scope made of a job, a dispatcher and the error handler, and adds itself to a static set that
 * all instances share. restoreOrdersByUser builds a chain of steps, each taking the step built
 * before it, and starts the last one with a state object that holds the caller's inputs.
 * endAllConnections ends the billing client of every tracked manager and removes all of them
 * except the one it was called on. The factory creates a manager only while that set is empty.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class GpBillingConnectionManager {
    public static final InstanceFactory factory = new InstanceFactory();
    /**
     * Shared by all instances: the constructor adds each manager here, and only endAllConnections
     * removes entries.
     */
    public static final HashSet<GpBillingConnectionManager> activeManagers = new HashSet<>();
    /**
     * Only ever cleared in this class; endAllConnections ends this client and then sets it to
     * null.
     */
    public BillingClient billingClient;
    public final CoroutineScope2 scope;

    public GpBillingConnectionManager() {
        BillingScopeExceptionHandler exceptionHandler = new BillingScopeExceptionHandler(ErrorHandler.Key.INSTANCE);
        ScopeJob job = JobFactory.create();
        DispatcherRef dispatcher = DispatcherRegistry.dispatcher;
        // The error handler is added last to the scope context, so any uncaught failure in this
        // scope goes to BillingScopeExceptionHandler.handleError.
        this.scope = ScopeFactory.create(CoroutineCtx.Combiner.INSTANCE.combine(job, ScopeDispatcher.instance).plus(exceptionHandler));
        BillingNonFatalLogger.logLocalNonFatal("GpBillingConnectionManager init");
        activeManagers.add(this);
    }

    public final void restoreOrdersByUser(Context context, String cpUserId, ArrayList skuList, BillingListener billingConnectListener, AllOrderRestoreListener allOrderRestoreListener) {
        Intrinsics.checkNotNullParameter(cpUserId, "cpUserId");
        Intrinsics.checkNotNullParameter(billingConnectListener, "billingConnectListener");
        Intrinsics.checkNotNullParameter(allOrderRestoreListener, "allOrderRestoreListener");
        BillingNonFatalLogger.logNonFatal("restoreOrdersByUser =============>");
        // All three keys are overwritten with empty strings, so failure details from an earlier
        // run are not reported with this one.
        BillingNonFatalLogger.logNonFatal("clearNonFatalKey");
        BillingNonFatalLogger.writeNonFatalKey("BILLING_FAIL_ACTION", "");
        BillingNonFatalLogger.writeNonFatalKey("BILLING_RESULT_CODE", "");
        BillingNonFatalLogger.writeNonFatalKey("BILLING_DEBUG_MESSAGE", "");
        // Each step is constructed with the step built just before it, so
        // bindBillingLifecycleUseCase, built last, is the entry point that process is called on.
        RestoreFlowProcessor rx2KtRestoreFlowProcessor = new RestoreFlowProcessor();
        BillingPurchaseStep rx2KtBillingPurchaseStep = new BillingPurchaseStep(rx2KtRestoreFlowProcessor);
        PurchaseDetailSupportStep rx2KtPurchaseDetailSupportStep = new PurchaseDetailSupportStep(rx2KtBillingPurchaseStep);
        RestoreOrdersUseCase restoreOrdersUseCase = new RestoreOrdersUseCase(rx2KtPurchaseDetailSupportStep);
        RestoreOrderProcessor restoreOrderProcessor = new RestoreOrderProcessor(restoreOrdersUseCase);
        PreparedRestoreOrderProcessor restoreOrderProcessor2 = new PreparedRestoreOrderProcessor(restoreOrderProcessor);
        PurchaseRestoreUseCase purchaseRestoreUseCase = new PurchaseRestoreUseCase(restoreOrderProcessor2);
        ProductDetailSupportStep productDetailUseCase = new ProductDetailSupportStep(purchaseRestoreUseCase);
        BillingConnectStep bindProductDetailUseCase = new BillingConnectStep(productDetailUseCase);
        BaseBillingHandler bindBillingLifecycleUseCase = new BillingClientInitializer(bindProductDetailUseCase);
        // The state carries the context and this manager, and the four caller fields below must be
        // set before process runs.
        PurchaseFlowState calculatePurchaseUseCase = new PurchaseFlowState(context, this);
        calculatePurchaseUseCase.cpUserId = cpUserId;
        calculatePurchaseUseCase.skuList = skuList;
        calculatePurchaseUseCase.billingConnectListener = billingConnectListener;
        calculatePurchaseUseCase.allOrderRestoreListener = allOrderRestoreListener;
        bindBillingLifecycleUseCase.process(calculatePurchaseUseCase);
    }

    public final void endAllConnections() {
        BillingNonFatalLogger.logNonFatal("stop all connections");
        // An explicit iterator is used so that it.remove can drop entries while the loop is still
        // running over the set.
        Iterator<GpBillingConnectionManager> it = activeManagers.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            BillingNonFatalLogger.logLocalNonFatal("hasNext billing manager");
            GpBillingConnectionManager next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            GpBillingConnectionManager gpBillingConnectionManager = next;
            BillingNonFatalLogger.logNonFatal("endConnection");
            BillingClient billingClient = gpBillingConnectionManager.billingClient;
            // The client can be null when it was never set or was already ended by an earlier
            // call.
            if (billingClient != null) {
                billingClient.endConnection();
            }
            // It is cleared for this manager as well, so a later call won't end the same client a
            // second time.
            gpBillingConnectionManager.billingClient = null;
            // The calling manager stays registered while every other one is removed. With managers
            // A, B and C, calling A.endAllConnections ends all three clients and leaves only A in
            // the set.
            if (gpBillingConnectionManager != this) {
                BillingNonFatalLogger.logLocalNonFatal("remove " + gpBillingConnectionManager.hashCode() + " manager");
                it.remove();
            }
        }
    }

    public static final class InstanceFactory {

        /**
         * The constructor registers every new manager, so this returns a manager only when the set
         * is empty and null whenever any manager is still registered.
         */
        public final GpBillingConnectionManager getInstance() {
            BillingNonFatalLogger.logLocalNonFatal("get GpBillingConnectionManager");
            if (GpBillingConnectionManager.activeManagers.size() == 0) {
                GpBillingConnectionManager gpBillingConnectionManager = new GpBillingConnectionManager();
                BillingNonFatalLogger.logLocalNonFatal("billingManagerInstance = " + hashCode());
                return gpBillingConnectionManager;
            }
            BillingNonFatalLogger.logLocalNonFatal("billingManagerInstance = null");
            return null;
        }
    }
}
