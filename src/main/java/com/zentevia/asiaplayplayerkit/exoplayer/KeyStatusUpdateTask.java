/*
 * Reapplies the player's track selection rules after DRM key statuses change, as a Runnable that
 * reads the shared CPExoPlayer's play task info, wrapped player and analytics listener. When the
 * play task is forced to SD, it drops all overrides and caps video at SD. Otherwise it records the
 * new key IDs, lifts size limits and overrides, asks ExoplayerUtil which keys are unusable, and
 * adds one override per returned track group. A video group left with no tracks is reported once
 * to each registered CPExoplayerListener before the overrides are still applied.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import com.zentevia.asiaplayplayerkit.exception.NoAvailableTrackSelectionException;
import com.zentevia.asiaplayplayerkit.listener.ExoplayerCallbackListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import androidx.media3.common.C;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import android.util.Pair;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class KeyStatusUpdateTask implements Runnable {
    public final CPExoPlayer player;
    /**
     * Raw list, so its element type is set only by drmKeyStatusUpdate and the ExoplayerUtil
     * helpers that receive it.
     */
    public final ArrayList keyIds;

    public KeyStatusUpdateTask(CPExoPlayer player, ArrayList keyIds) {
        this.player = player;
        this.keyIds = keyIds;
    }

    @Override
    public final void run() {
        CPExoPlayer.PlayTaskInfo playTaskInfo = player.playTaskInfo;

        // With no underlying player the task does nothing, not even the begin and end log lines.
        if (player.player == null) return;

        PlayerLogger.d("CPExoPlayer", "processKeyStatusChanged onKeyStatusChange process begin");

        // The forced SD branch neither records keyIds through drmKeyStatusUpdate nor checks for
        // unusable keys.
        if (playTaskInfo.forceSD) {
            PlayerLogger.d("CPExoPlayer", "processKeyStatusChanged onKeyStatusChange has been forceSD");

            TrackSelectionParameters trackSelectionParameters = player.player.getTrackSelectionParameters()
                    .buildUpon().clearOverrides().setMaxVideoSizeSd().build();

            player.player.setTrackSelectionParameters(trackSelectionParameters);
        } else {
            PlayerLogger.d("CPExoPlayer", "processKeyStatusChanged onKeyStatusChange reset to load default");

            playTaskInfo.drmKeyStatusUpdate(keyIds);

            // Resetting first means overrides from an earlier key status update are dropped, and
            // the overrides added below build on this clean state.
            TrackSelectionParameters trackSelectionParameters = player.player.getTrackSelectionParameters()
                    .buildUpon()
                    .clearVideoSizeConstraints().clearOverrides().build();

            player.player.setTrackSelectionParameters(trackSelectionParameters);

            //重新檢查是否有Track被drm policy排除
            ArrayList<UUID> unplayableTracks = ExoplayerUtil.obtainUnAvailableKeyIds(keyIds);
            // When every key is usable, the reset default selection stands.
            if (!unplayableTracks.isEmpty()) {
                ArrayList<Pair<TrackGroup, List<Integer>>> generateTrackSelectionPreferInfoList =
                        ExoplayerUtil.generateTrackSelectionPreferInfoDueToKeyProtection("onKeyStatusChange", DefaultTrackSelector.Parameters.DEFAULT, keyIds,
                                player.player.getCurrentTracks(), unplayableTracks);

                // report an error if every video track is excluded
                for (Pair<TrackGroup, List<Integer>> entry : generateTrackSelectionPreferInfoList) {
                    // An empty index list means that group has no track left to select.
                    if (entry.first.type == C.TRACK_TYPE_VIDEO && entry.second.isEmpty()) {
                        // The break below is outside this check, so at most one empty video group
                        // is reported per run, and nothing is reported when no analytics listener
                        // is set.
                        if (player.analyticsListener != null) {
                            // notify the registered listeners
                            ExoplayerCallbackListener listener = player.analyticsListener;
                            for (CPExoplayerListener cpExoplayerListener : listener.cpExoplayerListenerArrayList) {
                                cpExoplayerListener.onPlayerError("rendering-drm-0002", "drm policy exclude all tracks",
                                        new NoAvailableTrackSelectionException("Exclude all video tracks by drm policy"));
                            }
                        }
                        break;
                    }
                }

                // Reporting an error does not stop this step, so an empty video group still gets
                // its override.
                if (!generateTrackSelectionPreferInfoList.isEmpty()) {
                    for (Pair<TrackGroup, List<Integer>> entry : generateTrackSelectionPreferInfoList) {
                        TrackSelectionOverride trackSelectionOverride = new TrackSelectionOverride(entry.first, entry.second);
                        // Each pass rereads the parameters just set, so each group's override is
                        // added on top of the ones from earlier passes.
                        trackSelectionParameters = player.player.getTrackSelectionParameters()
                                .buildUpon()
                                .addOverride(trackSelectionOverride)
                                .build();

                        player.player.setTrackSelectionParameters(trackSelectionParameters);
                    }
                }
            }
        }

        PlayerLogger.d("CPExoPlayer", "onKeyStatusChange process END");

    }
}
