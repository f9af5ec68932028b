/*
 * Relays ad playback progress to the IMA callbacks on the looper it is built with. The controller
 * posts message 1 each time the player reports ad progress and removes pending ones in stopAd.
 * handleMessage then reads progress from the controller's VideoAdPlayer and passes it, with the
 * current adMediaInfo, to every callback in the controller's list.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.AdProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

class AdProgressHandler extends Handler {
    public final ExoPlayerMainVideoPlayBackController controller;

    public AdProgressHandler(final ExoPlayerMainVideoPlayBackController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        final ExoPlayerMainVideoPlayBackController controller = this.controller;
        final AdProgressProvider videoPlayer = controller.videoAdPlayer;
        super.handleMessage(msg);
        if (msg.what == 1) {
            VideoProgressUpdate adProgress = videoPlayer.getAdProgress();
            if (adProgress != null) {
                IMAUtils.log("AdProgress And " + "traverse" + " " + "ondProgress " + adProgress.getCurrentTimeMs() + " : " + adProgress.getDurationMs());
            }
            for (VideoAdPlayer.VideoAdPlayerCallback callback : controller.callbacks) {
                // The delivered value comes from a second getAdProgress call, which returns
                // VIDEO_TIME_NOT_READY while no ad is displayed or the player reports no positive
                // duration.
                callback.onAdProgress(controller.adMediaInfo, videoPlayer.getAdProgress());
            }
        }
    }
}
