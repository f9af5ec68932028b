/*
 * Pushes player time updates into the expanded preview host: the time bar position, the play time
 * and duration kept in its statusStorage, and the config's timeUpdateCallback.
 */
package com.zentevia.asiaplay.media;

import androidx.media3.ui.DefaultTimeBar;

import com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener;

import unnamed.TimeUpdateCallback;

public final class PreviewTimeUpdateListener implements TimeWidgetListener {
    public final ItemPageExpandedPreviewPlayerUIController host;

    public PreviewTimeUpdateListener(ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController) {
        this.host = itemPageExpandedPreviewPlayerUIController;
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener
    public void onTimeUpdate(int i2, int i3, int i4) {
        ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.host;
        // Nothing happens unless the position i2 differs from the stored play time. With 3000
        // stored, a call with i2 = 3000 changes nothing, not even a new duration i4.
        if (itemPageExpandedPreviewPlayerUIController.statusStorage.statusData.currentPlayTime != i2) {
            DefaultTimeBar defaultTimeBar = itemPageExpandedPreviewPlayerUIController.config.timeBar;
            if (defaultTimeBar != null) {
                defaultTimeBar.setPosition(i2);
            }
            itemPageExpandedPreviewPlayerUIController.statusStorage.setCurrentPlayTime(i2);
            ItemPagePreviewPlayerUIController.PlaybackStatusController playbackStatusController = itemPageExpandedPreviewPlayerUIController.statusStorage;
            ItemPagePreviewPlayerUIController.StatusData statusData = playbackStatusController.statusData;
            // The duration is replaced only when it differs, by swapping in a StatusData.copy of
            // the old data built with i4.
            if (statusData.duration != i4) {
                playbackStatusController.statusData = ItemPagePreviewPlayerUIController.StatusData.copy(statusData, 0, i4, false, null, null, null, 61);
            }
            TimeUpdateCallback timeUpdateCallback = itemPageExpandedPreviewPlayerUIController.config.timeUpdateCallback;
            if (timeUpdateCallback != null) {
                // The callback receives the new position and the duration i4, both boxed as
                // Integer.
                timeUpdateCallback.invoke(Integer.valueOf(i2), Integer.valueOf(i4));
            }
        }
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener
    public void setLiveStreamStyle(boolean z) {
    }
}
