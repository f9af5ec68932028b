package com.zentevia.asiaplayplayerkit.ima;

import android.content.Context;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.google.ads.interactivemedia.v3.impl.AdsRequestImpl;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage;
import com.google.ads.interactivemedia.v3.impl.d;
import com.google.ads.interactivemedia.v3.impl.data.TestingConfiguration;
import com.google.ads.interactivemedia.v3.impl.data.zzbg;
import com.google.ads.interactivemedia.v3.impl.data.zzbh;
import com.google.ads.interactivemedia.v3.impl.data.zzc;
import com.google.ads.interactivemedia.v3.impl.data.zzd;
import com.google.ads.interactivemedia.v3.impl.data.zzh;
import com.google.ads.interactivemedia.v3.impl.h;
import com.google.ads.interactivemedia.v3.impl.l;
import com.google.ads.interactivemedia.v3.impl.s;
import com.google.ads.interactivemedia.v3.impl.t;
import com.google.ads.interactivemedia.v3.internal.zzadu;
import com.google.ads.interactivemedia.v3.internal.zzahh;
import com.google.ads.interactivemedia.v3.internal.zzahk;
import com.google.ads.interactivemedia.v3.internal.zzfd;
import com.google.ads.interactivemedia.v3.internal.zzfj;
import com.google.ads.interactivemedia.v3.internal.zzqf;
import com.google.ads.interactivemedia.v3.internal.zzuv;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import unnamed.a53;
import unnamed.aga;
import unnamed.ana;
import unnamed.bra;
import unnamed.e9a;
import unnamed.ed9;
import unnamed.ja;
import unnamed.ka;
import unnamed.l9;
import unnamed.la;
import unnamed.ld4;
import unnamed.msb;
import unnamed.oba;
import unnamed.p04;
import unnamed.p9;
import unnamed.q04;
import unnamed.q9;
import unnamed.s9;
import unnamed.sra;
import unnamed.sz9;
import unnamed.u9;
import unnamed.x3a;
import unnamed.z99;

/**
 * Drives the IMA ads loader and ads manager for the ads played around the main content.
 */
class AdVideoPlayController {
    public ka mAdsManager;
    public String mCurrentAdTagUrl;
    public String mGivenAdTagResponse;
    public String mAdsId;
    // Marks the ads request whose loaded ads manager is still awaited
    public Object mPendingRequestContext;
    public boolean mAutoStart;
    public boolean mReleased = false;
    public long mPlayAdsAfterTime = -1L;
    public final boolean mAlternateRendering;
    public final q9.a mAdEventListener;
    public final p9.a mAdErrorListener;
    public final ComponentListener mComponentListener;
    public final AdsLoadedListener mAdsLoadedListener;
    public MainVideoPlayBackController mMainController;
    public final p04 mSdkFactory;
    public final AdTagsReadyListener mAdTagsReadyListener;
    public final aga mAdDisplayContainer;
    public final s mAdsLoader;

    /**
     * Builds the display container and registers the overlays before creating the loader. If
     * loader creation throws, mAdsLoader stays null for the life of this object, and every later
     * triggerStartTagRequest only resumes content.
     */
    public AdVideoPlayController(Context context, String tag, boolean alternateRendering, MainVideoPlayBackController mainController,
            q9.a adEventListener, p9.a adErrorListener, AdTagsReadyListener adTagsReadyListener) {
        u9 emptyPlaybackState = u9.d;
        mAlternateRendering = alternateRendering;
        mAdEventListener = adEventListener;
        mAdErrorListener = adErrorListener;
        mComponentListener = new ComponentListener();
        mAdsLoadedListener = new AdsLoadedListener();
        mMainController = mainController;
        mSdkFactory = p04.b();
        q04 imaSdkSettings = IMAUtils.getImaSdkSettings();
        mAdTagsReadyListener = adTagsReadyListener;
        ViewGroup adUiContainer = mMainController.getAdUiContainer();
        ed9 videoAdPlayer = mMainController.getVideoAdPlayer();
        aga displayContainer = new aga(adUiContainer);
        displayContainer.f = videoAdPlayer;
        mAdDisplayContainer = displayContainer;
        // Register every overlay view as a friendly obstruction of the ad display container
        for (s9 overlayInfo : mMainController.getAdOverlayInfos()) {
            sz9 container = mAdDisplayContainer;
            View overlayView = overlayInfo.a;
            a53 friendlyObstructionPurpose = getFriendlyObstructionPurpose(overlayInfo.b);
            String reasonDetail = overlayInfo.c;
            zzbg obstructionBuilder = zzbh.d();
            obstructionBuilder.a(overlayView);
            obstructionBuilder.c(friendlyObstructionPurpose);
            obstructionBuilder.b(reasonDetail);
            zzbh obstruction = obstructionBuilder.build();
            HashSet obstructions = container.c;
            // An equal obstruction is skipped, so each one is stored and passed to the session
            // once, even when overlays repeat.
            if (obstructions.contains(obstruction)) {
                continue;
            }
            obstructions.add(obstruction);
            l session = container.d;
            // Without a session yet, the obstruction is only kept in the set.
            if (session != null) {
                session.a(obstruction);
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        s adsLoader;
        try {
            // A failure is logged and swallowed rather than thrown out of the constructor.
            adsLoader = mSdkFactory.a(context, imaSdkSettings, mAdDisplayContainer);
        } catch (Exception e) {
            adsLoader = null;
            PlayerLogger.e("CP_IMA", "AdVideoPlayController", e);
            IMAUtils.log("adsLoader is not initialized: " + e.getMessage());
        }
        mAdsLoader = adsLoader;
        if (mAdsLoader != null) {
            IMAUtils.log("createAdsLoader time: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
            // The same listener is added to both lists; release removes it from both.
            mAdsLoader.e.a.add(mAdsLoadedListener);
            mAdsLoader.f.add(mAdsLoadedListener);
        }
    }

    /**
     * Maps purpose codes 1, 2 and 4 to VIDEO_CONTROLS, CLOSE_AD and NOT_VISIBLE. Every other code,
     * 0 and 3 included, becomes OTHER.
     */
    public static a53 getFriendlyObstructionPurpose(int purpose) {
        if (purpose != 1) {
            if (purpose != 2) {
                if (purpose != 4) {
                    return a53.OTHER;
                }
                return a53.NOT_VISIBLE;
            }
            return a53.CLOSE_AD;
        }
        return a53.VIDEO_CONTROLS;
    }

    /**
     * Detaches this controller's and the caller's listeners before calling b(), so none of them
     * hear the torn-down manager. Does nothing when no manager is held.
     */
    public final void destroyAdsManager() {
        ka adsManager = mAdsManager;
        if (adsManager != null) {
            List errorListeners = ((d) adsManager).d.a;
            ComponentListener componentListener = mComponentListener;
            errorListeners.remove(componentListener);
            p9.a adErrorListener = mAdErrorListener;
            if (adErrorListener != null) {
                ((d) mAdsManager).d.a.remove(adErrorListener);
            }
            ((d) mAdsManager).c.remove(componentListener);
            q9.a adEventListener = mAdEventListener;
            if (adEventListener != null) {
                ((d) mAdsManager).c.remove(adEventListener);
            }
            ((t) mAdsManager).b();
            mAdsManager = null;
        }
    }

    /**
     * Like the other manager commands, does nothing before an ads manager is accepted or after it
     * is dropped.
     */
    public void discardAdBreak() {
        ka adsManager = mAdsManager;
        if (adsManager != null) {
            ((t) adsManager).i(JavaScriptMessage.MsgType.discardAdBreak);
        }
    }

    public void focusSkipButton() {
        ka adsManager = mAdsManager;
        if (adsManager != null) {
            d manager = (d) adsManager;
            manager.j(manager.b_3);
        }
    }

    /**
     * Never returns null: without a manager or cue points it returns an empty info.
     */
    public AdCuePointInfo getAdCuePointInfo() {
        ka adsManager = mAdsManager;
        if (adsManager != null) {
            List cuePoints = ((t) adsManager).o;
            if (cuePoints != null) {
                return new AdCuePointInfo(cuePoints);
            }
        }
        return new AdCuePointInfo();
    }

    /**
     * Null when no ads manager is held.
     */
    public l9 getCurrentAd() {
        ka adsManager = mAdsManager;
        if (adsManager != null) {
            return ((d) adsManager).j;
        }
        return null;
    }

    public boolean hasPostRoll() {
        return getAdCuePointInfo().hasPostRollAdBreak();
    }

    public boolean isAvailable() {
        return mAdsManager != null;
    }

    public void notifyAllAdComplete() {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.notifyAllAdComplete();
        }
    }

    public void pauseAdsManager() {
        ka adsManager = mAdsManager;
        if (adsManager != null) {
            ((t) adsManager).i(JavaScriptMessage.MsgType.pause);
        }
    }

    public void pauseContent() {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.pauseContentForAdPlayback();
        }
    }

    /**
     * Order matters. Dropping the pending context and the manager comes before detaching the
     * loader. mReleased makes both listeners ignore late callbacks. Nulling mMainController turns
     * every content callback into a no-op, and makes later requests return early.
     */
    public void release() {
        sz9 container = mAdDisplayContainer;
        if (container != null) {
            container.c.clear();
            l session = container.d;
            if (session != null) {
                session.f.clear();
                sra tracker = session.i;
                if (tracker != null) {
                    if (!tracker.f) {
                        tracker.b.a.clear();
                    }
                    session.b(null);
                }
            }
        }
        mPendingRequestContext = null;
        destroyAdsManager();
        mAdsManager = null;
        s adsLoader = mAdsLoader;
        if (adsLoader != null) {
            x3a errorListeners = adsLoader.e;
            List loadedListeners = adsLoader.f;
            AdsLoadedListener adsLoadedListener = mAdsLoadedListener;
            loadedListeners.remove(adsLoadedListener);
            errorListeners.a.remove(adsLoadedListener);
            adsLoader.k.destroy();
            h bridge = adsLoader.c;
            if (bridge != null) {
                oba webView = bridge.e;
                // Destruction is queued with post, so it may still be pending when release
                // returns.
                e9a destroyTask = new e9a(webView);
                webView.b.post(destroyTask);
            }
            adsLoader.g.clear();
            loadedListeners.clear();
            errorListeners.a.clear();
            adsLoader.h.clear();
            zzfj timings = adsLoader.p.c;
            timings.a.clear();
            timings.d = 0;
        }
        mReleased = true;
        mMainController = null;
    }

    /**
     * Clears per-request state but keeps the loader and main controller for reuse. Both the tag
     * URL and the tag response are cleared, so one must be set again, or the next request only
     * resumes content.
     */
    public void reset() {
        destroyAdsManager();
        mAdsManager = null;
        u9 emptyPlaybackState = u9.d;
        mAutoStart = false;
        mPlayAdsAfterTime = -1L;
        mAdsId = null;
        // A manager still in flight from the previous request will no longer match and is
        // destroyed on arrival.
        mPendingRequestContext = null;
        mGivenAdTagResponse = null;
        mCurrentAdTagUrl = null;
    }

    public void resumeAdsManager() {
        ka adsManager = mAdsManager;
        if (adsManager != null) {
            ((t) adsManager).i(JavaScriptMessage.MsgType.resume);
        }
    }

    public void resumeContent() {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.resumeContentAfterAdPlayback();
        }
    }

    /**
     * Milliseconds are truncated toward zero: 1999 gives 1 and -1500 gives -1.
     */
    public void seek(long positionMs) {
        MainVideoPlayBackController mainController = mMainController;
        if (mainController != null) {
            mainController.seekBySecond(positionMs / 1000L);
        }
    }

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

    public void setCurrentAdTagUrl(String currentAdTagUrl) {
        mCurrentAdTagUrl = currentAdTagUrl;
    }

    public void setGivenAdTagResponse(String givenAdTagResponse) {
        mGivenAdTagResponse = givenAdTagResponse;
    }

    public void skipAd() {
        ka adsManager = mAdsManager;
        if (adsManager != null) {
            ((t) adsManager).i(JavaScriptMessage.MsgType.skip);
        }
    }

    /**
     * Requires a loaded mAdsManager; called with none, the cast and field access fail. Both
     * settings holders get the same object before the init message is built from it.
     */
    public void startProcess() {
        p04.b();
        zzh renderingSettings = new zzh();
        renderingSettings.j();
        if (mAlternateRendering) {
            renderingSettings.k();
        }
        long playAdsAfterTime = mPlayAdsAfterTime;
        // Only a non-negative value is passed on. The default of -1 leaves that setting unset.
        if (playAdsAfterTime >= 0L) {
            renderingSettings.l(playAdsAfterTime);
        }
        // Initialise the ads manager with the rendering settings
        d manager = (d) mAdsManager;
        manager.l = renderingSettings;
        manager.m.b = renderingSettings;
        HashMap map = manager.f(renderingSettings);
        h bridge = manager.a;
        String sessionId = manager.b_3;
        bridge.h(new JavaScriptMessage(JavaScriptMessage.MsgChannel.adsManager, JavaScriptMessage.MsgType.init, sessionId, map));
        manager.h.c();
    }

    /**
     * Falls back to resuming content when the loader is missing, when neither tag URL nor tag
     * response is set, or when the main controller is gone. The condition parses as (no URL and no
     * response) or no controller.
     */
    public void triggerStartTagRequest(String adsId, long contentPosition, long contentDuration, boolean autoStart, long playAdsAfterTime) {
        s adsLoader = mAdsLoader;
        if (adsLoader == null) {
            IMAUtils.log("AdsLoader is not initialized correctly");
            resumeContent();
            return;
        }
        if (mCurrentAdTagUrl == null && mGivenAdTagResponse == null || mMainController == null) {
            IMAUtils.log("No VAST ad tag URL specified");
            resumeContent();
            return;
        }
        // Stored before the asynchronous request, because the loaded callback and startProcess
        // read them later.
        mAutoStart = autoStart;
        mPlayAdsAfterTime = playAdsAfterTime;
        // The old manager's listeners are detached so its events cannot reach the content while
        // the new request runs.
        destroyAdsManager();
        mAdsId = adsId;
        // A fresh Object per request works as an identity token. Objects.equals compares by
        // identity here, so only the latest request's manager is accepted.
        mPendingRequestContext = new Object();
        AdsRequestImpl request = new AdsRequestImpl();
        String givenAdTagResponse = mGivenAdTagResponse;
        // A given tag response takes precedence over the tag URL when both are set.
        if (givenAdTagResponse != null) {
            request.b = givenAdTagResponse;
        } else {
            request.a = mCurrentAdTagUrl;
        }
        request.h = mPendingRequestContext;
        request.c = mMainController.getContentProgressProvider();
        IMAUtils.log("AdVideoPlayController triggerStartTagRequest");
        TestingConfiguration testingConfiguration = adsLoader.q;
        String requestId;
        // The thread policy is loosened to permit disk reads only around UUID generation, then
        // restored to the saved policy.
        if (testingConfiguration != null && testingConfiguration.i()) {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().build());
            requestId = UUID.randomUUID().toString();
            StrictMode.setThreadPolicy(threadPolicy);
        } else {
            requestId = UUID.randomUUID().toString();
        }
        long currentTimeMillis = System.currentTimeMillis();
        request.g = zzqf.h(currentTimeMillis);
        msb requestTask = new msb(adsLoader, request, requestId);
        zzuv executor = adsLoader.o;
        // The task is handed to the loader's executor o, so this method returns before any manager
        // is loaded.
        adsLoader.b.f(requestTask, executor);
        // Record how long the request setup took
        zzadu timingBuilder = adsLoader.p.b(requestId);
        // Measured from the timestamp taken before the request task was built.
        zzahh latency = zzfd.a(currentTimeMillis, System.currentTimeMillis());
        timingBuilder.g();
        zzahk.z((zzahk) timingBuilder.w, latency);
    }

    /**
     * Attached to every accepted ads manager for both events and errors, and removed in
     * destroyAdsManager.
     */
    public class ComponentListener implements q9.a, p9.a {
        @Override
        public void onAdError(p9 error) {
            IMAUtils.log("Ad Error: " + ((ana) error).a);
            // No released check is needed: resumeContent is a no-op once the main controller is
            // null.
            AdVideoPlayController.this.resumeContent();
        }

        @Override
        public void onAdEvent(q9 adEvent) {
            bra event = (bra) adEvent;
            // Every event type except AD_PROGRESS is logged.
            if (event.a != q9.b.AD_PROGRESS) {
                IMAUtils.log("AdEvent: " + event.a + " " + event.c);
            }
            AdVideoPlayController controller = AdVideoPlayController.this;
            // After release every event is ignored.
            if (!controller.mReleased) {
                l9 ad = event.b;
                switch (event.a) {
                    case LOADED:
                        // The strings are built only when logging is on. The start command below
                        // is sent either way.
                        if (PlayerLogger.isLoggingEnabled()) {
                            StringBuilder builder = new StringBuilder();
                            if (ad != null) {
                                builder.append("============ AD ================\nTitle=");
                                zzc adData = (zzc) ad;
                                builder.append(adData.i());
                                builder.append(", \nAdvertiserName=");
                                builder.append(adData.f());
                                builder.append(", \nDescription=");
                                builder.append(adData.f());
                                builder.append(", \nAdSystem=");
                                builder.append(adData.c());
                                builder.append(", \nDuration=");
                                builder.append(adData.h());
                                builder.append(", \npod index =");
                                zzd podInfo = adData.b();
                                builder.append(podInfo.podIndex);
                                builder.append(", \npod ad =");
                                builder.append(podInfo.adPosition);
                                builder.append("/");
                                builder.append(podInfo.totalAds);
                                builder.append(", \npod timeOffset =");
                                builder.append(podInfo.timeOffset);
                                builder.append(", \n============ AD ================\n");
                            }
                            IMAUtils.log(builder.toString());
                            StringBuilder startBuilder = new StringBuilder("AdEvent: adsManager.start ");
                            StringBuilder podBuilder = new StringBuilder();
                            if (ad != null) {
                                zzd podInfo = ((zzc) ad).b();
                                podBuilder.append("Ad AdBreak=");
                                podBuilder.append(podInfo.podIndex);
                                podBuilder.append("  ad=[");
                                podBuilder.append(podInfo.adPosition);
                                podBuilder.append("/");
                                podBuilder.append(podInfo.totalAds);
                                podBuilder.append("]\n");
                            }
                            IMAUtils.log(startBuilder.append(podBuilder.toString()).append(" ").toString());
                        }
                        ((t) controller.mAdsManager).i(JavaScriptMessage.MsgType.start);
                        return;
                    case CONTENT_PAUSE_REQUESTED:
                        controller.pauseContent();
                        return;
                    case CONTENT_RESUME_REQUESTED:
                        controller.resumeContent();
                        return;
                    case PAUSED:
                        // In alternate rendering a pause does not mark the ad unready, while
                        // RESUMED always marks it ready.
                        if (!controller.mAlternateRendering) {
                            controller.setAdPlayAsPaused();
                        }
                        break;
                    case RESUMED:
                        controller.setAdPlayAsResumed();
                        return;
                    case ALL_ADS_COMPLETED:
                        // The main controller is notified before the manager is dropped.
                        // Afterwards isAvailable() is false and manager commands do nothing.
                        controller.notifyAllAdComplete();
                        ((t) controller.mAdsManager).b();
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
     * Registered on the loader for both loaded managers and loader errors.
     */
    public class AdsLoadedListener implements ja, p9.a {
        @Override
        public void onAdError(p9 error) {
            AdVideoPlayController controller = AdVideoPlayController.this;
            // Ignored after release. Otherwise content resumes before the tags listener hears of
            // the error.
            if (!controller.mReleased) {
                IMAUtils.log("adsLoader Ad Error: " + ((ana) error).a);
                controller.resumeContent();
                AdTagsReadyListener adTagsReadyListener = controller.mAdTagsReadyListener;
                if (adTagsReadyListener != null) {
                    adTagsReadyListener.onAdTagsLoadError(error);
                }
            }
        }

        @Override
        public void onAdsManagerLoaded(la loadedEvent) {
            IMAUtils.log("onAdsManagerLoaded");
            ld4 event = (ld4) loadedEvent;
            t adsManager = (t) event.a;
            AdVideoPlayController controller = AdVideoPlayController.this;
            ComponentListener componentListener = controller.mComponentListener;
            Object pendingRequestContext = controller.mPendingRequestContext;
            Object userRequestContext = event.b;
            String sdkValue = z99.a_4;
            // An ads manager of an outdated request is destroyed right away
            if (!Objects.equals(pendingRequestContext, userRequestContext)) {
                if (adsManager != null) {
                    adsManager.b();
                    return;
                }
            } else {
                // The token is cleared so the same request cannot be accepted twice.
                controller.mPendingRequestContext = null;
                controller.mAdsManager = adsManager;
                adsManager.d.a.add(componentListener);
                ((d) controller.mAdsManager).c.add(componentListener);
                q9.a adEventListener = controller.mAdEventListener;
                if (adEventListener != null) {
                    ((d) controller.mAdsManager).c.add(adEventListener);
                }
                p9.a adErrorListener = controller.mAdErrorListener;
                if (adErrorListener != null) {
                    ((d) controller.mAdsManager).d.a.add(adErrorListener);
                }
                List cuePoints = ((t) controller.mAdsManager).o;
                StringBuilder builder = new StringBuilder();
                if (cuePoints != null) {
                    // Null entries are skipped, and the log keeps a trailing separator, as in
                    // "0.0, 30.0, ".
                    for (Float cuePoint : (List<Float>) cuePoints) {
                        if (cuePoint != null) {
                            builder.append(cuePoint.floatValue());
                            builder.append(", ");
                        }
                    }
                }
                IMAUtils.log("adsManager.getAdCuePoints " + builder);
                Object emptyPlaybackState = u9.d;
                String adsId = controller.mAdsId;
                long[] adGroupTimesUsForCuePoints = IMAUtils.getAdGroupTimesUsForCuePoints(cuePoints);
                int length = adGroupTimesUsForCuePoints.length;
                u9.a[] adGroups = new u9.a[length];
                for (int index = 0; index < length; index++) {
                    long adGroupTimeUs = adGroupTimesUsForCuePoints[index];
                    adGroups[index] = new u9.a(adGroupTimeUs);
                }
                new u9(adsId, adGroups);
                // Without auto start the manager is held but not initialised until startProcess is
                // called. The tags listener is told either way, after any start.
                if (controller.mAutoStart) {
                    controller.startProcess();
                }
                AdTagsReadyListener adTagsReadyListener = controller.mAdTagsReadyListener;
                if (adTagsReadyListener != null) {
                    adTagsReadyListener.onAdTagsReady(cuePoints);
                }
            }
        }
    }

    /**
     * onAdTagsReady may receive null cue points. onAdTagsLoadError fires only before release,
     * after content has been resumed.
     */
    public interface AdTagsReadyListener {
        void onAdTagsLoadError(p9 error);

        void onAdTagsReady(List<Float> cuePoints);
    }
}
