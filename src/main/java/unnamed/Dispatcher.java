/*
 * Delivers events to a set of listeners on one thread. queueEvent copies the current listeners
 * into a ul4 runnable kept in queuedEvents, and flushEvents moves the queued runnables into
 * pendingEvents and runs them in queue order; queueAndFlush does both. removeListener and release
 * mark holders released and, when an eventListener exists, hand it the flags of any holder that
 * still needs flushing. When checkThread is set, every public method except addListener checks the
 * calling thread. lock guards released, so once release has run, addListener drops new listeners.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Dispatcher<T> {
    public final uv0 clock;
    /**
     * Holders are equal by listener, so adding the same listener twice keeps one entry. The
     * copy-on-write set lets removal happen while the set is being iterated.
     */
    public final CopyOnWriteArraySet<ListenerHolder<T>> listeners;
    public final IterationEvent<T> eventListener;

    /**
     * Non-null only when the constructor gets a looper, a clock and an eventListener. The public
     * constructor passes none of these, so there it stays null.
     */
    public final zr3 flushHandler;
    public final Object lock;
    public final ArrayDeque<Runnable> pendingEvents;
    /**
     * Events queued but not yet flushed; pendingEvents holds the events moved over for draining.
     */
    public final ArrayDeque<Runnable> queuedEvents;
    public boolean checkThread;
    public boolean released;
    public final Thread thread;

    public interface IterationEvent<T> {
        void invoke(T t, zu2 flags);
    }

    public interface Event2<T> {
        void invoke(T t);
    }

    /**
     * Wraps one listener with its flag builder. needsFlush decides whether those flags go to
     * eventListener when the holder is removed or released.
     */
    public static final class ListenerHolder<T> {
        public zu2.a flags;
        public boolean needsFlush;
        public final T listener;
        public boolean released;

        public ListenerHolder(T t) {
            this.listener = t;
            this.flags = new zu2.a();
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                return obj != null && ListenerHolder.class == obj.getClass() && this.listener.equals(((ListenerHolder) obj).listener);
            }
            return true;
        }

        public final int hashCode() {
            return this.listener.hashCode();
        }
    }

    public Dispatcher(Thread thread) {
        this(new CopyOnWriteArraySet<ListenerHolder<T>>(), null, thread, null, null, true);
    }

    public final void addListener(T t) {
        // Rejects a null listener with NullPointerException before the lock is taken.
        t.getClass();
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            this.listeners.add(new ListenerHolder<>(t));
        }
    }

    public final void flushEvents() {
        verifyThread();
        ArrayDeque<Runnable> arrayDeque = this.queuedEvents;
        if (arrayDeque.isEmpty()) {
            return;
        }
        if (this.eventListener != null) {
            zr3 handler = this.flushHandler;
            handler.getClass();
            if (!handler.i(1)) {
                handler.b(handler.f(1));
            }
        }
        ArrayDeque<Runnable> arrayDeque2 = this.pendingEvents;
        boolean isEmpty = arrayDeque2.isEmpty();
        arrayDeque2.addAll(arrayDeque);
        arrayDeque.clear();
        // Only the outermost call drains, so nested flushes keep the event order
        if (isEmpty) {
            while (!arrayDeque2.isEmpty()) {
                // The event runs while it is still at the head, so a nested flush started from it
                // sees a non-empty deque and only appends. Its events then run after this one.
                arrayDeque2.peekFirst().run();
                arrayDeque2.removeFirst();
            }
        }
    }

    public final void queueEvent(int i, Event2<T> event2) {
        verifyThread();
        // Listeners added after this call are not in this event's copy of the set.
        this.queuedEvents.add(new ul4(new CopyOnWriteArraySet<>(this.listeners), i, event2));
    }

    public final void release() {
        verifyThread();
        synchronized (this.lock) {
            // Set under lock so that addListener, which skips the thread check, adds nothing from
            // here on.
            this.released = true;
        }
        Iterator<ListenerHolder<T>> it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder<T> next = it.next();
            IterationEvent<T> iterationEvent = this.eventListener;
            next.released = true;
            if (iterationEvent != null && next.needsFlush) {
                next.needsFlush = false;
                // Hands over any waiting flags before the holder is dropped, and clearing
                // needsFlush first keeps this from happening twice.
                iterationEvent.invoke(next.listener, next.flags.b());
            }
        }
        this.listeners.clear();
    }

    public final void removeListener(T t) {
        verifyThread();
        Iterator<ListenerHolder<T>> it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder<T> next = it.next();
            // Every holder whose listener equals t is removed. The set's iterator works on a
            // snapshot, so removing inside the loop does not throw.
            if (next.listener.equals(t)) {
                next.released = true;
                IterationEvent<T> iterationEvent = this.eventListener;
                if (iterationEvent != null && next.needsFlush) {
                    next.needsFlush = false;
                    iterationEvent.invoke(next.listener, next.flags.b());
                }
                this.listeners.remove(next);
            }
        }
    }

    public final void queueAndFlush(int i, Event2<T> event2) {
        queueEvent(i, event2);
        flushEvents();
    }

    public final void verifyThread() {
        if (!this.checkThread) {
            return;
        }
        yqb.s(Thread.currentThread() == this.thread);
    }

    public Dispatcher(CopyOnWriteArraySet<ListenerHolder<T>> listeners, Looper looper, Thread thread, uv0 clock, IterationEvent<T> iterationEvent, boolean checkThread) {
        this.clock = clock;
        this.thread = thread;
        this.listeners = listeners;
        this.eventListener = iterationEvent;
        this.lock = new Object();
        this.pendingEvents = new ArrayDeque<>();
        this.queuedEvents = new ArrayDeque<>();
        if (looper != null && clock != null && iterationEvent != null) {
            this.flushHandler = clock.b(looper, new tl4(this));
        } else {
            this.flushHandler = null;
        }
        this.checkThread = checkThread;
    }
}
