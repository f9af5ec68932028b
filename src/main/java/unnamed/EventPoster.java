/*
 * Delivers EventBus events on the thread of a given Looper. enqueue adds a pending post and sends
 * a handler message only when handlerActive is false. handleMessage drains the queue and invokes
 * the subscriber for each post. handlerActive, set under this object's lock in enqueue, stops
 * extra messages from being sent while one is pending or being handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.EventBus;

public final class EventPoster extends Handler {

    public final EventBus subscriber;
    public boolean handlerActive;
    public final PendingPostQueue queue;
    /**
     * Time budget, in milliseconds, for one handleMessage call; fixed at 10.
     */
    public final int maxMillisInsideHandleMessage;

    public EventPoster(EventBus subscriber, Looper looper) {
        super(looper);
        this.subscriber = subscriber;
        this.maxMillisInsideHandleMessage = 10;
        this.queue = new PendingPostQueue();
    }

    public final void enqueue(Subscription subscription, Object event) {
        PendingPost msg = PendingPost.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(msg);
            if (!handlerActive) {
                handlerActive = true;
                // Only the call that turns handlerActive from false to true sends a message; later
                // calls just add to the queue for the pending drain.
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    // Without this second poll under the lock, a post enqueued just after the
                    // unlocked poll would see handlerActive still true, send nothing, and wait in
                    // the queue until some later enqueue.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                subscriber.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // Once the budget is used up, a fresh message is sent and this call returns, so
                // other messages on the Looper can run. Example: with posts taking 4 ms each, the
                // check after the third (12 ms) reschedules, and the rest wait for the next call.
                if (timeInMethod >= maxMillisInsideHandleMessage) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // handlerActive stays true only when a follow-up message was sent; a subscriber
            // exception leaves it false, so the next enqueue sends a new message.
            handlerActive = rescheduled;
        }
    }
}
