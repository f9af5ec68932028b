/*
 * Defers queuing an event. When run, it wraps the task, context, JSON event and event type in a
 * new dg2 and passes it, labelled "queueEventWithDelay", to c on the object reached through ab0.a
 * and b.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class QueueEventTask implements Runnable {
    public final bg2.b task;
    public final Context context;
    public final JSONObject event;
    public final int eventType;

    public QueueEventTask(bg2.b task, Context context, JSONObject event, int eventType) {
        this.task = task;
        this.context = context;
        this.event = event;
        this.eventType = eventType;
    }

    @Override
    public final void run() {
        ab0.a(this.task.this$0.E).b().c("queueEventWithDelay",
                new dg2(this.task, this.context, this.event, this.eventType));
    }
}
