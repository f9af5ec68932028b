/*
 * Declares what a content player has to expose so that ad playback can be coordinated with it:
 * play, pause, seek and release controls, content position and duration getters, a saved pending
 * position, an ad UI container, an IMA VideoAdPlayer and ContentProgressProvider, ad overlay
 * infos, and calls that pause content for an ad and resume it afterward.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.view.ViewGroup;

import java.util.List;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import androidx.media3.common.AdOverlayInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public interface MainVideoPlayBackController {
    void play();
    void pause();
    boolean getIsAdDisplayed();
    void release();
    void seekBySecond(long second);

    long getCurrentContentTime();
    ViewGroup getAdUiContainer();

    boolean isAllAdCompleted();
    VideoAdPlayer getVideoAdPlayer();
    void notifyAllAdComplete();
    long getStartPositionSecond();
    void saveContentPositionSecond(long second);
    long getContentPendingPositionSecond();
    long getContentDurationSecond();

    void pauseContentForAdPlayback();
    void resumeContentAfterAdPlayback();
    ContentProgressProvider getContentProgressProvider();
    void setAdReadyToPlay(boolean isAdReadyToPlay);
    List<AdOverlayInfo> getAdOverlayInfos();
}
