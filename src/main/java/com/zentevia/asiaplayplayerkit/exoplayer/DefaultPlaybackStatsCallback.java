/*
 * Writes a verbose log block each time PlaybackStatsListener reports stats for a playback. The
 * block starts with the event's position and buffered duration, then gives figures taken from
 * PlaybackStats: playback count, state 3 time, rebuffer count and details, dropped-frame rate and
 * bandwidth. Between calls it keeps no state apart from the log tag given at construction.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import androidx.media3.exoplayer.analytics.PlaybackStats;
import androidx.media3.exoplayer.analytics.PlaybackStatsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public class DefaultPlaybackStatsCallback implements PlaybackStatsListener.Callback {

    public final String tag;

    public DefaultPlaybackStatsCallback(String tag) {

        this.tag = tag;
    }

    @Override
    public void onPlaybackStatsReady(AnalyticsListener.EventTime positionInfo, PlaybackStats playbackStats) {




        final String TAG = tag;

        PlayerLogger.v(TAG, "onPlaybackStatsReady PlaybackStatsReady =================== Start");
        long currentPlaybackPositionMs = positionInfo.currentPlaybackPositionMs;
        PlayerLogger.v(TAG, "onPlaybackStatsReady currentPlaybackPositionMs: " + currentPlaybackPositionMs);
        long totalBufferedDurationMs = positionInfo.totalBufferedDurationMs;
        PlayerLogger.v(TAG, "onPlaybackStatsReady totalBufferedDurationMs: " + totalBufferedDurationMs);

        int playbackCount = playbackStats.playbackCount;
        long totalBandwidthTimeMs = playbackStats.totalBandwidthTimeMs;
        long totalBandwidthBytes = playbackStats.totalBandwidthBytes;


        PlayerLogger.v(TAG, "onPlaybackStatsReady playbackCount: " + playbackCount);

        // The code treats state 3 of getPlaybackStateDurationMs as playing time and index 6 as
        // rebuffering time.
        long totalPlayTimeMs = playbackStats.getPlaybackStateDurationMs(3);
        PlayerLogger.v(TAG, "onPlaybackStatsReady totalPlayTimeMs: " + totalPlayTimeMs);


        int totalRebufferCount = playbackStats.totalRebufferCount;
        PlayerLogger.v(TAG, "onPlaybackStatsReady totalRebufferCount: " + totalRebufferCount);
        // Rebuffer details are logged only after at least one rebuffer. The ratio divides state 6
        // time by the sum of states 3, 2, 6 and 5, and is 0 when that sum is 0. Example: 9000 ms
        // in state 3 and 1000 ms in state 6, with the others at 0, give 0.1.
        if (totalRebufferCount > 0) {

            long maxRebufferTimeMs = playbackStats.maxRebufferTimeMs;
            PlayerLogger.v(TAG, "onPlaybackStatsReady maxRebufferTimeMs: " + maxRebufferTimeMs);

            PlayerLogger.v(TAG, "onPlaybackStatsReady rebufferTimeRatio: " + ((playbackStats.getPlaybackStateDurationMs(3) + playbackStats.getPlaybackStateDurationMs(2) + playbackStats.getPlaybackStateDurationMs(6) + playbackStats.getPlaybackStateDurationMs(5)) == 0 ? 0 : (float) playbackStats.getPlaybackStateDurationMs(6) / (playbackStats.getPlaybackStateDurationMs(3) + playbackStats.getPlaybackStateDurationMs(2) + playbackStats.getPlaybackStateDurationMs(6) + playbackStats.getPlaybackStateDurationMs(5))));
        }

        // Dropped frames per second of state 3 time: 30 drops over 60000 ms give 0.5, and zero
        // state 3 time gives 0 instead of a division by zero.
        PlayerLogger.v(TAG, "onPlaybackStatsReady droppedFramesRate: " + (playbackStats.getPlaybackStateDurationMs(3) == 0 ? 0 : playbackStats.totalDroppedFrames * 1000f / playbackStats.getPlaybackStateDurationMs(3)));


        // Integer division truncates, so 1500 bytes prints as 1K.
        PlayerLogger.v(TAG, "PlaybackStatsListener totalBandwidthBytes " + totalBandwidthBytes / 1024 + "K");
        PlayerLogger.v(TAG, "PlaybackStatsListener totalBandwidthTimeMs " + totalBandwidthTimeMs);

        // Bits per second, computed as bytes times 8000 over milliseconds: 1,000,000 bytes over
        // 2000 ms give 4,000,000. It is -1 when no bandwidth time was recorded, which avoids a
        // division by zero.
        int meanBandwidth = totalBandwidthTimeMs == 0 ? -1 : (int) ((totalBandwidthBytes * 8000L) / totalBandwidthTimeMs);
        PlayerLogger.v(TAG, "PlaybackStatsListener meanBandwidth " + meanBandwidth);


        PlayerLogger.v(TAG, "onPlaybackStatsReady PlaybackStatsReady ============================ END");

    }
}
