/*
 * Immutable value pairing a LiveTvHead with a UI-eligibility flag. Equality, hashing and text are
 * built from both fields, so instances with an equal head and the same flag compare and hash
 * alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTvEffectHandlingTarget {
    public final LiveTvHead head;
    public final boolean uiEligible;

    public LiveTvEffectHandlingTarget(LiveTvHead head, boolean uiEligible) {
        this.head = head;
        this.uiEligible = uiEligible;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveTvEffectHandlingTarget)) {
            return false;
        }
        LiveTvEffectHandlingTarget other = (LiveTvEffectHandlingTarget) o;
        if (!Intrinsics.areEqual(head, other.head)) {
            return false;
        }
        return uiEligible == other.uiEligible;
    }

    @Override
    public final int hashCode() {
        LiveTvHead head = this.head;
        // A null head hashes as 0, and the flag adds 1231 or 1237 as Boolean.hashCode does; for
        // example, a null head with true gives 1231.
        return (head == null ? 0 : head.hashCode()) * 31 + (uiEligible ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "LiveTvEffectHandlingTarget(head=" + head + ", uiEligible=" + uiEligible + ")";
    }
}
