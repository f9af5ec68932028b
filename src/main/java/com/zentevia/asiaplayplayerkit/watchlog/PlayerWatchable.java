/*
 * Callback contract for reporting what happens during playback to a watch log: one hook when a
 * play request arrives, two failure hooks, and one hook for other watch actions. One failure hook
 * carries a VCMSResponseException and the other an ExoPlaybackException, and both also carry
 * sceneCode and actionCode strings. Every hook except the first also gets the request, a
 * PlayerTimeClock, PlayerAnalytics and a Bundle, so an implementation can read the playback state
 * at the moment of the event.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.vcms.core.VCMSResponseException;

public interface PlayerWatchable {
    void onPlayRequestReceived(PlayRequest request);

    void onMediaInfoError(
            PlayRequest request,
            PlayerTimeClock playerTimeClock,
            PlayerAnalytics playerAnalytics,
            Bundle bundle,
            String sceneCode,
            String actionCode,
            VCMSResponseException exception);

    void onPlayError(PlayRequest request,
                     PlayerTimeClock playerTimeClock,
                     PlayerAnalytics playerAnalytics,
                     Bundle bundle,
                     String sceneCode,
                     String actionCode,
                     ExoPlaybackException exception);

    void onPlayerWatchLog(WatchAction watchAction,
                                 PlayRequest request,
                                 PlayerTimeClock playerTimeClock,
                                 PlayerAnalytics playerAnalytics,
                                 Bundle bundle);
}
