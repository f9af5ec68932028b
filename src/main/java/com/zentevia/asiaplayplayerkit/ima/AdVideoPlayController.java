/*
 * Wraps the IMA SDK's ads loader and ads manager so ads can play alongside content run by a
 * MainVideoPlayBackController. The constructor builds an ad display container from that
 * controller's ad UI container and video ad player, registers its overlays as friendly
 * obstructions, then creates the loader. triggerStartTagRequest sends an ads request tagged with a
 * fresh context object, and AdsLoadedListener keeps only the manager whose context matches,
 * attaches listeners and calls startProcess when auto-start was asked for. ComponentListener then
 * turns manager events into pause, resume and completion calls on the main controller. release
 * detaches everything and sets mReleased, which the event callback and the loader's error callback
 * check before acting.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.AdOverlayInfo;
import androidx.media3.common.AdPlaybackState;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.List;
import java.util.Objects;

/**
 * Drives the IMA ads loader and ads manager for the ads played around the main content.
 */
class AdVideoPlayController {
    /**
     * Manager of the accepted request; null before a load, after ALL_ADS_COMPLETED,
     * destroyAdsManager, reset or release, and the pass-through methods check it for null before
     * use.
     */
    public AdsManager mAdsManager;
    /**
     * When both this and mGivenAdTagResponse are set, the response string wins in
     * triggerStartTagRequest; a request needs at least one of the two.
     */
    public String mCurrentAdTagUrl;
    public String mGivenAdTagResponse;
    /**
     * Set on each request, read when the manager loads, and cleared by reset.
     */
    public String mAdsId;
    // Marks the ads request whose loaded ads manager is still awaited
    public Object mPendingRequestContext;
    /**
     * Stored per request; when true, the matching manager is initialised through startProcess as
     * soon as it loads.
     */
    public boolean mAutoStart;
    /**
     * Set only by release; once true, ad events and loader errors are ignored.
     */
    public boolean mReleased = false;
    /**
     * -1 means unset; any value of 0 or more is handed to setPlayAdsAfterTime in startProcess, so
     * 0 is applied rather than skipped.
     */
    public long mPlayAdsAfterTime = -1L;
    /**
     * When true, IMA's own ad UI is disabled and PAUSED events are not forwarded to the main
     * controller.
     */
    public final boolean mAlternateRendering;
    public final AdEvent.AdEventListener mAdEventListener;
    public final AdErrorEvent.AdErrorListener mAdErrorListener;
    /**
     * Attached to each accepted manager for events and errors, and removed before that manager is
     * destroyed.
     */
    public final ComponentListener mComponentListener;
    /**
     * Registered on the loader in the constructor for both loaded managers and load errors, and
     * removed in release.
     */
    public final AdsLoadedListener mAdsLoadedListener;
    /**
     * Not final because release clears it; the methods that forward to it check for null first.
     */
    public MainVideoPlayBackController mMainController;
    public final ImaSdkFactory mSdkFactory;
    /**
     * May be null; told of the cue points when a manager is accepted, or of a loader error.
     */
    public final AdTagsReadyListener mAdTagsReadyListener;
    public final AdDisplayContainer mAdDisplayContainer;
    /**
     * Null when createAdsLoader threw; each ad request then only logs and resumes content.
     */
    public final AdsLoader mAdsLoader;

    /**
     * Needs a non-null mainController, which supplies the ad UI container, ad player and overlay
     * list at once; overlays are registered on the container before the loader is created from it.
     */
    public AdVideoPlayController(Context context, String tag, boolean alternateRendering, MainVideoPlayBackController mainController,
            AdEvent.AdEventListener adEventListener, AdErrorEvent.AdErrorListener adErrorListener, AdTagsReadyListener adTagsReadyListener) {
        AdPlaybackState emptyPlaybackState = AdPlaybackState.NONE;
        mAlternateRendering = alternateRendering;
        mAdEventListener = adEventListener;
        mAdErrorListener = adErrorListener;
        mComponentListener = new ComponentListener();
        mAdsLoadedListener = new AdsLoadedListener();
        mMainController = mainController;
        mSdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSdkSettings = IMAUtils.getImaSdkSettings();
        mAdTagsReadyListener = adTagsReadyListener;
        ViewGroup adUiContainer = mMainController.getAdUiContainer();
        VideoAdPlayer videoAdPlayer = mMainController.getVideoAdPlayer();
        AdDisplayContainer displayContainer = ImaSdkFactory.createAdDisplayContainer(adUiContainer, videoAdPlayer);
        mAdDisplayContainer = displayContainer;
        // Register every overlay view as a friendly obstruction of the ad display container
        for (AdOverlayInfo overlayInfo : mMainController.getAdOverlayInfos()) {
            View overlayView = overlayInfo.view;
            FriendlyObstructionPurpose friendlyObstructionPurpose = getFriendlyObstructionPurpose(overlayInfo.purpose);
            String reasonDetail = overlayInfo.reasonDetail;
            // The container keeps an equal obstruction once, even when overlays repeat.
            mAdDisplayContainer.registerFriendlyObstruction(
                    mSdkFactory.createFriendlyObstruction(overlayView, friendlyObstructionPurpose, reasonDetail));
        }
        // Used only to log how long createAdsLoader took.
        long currentTimeMillis = System.currentTimeMillis();
        AdsLoader adsLoader;
        // A failure is logged, not rethrown, so construction still completes with a null loader.
        try {
            adsLoader = mSdkFactory.createAdsLoader(context, imaSdkSettings, mAdDisplayContainer);
        } catch (Exception e) {
            adsLoader = null;
            PlayerLogger.e("CP_IMA", "AdVideoPlayController", e);
            IMAUtils.log("adsLoader is not initialized: " + e.getMessage());
        }
        mAdsLoader = adsLoader;
        if (mAdsLoader != null) {
            IMAUtils.log("createAdsLoader time: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
            // One listener object handles both loader errors and loaded managers.
            mAdsLoader.addAdErrorListener(mAdsLoadedListener);
            mAdsLoader.addAdsLoadedListener(mAdsLoadedListener);
        }
    }

    /**
     * Maps AdOverlayInfo purposes CONTROLS, CLOSE_AD and NOT_VISIBLE to VIDEO_CONTROLS, CLOSE_AD and
     * NOT_VISIBLE. Every other code, 0 and PURPOSE_OTHER included, becomes OTHER.
     */
    public static FriendlyObstructionPurpose getFriendlyObstructionPurpose(int purpose) {
        if (purpose != AdOverlayInfo.PURPOSE_CONTROLS) {
            if (purpose != AdOverlayInfo.PURPOSE_CLOSE_AD) {
                if (purpose != AdOverlayInfo.PURPOSE_NOT_VISIBLE) {
                    return FriendlyObstructionPurpose.OTHER;
                }
                return FriendlyObstructionPurpose.NOT_VISIBLE;
            }
            return FriendlyObstructionPurpose.CLOSE_AD;
        }
        return FriendlyObstructionPurpose.VIDEO_CONTROLS;
    }

    /**
     * Detaches this controller's and the caller's listeners before calling destroy(), so none of them
     * hear the torn-down manager. Does nothing when no manager is held.
     */
    public final void destroyAdsManager() {
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            ComponentListener componentListener = mComponentListener;
            adsManager.removeAdErrorListener(componentListener);
            AdErrorEvent.AdErrorListener adErrorListener = mAdErrorListener;
            if (adErrorListener != null) {
                mAdsManager.removeAdErrorListener(adErrorListener);
            }
            mAdsManager.removeAdEventListener(componentListener);
            AdEvent.AdEventListener adEventListener = mAdEventListener;
            if (adEventListener != null) {
                mAdsManager.removeAdEventListener(adEventListener);
            }
            mAdsManager.destroy();
            // Clearing the field makes isAvailable false and turns each manager pass-through into
            // a no-op until another manager is accepted.
            mAdsManager = null;
        }
    }

    /**
     * Like the other manager pass-throughs, does nothing when no manager is held.
     */
    public void discardAdBreak() {
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            adsManager.discardAdBreak();
        }
    }

    public void focusSkipButton() {
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            adsManager.focus();
        }
    }

    /**
     * Never returns null: with no manager, or when the manager reports null cue points, an empty
     * AdCuePointInfo is returned.
     */
    public AdCuePointInfo getAdCuePointInfo() {
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            List<Float> cuePoints = adsManager.getAdCuePoints();
            if (cuePoints != null) {
                return new AdCuePointInfo(cuePoints);
            }
        }
        return new AdCuePointInfo();
    }

    /**
     * Null when no manager is held.
     */
    public Ad getCurrentAd() {
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            return adsManager.getCurrentAd();
        }
        return null;
    }

    /**
     * With no manager this asks an empty AdCuePointInfo, as built in getAdCuePointInfo.
     */
    public boolean hasPostRoll() {
        return getAdCuePointInfo().hasPostRollAdBreak();
    }

    /**
     * True only between an accepted load and the next destroy, ALL_ADS_COMPLETED, reset or
     * release.
     */
    public boolean isAvailable() {
        return mAdsManager != null;
    }

    /**
     * Like the other main-controller forwards, does nothing once release has cleared the
     * controller.
     */
    public void notifyAllAdComplete() {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.notifyAllAdComplete();
        }
    }

    public void pauseAdsManager() {
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            adsManager.pause();
        }
    }

    public void pauseContent() {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.pauseContentForAdPlayback();
        }
    }

    /**
     * The pending context is cleared before the manager is destroyed, so a manager still arriving
     * for an older request no longer matches and is destroyed on arrival.
     */
    public void release() {
        AdDisplayContainer container = mAdDisplayContainer;
        if (container != null) {
            container.unregisterAllFriendlyObstructions();
        }
        mPendingRequestContext = null;
        destroyAdsManager();
        mAdsManager = null;
        AdsLoader adsLoader = mAdsLoader;
        if (adsLoader != null) {
            AdsLoadedListener adsLoadedListener = mAdsLoadedListener;
            adsLoader.removeAdsLoadedListener(adsLoadedListener);
            adsLoader.removeAdErrorListener(adsLoadedListener);
            // The loader's web view is destroyed asynchronously, so it may still be pending when
            // release returns.
            adsLoader.release();
        }
        // After this the controller cannot serve requests: mMainController is null, so
        // triggerStartTagRequest only logs and resumeContent does nothing.
        mReleased = true;
        mMainController = null;
    }

    /**
     * Returns to the pre-request state without touching the loader or main controller; since both
     * ad sources are cleared, a URL or response must be set again before the next request.
     */
    public void reset() {
        destroyAdsManager();
        mAdsManager = null;
        AdPlaybackState emptyPlaybackState = AdPlaybackState.NONE;
        mAutoStart = false;
        mPlayAdsAfterTime = -1L;
        mAdsId = null;
        mPendingRequestContext = null;
        mGivenAdTagResponse = null;
        mCurrentAdTagUrl = null;
    }

    public void resumeAdsManager() {
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            adsManager.resume();
        }
    }

    public void resumeContent() {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.resumeContentAfterAdPlayback();
        }
    }

    /**
     * Converts milliseconds to whole seconds by integer division, e.g. 90500 ms seeks to 90 s.
     */
    public void seek(long positionMs) {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.seekBySecond(positionMs / 1000L);
        }
    }

    /**
     * Forwards false to setAdReadyToPlay; setAdPlayAsResumed forwards true.
     */
    public void setAdPlayAsPaused() {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.setAdReadyToPlay(false);
        }
    }

    public void setAdPlayAsResumed() {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.setAdReadyToPlay(true);
        }
    }

    /**
     * Read by the next triggerStartTagRequest, and used only when no given response is set.
     */
    public void setCurrentAdTagUrl(String currentAdTagUrl) {
        mCurrentAdTagUrl = currentAdTagUrl;
    }

    public void setGivenAdTagResponse(String givenAdTagResponse) {
        mGivenAdTagResponse = givenAdTagResponse;
    }

    public void skipAd() {
        AdsManager adsManager = mAdsManager;
        if (adsManager != null) {
            adsManager.skip();
        }
    }

    /**
     * Requires a loaded mAdsManager; called with none, the init call fails.
     */
    public void startProcess() {
        AdsRenderingSettings renderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
        // Preloading is always enabled, whatever the rendering mode.
        renderingSettings.setEnablePreloading(true);
        if (mAlternateRendering) {
            renderingSettings.setDisableUi(true);
        }
        long playAdsAfterTime = mPlayAdsAfterTime;
        // Example: 0 is applied, while the -1 left by reset keeps the SDK's default.
        if (playAdsAfterTime >= 0L) {
            renderingSettings.setPlayAdsAfterTime(playAdsAfterTime);
        }
        // Initialise the ads manager with the rendering settings
        mAdsManager.init(renderingSettings);
    }

    /**
     * Each call destroys any held manager and makes a new context, so a manager still loading for
     * an earlier call is destroyed on arrival; with no loader, no ad source or no main controller
     * it just resumes content.
     */
    public void triggerStartTagRequest(String adsId, long contentPosition, long contentDuration, boolean autoStart, long playAdsAfterTime) {
        AdsLoader adsLoader = mAdsLoader;
        if (adsLoader == null) {
            IMAUtils.log("AdsLoader is not initialized correctly");
            resumeContent();
            return;
        }
        // && binds tighter than ||, so this rejects the request when both sources are null, or
        // when the main controller is gone.
        if (mCurrentAdTagUrl == null && mGivenAdTagResponse == null || mMainController == null) {
            IMAUtils.log("No VAST ad tag URL specified");
            resumeContent();
            return;
        }
        mAutoStart = autoStart;
        mPlayAdsAfterTime = playAdsAfterTime;
        destroyAdsManager();
        mAdsId = adsId;
        // A fresh plain Object compares only to itself, so only the loaded event of this call
        // matches it.
        mPendingRequestContext = new Object();
        AdsRequest request = mSdkFactory.createAdsRequest();
        String givenAdTagResponse = mGivenAdTagResponse;
        if (givenAdTagResponse != null) {
            request.setAdsResponse(givenAdTagResponse);
        } else {
            request.setAdTagUrl(mCurrentAdTagUrl);
        }
        request.setUserRequestContext(mPendingRequestContext);
        // Lets IMA read the content position through the main controller's provider.
        request.setContentProgressProvider(mMainController.getContentProgressProvider());
        IMAUtils.log("AdVideoPlayController triggerStartTagRequest");
        // The loader runs the request on its own executor, so this method returns before any
        // manager is loaded.
        adsLoader.requestAds(request);
    }

    /**
     * Attached to each accepted manager; errors always resume content, while events are ignored
     * once mReleased is set.
     */
    public class ComponentListener implements AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
        @Override
        public void onAdError(AdErrorEvent error) {
            IMAUtils.log("Ad Error: " + error.getError());
            AdVideoPlayController.this.resumeContent();
        }

        @Override
        public void onAdEvent(AdEvent adEvent) {
            // AD_PROGRESS is left out of the log, but still reaches the switch below.
            if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
                IMAUtils.log("AdEvent: " + adEvent.getType() + " " + adEvent.getAdData());
            }
            AdVideoPlayController controller = AdVideoPlayController.this;
            if (!controller.mReleased) {
                Ad ad = adEvent.getAd();
                switch (adEvent.getType()) {
                    case LOADED:
                        // The detailed dump is built only when logging is on; the manager is
                        // started either way.
                        if (PlayerLogger.isLoggingEnabled()) {
                            StringBuilder builder = new StringBuilder();
                            if (ad != null) {
                                builder.append("============ AD ================\nTitle=");
                                builder.append(ad.getTitle());
                                builder.append(", \nAdvertiserName=");
                                builder.append(ad.getAdvertiserName());
                                builder.append(", \nDescription=");
                                builder.append(ad.getDescription());
                                builder.append(", \nAdSystem=");
                                builder.append(ad.getAdSystem());
                                builder.append(", \nDuration=");
                                builder.append(ad.getDuration());
                                builder.append(", \npod index =");
                                AdPodInfo podInfo = ad.getAdPodInfo();
                                builder.append(podInfo.getPodIndex());
                                builder.append(", \npod ad =");
                                builder.append(podInfo.getAdPosition());
                                builder.append("/");
                                builder.append(podInfo.getTotalAds());
                                builder.append(", \npod timeOffset =");
                                builder.append(podInfo.getTimeOffset());
                                builder.append(", \n============ AD ================\n");
                            }
                            IMAUtils.log(builder.toString());
                            StringBuilder startBuilder = new StringBuilder("AdEvent: adsManager.start ");
                            StringBuilder podBuilder = new StringBuilder();
                            if (ad != null) {
                                AdPodInfo podInfo = ad.getAdPodInfo();
                                podBuilder.append("Ad AdBreak=");
                                podBuilder.append(podInfo.getPodIndex());
                                podBuilder.append("  ad=[");
                                podBuilder.append(podInfo.getAdPosition());
                                podBuilder.append("/");
                                podBuilder.append(podInfo.getTotalAds());
                                podBuilder.append("]\n");
                            }
                            IMAUtils.log(startBuilder.append(podBuilder.toString()).append(" ").toString());
                        }
                        // A LOADED event starts playback of the loaded ad.
                        controller.mAdsManager.start();
                        return;
                    case CONTENT_PAUSE_REQUESTED:
                        controller.pauseContent();
                        return;
                    case CONTENT_RESUME_REQUESTED:
                        controller.resumeContent();
                        return;
                    case PAUSED:
                        // With alternate rendering PAUSED is not forwarded, while RESUMED always
                        // is.
                        if (!controller.mAlternateRendering) {
                            controller.setAdPlayAsPaused();
                        }
                        break;
                    case RESUMED:
                        controller.setAdPlayAsResumed();
                        return;
                    case ALL_ADS_COMPLETED:
                        controller.notifyAllAdComplete();
                        // Destroyed here without detaching listeners, and cleared so later
                        // pass-throughs become no-ops.
                        controller.mAdsManager.destroy();
                        controller.mAdsManager = null;
                        return;
                    case AD_BREAK_FETCH_ERROR:
                        IMAUtils.log("Ad Fetch Error. Resuming content.");
                        controller.resumeContent();
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Receives the loader's results: errors are ignored after release, and loaded managers are
     * filtered by request context.
     */
    public class AdsLoadedListener implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener {
        @Override
        public void onAdError(AdErrorEvent error) {
            AdVideoPlayController controller = AdVideoPlayController.this;
            if (!controller.mReleased) {
                IMAUtils.log("adsLoader Ad Error: " + error.getError());
                controller.resumeContent();
                AdTagsReadyListener adTagsReadyListener = controller.mAdTagsReadyListener;
                if (adTagsReadyListener != null) {
                    adTagsReadyListener.onAdTagsLoadError(error);
                }
            }
        }

        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent loadedEvent) {
            IMAUtils.log("onAdsManagerLoaded");
            AdsManager adsManager = loadedEvent.getAdsManager();
            AdVideoPlayController controller = AdVideoPlayController.this;
            ComponentListener componentListener = controller.mComponentListener;
            Object pendingRequestContext = controller.mPendingRequestContext;
            Object userRequestContext = loadedEvent.getUserRequestContext();
            // An ads manager of an outdated request is destroyed right away
            if (!Objects.equals(pendingRequestContext, userRequestContext)) {
                // A mismatched event with no manager needs no cleanup.
                if (adsManager != null) {
                    adsManager.destroy();
                    return;
                }
            } else {
                // Clearing the context means a repeated event for the same request no longer
                // matches.
                controller.mPendingRequestContext = null;
                controller.mAdsManager = adsManager;
                // Listeners go on the new manager before it is initialised, so none of its events
                // are missed.
                adsManager.addAdErrorListener(componentListener);
                controller.mAdsManager.addAdEventListener(componentListener);
                AdEvent.AdEventListener adEventListener = controller.mAdEventListener;
                if (adEventListener != null) {
                    controller.mAdsManager.addAdEventListener(adEventListener);
                }
                AdErrorEvent.AdErrorListener adErrorListener = controller.mAdErrorListener;
                if (adErrorListener != null) {
                    controller.mAdsManager.addAdErrorListener(adErrorListener);
                }
                // Cue points are read here for logging and passed on to the tags listener.
                List<Float> cuePoints = controller.mAdsManager.getAdCuePoints();
                StringBuilder builder = new StringBuilder();
                if (cuePoints != null) {
                    for (Float cuePoint : cuePoints) {
                        if (cuePoint != null) {
                            builder.append(cuePoint.floatValue());
                            builder.append(", ");
                        }
                    }
                }
                IMAUtils.log("adsManager.getAdCuePoints " + builder);
                Object emptyPlaybackState = AdPlaybackState.NONE;
                String adsId = controller.mAdsId;
                long[] adGroupTimesUsForCuePoints = IMAUtils.getAdGroupTimesUsForCuePoints(cuePoints);
                new AdPlaybackState(adsId, adGroupTimesUsForCuePoints);
                // With auto-start off, the manager stays loaded but uninitialised until a caller
                // runs startProcess.
                if (controller.mAutoStart) {
                    controller.startProcess();
                }
                // Called after initialisation when auto-starting, with the raw cue point list,
                // which may be null.
                AdTagsReadyListener adTagsReadyListener = controller.mAdTagsReadyListener;
                if (adTagsReadyListener != null) {
                    adTagsReadyListener.onAdTagsReady(cuePoints);
                }
            }
        }
    }

    /**
     * Told of the outcome of each ads request: the manager's cue points on success, or the
     * loader's error.
     */
    public interface AdTagsReadyListener {
        void onAdTagsLoadError(AdErrorEvent error);

        void onAdTagsReady(List<Float> cuePoints);
    }
}
