/*
 * Immutable value record of three display settings. equals, hashCode and toString all cover the
 * same three fields, so instances compare and print by content.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PrePipUiState {
    public final Orientation displayMode;
    public final Orientation displayModeByUser;
    public final int requestedOrientation;

    public PrePipUiState(Orientation displayMode, Orientation displayModeByUser, int requestedOrientation) {
        // Only displayMode is required; displayModeByUser may be null, which hashCode handles.
        Intrinsics.checkNotNullParameter(displayMode, "displayMode");
        this.displayMode = displayMode;
        this.displayModeByUser = displayModeByUser;
        this.requestedOrientation = requestedOrientation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrePipUiState)) {
            return false;
        }
        PrePipUiState prePipUiState = (PrePipUiState) other;
        // Orientation values are compared by reference here, not with equals.
        if (this.displayMode != prePipUiState.displayMode) {
            return false;
        }
        if (this.displayModeByUser != prePipUiState.displayModeByUser) {
            return false;
        }
        return this.requestedOrientation == prePipUiState.requestedOrientation;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash. Say displayMode hashes to a, the user mode is null (counted
        // as 0) and the orientation is 1; the result is then (a*31 + 0)*31 + 1.
        int i = this.displayMode.hashCode() * 31;
        Orientation displayModeByUser = this.displayModeByUser;
        return ((i + (displayModeByUser == null ? 0 : displayModeByUser.hashCode())) * 31) + this.requestedOrientation;
    }

    @Override
    public final String toString() {
        // Output has the form PrePipUiState(displayMode=X, displayModeByUser=null,
        // requestedOrientation=1).
        StringBuilder sb = new StringBuilder("PrePipUiState(displayMode=");
        sb.append(this.displayMode);
        sb.append(", displayModeByUser=");
        sb.append(this.displayModeByUser);
        sb.append(", requestedOrientation=");
        sb.append(this.requestedOrientation);
        sb.append(")");
        return sb.toString();
    }
}
