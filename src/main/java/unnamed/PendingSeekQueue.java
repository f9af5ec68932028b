/*
 * single-slot tracker over an OffsetBuffer: matches claims the free slot by recording the buffer's
 * current offset, lowering the buffer's minOffset to it when smaller, and resolve frees the slot
 * and returns the continuations the buffer gives up for that offset.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PendingSeekQueue extends LookupSource<OffsetBuffer<?>> {
    /**
     * -1 means the slot is free; while it holds an offset, matches refuses with false.
     */
    public long pendingOffset = -1L;
    public CancellableContinuation pendingRequest;

    @Override
    public final boolean matches(SlotOwner owner) {
        OffsetBuffer node = (OffsetBuffer) owner;
        if (this.pendingOffset >= 0L) {
            return false;
        }
        long offset = node.currentOffset;
        if (offset < node.minOffset) {
            node.minOffset = offset;
        }
        this.pendingOffset = offset;
        return true;
    }

    @Override
    public final Continuation[] resolve(SlotOwner owner) {
        OffsetBuffer node = (OffsetBuffer) owner;
        long offset = this.pendingOffset;
        this.pendingOffset = -1L;
        this.pendingRequest = null;
        return node.takeContinuations(offset);
    }
}
