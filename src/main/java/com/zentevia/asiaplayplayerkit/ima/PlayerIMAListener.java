package com.zentevia.asiaplayplayerkit.ima;

/**
 * The ad player's events that PlayerIMAControl hands to the video-ad player of
 * ExoPlayerMainVideoPlayBackController.
 */
public interface PlayerIMAListener {
    void onAdLoadReady();

    void onAdStartPlay();

    void onAdBuffer();

    void onAdPause();

    void onAdResume();

    void onAdProgress();

    void onAdIdle();

    void onAdEnd();

    void onAdPlayerError(Throwable error);

    void onContentComplete();
}
