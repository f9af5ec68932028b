/*
 * Immutable holder for three live TV control flags, with equality, hashing and text output all
 * built from those same three fields.
 */
package unnamed;

public final class LiveTvControlState {
    public final boolean controlBlocked;
    public final boolean fullscreenButtonVisible;
    public final boolean channelSwitchEnabled;

    public LiveTvControlState(boolean controlBlocked, boolean fullscreenButtonVisible, boolean channelSwitchEnabled) {
        this.controlBlocked = controlBlocked;
        this.fullscreenButtonVisible = fullscreenButtonVisible;
        this.channelSwitchEnabled = channelSwitchEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof LiveTvControlState)) {
            return false;
        }
        LiveTvControlState o = (LiveTvControlState) other;
        if (this.controlBlocked != o.controlBlocked) {
            return false;
        }
        if (this.fullscreenButtonVisible != o.fullscreenButtonVisible) {
            return false;
        }
        return this.channelSwitchEnabled == o.channelSwitchEnabled;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, combined with factor 31, so equal objects hash
        // alike; all three false gives (1237*31+1237)*31+1237 = 1228341.
        int h = this.controlBlocked ? 1231 : 1237;
        h = 31 * h + (this.fullscreenButtonVisible ? 1231 : 1237);
        return 31 * h + (this.channelSwitchEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LiveTvControlState(controlBlocked=");
        sb.append(this.controlBlocked);
        sb.append(", fullscreenButtonVisible=");
        sb.append(this.fullscreenButtonVisible);
        sb.append(", channelSwitchEnabled=");
        return Formatter.finish(sb, this.channelSwitchEnabled, ")");
    }
}
