/*
 * Pushes time updates from the player into the item page preview controller: the time bar
 * position, the stored play time and duration, and the config's timeUpdateCallback.
 */
package com.zentevia.asiaplay.media;

import androidx.media3.ui.DefaultTimeBar;

import com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener;

import unnamed.TimeUpdateCallback;

public final class ItemPageTimeUpdateListener implements TimeWidgetListener {
    public final ItemPagePreviewPlayerUIController controller;

    public ItemPageTimeUpdateListener(ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController) {
        this.controller = itemPagePreviewPlayerUIController;
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener
    public void onTimeUpdate(int i2, int i3, int i4) {
        ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = this.controller;
        // Work happens only when the position i2 differs from the stored play time. With 5000
        // stored, a call with i2 = 5000 does nothing, even if the duration i4 has changed.
        if (itemPagePreviewPlayerUIController.statusStorage.statusData.currentPlayTime != i2) {
            DefaultTimeBar defaultTimeBar = itemPagePreviewPlayerUIController.config.timeBar;
            if (defaultTimeBar != null) {
                defaultTimeBar.setPosition(i2);
            }
            itemPagePreviewPlayerUIController.statusStorage.setCurrentPlayTime(i2);
            ItemPagePreviewPlayerUIController.PlaybackStatusController playbackStatusController = itemPagePreviewPlayerUIController.statusStorage;
            ItemPagePreviewPlayerUIController.StatusData statusData = playbackStatusController.statusData;
            // The duration is refreshed only when it differs, by replacing statusData with a
            // StatusData.copy built from the old data and i4.
            if (statusData.duration != i4) {
                playbackStatusController.statusData = ItemPagePreviewPlayerUIController.StatusData.copy(statusData, 0, i4, false, null, null, null, 61);
            }
            TimeUpdateCallback timeUpdateCallback = itemPagePreviewPlayerUIController.config.timeUpdateCallback;
            if (timeUpdateCallback != null) {
                // The callback receives the new position and the duration i4, boxed as Integer.
                timeUpdateCallback.invoke(Integer.valueOf(i2), Integer.valueOf(i4));
            }
        }
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener
    public void setLiveStreamStyle(boolean z) {
    }
}
