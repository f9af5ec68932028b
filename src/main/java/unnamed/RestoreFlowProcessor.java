/*
 * Final step of a purchase-restore flow: it cleans up stored orders, decides whether the restore
 * finished, and reports the outcome to the state's callback. Duplicated stored orders are removed
 * for each restored item and overdue orders for the user; each cleanup failure is logged and
 * swallowed. The failure path is chosen when unfinished key infos remain, when there are no
 * targets, or when restored plus failed counts differ from the target count. On success it appends
 * a finished marker to the state's key infos, and either way the state is logged.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo;
import com.zentevia.asiaplay.payment.GpBillingProductItem;
import kotlin.collections.CollectionsKt;

public final class RestoreFlowProcessor extends BaseBillingHandler {
    /**
     * The store used for both cleanup steps, taken from the shared StoredOrderRepository instance.
     */
    public final StoredOrderService orderCleaner = StoredOrderRepository.INSTANCE;

    public RestoreFlowProcessor() {
        super(null);
    }

    @Override // unnamed.BaseBillingHandler
    public final Object process(PurchaseFlowState state, _a continuation) {
        List unfinishedKeyInfos;
        BillingNonFatalLogger.logNonFatal("processRestoreFlowResult");

        Context context = state.context;
        String userId = state.userId;
        Object targets = state.restoreTargets;

        // Both lists are copied, so cleanup and callbacks work on snapshots instead of the state's
        // own lists.
        ArrayList arrayList = new ArrayList(state.restoredOrders);
        ArrayList list3 = new ArrayList(state.failedOrders);

        RestoreFlowCallback callback = state.restoreCallback;

        ArrayList keyInfos = state.flowKeyInfos;
        // Keeps only the key infos not yet marked PROCESS_FINISHED.
        if (keyInfos != null) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it = keyInfos.iterator();
            while (it.hasNext()) {
                GpBillingFlowKeyInfo gpBillingFlowKeyInfo = (GpBillingFlowKeyInfo) it.next();
                if (gpBillingFlowKeyInfo.billingKeyLogType != FlowErrorType.PROCESS_FINISHED) {
                    arrayList2.add(gpBillingFlowKeyInfo);
                }
            }
            unfinishedKeyInfos = arrayList2;
        }
        else {
            unfinishedKeyInfos = ub2.v;
        }

        BillingNonFatalLogger.logNonFatal("tryCleanUnUsedOrders targetProcessFinishedOrders size: " + arrayList.size());
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            GpBillingProductItem gpBillingProductItem = (GpBillingProductItem) it2.next();
            // Each item is cleaned on its own, so one failing delete does not stop the rest; each
            // error is logged with its stack trace.
            try {
                this.orderCleaner.deleteUserDuplicatedStoredOrders(context, gpBillingProductItem);
            }
            catch (Exception e) {
                String stackTrace = ImageRadiusUtils.stackTraceToString(e);
                BillingNonFatalLogger.logNonFatal("tryCleanUnUsedOrders deleteUserDuplicatedStoredOrders failed: ".concat(stackTrace));
            }
        }
        try {
            // This runs even when every per-item delete has failed.
            this.orderCleaner.deleteUserOverdueOrders(context, userId);
        }
        catch (Exception e2) {
            String stackTrace2 = ImageRadiusUtils.stackTraceToString(e2);
            BillingNonFatalLogger.logNonFatal("tryCleanUnUsedOrders deleteUserOverdueOrders failed: ".concat(stackTrace2));
        }
        // For example, 3 targets with 2 restored, 1 failed and no unfinished key info take the
        // finish branch. If only 2 targets are accounted for, or any unfinished key info remains,
        // the fail branch is taken.
        if (!unfinishedKeyInfos.isEmpty() || ((Collection) targets).isEmpty()
                || ((List) targets).size() != arrayList.size() + list3.size()) {
            BillingNonFatalLogger.logNonFatal("checkAllOrderRestoreFinish, onFail");
            ArrayList arrayList3 = new ArrayList();
            Iterator it3 = list3.iterator();
            while (it3.hasNext()) {
                // A failed item adds its own key info unless that info is null or already
                // finished.
                GpBillingFlowKeyInfo gpBillingFlowKeyInfo2 = ((GpBillingProductItem) it3.next()).extraInfo;
                if (gpBillingFlowKeyInfo2 != null && gpBillingFlowKeyInfo2.billingKeyLogType != FlowErrorType.PROCESS_FINISHED) {
                    arrayList3.add(gpBillingFlowKeyInfo2);
                }
            }

            List combinedKeyInfos = CollectionsKt.plus(unfinishedKeyInfos, arrayList3);
            ArrayList arrayList4 = new ArrayList();
            Iterator it4 = combinedKeyInfos.iterator();
            while (it4.hasNext()) {
                GpBillingFlowKeyInfo.OrderApiError orderApiError = ((GpBillingFlowKeyInfo) it4.next()).orderApiError;
                String str2 = orderApiError != null ? orderApiError.restoreErrorCode : null;
                // Empty error codes count as absent and are dropped.
                if (str2 == null || str2.length() == 0) {
                    str2 = null;
                }
                if (str2 != null) {
                    arrayList4.add(str2);
                }
            }
            // Passing the codes through a set removes duplicates and keeps first-seen order; for
            // example, [E1, E1, E2] becomes [E1, E2].
            List distinctCodes = CollectionsKt.toList(CollectionsKt.toMutableSet(arrayList4));
            ArrayList<String> apiErrorCodes = new ArrayList<>();
            CollectionsKt.toCollection(distinctCodes, apiErrorCodes);
            GpBillingConnectionManager.Companion companion = GpBillingConnectionManager.Companion;
            StringBuilder sb = new StringBuilder("restore flow onFail: success=");
            sb.append(arrayList.size());
            sb.append(", fail=");
            sb.append(list3.size());
            sb.append(", apiErrorCodes=");
            sb.append(apiErrorCodes);
            String string = sb.toString();
            Intrinsics.checkNotNullParameter(string, "message");
            // The callback is optional; without one, the outcome is only logged.
            if (callback != null) {
                callback.onFail(arrayList, list3, apiErrorCodes);
            }
        }
        else {
            BillingNonFatalLogger.logNonFatal("checkAllOrderRestoreFinish, onFinish");
            GpBillingConnectionManager.Companion companion2 = GpBillingConnectionManager.Companion;
            StringBuilder sb2 = new StringBuilder("restore flow onFinish: success=");
            int size = arrayList.size();
            int size2 = list3.size();
            sb2.append(size);
            sb2.append(", fail=");
            sb2.append(size2);
            String string2 = sb2.toString();
            Intrinsics.checkNotNullParameter(string2, "message");
            if (callback != null) {
                callback.onFinish(arrayList, list3);
            }
            // Marks the flow finished in the state's key infos, and logBillingRequest then
            // receives the state with that marker.
            keyInfos.add(new GpBillingFlowKeyInfo(FlowErrorType.PROCESS_FINISHED, BillingFlowEvent.FLOW_RESTORE_FLOW_FINISHED));
        }
        BillingNonFatalLogger.logBillingRequest(state);
        return Unit.INSTANCE;
    }
}
