/*
 * Holds the state of the suspending TriggerBasedInvalidationTracker.stopTrackingTable across
 * suspension points. Its fields keep that method's locals, and invokeSuspend stores the resumed
 * result and calls the method again with this object.
 */
package unnamed;

public final class StopTrackingTableContinuation extends Continuation2 {
    public Object result;
    public int label;
    public TrackerConnection connection;
    public String tableName;
    public String[] triggerNames;
    public int tableId;
    public int triggerIndex;
    public final TriggerBasedInvalidationTracker tracker;

    public StopTrackingTableContinuation(TriggerBasedInvalidationTracker triggerBasedInvalidationTracker, Continuation2 continuation) {
        super(continuation);
        this.tracker = triggerBasedInvalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so stopTrackingTable sees that it is resuming this
        // continuation rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return TriggerBasedInvalidationTracker.stopTrackingTable(this.tracker, null, 0, this);
    }
}
