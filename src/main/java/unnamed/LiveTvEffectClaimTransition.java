/*
 * Immutable value pairing a queue state with the dialog entry claimed from it. Equality and
 * hashing cover both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTvEffectClaimTransition {
    public final LiveTvEffectQueueState state;
    public final DialogEntry claimed;

    public LiveTvEffectClaimTransition(LiveTvEffectQueueState state, DialogEntry claimed) {
        this.state = state;
        this.claimed = claimed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveTvEffectClaimTransition)) return false;
        LiveTvEffectClaimTransition that = (LiveTvEffectClaimTransition) o;
        // Both comparisons are null-safe, so two transitions with null claimed entries compare
        // equal.
        if (!Intrinsics.areEqual(this.state, that.state)) return false;
        if (!Intrinsics.areEqual(this.claimed, that.claimed)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this requires a non-null state; a null claimed entry contributes 0.
        int result = state.hashCode();
        result = 31 * result + (claimed == null ? 0 : claimed.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "LiveTvEffectClaimTransition(" +
                "state=" + this.state + ", " +
                "claimed=" + this.claimed + ")";
    }
}
