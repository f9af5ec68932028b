/*
 * Immutable queue of pending dialogs, each tagged with an increasing event id. enqueue and dismiss
 * return new states rather than changing this one. equals, hashCode and toString cover both
 * fields.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvEffectQueueState {
    public final long nextEventId;
    public final List<DialogEntry> pending;

    public LiveTvEffectQueueState() {
        // Both the no-arg and the int form start with an empty list and next id 1; the int value
        // plays no part.
        this(0);
    }

    public LiveTvEffectQueueState(int n) {
        this(CollectionsKt.emptyList(), 1L);
    }

    public LiveTvEffectQueueState(List<DialogEntry> list, long l) {
        Intrinsics.checkNotNullParameter(list, "pending");
        this.nextEventId = l;
        this.pending = list;
    }

    public static LiveTvEffectQueueState withPending(LiveTvEffectQueueState liveTvEffectQueueState, List<DialogEntry> list) {
        // Copies the counter so that ids already handed out are not reused.
        long nextEventId = liveTvEffectQueueState.nextEventId;
        return new LiveTvEffectQueueState(list, nextEventId);
    }

    /**
     * Appends the dialog under the next event id, unclaimed.
     */
    public final LiveTvEffectQueueState enqueue(DialogRequest dialog) {
        // Ids grow by one per call: from a fresh state, two enqueues create entries 1 and 2 and
        // leave nextEventId at 3.
        return new LiveTvEffectQueueState(CollectionsKt.plus(this.pending, new DialogEntry(this.nextEventId, dialog, null)), this.nextEventId + 1L);
    }

    /**
     * Drops the entry with this id that the given host holds; any other queue stays as it is.
     */
    public final LiveTvEffectQueueState dismiss(String hostId, long id) {
        List<DialogEntry> kept = new java.util.ArrayList<>();
        for (DialogEntry entry : this.pending) {
            // An entry is removed only when both its id and its host equal the arguments; the host
            // test is null-safe.
            if (entry.getId() != id || !Intrinsics.areEqual(entry.getHostId(), hostId)) {
                kept.add(entry);
            }
        }
        // When nothing matched, the same instance comes back, so callers can detect "no change" by
        // identity.
        return kept.size() == this.pending.size() ? this : withPending(this, kept);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiveTvEffectQueueState)) {
            return false;
        }
        LiveTvEffectQueueState other = (LiveTvEffectQueueState)object;
        if (this.nextEventId != other.nextEventId) {
            return false;
        }
        return Intrinsics.areEqual(this.pending, other.pending);
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit counter into an int the way Long.hashCode does, multiplies by 31 and
        // adds the list's hash.
        return this.pending.hashCode() + (int)(this.nextEventId ^ this.nextEventId >>> 32) * 31;
    }

    @Override
    public final String toString() {
        return "LiveTvEffectQueueState(nextEventId=" + this.nextEventId + ", pending=" + this.pending + ")";
    }
}
