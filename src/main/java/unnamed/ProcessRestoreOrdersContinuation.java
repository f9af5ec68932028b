/*
 * Carries the state of processPreparedRestoreOrders across suspensions: the fields keep its
 * locals, such as the context, product item, order list, restored orders, iterator and loop
 * counters. invokeSuspend stores the value it was resumed with, sets the top bit of label to mark
 * a resume, and re-enters the handler with itself; the handler's result, suspension marker or not,
 * is returned unwrapped.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.zentevia.asiaplay.payment.GpBillingProductItem;

@CoroutineDebugInfo(c = "com.example.app.payment.billing.handler.AcknowledgeRestorePurchaseListHandler", f = "AcknowledgeRestorePurchaseListHandler.kt", l = 140, m = "processPreparedRestoreOrders")
public final class ProcessRestoreOrdersContinuation extends ContinuationBase {
    public Context context;
    public GpBillingProductItem productItem;
    public Object rawResult;
    public PurchaseFlowState flowState;
    public List orders;
    public ArrayList restoredOrders;
    public Iterator orderIterator;
    public int index;
    public int count;
    public int label;
    public final AcknowledgeRestorePurchaseListHandler owner;

    public ProcessRestoreOrdersContinuation(AcknowledgeRestorePurchaseListHandler owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processPreparedRestoreOrders(null, this);
    }
}
