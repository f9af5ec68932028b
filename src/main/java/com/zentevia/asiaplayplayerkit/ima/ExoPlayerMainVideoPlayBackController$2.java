package com.zentevia.asiaplayplayerkit.ima;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.AdPlayer;
import unnamed.AdProgressProvider;
import unnamed.ProgressUpdate;

/**
 * Main-looper handler that turns message what 1 into one ad progress report per registered
 * callback. It holds a strong reference to the controller.
 */
class ExoPlayerMainVideoPlayBackController$2 extends Handler {
    public final ExoPlayerMainVideoPlayBackController controller;

    public ExoPlayerMainVideoPlayBackController$2(final ExoPlayerMainVideoPlayBackController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        final ExoPlayerMainVideoPlayBackController controller0 = this.controller;
        final AdProgressProvider videoPlayer = controller0.videoAdPlayer;
        super.handleMessage(msg);
        if (msg.what == 1) {
            ProgressUpdate adProgress = videoPlayer.getAdProgress();
            if (adProgress != null) {
                IMAUtils.log("AdProgress And " + "traverse" + " " + "ondProgress " + adProgress.currentTimeMs + " : " + adProgress.durationMs);
            }
            for (AdPlayer.AdEventListener callback : controller0.callbacks) {
                // Each callback gets a fresh getAdProgress reading, which is NOT_READY until an ad
                // is shown with a known duration.
                callback.onAdError(controller0.adMediaInfo, videoPlayer.getAdProgress());
            }
        }
    }
}
