/*
 * Static dispatch points, one for each player event kind, each taking a CPExoplayerListener
 * together with that event's data: state flags, positions, speed, volume, video size, load
 * information or errors. Every body is empty, so a call returns without touching the listener or
 * its arguments. Callers can still invoke them at each event site without further checks.
 */
package unnamed;

import com.zentevia.asiaplayplayerkit.exoplayer.CPExoplayerListener;

public final class PlayerEventDispatcher {

    public static void notifyIdle(CPExoplayerListener cPExoplayerListener) {
    }

    public static void notifyPlayWhenReadyChanged(CPExoplayerListener cPExoplayerListener, int i, boolean z) {
    }

    public static void notifyPositionDiscontinuity(CPExoplayerListener cPExoplayerListener, int i, long j) {
    }

    public static void notifyFirstFrameRendered(CPExoplayerListener cPExoplayerListener) {
    }

    public static void notifyLoadingChanged(CPExoplayerListener cPExoplayerListener) {
    }

    public static void notifyIsPlayingChanged(CPExoplayerListener cPExoplayerListener, boolean z) {
    }

    public static void notifyPlayWhenReadyChangedWithReason(CPExoplayerListener cPExoplayerListener, boolean z, int i) {
    }

    public static void notifyPlaybackSpeedChanged(CPExoplayerListener cPExoplayerListener, float f) {
    }

    public static void notifyLoadCompleted(CPExoplayerListener cPExoplayerListener, AnalyticsEvents.EventInfo eventInfo, LoadInfo loadInfo) {
    }

    /**
     * Takes the old and new position information plus an int, in that order.
     */
    public static void notifyPositionDiscontinuityWithReason(CPExoplayerListener cPExoplayerListener, PlayerListener.PositionInfo positionInfo, PlayerListener.PositionInfo positionInfo2, int i) {
    }

    public static void notifyMetadataChanged(CPExoplayerListener cPExoplayerListener) {
    }

    public static void notifySeekStarted(CPExoplayerListener cPExoplayerListener) {
    }

    /**
     * Carries a message string, the throwable and an int, in that order.
     */
    public static void notifyError(CPExoplayerListener cPExoplayerListener, String str, Throwable th, int i) {
    }

    public static void notifyDecoderError(CPExoplayerListener cPExoplayerListener, Throwable th) {
    }

    public static void notifyTimelineChanged(CPExoplayerListener cPExoplayerListener) {
    }

    public static void notifyTracksChanged(CPExoplayerListener cPExoplayerListener) {
    }

    public static void notifyPlayerError(CPExoplayerListener cPExoplayerListener, Throwable th) {
    }

    public static void notifyVideoSizeChanged(CPExoplayerListener cPExoplayerListener, VideoDimensions videoDimensions) {
    }

    public static void notifyVolumeChanged(CPExoplayerListener cPExoplayerListener, float f) {
    }
}
