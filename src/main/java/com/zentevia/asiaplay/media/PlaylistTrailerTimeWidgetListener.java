/*
 * Keeps the playlist trailer's time bar and stored play time in step with player time updates, and
 * passes each change to the config's play-time callback.
 */
package com.zentevia.asiaplay.media;

import androidx.media3.ui.DefaultTimeBar;

import com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaylistTrailerTimeWidgetListener implements TimeWidgetListener {
    public final PlaylistTrailerPlayerUIController controller;

    public PlaylistTrailerTimeWidgetListener(final PlaylistTrailerPlayerUIController playlistTrailerPlayerUIController) {
        this.controller = playlistTrailerPlayerUIController;
    }

    @Override
    public void onTimeUpdate(final int position, int bufferedPosition, final int duration) {
        // Updates for an unchanged position are dropped entirely, so a duration change alone is
        // not recorded until the position moves; the buffered position is never used.
        if (controller.getStatus().getData().getCurrentPlayTime() != position) {
            final DefaultTimeBar timeBar = controller.getConfig().getTimeBar();
            if (timeBar != null) {
                timeBar.setPosition(position);
            }
            controller.getStatus().setCurrentPlayTime(position);
            final PlaylistTrailerPlayerUIController.TrailerStatusStorage status = controller.getStatus();
            final PlaylistTrailerPlayerUIController.StatusData statusData = status.getData();
            // The data is replaced only when the duration differs, keeping the play time just
            // stored; e.g. stored max 30000 and an update of 2000 with duration 31000 gives new
            // data 2000 and 31000, then the callback gets (2000, 31000).
            if (statusData.getMaxPlayTime() != duration) {
                final int currentPlayTime = statusData.getCurrentPlayTime();

                status.setData(new PlaylistTrailerPlayerUIController.StatusData(currentPlayTime, duration));
            }
            final Function2<Integer, Integer, Unit> callback = controller.getConfig().getOnPlayTimeUpdateCallback();
            if (callback != null) {
                callback.invoke(position, duration);
            }
        }
    }

    @Override
    public void setLiveStreamStyle(final boolean enable) {

    }
}
