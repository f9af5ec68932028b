/*
 * Task queue built from a chain of QueueSegment objects, with the current segment held in
 * _cur$volatile and replaced by CAS through CUR_UPDATER. offer, poll and close follow the same
 * pattern: try the operation on the current segment, and when that segment says to move on, swing
 * the pointer to segment.next() and retry. size reads only the current segment's packed state
 * word.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
    /**
     * The first segment is created eagerly, so CUR_UPDATER.get never returns null.
     */
    private volatile Object _cur$volatile = new QueueSegment(8, false);

    public final boolean offer(Runnable runnable) {
        while (true) {
            while (true) {
                QueueSegment next;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
                QueueSegment queueSegment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
                int addLast = queueSegment.addLast(runnable);
                // Code 0 means stored and offer returns true. Code 1 means move to the next
                // segment and retry. Code 2 makes offer return false. Any other code retries on
                // the same segment.
                if (addLast == 0) {
                    return true;
                }
                if (addLast == 1) {
                    QueueSegment next2 = queueSegment.next();
                    do {
                        next = next2;
                        // The CAS loop also ends when another thread has already moved the pointer
                        // off queueSegment, so an advance made by a competing thread counts as
                        // done.
                        if (atomicReferenceFieldUpdater.compareAndSet(this, queueSegment, next)) {
                            break;
                        }
                    } while (atomicReferenceFieldUpdater.get(this) == queueSegment);
                } else if (addLast == 2) {
                    return false;
                }
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
            QueueSegment queueSegment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
            // close keeps advancing to the next segment until tryClose succeeds on the current
            // one.
            if (!queueSegment.tryClose()) {
                QueueSegment next = queueSegment.next();
                do {
                    QueueSegment queueSegment2 = next;
                    if (atomicReferenceFieldUpdater.compareAndSet(this, queueSegment, queueSegment2)) {
                        break;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == queueSegment);
            } else {
                return;
            }
        }
    }

    public final int size() {
        QueueSegment queueSegment = (QueueSegment) CUR_UPDATER.get(this);
        queueSegment.getClass();
        // Head and tail come from one atomic read, so they match each other, but the count covers
        // only the current segment.
        long j = QueueSegment.STATE_UPDATER.get(queueSegment);
        // tail index (bits 30..59) minus head index (bits 0..29), wrapped to the index mask
        return (((int) ((j & 1152921503533105152L) >> 30)) - ((int) (1073741823 & j))) & 1073741823;
    }

    public final E poll() {
        while (true) {
            while (true) {
                QueueSegment next;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
                QueueSegment queueSegment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
                Object takeFirst = queueSegment.takeFirst();
                // CLOSED sends poll on to the next segment, while null means empty and is returned
                // without a retry.
                if (takeFirst != QueueSegment.CLOSED) {
                    if (takeFirst != null) {
                        return (E) takeFirst;
                    }
                    return null;
                }
                QueueSegment next2 = queueSegment.next();
                do {
                    next = next2;
                    if (atomicReferenceFieldUpdater.compareAndSet(this, queueSegment, next)) {
                        break;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == queueSegment);
            }
        }
    }
}
