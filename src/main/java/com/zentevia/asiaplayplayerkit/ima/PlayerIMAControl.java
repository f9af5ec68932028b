/*
 * Tracks where an ad-integrated playback session stands and passes ad lifecycle events to one
 * registered listener, leaving actual playback and ad loading to subclasses. The public start
 * methods record a procedure state before calling their abstract Internal hooks. The notify
 * methods forward to the listener only when one is set. A first-ready flag makes the start-play
 * callback fire once per ad request cycle, until reset or resumeStartAds clears it.
 */
package com.zentevia.asiaplayplayerkit.ima;

import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.exoplayer.MediaTag;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public abstract class PlayerIMAControl {

    private static final String TAG = "CP_IMA";

    private PlayerIMAListener listener;
    /**
     * Starts at NONE and changes only through the request and ready methods of this class; clean
     * and reset leave it as is, so it keeps its last value across a listener swap.
     */
    private ImaProcedureState imaProcedureState = ImaProcedureState.NONE;
    /**
     * Only detaches the listener; the procedure state and the first-ready flag are untouched, so
     * call reset as well before reusing the control for a new ad cycle.
     */
    public void clean() {
        clearListener();
    }

    /**
     * The methods below set these in a typical forward order: startContentWithSecond gives
     * CONTENT_REQUEST, reportContentReady gives CONTENT_READY, resumeStartAds gives AD_REQUEST and
     * notifyAdLoadReadyEvent gives AD_PLAY_READY; nothing here checks that the order is kept.
     */
    static public enum ImaProcedureState {
        NONE, CONTENT_REQUEST, CONTENT_READY, AD_REQUEST, AD_PLAY_READY
    }

    public void clearListener() {
        this.listener = null;
    }

    abstract public Ad getAdFromCurrentMediaItem();

    abstract public long getCurrentPositionSecond();

    abstract public long getDurationSecond();

    abstract public float getPlayerVolume();

    abstract public boolean isZoomInEnabled();

    abstract public void seekToCurrentSecond(long newTimeSecond);

    abstract public void startContentWithSecondInternal(TrackPreferredParameters trackPreferredParameters, long currentPositionSecond, float playSpeed, boolean isZoomIn);

    abstract public void onAdTagLoadError(AdErrorEvent adErrorEvent);

    abstract public void onAdEventReceived(AdEvent adEvent);

    abstract public void onAdTagLoadReady(AdCuePointInfo adCuePointInfo);

    abstract public void onAdError(AdErrorEvent adErrorEvent);

    abstract public void stopMedia();

    abstract public void resumeMedia();

    /* Listener notification mechanism */
    public ImaProcedureState getImaProcedureState() {
        return imaProcedureState;
    }

    /**
     * Each notify method only logs when no listener is set, so events raised before setListener or
     * after clearListener are dropped, not queued.
     */
    public void notifyAdBufferingEvent() {
        PlayerLogger.d(TAG, "notifyAdBufferingEvent");
        if (listener != null) {
            listener.onAdBuffer();
        }
    }

    public void notifyAdEndEvent() {
        if (listener != null) {
            listener.onAdEnd();
        }
    }

    public void notifyAdErrorEvent(Throwable error) {
        PlayerLogger.d(TAG, "notifyAdErrorEvent");
        if (listener != null) {
            listener.onAdPlayerError(error);
        }
    }

    public void notifyAdIdleEvent() {
        PlayerLogger.d(TAG, "notifyAdIdleEvent");
        if (listener != null) {
            listener.onAdIdle();
        }
    }

    /**
     * Guards onAdStartPlay so it fires once per ad cycle; reset and resumeStartAds clear it.
     */
    private boolean mIsFirstAdReady = false;

    /**
     * Returns true only on the call that delivered onAdStartPlay. Example: after resumeStartAds
     * the first call returns true, and later calls return false while still sending onAdLoadReady
     * each time.
     */
    public boolean notifyAdLoadReadyEvent() {
        PlayerLogger.d(TAG, "notifyAdLoadReadyEvent");
        boolean isAdStartPlay = false;
        if (listener != null) {
            listener.onAdLoadReady();

            // AdStart call only one time when Ad content ready to play
            if (!mIsFirstAdReady) {
                listener.onAdStartPlay();
                isAdStartPlay = true;
            }
        }
        // Set even with no listener, so a first ready event that arrives while detached uses up
        // the start notification for this cycle.
        mIsFirstAdReady = true;
        this.imaProcedureState = ImaProcedureState.AD_PLAY_READY;
        return isAdStartPlay;
    }

    /**
     * Unlike the other state changes, this one has no abstract hook and notifies no listener; it
     * only records that content is ready.
     */
    public void reportContentReady() {
        this.imaProcedureState = ImaProcedureState.CONTENT_READY;
    }

    public void notifyAdPauseEvent() {
        PlayerLogger.d(TAG, "notifyAdPauseEvent");
        if (listener != null) {
            listener.onAdPause();
        }
    }

    public void notifyAdProgress(long intervalSecond) {
        if (listener != null) {
            listener.onAdProgress();
        }
    }

    abstract public boolean isAd();

    public void notifyAdResume() {
        PlayerLogger.d(TAG, "notifyAdResume");
        if (listener != null) {
            listener.onAdResume();
        }
    }

    public void notifyContentComplete() {
        PlayerLogger.d(TAG, "notifyContentComplete");
        if (listener != null) {
            listener.onContentComplete();
        }
    }

    /**
     * Only re-arms onAdStartPlay; the procedure state is left as is.
     */
    public void reset() {
        mIsFirstAdReady = false;
    }

    abstract public TrackPreferredParameters getPreferredParameters();

    abstract public boolean isContentGoing();

    abstract public boolean isAdPlaying();

    abstract public boolean isPlayingAd();

    abstract public void resumeStartAdsInternal(String contentUrl, MediaTag mediaTag);

    public void resumeStartAds(String contentUrl, MediaTag mediaTag) {
        // The flag is cleared and the state set before the hook runs, so a ready event raised
        // synchronously from inside resumeStartAdsInternal still counts as the first one.
        mIsFirstAdReady = false;
        this.imaProcedureState = ImaProcedureState.AD_REQUEST;
        resumeStartAdsInternal(contentUrl, mediaTag);
    }

    public void setListener(PlayerIMAListener listener) {
        this.listener = listener;
    }

    public void startContentWithSecond(TrackPreferredParameters trackPreferredParameters, long currentPositionSecond, float playSpeed, boolean isZoomIn) {
        // Set before the hook runs, so getImaProcedureState reports the request while the subclass
        // is still starting content.
        this.imaProcedureState = ImaProcedureState.CONTENT_REQUEST;
        startContentWithSecondInternal(trackPreferredParameters, currentPositionSecond, playSpeed, isZoomIn);
    }

    abstract public float getPlaySpeed();

    abstract public void pauseMedia();
}
