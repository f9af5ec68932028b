/*
 * When run, it posts a new DeferredEvent with the owner, timestamp and event name to the owner's
 * dispatcher handler, so the event is handled later on that handler's looper.
 */
package unnamed;

public final class DeferredEventPost implements Runnable {
    public final RbOwner owner;
    public final long timestampMillis;
    public final String eventName;

    public DeferredEventPost(RbOwner rbOwner, long j, String str) {
        this.owner = rbOwner;
        this.timestampMillis = j;
        this.eventName = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RbOwner rbOwner = this.owner;
        rbOwner.dispatcher.handler.post(new DeferredEvent(rbOwner, this.timestampMillis, this.eventName));
    }
}
