package com.zentevia.asiaplayplayerkit.ima;

import android.view.ViewGroup;

import java.util.List;

import unnamed.AdPlayer;
import unnamed.ViewTag;
import unnamed.ContentProgressProvider;

/**
 * Contract the ad layer uses to drive and query the main content player. Values named in seconds
 * take or return seconds; getCurrentContentTime states no unit in its name.
 */
public interface MainVideoPlayBackController {
    void play();
    void pause();
    boolean getIsAdDisplayed();
    void release();
    void seekBySecond(long second);

    long getCurrentContentTime();
    ViewGroup getAdUiContainer();

    boolean isAllAdCompleted();
    AdPlayer getVideoAdPlayer();
    void notifyAllAdComplete();
    long getStartPositionSecond();
    void saveContentPositionSecond(long second);
    long getContentPendingPositionSecond();
    long getContentDurationSecond();

    void pauseContentForAdPlayback();
    void resumeContentAfterAdPlayback();
    ContentProgressProvider getContentProgressProvider();
    void setAdReadyToPlay(boolean isAdReadyToPlay);
    List<ViewTag> getAdOverlayInfos();
}
