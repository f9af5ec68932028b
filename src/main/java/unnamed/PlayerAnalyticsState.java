/*
 * A mutable record of playback state for analytics. copy returns a new instance with every field
 * carried over and its PlayerAnalytics duplicated through that object's own copy method. DEFAULT
 * differs from a fresh instance only in being muted.
 */
package unnamed;

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;

public final class PlayerAnalyticsState {
    public PlayerAnalytics analytics;
    public boolean isLive;
    public boolean isMuted;
    public boolean isPaused;
    public String name;
    public long position;
    public int quality;
    public long startTime = -1;
    public long duration = 0;
    public static final PlayerAnalyticsState DEFAULT;

    static {
        PlayerAnalyticsState state = new PlayerAnalyticsState();
        state.isMuted = true;
        DEFAULT = state;
    }

    public final PlayerAnalyticsState copy() {
        PlayerAnalyticsState state = new PlayerAnalyticsState();
        state.name = this.name;
        state.isLive = this.isLive;
        state.isPaused = this.isPaused;
        state.position = this.position;
        state.quality = this.quality;
        state.duration = this.duration;
        state.startTime = this.startTime;
        PlayerAnalytics analytics = this.analytics;
        // A null analytics stays null in the copy.
        state.analytics = analytics != null ? analytics.copy() : null;
        state.isMuted = this.isMuted;
        return state;
    }
}
