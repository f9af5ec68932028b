/*
 * Recycles fixed-size byte buffers of 65536 bytes. A stack of released buffers is kept in
 * availableAllocations, and allocatedCount counts the buffers currently handed out. allocate pops
 * from the stack or creates a new buffer. releaseOne and release push buffers back. trim drops
 * spare buffers beyond what targetAllocation still needs. Every method that changes shared state
 * is synchronized on this object.
 */
package unnamed;

import java.util.Arrays;

public final class BufferAllocator implements BufferPool {
    public AllocationBuffer[] availableAllocations;
    public int availableCount;
    public final boolean individualAllocation;
    public final int individualAllocationSize;
    public int allocatedCount;
    public int targetAllocation;

    public BufferAllocator() {
        this.individualAllocation = true;
        this.individualAllocationSize = 65536;
        this.availableCount = 0;
        // Starts with room for 100 buffers; allocate doubles the array when needed.
        this.availableAllocations = new AllocationBuffer[100];
    }

    @Override
    public final synchronized AllocationBuffer allocate() {
        AllocationBuffer allocation;
        this.allocatedCount += 1;
        // Reuse comes from the top of the stack, at index availableCount - 1.
        if (this.availableCount > 0) {
            AllocationBuffer[] allocations = this.availableAllocations;
            int i = this.availableCount - 1;
            this.availableCount = i;
            allocation = allocations[i];
            allocation.getClass();
            // Clearing the popped slot stops the pool from holding a reference to a buffer it has
            // handed out.
            this.availableAllocations[this.availableCount] = null;
        } else {
            allocation = new AllocationBuffer(0, new byte[this.individualAllocationSize]);
            AllocationBuffer[] allocations = this.availableAllocations;
            // The array grows when outstanding buffers outnumber its slots, so every buffer can
            // later be pushed back. For example, the 101st live allocation grows 100 slots to 200.
            if (this.allocatedCount > allocations.length) {
                this.availableAllocations = Arrays.copyOf(allocations, allocations.length * 2);
            }
        }
        return allocation;
    }

    @Override
    public final int getIndividualAllocationLength() {
        return this.individualAllocationSize;
    }

    @Override
    public final synchronized void releaseOne(AllocationBuffer allocation) {
        this.availableAllocations[this.availableCount++] = allocation;
        this.allocatedCount--;
        // Wakes any threads waiting on this object's monitor.
        notifyAll();
    }

    public final synchronized void setTargetBufferSize(int n) {
        // Only a smaller target triggers trim; raising the target keeps every spare buffer.
        boolean bl = n < this.targetAllocation;
        this.targetAllocation = n;
        if (bl) {
            this.trim();
        }
    }

    @Override
    public final synchronized void trim() {
        // Computes how many spare buffers may stay. For a target of 200000 bytes, ceilDivide by
        // 65536 gives 4 buffers; with 1 allocated, 3 spares may stay. The result never goes below
        // 0.
        int n = Math.max(0, AudioConstants.ceilDivide(this.targetAllocation, this.individualAllocationSize) - this.allocatedCount);
        int n2 = this.availableCount;
        if (n >= n2) {
            return;
        }
        // Nulls out the excess slots so those buffers can be garbage-collected.
        Arrays.fill(this.availableAllocations, n, n2, null);
        this.availableCount = n;
    }

    @Override
    public final synchronized void release(BufferPool.Node node) {
        // Walks the node chain through each node's d field and returns each node's c buffer to the
        // stack. The walk stops when the next node is null or holds no buffer.
        while (node != null) {
            AllocationBuffer[] allocations = this.availableAllocations;
            int n = this.availableCount++;
            AllocationBuffer allocation = ((androidx.media3.exoplayer.source.n.a) node).c;
            allocation.getClass();
            allocations[n] = allocation;
            this.allocatedCount--;
            androidx.media3.exoplayer.source.n.a next = ((androidx.media3.exoplayer.source.n.a) node).d;
            node = next;
            if (node != null && next.c != null) {
                continue;
            }
            node = null;
        }
        this.notifyAll();
    }
}
