/*
 * Finishes the update-purchase step of a billing flow by checking which recorded flow steps are
 * not yet marked PROCESS_FINISHED. Suppose a product item is present and no such step remains. It
 * then appends a finished marker, updates the purchase host's session and screen, and posts a
 * refresh event plus a purchase-completed event typed by purchase kind. Otherwise it takes the
 * first unfinished step's billing result, if any, and shows it as the host's error. On both paths
 * the flow state is reported through BillingNonFatalLogger and Unit is returned.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo;
import com.zentevia.asiaplay.payment.GpBillingProductItem;
import kotlin.collections.CollectionsKt;

public final class PurchaseUpdateFlowHandler extends BaseBillingHandler {
    public PurchaseUpdateFlowHandler(ResultListener resultListener) {
        super(resultListener);
    }

    @Override // unnamed.BaseBillingHandler
    public final Object handle(PurchaseFlowState purchaseFlowState, Continuation continuation) {
        BillingNonFatalLogger.log("processUpdatePurchaseFlowResult");
        ArrayList pendingElements = purchaseFlowState.pendingElements;
        GpBillingProductItem productItem = purchaseFlowState.productItem;
        int index = 0;
        // Stays the shared empty list when pendingElements is null.
        List remaining = EmptyList.EMPTY;
        List billingErrors = null;
        Object resolved = null;
        if (productItem != null) {
            List unfinished;
            if (pendingElements != null) {
                ArrayList arrayList = new ArrayList();
                unfinished = arrayList;
                int size = pendingElements.size();
                int i = 0;
                while (i < size) {
                    Object next = pendingElements.get(i);
                    i++;
                    // Steps already marked PROCESS_FINISHED are dropped, and whatever remains
                    // counts as unfinished.
                    if (((GpBillingFlowKeyInfo) next).billingKeyLogType != FlowErrorType.PROCESS_FINISHED) {
                        arrayList.add(next);
                    }
                }
            } else {
                unfinished = remaining;
            }
            // Success path: no recorded step is unfinished.
            if (unfinished.isEmpty()) {
                GpBillingFlowKeyInfo gpBillingFlowKeyInfo = new GpBillingFlowKeyInfo(FlowErrorType.PROCESS_FINISHED, BillingFlowEvent.FLOW_HANDLE_UPDATE_PURCHASE_FLOW_FINISHED);
                // The new marker is recorded both in the step list and as the product item's
                // extraInfo.
                pendingElements.add(gpBillingFlowKeyInfo);
                productItem.extraInfo = gpBillingFlowKeyInfo;
                FragmentRef fragmentRef = purchaseFlowState.fragmentRef;
                if (fragmentRef != null) {
                    int logLevel = CPLog.LOG_LEVEL;
                    PurchaseHost host = (PurchaseHost) fragmentRef.target;
                    // Passing null clears any billing error the host showed before.
                    host.setBillingErrors(null);
                    PurchaseSession session = host.session;
                    if (session.progressDialog != null) {
                        session.progressDialog.dismiss();
                    }
                    // The purchase detail is stored before refresh() so that the refreshed screen
                    // is built from it.
                    session.purchaseDetail = productItem.purchaseDetail;
                    host.refresh();
                    RefreshEvent refreshEvent = new RefreshEvent(RefreshEvent.Scope.ALL);
                    EventBus.getDefault().post(refreshEvent);
                    // valueOf throws IllegalArgumentException for a name outside GqlPurchaseType;
                    // the catch then leaves resolved null, which maps to UNKNOWN.
                    String purchaseType = productItem.purchaseType;
                    if (purchaseType != null) {
                        try {
                            resolved = GqlPurchaseType.valueOf(purchaseType);
                        } catch (Exception e) {
                            // an unknown purchase type is reported as UNKNOWN below
                        }
                    }
                    PurchaseCompletedEvent completedEvent;
                    // Either subscription type gives PAY_PLAN, and CONSUMABLE with a non-empty
                    // videoId gives PAY_VIDEO; anything else gives UNKNOWN. For example,
                    // CONSUMABLE with videoId "" posts UNKNOWN.
                    if (resolved != GqlPurchaseType.RENEWABLE_SUBSCRIPTION && resolved != GqlPurchaseType.NON_RENEWABLE_SUBSCRIPTION) {
                        String videoId;
                        if (resolved == GqlPurchaseType.CONSUMABLE && (videoId = productItem.videoId) != null && videoId.length() != 0) {
                            completedEvent = new PurchaseCompletedEvent(PurchaseCompletedEvent.Type.PAY_VIDEO);
                        } else {
                            completedEvent = new PurchaseCompletedEvent(PurchaseCompletedEvent.Type.UNKNOWN);
                        }
                    } else {
                        completedEvent = new PurchaseCompletedEvent(PurchaseCompletedEvent.Type.PAY_PLAN);
                    }
                    EventBus.getDefault().post(completedEvent);
                }
                BillingNonFatalLogger.report(purchaseFlowState);
                return Unit.INSTANCE;
            }
        }
        // Failure path, reached when there is no product item or some step is unfinished; the
        // unfinished list is rebuilt by the same filter.
        if (pendingElements != null) {
            ArrayList arrayList2 = new ArrayList();
            remaining = arrayList2;
            int size = pendingElements.size();
            while (index < size) {
                Object next2 = pendingElements.get(index);
                index++;
                if (((GpBillingFlowKeyInfo) next2).billingKeyLogType != FlowErrorType.PROCESS_FINISHED) {
                    arrayList2.add(next2);
                }
            }
        }
        // Only the first unfinished step's purchase API error is used; without one, billingResult
        // stays null.
        GpBillingFlowKeyInfo gpBillingFlowKeyInfo2 = (GpBillingFlowKeyInfo) CollectionsKt.first(remaining);
        GpBillingFlowKeyInfo.PurchaseApiError purchaseApiError;
        BillingResult billingResult;
        if (gpBillingFlowKeyInfo2 != null && (purchaseApiError = gpBillingFlowKeyInfo2.purchaseApiError) != null) {
            billingResult = purchaseApiError.billingResult;
        } else {
            billingResult = null;
        }
        FragmentRef fragmentRef2 = purchaseFlowState.fragmentRef;
        if (fragmentRef2 != null) {
            // A billing result becomes a one-element error list; without one, null is passed and
            // any error shown is cleared.
            if (billingResult != null) {
                billingErrors = ListFactory.listOf(billingResult);
                resolved = billingErrors;
            }
            int logLevel = CPLog.LOG_LEVEL;
            // Unlike the success path, this leaves the session's purchase detail as it was and
            // posts no events.
            PurchaseHost host2 = (PurchaseHost) fragmentRef2.target;
            host2.setBillingErrors(billingErrors);
            if (host2.session.progressDialog != null) {
                host2.session.progressDialog.dismiss();
            }
            host2.refresh();
        }
        // Reporting happens on both paths, even when there is no fragment to update.
        BillingNonFatalLogger.report(purchaseFlowState);
        return Unit.INSTANCE;
    }
}
