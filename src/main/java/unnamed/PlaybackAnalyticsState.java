package unnamed;

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;

/**
 * What the player page reports about the current playback: the program, where it started, the
 * latest position and duration, and the engine's analytics. DEFAULT stands for no playback yet;
 * copy takes a snapshot for reporting off the main thread.
 */
public final class PlaybackAnalyticsState {
    public static final PlaybackAnalyticsState DEFAULT = new PlaybackAnalyticsState();

    public String programId;
    public boolean isContent;
    public boolean isLive;
    public int startPositionSeconds;
    public long startTimeMillis;
    public int positionMs;
    public long durationMs;
    public PlayerAnalytics analytics;

    public final PlaybackAnalyticsState copy() {
        PlaybackAnalyticsState state = new PlaybackAnalyticsState();
        state.programId = programId;
        state.isContent = isContent;
        state.isLive = isLive;
        state.startPositionSeconds = startPositionSeconds;
        state.startTimeMillis = startTimeMillis;
        state.positionMs = positionMs;
        state.durationMs = durationMs;
        state.analytics = analytics;
        return state;
    }
}
