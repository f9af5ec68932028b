package com.zentevia.asiaplayplayerkit.exoplayer;

import com.zentevia.asiaplayplayerkit.exception.NoAvailableTrackSelectionException;
import com.zentevia.asiaplayplayerkit.listener.ExoplayerCallbackListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import unnamed.ly1;
import unnamed.w56;

/**
 * Reapplies track selection parameters after a DRM key status change for the given key ids.
 */
public final class KeyStatusUpdateTask implements Runnable {
    public final CPExoPlayer player;
    public final ArrayList keyIds;

    public KeyStatusUpdateTask(CPExoPlayer player, ArrayList keyIds) {
        this.player = player;
        this.keyIds = keyIds;
    }

    @Override
    public final void run() {
        CPExoPlayer.PlayTaskInfo playTaskInfo = player.playTaskInfo;

        // Does nothing if the player is null, so no log is written and the key ids are not
        // recorded.
        if (player.player == null) return;

        PlayerLogger.d("CPExoPlayer", "processKeyStatusChanged onKeyStatusChange process begin");

        // With forceSD set, only the parameters are rebuilt. drmKeyStatusUpdate is not called and
        // no per-key exclusion is done.
        if (playTaskInfo.forceSD) {
            PlayerLogger.d("CPExoPlayer", "processKeyStatusChanged onKeyStatusChange has been forceSD");

            TrackSelectionParameters trackSelectionParameters = player.player.getTrackSelectionParameters()
                    .a().b().l().a();

            player.player.setTrackSelectionParameters(trackSelectionParameters);
        } else {
            PlayerLogger.d("CPExoPlayer", "processKeyStatusChanged onKeyStatusChange reset to load default");

            playTaskInfo.drmKeyStatusUpdate(keyIds);

            // The reset is applied before any override below, so the overrides are built on these
            // parameters and not on earlier ones.
            TrackSelectionParameters trackSelectionParameters = player.player.getTrackSelectionParameters()
                    .a()
                    .d().b().a();

            player.player.setTrackSelectionParameters(trackSelectionParameters);

            //重新檢查是否有Track被drm policy排除
            ArrayList<UUID> unplayableTracks = ExoplayerUtil.obtainUnAvailableKeyIds(keyIds);
            // The override step runs only when at least one key id is unavailable.
            if (!unplayableTracks.isEmpty()) {
                ArrayList<w56<TrackGroup, List<Integer>>> generateTrackSelectionPreferInfoList =
                        ExoplayerUtil.generateTrackSelectionPreferInfoDueToKeyProtection("onKeyStatusChange", ly1.d.J, keyIds,
                                player.player.getCurrentTracks(), unplayableTracks);

                // report an error if every video track is excluded
                for (w56<TrackGroup, List<Integer>> entry : generateTrackSelectionPreferInfoList) {
                    // 2 is the code TrackType uses for VIDEO_TYPE. An empty index list means that
                    // group has no track left to select.
                    if (entry.a.c == 2 && entry.b.isEmpty()) {
                        // Without a listener the error goes unreported, but the overrides below
                        // are still applied.
                        if (player.analyticsListener != null) {
                            // notify the registered listeners
                            ExoplayerCallbackListener listener = player.analyticsListener;
                            for (CPExoplayerListener cpExoplayerListener : listener.cpExoplayerListenerArrayList) {
                                cpExoplayerListener.onPlayerError("rendering-drm-0002", "drm policy exclude all tracks",
                                        new NoAvailableTrackSelectionException("Exclude all video tracks by drm policy"));
                            }
                        }
                        // Only the first such group raises an error, so listeners get at most one
                        // call per run.
                        break;
                    }
                }

                if (!generateTrackSelectionPreferInfoList.isEmpty()) {
                    for (w56<TrackGroup, List<Integer>> entry : generateTrackSelectionPreferInfoList) {
                        TrackSelectionOverride trackSelectionOverride = new TrackSelectionOverride(entry.a, entry.b);
                        // Each pass rereads the current parameters and adds one override, so the
                        // overrides accumulate across the loop.
                        trackSelectionParameters = player.player.getTrackSelectionParameters()
                                .a()
                                .m(trackSelectionOverride)
                                .a();

                        player.player.setTrackSelectionParameters(trackSelectionParameters);
                    }
                }
            }
        }

        PlayerLogger.d("CPExoPlayer", "onKeyStatusChange process END");

    }
}
