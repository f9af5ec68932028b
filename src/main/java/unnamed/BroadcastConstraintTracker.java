/*
 * Base class for value trackers that are fed by system broadcasts. Subclasses supply the intent
 * filter and handle each received intent. startListening and stopListening register and unregister
 * a single receiver on the shared context. That receiver is created at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker$broadcastReceiver$1;

public abstract class BroadcastConstraintTracker<T> extends ValueObservable<T> {
    public final BroadcastReceiverConstraintTracker$broadcastReceiver$1 receiver;

    public BroadcastConstraintTracker(Context context, TrackerExecutor taskExecutor) {
        super(context, taskExecutor);
        // The receiver is built once here, so unregistering passes the same instance that was
        // registered. Unregistering an instance that was never registered would throw.
        this.receiver = new BroadcastReceiverConstraintTracker$broadcastReceiver$1((BroadcastConstraintTracker<Object>) this);
    }

    public abstract IntentFilter getIntentFilter();

    public abstract void onReceive(Intent intent);

    @Override
    public final void startListening() {
        Logger2.get().debug(BroadcastTrackerLog.TAG, getClass().getSimpleName().concat(": registering receiver"));
        this.context.registerReceiver(this.receiver, getIntentFilter());
    }

    @Override
    public final void stopListening() {
        Logger2.get().debug(BroadcastTrackerLog.TAG, getClass().getSimpleName().concat(": unregistering receiver"));
        this.context.unregisterReceiver(this.receiver);
    }
}
