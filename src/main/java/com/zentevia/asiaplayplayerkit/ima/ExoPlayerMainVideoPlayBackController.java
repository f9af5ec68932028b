/*
 * Connects IMA client-side ads to one shared player, PlayerIMAControl, which switches between
 * content media and ad media. The constructor wires four parts and creates the
 * AdVideoPlayController last. An AdManagerListener relays ad errors and events to the player
 * control. A VideoAdPlayer is driven by IMA through loadAd, playAd, pauseAd and stopAd, and loads
 * the ad URL into the player. A PlayerIMAListener turns player state changes into
 * VideoAdPlayerCallback notifications. Shared flags (adDisplayed, adPlaybackState, adReady,
 * contentStartRequested, contentComplete) keep these in step: pauseContentForAdPlayback saves
 * content state and stops media, playAd starts the ad, and resumeContentAfterAdPlayback restarts
 * or resumes content from the saved state.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.exoplayer.MediaTag;
import com.zentevia.vcms.model3.CPMediaInfo;
import androidx.media3.common.AdOverlayInfo;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContentProgressTracker;

public class ExoPlayerMainVideoPlayBackController implements MainVideoPlayBackController {

    /**
     * The state of ad playback.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdState {
        /**
         * AD_PLAYING is set only by playAd, and AD_PAUSE only by pauseAd when the state is not
         * AD_STOP. AD_STOP is restored by stopAd, onAdEnd, pauseContentForAdPlayback, reset and
         * release.
         */
        public static final int AD_STOP = 0;
        public static final int AD_PLAYING = 1;
        public static final int AD_PAUSE = 2;
    }

    /**
     * Snapshot of content playback settings, taken by saveContentState only when no ad is
     * displayed and read by resumeContentAfterAdPlayback to restart content where it left off.
     */
    public static class ContentSaveState {
        /**
         * -1 means no position was saved; resumeContentAfterAdPlayback then falls back to
         * startPositionSecond.
         */
        public long pendingPlayPositionSecond = -1L;
        public long contentDurationSecond = IMAUtils.DURATION_UNSET;
        public TrackPreferredParameters trackPreferredParameters;
        public float speed = 1.0f;
        public boolean zoomInEnabled;

        public void reset() {
            this.pendingPlayPositionSecond = -1L;
            contentDurationSecond = IMAUtils.DURATION_UNSET;
            trackPreferredParameters = null;
            speed = 1.0f;
            zoomInEnabled = false;
        }

        @Override
        public String toString() {
            return "ContentSaveState{" +
                    "pendingPlayPositionSecond=" + pendingPlayPositionSecond +
                    ", preferredParameters=" + trackPreferredParameters +
                    ", speed=" + speed +
                    ", zoomInEnabled=" + zoomInEnabled +
                    '}';
        }
    }

    public final AdViewControl adViewControl;
    public final PlayerIMAControl playerControl;

    /**
     * Assigned last in the constructor and set to null by release, after which isAdAvailable is
     * false and stopAd and pauseAd do nothing.
     */
    public AdVideoPlayController adVideoPlayController;

    /**
     * Built on the main looper, so every onAdProgress callback dispatched through it runs on the
     * main thread.
     */
    public final Handler progressHandler;
    public final VideoAdPlayer videoAdPlayer;
    /**
     * Filled by IMA through addCallback and emptied by reset and release; the dispatch loops
     * iterate it directly, so a callback must not add or remove callbacks while it is being
     * notified.
     */
    public final ArrayList<VideoAdPlayer.VideoAdPlayerCallback> callbacks = new ArrayList<>(1);

    /**
     * -1 means no request start position; set by startAdsRequest and startByGivenAdsReResponse and
     * used as the fallback content offset on resume.
     */
    public long startPositionSecond = -1L;
    /**
     * Filled by saveContentState only while an ad is displayed; reset sets it back to 0.
     */
    public long savedAdPositionSecond = 0;
    @AdState
    public int adPlaybackState = AdState.AD_STOP;

    // Whether an ad is displayed.
    public boolean adDisplayed;

    /**
     * Set by onAdLoadReady and cleared by onAdEnd, resumeContentAfterAdPlayback,
     * notifyAllAdComplete and reset; while it is true, stopAd keeps adMediaInfo.
     */
    public boolean adReady;
    public boolean allAdCompleted;
    /**
     * Set just before resumeContentAfterAdPlayback starts content and cleared by playAd,
     * onContentComplete and reset. It stops a second resume from restarting content that the
     * player does not yet report as going.
     */
    public boolean contentStartRequested = false;
    public final ContentSaveState contentSaveState = new ContentSaveState();

    /**
     * Cleared when a new ads request starts; while it is true, resumeContentAfterAdPlayback leaves
     * the player alone.
     */
    public boolean contentComplete;
    /**
     * Makes onContentComplete notify callbacks at most once until reset clears it.
     */
    public boolean contentCompleteSent = false;
    public boolean isAdAvailable() {
        return adVideoPlayController != null && adVideoPlayController.isAvailable();
    }

    /**
     * Set by loadAd and passed to every callback notification; cleared by stopAd when no ad is
     * ready, and by reset and release.
     */
    public AdMediaInfo adMediaInfo;

    @Override
    public boolean isAllAdCompleted() {
        return allAdCompleted;
    }

    @Override
    public void notifyAllAdComplete() {
        allAdCompleted = true;
        adReady = false;
        adDisplayed = false;
    }

    /**
     * Wraps the raw cue point list in an AdCuePointInfo before handing it to the player control; a
     * load error is relayed unchanged.
     */
    public final AdVideoPlayController.AdTagsReadyListener adTagsReadyListener = new AdVideoPlayController.AdTagsReadyListener() {
        @Override
        public void onAdTagsReady(List<Float> cuePoints) {
            AdCuePointInfo cuePointInfo = new AdCuePointInfo(cuePoints);
            if (playerControl != null) {
                playerControl.onAdTagLoadReady(cuePointInfo);
            }
        }

        @Override
        public void onAdTagsLoadError(AdErrorEvent error) {
            if (playerControl != null) {
                playerControl.onAdTagLoadError(error);
            }
        }
    };
    public Ad getCurrentAd() {
        return (adVideoPlayController != null) ? adVideoPlayController.getCurrentAd() : null;
    }
    /**
     * Returns an empty AdCuePointInfo instead of null once the ad controller has been released.
     */
    public AdCuePointInfo obtainAdCuePointInfo() {
        if (adVideoPlayController != null) {
            return adVideoPlayController.getAdCuePointInfo();
        }
        return new AdCuePointInfo();
    }
    /**
     * The player listener is installed before progressHandler and the ad controller are assigned.
     * adManagerListener fills two argument positions of the AdVideoPlayController constructor, and
     * the new controller receives this instance.
     */
    public ExoPlayerMainVideoPlayBackController(Context context, PlayerIMAControl playerControl, AdViewControl adViewControl, String adTagUrl, boolean issRequest) {
        this.playerControl = playerControl;
        this.adViewControl = adViewControl;
        // Only logs and relays to the player control; it changes no controller state.
        final AdManagerListener adManagerListener = new AdManagerListener() {
            @Override
            public void onAdError(AdErrorEvent adError) {
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "onAdError: " + adError);
                if (playerControl != null) {
                    playerControl.onAdError(adError);
                }
            }

            @Override
            public void onAdEvent(AdEvent adEvent) {
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "onAdEvent: " + adEvent.getType());
                if (playerControl != null) {
                    playerControl.onAdEventReceived(adEvent);
                }
            }
        };
        this.videoAdPlayer = new VideoAdPlayer() {
            @Override
            public VideoProgressUpdate getAdProgress() {
                // Reports progress only while an ad is displayed and the player knows its
                // duration. For example, position 12 s and duration 30 s become
                // VideoProgressUpdate(12000, 30000) in milliseconds.
                if (playerControl == null || !adDisplayed || playerControl.getDurationSecond() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(playerControl.getCurrentPositionSecond() * 1000, playerControl.getDurationSecond() * 1000);
            }

            public int getVolume() {
                if (playerControl == null) {
                    return 0;
                }

                // Scales the player volume by 100 and truncates, so 0.755 gives 75.
                return (int) (playerControl.getPlayerVolume() * 100);
            }

            @Override
            public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "videoAdPlayer loadAd ---- ");
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "videoAdPlayer AdMediaInfo " + adMediaInfo.getUrl());
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "videoAdPlayer getPodIndex " + adPodInfo.getPodIndex());
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "videoAdPlayer getTotalAds " + adPodInfo.getTotalAds());
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "videoAdPlayer getAdPosition " + adPodInfo.getAdPosition());
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "videoAdPlayer getTimeOffset " + adPodInfo.getTimeOffset());
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "---------");
                // Clearing adDisplayed makes the next playAd take the fresh-start path and load
                // this ad's media.
                ExoPlayerMainVideoPlayBackController.this.adMediaInfo = adMediaInfo;
                adDisplayed = false;
            }

            @Override
            public void playAd(AdMediaInfo adMedia) {
                final List<VideoAdPlayer.VideoAdPlayerCallback> _callbacks = callbacks;
                final PlayerIMAControl imaControl = playerControl;
                IMAUtils.log("videoAdPlayer playAd ---- ");
                // When the ad is already displayed, playAd acts as a resume: onResume goes out
                // only when the ad was paused, the state becomes AD_PLAYING, and the media is not
                // reloaded.
                if (adDisplayed) {
                    if (adPlaybackState == AdState.AD_PAUSE) {
                        IMAUtils.log("onAdStartPlay" + " " + "traverse" + " " + "adCallbacks" + " " + "onResume");
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : _callbacks) {
                            callback.onResume(adMediaInfo);
                        }
                    }
                    adPlaybackState = AdState.AD_PLAYING;
                    return;
                } else {
                    // On a first play, onPlay is sent only from AD_STOP, so a play that follows a
                    // pause without a display does not report a new start.
                    if (adPlaybackState == AdState.AD_STOP) {
                        IMAUtils.log("traverse adCallbacks onPlay");
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : _callbacks) {
                            callback.onPlay(adMedia);
                        }
                    }
                }
                adDisplayed = true;
                adPlaybackState = AdState.AD_PLAYING;
                imaControl.stopMedia();
                CPMediaInfo mediaInfo = new CPMediaInfo();
                mediaInfo.videoUrl = adMedia.getUrl();
                imaControl.stopMedia();
                // Loads the ad URL into the shared player, tagged with the current ad.
                // contentStartRequested is then cleared so the next resumeContentAfterAdPlayback
                // restarts content instead of treating it as already requested.
                imaControl.resumeStartAds(adMedia.getUrl(), new MediaTag().setupAd(getCurrentAd()));
                contentStartRequested = false;
            }

            @Override
            public void stopAd(AdMediaInfo adMediaInfo) {
                IMAUtils.log("videoAdPlayer stopAd ---- ");
                // Acts only while the ad controller is available. adMediaInfo is kept if the
                // player has already reported the ad ready, and pending progress messages are
                // dropped so no progress follows the stop.
                if (isAdAvailable() && playerControl != null) {
                    adPlaybackState = AdState.AD_STOP;
                    if (!adReady) {
                        ExoPlayerMainVideoPlayBackController.this.adMediaInfo = null;
                    }
                    progressHandler.removeMessages(1);
                }
            }

            @Override
            public void pauseAd(AdMediaInfo adMediaInfo) {
                IMAUtils.log("videoAdPlayer pauseAd ---- ");
                // A pause from AD_STOP is ignored, so the state becomes AD_PAUSE only after a
                // play.
                if (adVideoPlayController != null && adVideoPlayController.isAvailable() &&
                        adPlaybackState != AdState.AD_STOP) {
                    adPlaybackState = AdState.AD_PAUSE;
                    IMAUtils.log( "traverse adCallbacks onPause");
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                        callback.onPause(adMediaInfo);
                    }
                }
            }

            @Override
            public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
                callbacks.add(callback);
            }

            @Override
            public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
                callbacks.remove(callback);
            }

            @Override
            public void release() {
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "videoAdPlayer release ---- ");
            }
        };

        // Installed on the player control; it converts player-side ad and content events into IMA
        // callback notifications and flag changes.
        final PlayerIMAListener playerListener = new PlayerIMAListener() {
            @Override
            public void onAdLoadReady() {
                String label = "PlayerEventListener onPlayerStateChanged STATE_READY ";
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, label);
                adReady = true;
            }

            @Override
            public void onAdStartPlay() {
                String label = "onAdStartPlay " + "traverse" + " " + "adCallbacks" + " " + "onLoaded";
                IMAUtils.log(label);
                // onLoaded is reported when the player actually starts the ad, not when IMA calls
                // loadAd.
                for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                    callback.onLoaded(adMediaInfo);
                }
            }

            @Override
            public void onAdEnd() {
                IMAUtils.log( "PlayerEventListener onPlayerStateChanged STATE_ENDED ");
                IMAUtils.log( "traverse adCallbacks onEnded");
                for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                    callback.onEnded(adMediaInfo);
                }
                // After this, a later stopAd sees adReady false and clears adMediaInfo.
                adPlaybackState = AdState.AD_STOP;
                adReady = false;
            }

            @Override
            public void onAdIdle() {
                logAdMessage(ExoPlayerMainVideoPlayBackController.this, "onAdIdle");
            }

            @Override
            public void onAdBuffer() {
                IMAUtils.log("PlayerEventListener onPlayerStateChanged STATE_BUFFERING");
                String label = "traverse adCallbacks onBuffering";
                IMAUtils.log(label);
                for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                    callback.onBuffering(adMediaInfo);
                }
            }

            @Override
            public void onAdResume() {
                String label = "onAdResume " + adPlaybackState;
                IMAUtils.log(label);
                // Forwards to the ads manager only when the states match: a resume from the player
                // is passed on only if IMA paused the ad, and a pause only if the ad is playing.
                if (adPlaybackState == AdState.AD_PAUSE) {
                    if (adVideoPlayController != null) {
                        adVideoPlayController.resumeAdsManager();
                    }
                }
            }

            @Override
            public void onAdPause() {
                String label = "onAdPause " + adPlaybackState;
                IMAUtils.log(label);
                if (adPlaybackState == AdState.AD_PLAYING) {
                    if (adVideoPlayController != null) {
                        adVideoPlayController.pauseAdsManager();
                    }
                }
            }

            @Override
            public void onAdProgress() {
                String label = "Main onProgress " + adDisplayed;
                IMAUtils.log(label);
                // Each player progress tick posts message 1; AdProgressHandler then queries
                // getAdProgress and notifies the callbacks on the main looper.
                progressHandler.sendEmptyMessage(1);
            }
            @Override
            public void onContentComplete() {
                contentStartRequested = false;
                contentComplete = true;
                IMAUtils.log("ensureSentContentCompleteIfAtEndOfStream " + contentCompleteSent);
                // Only the first completion since the last reset reaches the callbacks, but
                // contentComplete and contentStartRequested are updated every time.
                if (!contentCompleteSent) {
                    IMAUtils.log("traverse adCallbacks onContentComplete");
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                        callback.onContentComplete();
                    }
                }
                contentCompleteSent = true;
            }

            @Override
            public void onAdPlayerError(Throwable error) {
                String label = "traverse adCallbacks onError due to AdPlayError";
                IMAUtils.log(label);
                for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                    callback.onError(adMediaInfo);
                }
            }

        };
        // Clearing first leaves this controller's listener as the only one registered on the
        // player control.
        this.playerControl.clearListener();
        this.playerControl.setListener(playerListener);
        progressHandler = new AdProgressHandler(this, Looper.getMainLooper());

        adVideoPlayController = new AdVideoPlayController(context, adTagUrl, issRequest,
                this, adManagerListener, adManagerListener, adTagsReadyListener);
    }

    /**
     * Writes the message through IMAUtils.log; the controller argument is not read.
     */
    public static void logAdMessage(ExoPlayerMainVideoPlayBackController controller, String msg) {
        IMAUtils.log(msg);
    }

    @Override
    public boolean getIsAdDisplayed() {
        return adDisplayed;
    }

    @Override
    public List<AdOverlayInfo> getAdOverlayInfos() {
        return adViewControl.getAdOverlayInfos();
    }

    @Override
    public ViewGroup getAdUiContainer() {
        return adViewControl.getAdViewContainer();
    }

    @Override
    public long getContentPendingPositionSecond() {
        return contentSaveState.pendingPlayPositionSecond;
    }

    @Override
    public ContentProgressProvider getContentProgressProvider() {
        // A new tracker is created on each call, bound to this controller.
        return new ContentProgressTracker(this);
    }

    @Override
    public long getCurrentContentTime() {
        return playerControl.getCurrentPositionSecond();
    }

    @Override
    public long getStartPositionSecond() {
        return startPositionSecond;
    }

    @Override
    public void setAdReadyToPlay(boolean isReady) {
        // true resumes the shared player and false pauses it; a missing player control makes this
        // a no-op.
        if (playerControl != null) {
            if (isReady) {
                playerControl.resumeMedia();
            } else {
                playerControl.pauseMedia();
            }
        }
    }

    @Override
    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }

    @Override
    public long getContentDurationSecond() {
        return contentSaveState.contentDurationSecond;
    }

    /**
     * Returns every flag, saved state and the callback list to their starting values and resets
     * the ad controller. Unlike release, it keeps adVideoPlayController, so the same instance can
     * issue a new request.
     */
    public void reset() {
        adPlaybackState = AdState.AD_STOP;
        adReady = false;
        adDisplayed = false;
        startPositionSecond = -1L;
        savedAdPositionSecond = 0;
        contentSaveState.reset();
        callbacks.clear();
        adDisplayed = false;
        allAdCompleted = false;
        contentStartRequested = false;
        startPositionSecond = -1L;
        savedAdPositionSecond = 0;
        adMediaInfo = null;
        contentComplete = false;
        contentCompleteSent = false;
        if (adVideoPlayController != null) {
            adVideoPlayController.reset();
        }
    }

    @Override
    public void release() {
        // After release the listener is detached and the ad controller is null, so isAdAvailable
        // is false and startAdsRequest must not be called again.
        this.playerControl.clearListener();
        this.playerControl.clean();
        if (adVideoPlayController != null) {
            adVideoPlayController.release();
        }
        adMediaInfo = null;
        adVideoPlayController = null;
        adPlaybackState = AdState.AD_STOP;
        callbacks.clear();
    }

    /**
     * Must run while adVideoPlayController is set, since it is used without a check; the content
     * duration is passed as DURATION_UNSET.
     */
    public void startAdsRequest(String requestSessionId, String adTagUrl, long startPositionSecond, long adPositionSecond) {
        IMAUtils.log("startAdsRequest " + adTagUrl + " at " + startPositionSecond);
        contentComplete = false;
        this.startPositionSecond = startPositionSecond;
        adVideoPlayController.setCurrentAdTagUrl(adTagUrl);
        adVideoPlayController.triggerStartTagRequest(requestSessionId, startPositionSecond, IMAUtils.DURATION_UNSET, true, adPositionSecond);
    }

    /**
     * Same flow as startAdsRequest, but it supplies a ready ad tag response in place of an ad tag
     * URL.
     */
    public void startByGivenAdsReResponse(String requestSessionId, String adTagResponse, long adOdPositionSecond, long adPositionSecond) {
        IMAUtils.log("startByGivenAdsReResponse at " + adOdPositionSecond);
        contentComplete = false;
        this.startPositionSecond = adOdPositionSecond;
        adVideoPlayController.setGivenAdTagResponse(adTagResponse);
        adVideoPlayController.triggerStartTagRequest(requestSessionId, adOdPositionSecond, IMAUtils.DURATION_UNSET, true, adPositionSecond);
    }

    @Override
    public void play() {
        playerControl.resumeMedia();
    }

    @Override
    public void pause() {
        playerControl.pauseMedia();
    }

    @Override
    public void saveContentPositionSecond(long positionSecond) {
        contentSaveState.pendingPlayPositionSecond = positionSecond;
    }

    @Override
    public void seekBySecond(long positionSecond) {
        playerControl.seekToCurrentSecond(positionSecond);
    }

    public void saveContentState() {
        if (playerControl == null) {
            return;
        }
        // While an ad is on screen only the ad position is saved, so the content snapshot from
        // before the ad is kept intact.
        if (adDisplayed) {
            savedAdPositionSecond = playerControl.getCurrentPositionSecond();
        } else {
            contentSaveState.pendingPlayPositionSecond = playerControl.getCurrentPositionSecond();
            contentSaveState.trackPreferredParameters = playerControl.getPreferredParameters();
            contentSaveState.speed = playerControl.getPlaySpeed();
            contentSaveState.zoomInEnabled = playerControl.isZoomInEnabled();
            contentSaveState.contentDurationSecond = playerControl.getDurationSecond();
        }
        IMAUtils.log("VideoPlayerWithAdPlayback savedAdPosition " + savedAdPositionSecond);
        IMAUtils.log("VideoPlayerWithAdPlayback contentSaveState " + contentSaveState);
    }

    /**
     * The state is saved before stopMedia so that positions and settings are still read from the
     * playing content.
     */
    @Override
    public void pauseContentForAdPlayback() {
        adPlaybackState = AdState.AD_STOP;
        IMAUtils.log("pauseContentForAdPlayback " + adDisplayed);
        adViewControl.switchToAdControl();
        saveContentState();
        if (playerControl != null) {
            playerControl.stopMedia();
        }
    }

    /**
     * When content has completed, only adDisplayed is cleared. Otherwise content is started fresh
     * if an ad was on screen, or if content is neither going nor already requested. In every other
     * case the paused player is simply resumed.
     */
    @Override
    public void resumeContentAfterAdPlayback() {
        IMAUtils.log("resumeContentAfterAdPlayback");
        adReady = false;
        ContentSaveState contentSaveStateParams = contentSaveState;
        IMAUtils.log("resume Content play at " + contentSaveStateParams);
        if (!contentComplete) {
            boolean isContentGoing = playerControl.isContentGoing();
            if (adDisplayed || (!isContentGoing && !contentStartRequested)) {
                playerControl.stopMedia();
                IMAUtils.log("Start Play Content " + contentSaveStateParams.pendingPlayPositionSecond);
                // For example, a pending position of -1 with startPositionSecond 45 starts content
                // at 45, and a pending position of 120 starts it at 120. When both are -1, -1 is
                // passed on.
                long contentResumeOffset = contentSaveStateParams.pendingPlayPositionSecond;
                // check ads on start time or not
                if (contentResumeOffset == -1L && startPositionSecond != -1L) {
                    contentResumeOffset = startPositionSecond;
                }
                // Set before starting, so a second resume call during content startup goes to
                // resumeMedia instead of restarting.
                contentStartRequested = true;
                TrackPreferredParameters trackParams = contentSaveStateParams.trackPreferredParameters;
                playerControl.startContentWithSecond(trackParams, contentResumeOffset, contentSaveStateParams.speed, contentSaveStateParams.zoomInEnabled);
            } else {
                IMAUtils.log("ResumeMedia Play Content ");
                playerControl.resumeMedia();
            }
            adViewControl.switchToContentControl();
        }
        adDisplayed = false;
    }
}
