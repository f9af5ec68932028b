/*
 * Queues Task2 actions until EventBus2 delivers a ReadyEvent. Each queued task is then sent as the
 * obj of a message to MainHandler, which executes it on its looper unless stop has run.
 * StartEvent, ResetEvent and ReadyEvent arrive as sticky main-thread subscriptions that set the
 * flags, and ResetEvent also empties the queue. stop tears everything down and unregisters from
 * the bus.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.ThreadMode;

public final class EventBusRelay {

    public final EventBus2 eventBus = EventBus2.getInstance();
    /**
     * Set only by stop. Once true, ready events send nothing and messages already queued on the
     * handler are dropped when they are handled.
     */
    public boolean stopped;
    public boolean hasStickyEvent;

    /**
     * When null, a ready event sends nothing, but the tasks stay in the queue.
     */
    public MainHandler handler;
    public boolean hasMessageEvent;

    /**
     * A concurrent queue, so tasks can be added from other threads while the ready handler
     * iterates; its iterator is weakly consistent and does not throw
     * ConcurrentModificationException.
     */
    public final ConcurrentLinkedQueue<Task2> pendingTasks = new ConcurrentLinkedQueue<>();

    /**
     * Clears the queue and removes every pending handler message first, so nothing already sent
     * runs after stopping. It unregisters last, so no further bus events reach this object.
     */
    public final void stop() {
        pendingTasks.clear();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        hasStickyEvent = false;
        hasMessageEvent = false;
        stopped = true;
        eventBus.unregister(this);
    }

    public interface Task2 {
        void execute();
    }

    /**
     * A non-static inner class, so handleMessage can read the outer stopped flag for each message
     * it handles.
     */
    public final class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Guards messages that were already dispatched to handleMessage when stop ran.
            if (stopped) {
                return;
            }
            Object obj = msg.obj;
            // A message whose obj is not a Task2 is ignored, as is one whose obj is null.
            Task2 task = obj instanceof Task2 ? (Task2) obj : null;
            if (task != null) {
                task.execute();
            }
        }
    }

    @SubscribeEvent(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(StartEvent event) {
        hasStickyEvent = true;
    }

    @SubscribeEvent(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ResetEvent event) {
        hasStickyEvent = false;
        hasMessageEvent = false;
        pendingTasks.clear();
    }

    @SubscribeEvent(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ReadyEvent event) {
        hasMessageEvent = true;
        if (!this.stopped) {
            Iterator<Task2> it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                Task2 task = it.next();
                if (task != null) {
                    Handler handler = this.handler;
                    if (handler != null) {
                        // Uses what = 1 with the task as obj; handleMessage does not check what,
                        // only the obj type.
                        Message messageObtainMessage = handler.obtainMessage(1, task);
                        handler.sendMessage(messageObtainMessage);
                    }
                }
            }
        }
    }
}
