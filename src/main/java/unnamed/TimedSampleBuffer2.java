/*
 * Reorders timed samples by holding copies in a min-heap keyed on time. The earliest are released
 * to the output once more than maxEntries distinct entries are held. Samples with an unset time,
 * or any sample when the limit is 0, pass straight through. With the default limit of -1, nothing
 * is released until trimTo or setMaxEntries is called. Released copy buffers and entries go into
 * the free deques for reuse.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.PriorityQueue;

public final class TimedSampleBuffer2 {
    public final ArrayDeque<ByteArrayReader> freeSamples = new ArrayDeque();
    public final ArrayDeque<Entry> freeEntries = new ArrayDeque();
    public final PriorityQueue<Entry> pendingEntries = new PriorityQueue();
    public final SampleOutput output;
    public int maxEntries = -1;
    public Entry lastEntry = null;

    public static final class Entry implements Comparable {
        // -9223372036854775807L marks an unset time
        public long timeUs = -9223372036854775807L;
        public final ArrayList samples = new ArrayList();

        @Override // java.lang.Comparable
        public final int compareTo(Object obj) {
            return Long.compare(this.timeUs, ((Entry) obj).timeUs);
        }
    }

    public interface SampleOutput {
        void onSample(long j, ByteArrayReader byteArrayReader);
    }

    public TimedSampleBuffer2(SampleOutput sampleOutput) {
        this.output = sampleOutput;
    }

    public final void queue(long j, ByteArrayReader byteArrayReader) {
        if (j == -9223372036854775807L || this.maxEntries == 0) {
            this.output.onSample(j, byteArrayReader);
            return;
        }
        PriorityQueue<Entry> priorityQueue = this.pendingEntries;
        // When the heap is full and this time is earlier than everything held, the sample would be
        // released first anyway, so it skips the copy. For example, with limit 2 and held times 10
        // and 20, a sample at time 5 goes straight out.
        if (this.maxEntries != -1 && priorityQueue.size() >= this.maxEntries && j < priorityQueue.peek().timeUs) {
            this.output.onSample(j, byteArrayReader);
            return;
        }
        ArrayDeque<ByteArrayReader> arrayDeque = this.freeSamples;
        ByteArrayReader sampleCopy = arrayDeque.isEmpty() ? new ByteArrayReader() : arrayDeque.pop();
        // The copy holds only the bytes from the reader's current position to its end.
        sampleCopy.reset(byteArrayReader.bytesLeft());
        System.arraycopy(byteArrayReader.data, byteArrayReader.position, sampleCopy.data, 0, sampleCopy.bytesLeft());
        Entry entry = this.lastEntry;
        // Only the most recently queued time is merged. A repeat of an older time gets its own
        // entry, so the heap can hold two entries with equal times.
        if (entry != null && j == entry.timeUs) {
            entry.samples.add(sampleCopy);
            return;
        }
        ArrayDeque<Entry> arrayDeque2 = this.freeEntries;
        Entry newEntry = arrayDeque2.isEmpty() ? new Entry() : arrayDeque2.pop();
        Checks.checkArgument(j != -9223372036854775807L);
        // Pooled entries are emptied in trimTo before they return to the pool.
        Checks.checkState(newEntry.samples.isEmpty());
        newEntry.timeUs = j;
        newEntry.samples.add(sampleCopy);
        priorityQueue.add(newEntry);
        this.lastEntry = newEntry;
        if (this.maxEntries != -1) {
            trimTo(this.maxEntries);
        }
    }

    public final void trimTo(int i) {
        while (true) {
            PriorityQueue<Entry> priorityQueue = this.pendingEntries;
            if (priorityQueue.size() <= i) {
                return;
            }
            Entry poll = priorityQueue.poll();
            int i2 = 0;
            while (true) {
                ArrayList arrayList = poll.samples;
                if (i2 < arrayList.size()) {
                    // An entry's samples are emitted in arrival order. Each buffer goes back to
                    // the pool after its output call, so a reader the output keeps may later be
                    // overwritten.
                    this.output.onSample(poll.timeUs, (ByteArrayReader) arrayList.get(i2));
                    this.freeSamples.push((ByteArrayReader) arrayList.get(i2));
                    i2++;
                } else {
                    arrayList.clear();
                    Entry entry = this.lastEntry;
                    // Clearing lastEntry makes a later sample at this time start a fresh entry
                    // rather than join a pooled one.
                    if (entry != null && entry.timeUs == poll.timeUs) {
                        this.lastEntry = null;
                    }
                    this.freeEntries.push(poll);
                    break;
                }
            }
        }
    }

    public final void setMaxEntries(int i) {
        // Negative limits are rejected, so unbounded (-1) is possible only as the initial state.
        // The new limit is applied at once.
        Checks.checkState(i >= 0);
        this.maxEntries = i;
        trimTo(i);
    }
}
