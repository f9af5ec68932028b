/*
 * Kotlin coroutine continuation for PrepareRestorePurchaseListHandler.mappingRemoteRestoreData.
 * Its fields keep that function's locals across a suspension, and resuming calls the function
 * again with this object.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

@gr1(c = "com.zentevia.asiaplay.payment.billing.handler.PrepareRestorePurchaseListHandler", f = "PrepareRestorePurchaseListHandler.kt", l = { 119 }, m = "mappingRemoteRestoreData")
public final class MappingRestoreDataContinuation extends l71
{
    public Context context;
    public String productId;
    public RestorePurchaseRecord purchaseRecords;
    public PurchaseFlowState dispatcher;
    public ArrayList restoreDataList;
    public Iterator iterator;
    public int index;
    public final PrepareRestorePurchaseListHandler owner;
    public Object result;
    public int resumeState;

    public MappingRestoreDataContinuation(final PrepareRestorePurchaseListHandler owner, final l71 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Under the Kotlin state-machine convention, the sign bit on the label tells
        // mappingRemoteRestoreData that it is resuming from this continuation rather than starting
        // fresh, which is why the other arguments can be null.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.mappingRemoteRestoreData(null, null, null, null, this);
    }
}
