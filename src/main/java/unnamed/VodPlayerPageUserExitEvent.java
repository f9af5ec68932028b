/*
 * Records a user leaving the VOD player page as a value holding the playback analytics state and
 * whether the exit was abnormal. Equality, hashing and the text form are built from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VodPlayerPageUserExitEvent {
    public final PlayerAnalyticsState playingTrackRecord;
    public final boolean abnormalExit;

    public VodPlayerPageUserExitEvent(PlayerAnalyticsState playingTrackRecord, boolean abnormalExit) {
        this.playingTrackRecord = playingTrackRecord;
        this.abnormalExit = abnormalExit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VodPlayerPageUserExitEvent)) return false;
        VodPlayerPageUserExitEvent that = (VodPlayerPageUserExitEvent) o;
        return Intrinsics.areEqual(playingTrackRecord, that.playingTrackRecord)
                && abnormalExit == that.abnormalExit;
    }

    @Override
    public int hashCode() {
        int result = playingTrackRecord.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so this matches
        // hashing the flag as a boxed Boolean.
        result = 31 * result + (abnormalExit ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "VodPlayerPageUserExitEvent(playingTrackRecord=" + playingTrackRecord
                + ", abnormalExit=" + abnormalExit + ")";
    }
}
