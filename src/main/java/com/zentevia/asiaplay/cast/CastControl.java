/*
 * Connects a screen to Google Cast through the shared CastContext and the CastKit helper, and
 * mirrors remote playback state into an optional mini-controller UI. The sessionListener reacts to
 * session start, resume and end by resetting CastKit, which detaches the listeners, and then
 * re-attaching them through initCastKit. The CastKit listeners are built in initCastListeners and
 * must exist before attachCastListeners runs; they record castState, playerState and connectStatus
 * and drive a LocalCastUIController that holds whichever views were supplied. enableMessageChannel
 * sets its flag before building listeners, so a JSON channel listener is created that posts events
 * and can show error dialogs. stopCastControl resets CastKit, unregisters the session listener and
 * releases the listeners, in that order.
 */
package com.zentevia.asiaplay.cast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.zentevia.asiaplay.BackEndEvn;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.event.CastChannelMessageEvent;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.model.cast.CastRemoteMessage;
import com.zentevia.asiaplay.player.PayAndPlayerHelper;
import com.zentevia.streaming.castkit.CastCallbacks$OnCastChannelMessageReceivedListener;
import com.zentevia.streaming.castkit.CastCallbacks$OnCastConnectStatusListener;
import com.zentevia.streaming.castkit.CastCallbacks$OnCastPlayStatusEvent;
import com.zentevia.streaming.castkit.CastCallbacks$OnCastStateEvent;
import com.zentevia.streaming.castkit.CastCallbacks$OnPlayingProcedureListener;
import com.zentevia.streaming.castkit.CastKit;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class CastControl {
    private static final String LOG_PREFIX = "MyCastControl";
    public String logPrefix = "";
    public Activity activity;
    public String connectStatus;
    public CastSession castSession;
    /**
     * -1 means the remote player state is unknown; otherwise it holds a MediaStatus PLAYER_STATE_*
     * code.
     */
    public int playerState = -1;
    public LocalCastUIController uiController;
    public int castState = CastState.NO_DEVICES_AVAILABLE;
    public LocalCastRemoteCastStateEventListener castStateListener;
    public CastKit castKit;
    public CastCallbacks$OnPlayingProcedureListener playingProcedureListener;
    /**
     * True between initCastListeners and releaseListeners; it also switches the log tag to the
     * "Persist" variant.
     */
    public boolean persistent;
    public CastCallbacks$OnCastChannelMessageReceivedListener channelMessageListener;
    public boolean messageChannelEnabled;
    public CastCallbacks$OnCastConnectStatusListener connectStatusListener;
    public CastCallbacks$OnCastPlayStatusEvent playStatusListener;
    public MediaRouteButton mediaRouteButton;
    public static String logTag = "CastControl";

    /**
     * Process-wide flag, set to true by the cast state listener the first time a device becomes
     * available; only the setter clears it.
     */
    public static boolean castStartPending;

    public static boolean isCastAppVisible(Context context) {
        // Sets the receiver application id before asking whether the receiver app is visible; any
        // failure, such as Cast being unavailable, yields false.
        try {
            CastContext castContext = CastContext.getSharedInstance(context);
            if (castContext != null) {
                castContext.setReceiverApplicationId(BackEndEvn.getApiKey());
                return castContext.isAppVisible();
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public static boolean isCastConnected(Context context) {
        // False when there is no current cast session or when the CastContext cannot be obtained.
        try {
            CastContext castContext = CastContext.getSharedInstance(context);
            if (castContext != null) {
                SessionManager sessionManager = castContext.getSessionManager();
                Session session = sessionManager.getCurrentCastSession();
                if (session != null) {
                    return session.isConnected();
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public static void startCastActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, PayAndPlayerHelper.CAST_ACTIVITY);
        // NEW_TASK is required because the given context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(CastSession castSession) {
            CPLog.v(CastControl.this.logTag, "onSessionStarting");
        }

        @Override
        public void onSessionStarted(CastSession castSession, String sessionId) {
            CPLog.v(CastControl.this.logTag, "onSessionStarted");
            // The new session is stored first; the CastKit reset then detaches the old listeners,
            // and initCastKit re-fetches CastKit and attaches them again, so listeners are not
            // registered twice.
            CastControl.this.castSession = castSession;
            CastControl.this.refreshCastKit(false);
            CastControl.this.initCastKit();
        }

        @Override
        public void onSessionStartFailed(CastSession castSession, int error) {
            CPLog.v(CastControl.this.logTag, "onSessionStartFailed");
        }

        @Override
        public void onSessionEnding(CastSession castSession) {
            CPLog.v(CastControl.this.logTag, "onSessionEnding");
        }

        @Override
        public void onSessionEnded(CastSession castSession, int error) {
            CPLog.v(CastControl.this.logTag, "onSessionEnded");
            // Only the tracked session is cleared; the end of some other session is ignored, and
            // the reset passes restart=true.
            if (castSession == CastControl.this.castSession) {
                CastControl.this.castSession = null;
                CastControl.this.refreshCastKit(true);
            }
        }

        @Override
        public void onSessionResuming(CastSession castSession, String sessionId) {
            CPLog.v(CastControl.this.logTag, "onSessionResuming");
        }

        @Override
        public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
            CPLog.v(CastControl.this.logTag, "onSessionResumed: isChanged" + (castSession != CastControl.this.castSession));
            // Rebinding happens only when a different session resumed; the assignment comes
            // afterwards so this comparison still sees the old session.
            if (CastControl.this.castSession != castSession) {
                CastControl.this.refreshCastKit(false);
                CastControl.this.initCastKit();
            }
            CastControl.this.castSession = castSession;
        }

        @Override
        public void onSessionResumeFailed(CastSession castSession, int error) {
            CPLog.v(CastControl.this.logTag, "onSessionResumeFailed");
            // Mirrors onSessionEnded for the tracked session but resets CastKit without restart.
            if (castSession == CastControl.this.castSession) {
                CastControl.this.castSession = null;
                CastControl.this.refreshCastKit(false);
            }
        }

        @Override
        public void onSessionSuspended(CastSession castSession, int reason) {
            CPLog.v(CastControl.this.logTag, "onSessionSuspended");
        }
    };

    public static void initMediaRouteButton(final MediaRouteButton mediaRouteButton) {
        if (mediaRouteButton == null) {
            return;
        }
        // The drawable refresh is posted so it runs on the button's UI thread after the setup call
        // has taken effect.
        CastKit.setUpCastButton(mediaRouteButton, mediaRouteButton.getContext());
        mediaRouteButton.post(() -> {
            try {
                mediaRouteButton.refreshDrawableState();
            } catch (Exception e) {
                //ignore
            }
        });
    }

    public CastControl(Activity activity, String logPrefix) {
        this.activity = activity;
        this.logPrefix = logPrefix;
    }

    public interface CastDetectListener {
    }

    public static class LocalCastUIController {
        /**
         * Weak so the controller does not keep a finished Activity alive; the click handler checks
         * it before starting the cast screen.
         */
        public WeakReference<Context> contextRef;
        public CastControl castControl;
        public View castButtonView;
        public View controllerView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView posterView;
        public ImageView playPauseView;
        public Drawable placeholderDrawable;
        /**
         * The visibility applied when hidden, for example View.GONE or View.INVISIBLE, chosen by
         * the caller.
         */
        public int hiddenVisibility;

        public LocalCastUIController(Context context, CastControl castControl) {
            this.contextRef = new WeakReference<>(context);
            this.castControl = castControl;
        }

        public static CastControl getCastControl(LocalCastUIController controller) {
            return controller.castControl;
        }

        public void setPosterImage(ImageView poster, Drawable placeholderDrawable) {
            this.posterView = poster;
            this.placeholderDrawable = placeholderDrawable;
        }

        public void setSubtitleView(TextView subtitleView) {
            this.subtitleView = subtitleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public void setPlayPauseView(ImageView playPauseView) {
            this.playPauseView = playPauseView;
            if (playPauseView != null) {
                // Clicks go through the owning CastControl, which toggles remote play or pause
                // based on CastKit's current state.
                this.playPauseView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getCastControl(LocalCastUIController.this).toggleCastPlayback();
                    }
                });
            }
        }

        public void setCastButtonView(View castButtonView) {
            this.castButtonView = castButtonView;
            if (this.castButtonView != null) {
                this.castButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context context = contextRef.get();
                        if (context != null) {
                            startCastActivity(context);
                        }
                    }
                });
            }
        }

        public void setControllerView(View controllerView, int hiddenVisibility) {
            this.controllerView = controllerView;
            this.hiddenVisibility = hiddenVisibility;
        }

        public void release() {
            // Detaches the placeholder's drawable callback, then unlinks from CastControl so its
            // next getUiController call builds a fresh controller; view references are dropped so
            // they can be collected.
            if (placeholderDrawable != null) {
                placeholderDrawable.setCallback(null);
            }
            if (castControl != null) {
                castControl.clearUiController();
                castControl = null;
            }
            castButtonView = null;
            controllerView = null;
            titleView = null;
            subtitleView = null;
            posterView = null;
            placeholderDrawable = null;
        }

        public void showOrHideController(boolean isShow) {
            castControl.logDebug("showOrHideController: " + isShow);
            if (controllerView != null) {
                // Every view setter tolerates a view that was never supplied; missing views are
                // simply skipped.
                controllerView.setVisibility(isShow ? View.VISIBLE : hiddenVisibility);
            }
        }

        public void updatePlayPauseIcon(boolean isPlaying) {
            if (playPauseView != null) {
                if (isPlaying) {
                    playPauseView.setImageResource(R.drawable.ic_pause);
                } else {
                    playPauseView.setImageResource(R.drawable.ic_play);
                }
            }
        }

        public void loadPosterImage(String imageUrl) {
            if (posterView != null) {
                // A null URL shows the placeholder drawable, which may itself be null.
                if (imageUrl == null) {
                    posterView.setImageDrawable(placeholderDrawable);
                } else {
                    new PosterImageLoader().setUrl(imageUrl).setImageView(posterView).load();
                }
            }
        }

        public void setSubtitleText(CharSequence value) {
            if (subtitleView != null) {
                subtitleView.setText(value);
            }
        }

        public void setTitleText(CharSequence value) {
            if (titleView != null) {
                titleView.setText(value);
            }
        }
    }

    public void registerSessionListener(Context context) {
        // Registration failures are swallowed; without a registered listener session changes are
        // not seen and CastKit is not rebound.
        try {
            CastContext castContext = CastContext.getSharedInstance(context);
            if (castContext != null) {
                SessionManager sessionManager = castContext.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
                }
            }
        } catch (Exception ignore) {
        }
    }

    public void unregisterSessionListener(Context context) {
        try {
            CastContext castContext = CastContext.getSharedInstance(context);
            if (castContext != null) {
                SessionManager sessionManager = castContext.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
                }
            }
        } catch (Exception ignore) {
        }
    }

    public void registerSessionListenerForActivity() {
        // Uses the application context; the CastContext is shared, so the later unregister with
        // the Activity reaches the same SessionManager.
        registerSessionListener(activity.getApplicationContext());
    }

    public void enableMessageChannel() {
        // The flag must be set before initCastListeners, which creates the channel listener only
        // when it is true, and before initCastKit attaches it.
        this.messageChannelEnabled = true;
        initCastListeners();
        initCastKit();
    }

    public static final class LocalCastRemoteCastStateEventListener implements CastCallbacks$OnCastStateEvent {

        /**
         * Both references are weak so that CastKit holding this listener does not keep the context
         * or the CastControl alive.
         */
        public WeakReference<Context> contextRef;
        public WeakReference<CastControl> controlRef;

        public LocalCastRemoteCastStateEventListener(Context context,
                                                     CastControl castControl,
                                                     MediaRouteButton mediaRouteButton) {
            this.contextRef = new WeakReference<>(context);
            this.controlRef = new WeakReference<>(castControl);
        }

        @Override
        public void onCastStateChanged(int castState) {
            CastControl castControl = controlRef.get();
            if (castControl != null) {
                castControl.logDebug("LocalCastRemoteCastStateEventListener: " + castState);
            }
            if (castControl != null) {
                // Reads the previous state before overwriting it, so a change can be detected.
                int lastState = getCastState(castControl);
                setCastState(castControl, castState);
                if (lastState != castState
                        && CastState.NO_DEVICES_AVAILABLE != castState) {
                    getDetectListener(castControl);
                }
            }
            // Marks a cast start as pending the first time any device state other than
            // NO_DEVICES_AVAILABLE arrives, provided the context is still reachable.
            if (CastState.NO_DEVICES_AVAILABLE != castState && !isCastStartPending()) {
                final Context context = contextRef.get();
                if (context != null) {
                    CastControl.setCastStartPending(true);
                }
            }
        }
    }

    public final void detachCastListeners() {
        if (castKit != null) {
            castKit.removeCastStateListener(castStateListener);
            castKit.removePlayingProcedureListener(playingProcedureListener);
            castKit.removeConnectStatusListener(connectStatusListener);
            castKit.removePlayStatusListener(playStatusListener);
            // The channel listener is removed only when the message channel is enabled, matching
            // attachCastListeners.
            if (messageChannelEnabled) {
                castKit.removeCastChannelListener(channelMessageListener);
            }
        }
    }

    public final void attachCastListeners() {
        if (castKit != null) {
            castKit.addCastStateListener(castStateListener);
            castKit.addPlayingProcedureListener(playingProcedureListener);
            castKit.addConnectStatusListener(connectStatusListener);
            castKit.addPlayStatusListener(playStatusListener);
            if (messageChannelEnabled) {
                // The channel listener is set rather than added, so it replaces any channel
                // listener already on CastKit.
                castKit.setCastChannelListener(channelMessageListener);
            }
        }
    }

    public void refreshCastKit(boolean restart) {
        // Listeners are detached before the reset so that events produced by the reset do not
        // reach them; restart is passed through to CastKit.
        detachCastListeners();
        if (castKit != null) {
            castKit.reset(restart);
        }
    }

    public void initCastKit() {
        try {
            // CastKit is obtained through the application context; listeners are attached before
            // resuming the session so resume events reach them, and any failure is logged rather
            // than thrown.
            this.castKit = CastKit.getInstance(activity.getApplicationContext());
            attachCastListeners();
            castKit.resumeSession();
        } catch (Exception e) {
            logError("init", e);
        }
    }

    public void toggleCastPlayback() {
        if (castKit != null) {
            Boolean isPlaying = castKit.isPlaying();
            // A null state means CastKit does not know whether it is playing, and nothing happens.
            if (isPlaying != null) {
                if (isPlaying) {
                    castKit.pause();
                } else {
                    castKit.play();
                }
            }
        }
    }

    public void pauseCast() {
        logDebug("pauseFromControl");
        if (castKit != null) {
            castKit.pauseListening();
        }
    }

    public void resumeCast() {
        logDebug("resumeToControl");
        if (castKit != null) {
            castKit.resumeSession();
        }
    }

    public String getCastResourceWatchType(CastKit castKit) {
        CastKit.CastCustomData castCustomData = castKit.getCustomData();
        // Returns the watch type only when custom data exists, reports ids and carries a non-null
        // type; otherwise null.
        if (castCustomData != null && castCustomData.hasIds()
                && castCustomData.resourceWatchType != null) {
            return castCustomData.resourceWatchType;
        }
        return null;
    }

    public final class RemoteProcedureListener implements CastCallbacks$OnPlayingProcedureListener {
        private RemoteProcedureListener() {
        }

        @Override
        public void onStarted() {
            logDebug("setRemoteReadyToPlayEvent: ");
            if (uiController != null) {
                // A fresh remote start shows the play icon, because false selects ic_play.
                uiController.updatePlayPauseIcon(false);
            }
        }

        @Override
        public void onProgress(int duration) {
            // Acts only while playerState is still unknown. For example, a first progress tick
            // while the remote client reports PLAYING refreshes the UI, shows the controller and
            // stores PLAYING, so later ticks skip this block.
            if (getPlayerState(CastControl.this) == -1) {
                logDebug("progress: try initCastControlUIByCastContextSync" + duration);
                // Polls the live RemoteMediaClient, which falls back to IDLE when there is no
                // session or client.
                int playerStateCode = getRemotePlayerState(CastControl.this);
                if (playerStateCode == MediaStatus.PLAYER_STATE_PAUSED
                        || playerStateCode == MediaStatus.PLAYER_STATE_PLAYING) {
                    refreshCastUi();
                    if (uiController != null) {
                        uiController.showOrHideController(true);
                    }
                }
                setPlayerState(CastControl.this, playerStateCode);
            }
        }

        @Override
        public void onComplete() {
            logDebug("RemoteCompleted: ");

            if (uiController != null) {
                uiController.showOrHideController(false);
            }
        }
    }

    public void logDebug(String message) {
        // Tag is "MyCastControl", or "MyCastControlPersist" while listeners are live; logPrefix
        // tells instances apart in the message.
        String tag = LOG_PREFIX + (persistent ? "Persist" : "");
        CPLog.v(tag, logPrefix + ": " + message);
    }

    public void logError(String message, Exception e) {
        final String name = LOG_PREFIX + (persistent ? "Persist" : "");
        CPLog.e(name + " " + message, e);
    }

    public void initCastListeners() {
        logDebug("initCastPlayListener: " + castKit);
        // Fresh listener objects are created on each call; attachCastListeners passes these fields
        // to CastKit, so they must exist before it runs.
        persistent = true;
        castStateListener = new LocalCastRemoteCastStateEventListener(activity.getApplicationContext(), this, mediaRouteButton);
        playingProcedureListener = new RemoteProcedureListener();

        connectStatusListener = new CastCallbacks$OnCastConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String event) {
                logDebug("RemoteConnectStatusEvent: " + event);
                setConnectStatus(CastControl.this, event);
                // Either terminal status hides the mini-controller; the status string is stored
                // first and read back through the static accessor.
                if (TextUtils.equals(getConnectStatus(CastControl.this), "onSessionEnded")
                        || TextUtils.equals(getConnectStatus(CastControl.this), "onApplicationDisconnected")) {
                    if (uiController != null) {
                        uiController.showOrHideController(false);
                    }
                }
            }
        };
        playStatusListener = new CastCallbacks$OnCastPlayStatusEvent() {
            @Override
            public void onPlayStatusChanged(String newState) {
                logDebug("RemotePlayStatusEventListener RemotePlayStatus: newState: " + newState + "  ------- START");
                // Unknown strings map to -1, which skips the visibility decision below and leaves
                // playerState unchanged.
                int newStateCode = toPlayerStateCode(newState);
                logDebug("RemotePlayStatusEventListener RemotePlayStatus: old: " + getPlayerState(CastControl.this) + " new: " + newStateCode);
                if (newStateCode != -1) {
                    // The decision uses the old playerState, which is overwritten only afterwards.
                    // A move from unknown or IDLE into PAUSED or PLAYING refreshes and shows the
                    // controller; a later PLAYING only refreshes.
                    if ((getPlayerState(CastControl.this) == -1
                            || getPlayerState(CastControl.this) == MediaStatus.PLAYER_STATE_IDLE)
                            && (newStateCode == MediaStatus.PLAYER_STATE_PAUSED
                            || newStateCode == MediaStatus.PLAYER_STATE_PLAYING)) {
                        refreshCastUi();
                        if (uiController != null) {
                            uiController.showOrHideController(true);
                        }
                    } else if (newStateCode == MediaStatus.PLAYER_STATE_PLAYING) {
                        refreshCastUi();
                    }
                }
                // Stores the new state. For "PLAYING" after IDLE, the UI is refreshed twice, once
                // above and once here, and the icon becomes pause.
                if (TextUtils.equals("IDLE", newState)) {
                    setPlayerState(CastControl.this, MediaStatus.PLAYER_STATE_IDLE);
                } else if (TextUtils.equals("PLAYING", newState)) {
                    setPlayerState(CastControl.this, MediaStatus.PLAYER_STATE_PLAYING);
                    refreshCastUi();
                    if (uiController != null) {
                        uiController.updatePlayPauseIcon(true);
                    }
                } else if (TextUtils.equals("PAUSED", newState)) {
                    setPlayerState(CastControl.this, MediaStatus.PLAYER_STATE_PAUSED);
                    if (uiController != null) {
                        uiController.updatePlayPauseIcon(false);
                    }
                } else if (TextUtils.equals("BUFFERING", newState)) {
                    setPlayerState(CastControl.this, MediaStatus.PLAYER_STATE_BUFFERING);
                }
                logDebug("RemotePlayStatusEventListener RemotePlayStatus: newState: " + newState + "  ------- END");
            }
        };
        if (messageChannelEnabled) {
            channelMessageListener = new CastCallbacks$OnCastChannelMessageReceivedListener() {
                @Override
                public void onChannelMessageReceived(final String message) {
                    logDebug("onMessageReceived: " + message);
                    CastRemoteMessage castRemoteMessage = null;
                    try {
                        // Malformed JSON is logged and dropped, so no event is posted.
                        castRemoteMessage = new Gson().fromJson(message, CastRemoteMessage.class);
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        logDebug("onMessageReceived JsonSyntaxException: " + jsonSyntaxException.getMessage());
                    }
                    if (castRemoteMessage != null) {
                        CastChannelMessageEvent messageEvent = new CastChannelMessageEvent(castRemoteMessage);
                        EventBus.getDefault().post(messageEvent);
                        // Every parsed message is posted on the EventBus. ERROR messages also show
                        // a dialog, but only while the Activity is alive, and for MainActivity
                        // only while it is in the foreground.
                        if (TextUtils.equals("ERROR", castRemoteMessage.dataType)
                                && !PageLifeUtils.isActivityDestroyed(activity)) {
                            if (!(activity instanceof MainActivity)
                                    || ((MainActivity) activity).isInForeground) {
                                CastHelper.showErrorDialog(activity, castRemoteMessage.castMessage);
                            }
                        }
                    }
                }
            };
        }
    }

    public void stopCastControl(final boolean shouldCloseTask) {
        // CastKit is reset first, which detaches the listeners; the session listener is then
        // removed so a later session event cannot re-attach them, and the listener fields are
        // cleared last.
        refreshCastKit(shouldCloseTask);
        unregisterSessionListener(activity);
        releaseListeners();
    }

    public void releaseListeners() {
        logDebug("deInitCastPlayListener");
        persistent = false;
        // Detaching must happen before the fields are nulled, because the remove calls need the
        // same listener objects that were added.
        detachCastListeners();
        castStateListener = null;
        playingProcedureListener = null;
        connectStatusListener = null;
        playStatusListener = null;
        channelMessageListener = null;
    }

    public final int fetchRemotePlayerState() {
        try {
            // Any missing link in the chain, or an exception, yields PLAYER_STATE_IDLE rather than
            // an unknown value.
            CastContext castContext = CastContext.getSharedInstance(activity);
            if (castContext != null) {
                SessionManager sessionManager = castContext.getSessionManager();
                if (sessionManager != null) {
                    CastSession castSession = sessionManager.getCurrentCastSession();
                    if (castSession != null) {
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            return remoteMediaClient.getPlayerState();
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return MediaStatus.PLAYER_STATE_IDLE;
    }

    /**
     * Created lazily around the Activity; synchronized with clearUiController so a release and a
     * fetch do not race.
     */
    public synchronized LocalCastUIController getUiController() {
        if (uiController == null) {
            uiController = new LocalCastUIController(activity, this);
        }
        return uiController;
    }

    public synchronized void clearUiController() {
        uiController = null;
    }

    public void refreshCastUi() {
        // Nothing to update until both a UI controller and a CastKit instance exist.
        if (uiController == null
                || castKit == null) {
            return;
        }
        logDebug("initCastControlUIByCastContextSync: ");
        try {
            String title = castKit.getTitle();
            String subtitle = castKit.getSubtitle();
            String uri = parseImageUri();
            logDebug("initCastControlUIByCastContextSync detail: imageUri " + uri);
            logDebug("initCastControlUIByCastContextSync mImageUri:parseResult " + uri);
            logDebug("initCastControlUIByCastContextSync CastResourceWatchType: " + getCastResourceWatchType(castKit));

            // A failing CastKit read throws here, which is logged below and leaves the UI partly
            // updated.
            final boolean isPlaying = castKit.isPlaying();

            uiController.updatePlayPauseIcon(isPlaying);
            uiController.setTitleText(title);
            uiController.setSubtitleText(subtitle);
            uiController.loadPosterImage(uri);
        } catch (Exception ex) {
            CPLog.e("initCastControlUIByCastContextSync", ex);
        }
    }

    public final String parseImageUri() {
        String imageUri = null;
        if (castKit != null) {
            String uri = castKit.getMetadataImages();
            if (uri != null && uri.length() > 2) {
                int httpIndex = uri.indexOf("http");
                if (httpIndex > 0) {
                    uri = uri.substring(httpIndex, uri.length() - 1);
                }
                imageUri = uri;
            }
        }
        return imageUri;
    }

    public static int toPlayerStateCode(String remotePlayerState) {
        if (remotePlayerState != null) {
            if (remotePlayerState.equals("IDLE")) {
                return MediaStatus.PLAYER_STATE_IDLE;
            } else if (remotePlayerState.equals("BUFFERING")) {
                return MediaStatus.PLAYER_STATE_BUFFERING;
            } else if (remotePlayerState.equals("PLAYING")) {
                return MediaStatus.PLAYER_STATE_PLAYING;
            } else if (remotePlayerState.equals("PAUSED")) {
                return MediaStatus.PLAYER_STATE_PAUSED;
            }
        }
        // Null or unrecognised names give -1, the same "unknown" value that playerState starts
        // with.
        return -1;
    }

    /**
     * Static accessors and mutators for instance state, used from the listener classes and from
     * other code holding a CastControl.
     */
    public static Activity getActivity(CastControl castControl) {
        return castControl.activity;
    }

    // No detect listener is ever registered.
    public static CastDetectListener getDetectListener(CastControl castControl) {
        return null;
    }

    public static CastSession getCastSession(CastControl castControl) {
        return castControl.castSession;
    }

    public static int getCastState(CastControl castControl) {
        return castControl.castState;
    }

    public static int getPlayerState(CastControl castControl) {
        return castControl.playerState;
    }

    public static String getConnectStatus(CastControl castControl) {
        return castControl.connectStatus;
    }

    public static void setCastSession(CastControl castControl, CastSession session) {
        castControl.castSession = session;
    }

    public static void setCastState(CastControl castControl, int castState) {
        castControl.castState = castState;
    }

    public static void setPlayerState(CastControl castControl, int playerState) {
        castControl.playerState = playerState;
    }

    public static void setConnectStatus(CastControl castControl, String connectStatus) {
        castControl.connectStatus = connectStatus;
    }

    public static int getRemotePlayerState(CastControl castControl) {
        return castControl.fetchRemotePlayerState();
    }

    public static String getLogTag() {
        return logTag;
    }

    public static boolean isCastStartPending() {
        return castStartPending;
    }

    public static void setCastStartPending(boolean startPending) {
        castStartPending = startPending;
    }
}
