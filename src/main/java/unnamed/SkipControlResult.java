/*
 * Immutable value pairing a required skip-control state with an optional updated credit state,
 * compared and hashed on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SkipControlResult {
    public final SkipControlState state;
    public final CreditState updatedCreditState;

    public SkipControlResult(SkipControlState state, CreditState creditState) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
        this.updatedCreditState = creditState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkipControlResult)) {
            return false;
        }
        SkipControlResult result = (SkipControlResult) other;
        // Both fields must match, and two null credit states count as equal.
        if (!Intrinsics.areEqual(this.state, result.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedCreditState, result.updatedCreditState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the state hash times 31 plus the credit hash, or plus 0 when credit is null,
        // e.g. state hash 2 and no credit gives 62.
        int hashCode = this.state.hashCode() * 31;
        CreditState b = this.updatedCreditState;
        return hashCode + (b == null ? 0 : b.hashCode());
    }

    @Override
    public final String toString() {
        return "SkipControlCalculationResult(state=" + this.state + ", updatedCreditState=" + this.updatedCreditState + ")";
    }
}
