/*
 * Collects key/value text entries in one of two Buffer2 instances, whose TextBuffers are built
 * with 1024 or 8192. After a successful put, append flags the buffer's AtomicMarkableReference and
 * hands a DeferredRunnable2 to the dispatcher's worker executor. Each buffer's pendingTask slot
 * holds at most one such task.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferedBatchWriter {

    public final Buffer2 smallBuffer = new Buffer2(false);
    public final Buffer2 largeBuffer = new Buffer2(true);
    public final SharedState sharedState = new SharedState();
    public final AtomicMarkableReference<String> pendingId = new AtomicMarkableReference<>(null, false);
    public String key;
    public final BatchStore store;
    public final Dispatcher dispatcher;

    public BufferedBatchWriter(String str, PreferenceManager2 preferenceManager2, Dispatcher dispatcher) {
        this.key = str;
        this.store = new BatchStore(preferenceManager2);
        this.dispatcher = dispatcher;
    }

    public final class Buffer2 {
        public final AtomicReference<Runnable> pendingTask = new AtomicReference<>(null);
        public final boolean large;
        public final AtomicMarkableReference<TextBuffer> bufferRef;

        public Buffer2(boolean z) {
            this.large = z;
            // The large buffer gets a TextBuffer built with 8192 and the small one with 1024; in
            // both cases the mark starts false.
            this.bufferRef = new AtomicMarkableReference<>(new TextBuffer(z ? 8192 : 1024), false);
        }

        public final boolean append(String entry, String value) {
            synchronized (this) {
                // A put that returns false leaves the mark and pendingTask untouched and reports
                // failure to the caller.
                if (!this.bufferRef.getReference().put(entry, value)) {
                    return false;
                }
                AtomicMarkableReference<TextBuffer> atomicMarkableReference = this.bufferRef;
                // Re-sets the same buffer with mark true inside the lock, so it cannot interleave
                // with another append's put on this Buffer2.
                atomicMarkableReference.set(atomicMarkableReference.getReference(), true);
            }
            DeferredRunnable2 deferredRunnable2 = new DeferredRunnable2(this, 2);
            AtomicReference<Runnable> atomicReference = this.pendingTask;
            // Only one serialization task is queued at a time.
            do {
                if (atomicReference.compareAndSet(null, deferredRunnable2)) {
                    BufferedBatchWriter.this.dispatcher.worker.execute(deferredRunnable2);
                    return true;
                }
            } while (atomicReference.get() == null);
            return true;
        }
    }
}
