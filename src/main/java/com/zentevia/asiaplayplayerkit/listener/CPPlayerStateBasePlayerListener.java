/*
 * Base callback type for player-state events, split between main content and ads, where each ad
 * callback carries the IMA Ad it concerns. Subclasses must implement the five abstract content
 * callbacks for ready, start, progress, completion and error. Every other callback has an empty
 * body, so overriding it is optional, and a subclass that leaves it alone simply ignores that
 * event.
 */
package com.zentevia.asiaplayplayerkit.listener;

import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;

import androidx.media3.common.VideoSize;
import com.google.ads.interactivemedia.v3.api.Ad;

public abstract class CPPlayerStateBasePlayerListener {
    public abstract void onContentReadyToPlay();

    public abstract void onContentStartToPlay();

    public void onAdReadyToStartPlay(Ad adInfo) {

    }

    public void onContentIsPlayingChanged(boolean isPlaying) {

    }

    public void onAdIsPlayingChanged(Ad adInfo, boolean isPlaying) {
    }

    public void onContentPlaybackParametersChanged(float speed) {

    }

    /**
     * Positions arrive as int milliseconds, so a value above Integer.MAX_VALUE, about 24.8 days of
     * media, cannot be represented through this callback.
     */
    public abstract void onContentProgress(int playbackPositionMs, int bufferedPositionMs);

    /**
     * Unlike content progress, ad progress carries the ad and a buffered position only, with no
     * playback position.
     */
    public void onAdProgress(Ad adInfo, int bufferedPositionMs) {

    }

    public abstract void onContentCompleted();

    public void onAdPause(Ad adInfo) {

    }

    public void onAdEnd(Ad adInfo) {

    }

    /**
     * Reports a content failure as a string code, the name passed in by the reporting method, and
     * the cause as a Throwable.
     */
    public abstract void onContentPlayerError(String errorCode, String methodName, Throwable throwable);

    public void onContentPositionDiscontinuitySeek(int positionId) {

    }

    public void onContentRetrySuccess(Throwable error) {

    }

    public void onContentRetryWarning(String methodName, Throwable throwable) {

    }

    public void onAdPlayBackAndPlayStateChanged(Ad adInfo, PlayBackAndPlayState playBackAndPlayState) {

    }

    public void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState playBackAndPlayState){

    }

    @Deprecated
    public void onContentTracksInfoChanged() {
    }

    public void onVideoSizeChanged(VideoSize mVideoSize) {
    }

    public void onContentVideoTrackChanged(TrackFormatInfo trackFormatInfo) {
    }

    public void onContentAudioTrackChanged(TrackFormatInfo trackFormatInfo) {
    }

    public void onContentPlayWhenReadyChanged(boolean isPlay, int reason) {
    }

    public void onAdCausePauseContent(Ad currentAdInfo) {
    }

    public void onAdResumeToContent() {
    }

    public void onAdResumeContentReadyToContinuePlay() {
    }
}
