/*
 * Watches a media3 player for four kinds of stall and reports each one as a StuckPlayerException
 * wrapped by ExoPlaybackException.c with code 1003. Each monitor's checkStuck compares the
 * player's current state with its last snapshot. When the snapshot changes, it records the clock
 * time, clears (l) and re-posts (d) its handler id with the threshold as delay: 1 buffering, 2
 * playing, 3 position, 4 suppression. A later check then finds the state unchanged past the
 * threshold and reports it. When the watched condition no longer holds, the monitor clears its id
 * and stops monitoring. All monitors share the clock, handler, player and one period object.
 */
package unnamed;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.Objects;

public final class PlaybackStuckDetector {
    public final BufferingMonitor bufferingMonitor;
    public final uv0 clock;
    public final PlayerListenerAdapter detector;
    public final zr3 handler;
    public final Listener listener;
    public final androidx.media3.exoplayer.c player;
    public final yu8.b period;
    public final PlayingMonitor playingMonitor;
    public final PositionMonitor positionMonitor;
    public final SuppressionMonitor suppressionMonitor;

    public interface Listener {
    }

    /**
     * Each threshold is how many clock milliseconds its monitored state may stay unchanged before
     * the error is raised; the same value is the delay of its handler message.
     */
    public PlaybackStuckDetector(androidx.media3.exoplayer.c player, Listener listener, sn8 systemClock, int bufferingThresholdMs, int playingThresholdMs, int positionThresholdMs, int suppressionThresholdMs) {
        this.player = player;
        this.listener = listener;
        this.clock = systemClock;
        // This single period object is overwritten by every period lookup in the monitors.
        yu8.b period = new yu8.b();
        this.period = period;
        // Messages on this handler go to a HandlerCallback holding this detector, on the player's
        // t.
        this.handler = systemClock.b(player.t, new HandlerCallback(this));
        this.bufferingMonitor = new BufferingMonitor(bufferingThresholdMs);
        this.playingMonitor = new PlayingMonitor(playingThresholdMs);
        this.positionMonitor = new PositionMonitor(positionThresholdMs);
        this.suppressionMonitor = new SuppressionMonitor(suppressionThresholdMs);
        PlayerListenerAdapter playerListenerAdapter = new PlayerListenerAdapter(this);
        this.detector = playerListenerAdapter;
        // The adapter is registered last, after every monitor exists, so player callbacks never
        // reach a partly built detector.
        player.m.a(playerListenerAdapter);
    }

    /**
     * Flags playback that stays suppressed for the same reason while play-when-ready is set and
     * the state is neither idle (1) nor ended (4); suppression reasons 0 and 1 are not watched.
     */
    public final class SuppressionMonitor {
        public long lastChangeMs;
        public int lastReason;
        public boolean monitoring;
        public final int thresholdMs;

        public SuppressionMonitor(int thresholdMs) {
            this.thresholdMs = thresholdMs;
        }

        public final void checkStuck() {
            zr3 stuckEventSink = PlaybackStuckDetector.this.handler;
            androidx.media3.exoplayer.c player = PlaybackStuckDetector.this.player;
            int playbackSuppressionReason = player.getPlaybackSuppressionReason();
            if (player.getPlayWhenReady() && player.getPlaybackState() != 1 && player.getPlaybackState() != 4 && playbackSuppressionReason != 0 && playbackSuppressionReason != 1) {
                long currentTimeMillis = PlaybackStuckDetector.this.clock.d();
                // With an unchanged reason, only elapsed time decides; a different reason falls
                // through and restarts the timer.
                if (this.monitoring && this.lastReason == playbackSuppressionReason) {
                    // With thresholdMs 5000 and the reason first seen at clock 1000, a check at
                    // 6000 or later raises the error, while a check at 5999 just returns.
                    if (currentTimeMillis - this.lastChangeMs >= this.thresholdMs) {
                        Listener listener = PlaybackStuckDetector.this.listener;
                        StuckPlayerException stuckPlayerException = new StuckPlayerException(4, this.thresholdMs);
                        ((androidx.media3.exoplayer.c.b) listener).this$0.z(ExoPlaybackException.c(stuckPlayerException, 1003));
                        return;
                    }
                    return;
                }
                // First sighting or a new reason: take a fresh timestamp and re-arm message 4 so a
                // check follows after the threshold.
                this.monitoring = true;
                this.lastChangeMs = currentTimeMillis;
                this.lastReason = playbackSuppressionReason;
                stuckEventSink.l(4);
                stuckEventSink.d(4, this.thresholdMs);
                return;
            }
            // The pending message is cleared only if monitoring had armed one.
            if (this.monitoring) {
                stuckEventSink.l(4);
            }
            this.monitoring = false;
        }
    }

    /**
     * Flags buffering (state 2) with play-when-ready and no suppression, where the period, ad
     * position, buffered position and extra buffered duration all stay unchanged for the
     * threshold.
     */
    public final class BufferingMonitor {
        public int adGroupIndex;
        public int adIndexInAdGroup;
        public long lastBufferedDuration;
        public long lastChangeMs;
        public long lastPosition;
        public boolean monitoring;
        public Object periodUid;
        public final int thresholdMs;

        public BufferingMonitor(int thresholdMs) {
            this.thresholdMs = thresholdMs;
        }

        public final void checkStuck() {
            zr3 stuckEventSink = PlaybackStuckDetector.this.handler;
            androidx.media3.exoplayer.c player = PlaybackStuckDetector.this.player;
            if (player.getPlaybackState() != 2 || !player.getPlayWhenReady() || player.getPlaybackSuppressionReason() != 0) {
                if (this.monitoring) {
                    stuckEventSink.l(1);
                }
                this.monitoring = false;
                return;
            }
            yu8 currentTimeline = player.getCurrentTimeline();
            // An empty timeline gives a null uid, which also skips the period offset adjustment
            // below.
            Object uid = currentTimeline.p() ? null : currentTimeline.l(player.getCurrentPeriodIndex());
            int currentAdGroupIndex = player.getCurrentAdGroupIndex();
            int currentAdIndexInAdGroup = player.getCurrentAdIndexInAdGroup();
            long bufferedPosition = player.getBufferedPosition();
            // max is how far the buffer reaches past the current position, and max2 is the rest of
            // the total buffered duration. Example: buffered position 12000, current position
            // 10000 and total 5000 give max 2000 and max2 3000; a total of 1500 clamps max2 to 0.
            long max = Math.max(0L, bufferedPosition - player.getCurrentPosition());
            long max2 = Math.max(0L, player.getTotalBufferedDuration() - max);
            // For content (ad group -1) in a known period, the buffered position is shifted by
            // z99.g0 of the period's e field before it is compared.
            if (uid != null && currentAdGroupIndex == -1) {
                bufferedPosition -= z99.g0(currentTimeline.g(uid, PlaybackStuckDetector.this.period).e);
            }
            long currentTimeMillis = PlaybackStuckDetector.this.clock.d();
            // All six values must match the snapshot for the timer to keep running; any change
            // restarts it.
            if (this.monitoring && Objects.equals(uid, this.periodUid) && currentAdGroupIndex == this.adGroupIndex && currentAdIndexInAdGroup == this.adIndexInAdGroup && bufferedPosition == this.lastPosition && max2 == this.lastBufferedDuration) {
                if (currentTimeMillis - this.lastChangeMs >= this.thresholdMs) {
                    Listener listener = PlaybackStuckDetector.this.listener;
                    StuckPlayerException stuckPlayerException = new StuckPlayerException(1, this.thresholdMs);
                    ((androidx.media3.exoplayer.c.b) listener).this$0.z(ExoPlaybackException.c(stuckPlayerException, 1003));
                    return;
                }
                return;
            }
            // Snapshot the new state, then re-arm message 1 for the threshold.
            this.monitoring = true;
            this.lastChangeMs = currentTimeMillis;
            this.periodUid = uid;
            this.adGroupIndex = currentAdGroupIndex;
            this.adIndexInAdGroup = currentAdIndexInAdGroup;
            this.lastPosition = bufferedPosition;
            this.lastBufferedDuration = max2;
            stuckEventSink.l(1);
            stuckEventSink.d(1, this.thresholdMs);
        }
    }

    /**
     * Flags isPlaying() staying true while the period, ad position and adjusted current position
     * are unchanged for the threshold.
     */
    public final class PlayingMonitor {
        public int adGroupIndex;
        public int adIndexInAdGroup;
        public long lastChangeMs;
        public long lastPosition;
        public boolean monitoring;
        public Object periodUid;
        public final int thresholdMs;

        public PlayingMonitor(int thresholdMs) {
            this.thresholdMs = thresholdMs;
        }

        public final void checkStuck() {
            zr3 stuckEventSink = PlaybackStuckDetector.this.handler;
            androidx.media3.exoplayer.c player = PlaybackStuckDetector.this.player;
            // Once the player is not playing, the pending message 2 is cleared and the snapshot no
            // longer counts.
            if (!player.isPlaying()) {
                if (this.monitoring) {
                    stuckEventSink.l(2);
                }
                this.monitoring = false;
                return;
            }
            yu8 currentTimeline = player.getCurrentTimeline();
            Object uid = currentTimeline.p() ? null : currentTimeline.l(player.getCurrentPeriodIndex());
            int currentAdGroupIndex = player.getCurrentAdGroupIndex();
            int currentAdIndexInAdGroup = player.getCurrentAdIndexInAdGroup();
            long currentPosition = player.getCurrentPosition();
            if (uid != null && currentAdGroupIndex == -1) {
                currentPosition -= z99.g0(currentTimeline.g(uid, PlaybackStuckDetector.this.period).e);
            }
            long currentTimeMillis = PlaybackStuckDetector.this.clock.d();
            // Only the current position is compared here; buffered amounts play no part.
            if (this.monitoring && Objects.equals(uid, this.periodUid) && currentAdGroupIndex == this.adGroupIndex && currentAdIndexInAdGroup == this.adIndexInAdGroup && currentPosition == this.lastPosition) {
                if (currentTimeMillis - this.lastChangeMs >= this.thresholdMs) {
                    Listener listener = PlaybackStuckDetector.this.listener;
                    StuckPlayerException stuckPlayerException = new StuckPlayerException(2, this.thresholdMs);
                    ((androidx.media3.exoplayer.c.b) listener).this$0.z(ExoPlaybackException.c(stuckPlayerException, 1003));
                    return;
                }
                return;
            }
            this.monitoring = true;
            this.lastChangeMs = currentTimeMillis;
            this.periodUid = uid;
            this.adGroupIndex = currentAdGroupIndex;
            this.adIndexInAdGroup = currentAdIndexInAdGroup;
            this.lastPosition = currentPosition;
            stuckEventSink.l(2);
            stuckEventSink.d(2, this.thresholdMs);
        }
    }

    /**
     * Flags playback that continues with the position at or past the item's duration. For content
     * the duration is z99.g0 of the period's d field; during an ad it is the player's own
     * duration.
     */
    public final class PositionMonitor {
        public int adGroupIndex;
        public int adIndexInAdGroup;
        public long lastChangeMs;
        public boolean monitoring;
        public Object periodUid;
        public final int thresholdMs;

        public PositionMonitor(int thresholdMs) {
            this.thresholdMs = thresholdMs;
        }

        public final void checkStuck() {
            yu8.b period = PlaybackStuckDetector.this.period;
            zr3 stuckEventSink = PlaybackStuckDetector.this.handler;
            androidx.media3.exoplayer.c player = PlaybackStuckDetector.this.player;
            yu8 currentTimeline = player.getCurrentTimeline();
            Object uid = currentTimeline.p() ? null : currentTimeline.l(player.getCurrentPeriodIndex());
            int currentAdGroupIndex = player.getCurrentAdGroupIndex();
            int currentAdIndexInAdGroup = player.getCurrentAdIndexInAdGroup();
            long currentPosition = player.getCurrentPosition();
            // The duration stays at this sentinel when none is found, and every comparison below
            // treats that value as having no duration.
            long duration = -9223372036854775807L;
            // The lookup fills the shared period, from which both the position offset and the
            // duration are taken.
            if (uid != null && currentAdGroupIndex == -1) {
                currentTimeline.g(uid, period);
                currentPosition -= z99.g0(period.e);
                duration = z99.g0(period.d);
            } else if (currentAdGroupIndex != -1) {
                duration = player.getDuration();
            }
            boolean isPlaying = player.isPlaying();
            // Not playing, no duration, or a position still before the end: nothing is stuck yet,
            // and the monitor stops monitoring.
            if (!isPlaying || duration == -9223372036854775807L || currentPosition < duration) {
                stuckEventSink.l(3);
                // The re-check is scheduled only when playing with a known duration. Example:
                // duration 60000, position 58000 and speed 2.0 give ceil(2000 / 2.0) = 1000 ms.
                if (isPlaying && duration != -9223372036854775807L) {
                    // Re-check once the remaining duration has elapsed at the current playback speed.
                    stuckEventSink.d(3, (int) Math.ceil((duration - currentPosition) / player.getPlaybackParameters().a));
                }
                this.monitoring = false;
                return;
            }
            long currentTimeMillis = PlaybackStuckDetector.this.clock.d();
            // Still past the end in the same period and ad: the first timestamp is kept, and the
            // error fires once the threshold has passed since it.
            if (this.monitoring && Objects.equals(uid, this.periodUid) && currentAdGroupIndex == this.adGroupIndex && currentAdIndexInAdGroup == this.adIndexInAdGroup) {
                if (currentTimeMillis - this.lastChangeMs >= this.thresholdMs) {
                    Listener listener = PlaybackStuckDetector.this.listener;
                    StuckPlayerException stuckPlayerException = new StuckPlayerException(3, this.thresholdMs);
                    ((androidx.media3.exoplayer.c.b) listener).this$0.z(ExoPlaybackException.c(stuckPlayerException, 1003));
                    return;
                }
                return;
            }
            // Newly past the end, or in a different period or ad: restart the timer and arm
            // message 3 with the threshold.
            this.monitoring = true;
            this.lastChangeMs = currentTimeMillis;
            this.periodUid = uid;
            this.adGroupIndex = currentAdGroupIndex;
            this.adIndexInAdGroup = currentAdIndexInAdGroup;
            stuckEventSink.l(3);
            stuckEventSink.d(3, this.thresholdMs);
        }
    }
}
