/*
 * Holds one snapshot of tracking data for a live TV player block. Equality, hashing and text cover
 * every field in declaration order, in the style of a Kotlin data class. The fields are final and
 * set only in the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTvPlayerBlockTrackingState {
    public final PlayerChromeIdentity identity;
    public final long requestId;
    public final String itemName;
    public final String itemVariant;
    public final int sequenceNumber;
    public final boolean preview;
    public final Availability watchButton;

    public LiveTvPlayerBlockTrackingState(PlayerChromeIdentity identity, long requestId, String itemName, String itemVariant, int sequenceNumber, boolean preview, Availability watchButton) {
        super();
        this.identity = identity;
        this.requestId = requestId;
        this.itemName = itemName;
        this.itemVariant = itemVariant;
        this.sequenceNumber = sequenceNumber;
        this.preview = preview;
        this.watchButton = watchButton;
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch. Reference fields go
     * through Intrinsics.areEqual, which treats two nulls as equal. watchButton is compared by
     * reference.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LiveTvPlayerBlockTrackingState)) {
            return false;
        } else {
            LiveTvPlayerBlockTrackingState state = (LiveTvPlayerBlockTrackingState) other;
            if (!Intrinsics.areEqual(this.identity, state.identity)) {
                return false;
            } else if (this.requestId != state.requestId) {
                return false;
            } else if (!Intrinsics.areEqual(this.itemName, state.itemName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.itemVariant, state.itemVariant)) {
                return false;
            } else if (this.sequenceNumber != state.sequenceNumber) {
                return false;
            } else if (this.preview != state.preview) {
                return false;
            } else {
                return this.watchButton == state.watchButton;
            }
        }
    }

    public int hashCode() {
        // identity is dereferenced directly, so it must be non-null here; the other reference
        // fields hash to 0 when null.
        int result = this.identity.hashCode() * 31;
        long requestId = this.requestId;
        String itemName = this.itemName;
        // Folds the long requestId's high and low halves with XOR, as Long.hashCode does; for
        // example, requestId 1L<<32 contributes 1.
        result = ((result + (int) (requestId ^ requestId >>> 32)) * 31 + (itemName == null ? 0 : itemName.hashCode())) * 31;
        String itemVariant = this.itemVariant;
        result = (((result + (itemVariant == null ? 0 : itemVariant.hashCode())) * 31 + this.sequenceNumber) * 31
                + (this.preview ? 1231 : 1237)) * 31;
        Availability watchButton = this.watchButton;
        return result + (watchButton != null ? watchButton.hashCode() : 0);
    }

    public String toString() {
        // Produces LiveTvPlayerBlockTrackingState(identity=..., requestId=..., ...) with null
        // fields printed as null.
        StringBuilder builder = new StringBuilder("LiveTvPlayerBlockTrackingState(identity=");
        builder.append(this.identity);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append(", itemName=").append(this.itemName).append(", itemVariant=").append(this.itemVariant);
        return builder.append(", sequenceNumber=").append(this.sequenceNumber).append(", preview=").append(this.preview)
                .append(", watchButton=").append(this.watchButton).append(")").toString();
    }
}
