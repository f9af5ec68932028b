/*
 * Wraps the Google Cast sender framework in one long-lived controller that tracks the current
 * CastSession and its RemoteMediaClient, translates framework callbacks into calls on app-level
 * listener lists, and issues playback, seek, volume and track commands. A typical path is
 * resumeSession, which registers the session and cast-state listeners and calls setSession to
 * attach a client. Next, playVideo copies a request into three value objects and posts startPlayer
 * to the main thread, where loadMedia sends a load request and onLoadResult starts the progress
 * listener that keeps position current. The fields session, mediaClient, position and the three
 * registration flags are shared by every method and inner callback. A disconnect runs reset(true),
 * which drops the app listeners and session listeners, so callers must register them again
 * afterwards.
 */
package com.zentevia.streaming.castkit;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.app.MediaRouteButton;

import com.zentevia.streaming.core.CoreUtils;
import com.zentevia.streaming.core.PlayerDevice;
import com.zentevia.vcms.base.OsType;
import com.zentevia.vcms.base.PlatformType;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance comes from getInstance. Its fields are public and mutable, so outside
 * callers and the inner callback objects read and write the same session, client and position
 * state directly.
 */
public class CastKit {

    /**
     * Log tag used by every CastLogger call here except those in loadMedia, which pass the literal
     * class name.
     */
    public static final String TAG = CastKit.class.getSimpleName();
    /**
     * Evaluated once when the class loads; playVideo calls PlayerDevice.getSdkVersion() again for
     * the device info it sends.
     */
    public static final String sdkVersion = PlayerDevice.getSdkVersion();
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static CastKit instance = null;
    /**
     * When true, initReconnectListener and the session started and resumed callbacks attach the
     * message channel; reset(true) always sets it back to true.
     */
    public boolean reconnectEnabled;
    /**
     * Cleared to null by handleSessionDisconnected and by the disconnected branch of
     * updateCastState; getSession refills it from the SessionManager when it is null or
     * disconnected.
     */
    public CastSession session;
    public CastContext castContext;
    /**
     * Only set from a connected session by setSession, or taken from the session by loadMedia;
     * most playback commands return early while it is null.
     */
    public RemoteMediaClient mediaClient;
    /**
     * At most one listener is registered at a time, because addProgressListener removes the
     * previous one before adding a new lambda.
     */
    public RemoteMediaClient.ProgressListener progressListener;
    public RemoteMediaClient.Callback mediaCallback;
    public SessionManagerListener<CastSession> sessionListener;
    public CastStateListener castStateListener;
    /**
     * Copy-on-write lists iterate over a snapshot, so a listener that adds or removes listeners
     * while being notified, or the remove methods that delete inside a for-each, cannot cause a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<CastCallbacks$OnCastConnectStatusListener> connectStatusListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<CastCallbacks$OnCastVolumeListener> volumeListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<CastCallbacks$OnCastPlayStatusEvent> playStatusListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<CastCallbacks$OnCastStateEvent> castStateListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<CastCallbacks$OnPlayingProcedureListener> playingProcedureListeners = new CopyOnWriteArrayList<>();
    /**
     * Only one channel listener is held; setCastChannelListener replaces it and clearListeners
     * sets it to null.
     */
    public CastCallbacks$OnCastChannelMessageReceivedListener castChannelListener;
    /**
     * Bound to the main looper; used to run media loading and the status refresh after a track
     * change on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    // progress updates
    public int position = 0;

    /**
     * Static, so a new value only takes effect the next time addProgressListener registers a
     * listener.
     */
    public static long progressIntervalMs = 500;
    // Highest position reported so far
    public int maxPosition = 0;
    /**
     * Guards registerSessionListeners against adding the session and cast-state listeners twice;
     * unregisterSessionListeners clears it.
     */
    public boolean sessionListenersAdded = false;
    /**
     * Set when castListener is attached to the session in initReconnectListener and cleared by
     * unregisterListeners.
     */
    public boolean castListenerAdded = false;
    /**
     * When false, initReconnectListener calls registerMediaCallback; it stays false if there was
     * no client to register with, so the next call tries again.
     */
    public boolean progressListenerAdded = false;

    /**
     * One receiver object is reused, so the same instance is passed to setMessageReceivedCallbacks
     * for every session.
     */
    public CastReceiverChannel castChannel = new CastReceiverChannel();

    /**
     * Receives messages on the custom namespace registered in addCastChannel, logs each one, and
     * passes only the message text to castChannelListener; with no listener set the message is
     * logged and dropped.
     */
    public class CastReceiverChannel implements Cast.MessageReceivedCallback {
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            CastLogger.info(TAG, "castDevice: " + castDevice + ", namespace: " + namespace + ", onMessageReceived: " + message);
            if (null != castChannelListener) {
                castChannelListener.onChannelMessageReceived(message);
            }
        }
    }

    /**
     * Attached to the session by initReconnectListener. Only standby and volume changes do work;
     * the other overrides just call the superclass.
     */
    public Cast.Listener castListener = new Cast.Listener() {

        @Override
        public void onApplicationDisconnected(int errorCode) {
            super.onApplicationDisconnected(errorCode);
        }

        @Override
        public void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
            super.onApplicationMetadataChanged(applicationMetadata);
        }

        @Override
        public void onApplicationStatusChanged() {
            super.onApplicationStatusChanged();
        }

        @Override
        public void onStandbyStateChanged(int standbyState) {
            super.onStandbyStateChanged(standbyState);
            // A standby change re-reads the whole cast state, which can tear down the session
            // state if the device is no longer connected.
            updateCastState();
        }

        @Override
        public void onVolumeChanged() {
            super.onVolumeChanged();
            if (session != null) {
                try {
                    // The volume is read from the session as a double. An exception from getVolume
                    // or from any listener ends the loop and is ignored, so later listeners are
                    // not told about that change.
                    double currentVolume = session.getVolume();
                    for (CastCallbacks$OnCastVolumeListener listener : volumeListeners) {
                        if (null != listener) {
                            listener.onVolumeChanged(currentVolume);
                        }
                    }
                } catch (Exception ignored) {
                    // Do nothing on volume change error
                }
            }
        }

        @Override
        public void onActiveInputStateChanged(int activeInputState) {
            super.onActiveInputStateChanged(activeInputState);
        }
    };

    /**
     * Called on every disconnect path, so any listener an app added is dropped and has to be added
     * again after the next connection.
     */
    public final void clearListeners() {
        playingProcedureListeners.clear();
        connectStatusListeners.clear();
        volumeListeners.clear();
        playStatusListeners.clear();
        castStateListeners.clear();
        castChannelListener = null;
    }

    public enum EpisodeUserEvent {
        REQUEST_JUMP_EPISODES,
        REQUEST_OPEN_EPISODES,
        REQUEST_WATCH_NEXT
    }

    /**
     * Parsed from the custom data JSON of the current MediaInfo; contentId is not part of that
     * JSON and is filled in by getCustomData from the MediaInfo content id.
     */
    public static class CastCustomData {
        public String resourceId;
        public String resourceType;
        public String videoId;
        public String videoType;
        public String resourceWatchType;
        public String contentId;

        public CastCustomData() {
        }

        public static CastCustomData fromJson(JSONObject json) {
            CastCustomData customData = new CastCustomData();
            // JSONObject.optString returns an empty string for a missing key, so every field set
            // here is non-null after fromJson.
            customData.resourceId = json.optString("resource_id");
            customData.resourceType = json.optString("resource_type");
            customData.videoId = json.optString("video_id");
            customData.videoType = json.optString("video_type");
            customData.resourceWatchType = json.optString("resource_watch_type");

            return customData;
        }

        /**
         * Checks for null only, so empty strings count as present ids; any object built by
         * fromJson has a non-null videoId and returns true.
         */
        public boolean hasIds() {
            return (this.resourceId != null || contentId != null || videoId != null);
        }
    }

    /**
     * Filled in by playVideo and written by buildCustomData as the sender_device_info object.
     */
    public static class DeviceInfo {
        public String model;
        public String osVersion;
        public String platform;
        public String deviceType;
        public String osType;
        public String sdkVersion;

    }

    /**
     * Fields are split between the two request builders: buildMediaInfo uses the URLs, title,
     * subtitle and image, and buildCustomData uses the ids, token and watch types;
     * resourceWatchType also picks contentUrl or trailerUrl.
     */
    public static class UserInfoAndVideoMetaData {
        public String videoId;
        public String contentUrl;
        public String resourceType;
        public String trailerUrl;
        public String watchType;
        public String accessToken;
        public String resourceWatchType;
        public String title;
        public String subtitle;
        public String imageUrl;
    }

    /**
     * A null language leaves its key out of the custom data; playVideo shortens any tag starting
     * with "en-" to "en".
     */
    public static class PlayOption {
        public String subtitleLanguage;
        public String audioLanguage;
    }

    /**
     * Gets the framework's shared CastContext and builds the callback objects, but registers
     * nothing; registration happens through resumeSession and setSession.
     */
    public CastKit(Context context, boolean enableReconnect) {
        reconnectEnabled = enableReconnect;
        castContext = CastContext.getSharedInstance(context);
        initCallbacks();
    }


    /**
     * Always enables reconnect; the context matters only on the first call, since later calls
     * return the existing instance.
     */
    public static CastKit getInstance(Context context) {
        if (instance == null) {
            instance = new CastKit(context, true);
        }
        return instance;
    }

    public static void setUpCastButton(MediaRouteButton mMediaRouteButton, Context context) {
        CastButtonFactory.setUpMediaRouteButton(context, mMediaRouteButton);
    }

    /**
     * status is dereferenced without a check, so callers must pass a non-null MediaStatus; text is
     * prefixed only when it is non-empty.
     */
    public static void logMediaStatus(String text, MediaStatus status) {
        StringBuilder sb = (new StringBuilder());
        if (null != text && text.length() > 0) {
            sb.append(text).append("\n");
        }
        sb.append("StreamVolume =" + status.getStreamVolume()).append(", ").append("\n")
                .append("StreamPosition =" + status.getStreamPosition()).append(", ").append("\n")
                .append("mediaStatus=[\n")
                .append(status.toJson())
                .append("\n")
                .append("]\n");
        long[] trackIds = status.getActiveTrackIds();
        // getActiveTrackIds may return null, which is printed as the word null instead of an
        // array.
        sb.append("ActiveTrackIds= " + (trackIds != null ? Arrays.toString(trackIds) : "null"));

        CastLogger.verbose(TAG, sb.toString());
    }

    /**
     * Builds the JSON sent with a load request. sender_device_info is always present and is an
     * empty object when deviceInfo is null. With Android's org.json, putting a null value removes
     * the key, so null fields simply do not appear. For example, a playOption with audioLanguage
     * "en" and a null subtitle adds only audio_language.
     */
    public static JSONObject buildCustomData(UserInfoAndVideoMetaData userData, DeviceInfo deviceInfo, PlayOption playOption) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject senderDeviceInfo = new JSONObject();
        if (null != deviceInfo) {
            senderDeviceInfo.put("platform", deviceInfo.platform);
            senderDeviceInfo.put("device_type", deviceInfo.deviceType);
            senderDeviceInfo.put("device_model", deviceInfo.model);
            senderDeviceInfo.put("os_type", deviceInfo.osType);
            senderDeviceInfo.put("os_version", deviceInfo.osVersion);
            senderDeviceInfo.put("sdk_version", deviceInfo.sdkVersion);
        }

        json.put("sender_device_info", senderDeviceInfo);
        if (null != userData) {
            json.put("video_id", userData.videoId);
            json.put("watch_type", userData.watchType);
            json.put("access_token", userData.accessToken);
            json.put("resource_watch_type", userData.resourceWatchType);
            json.put("resource_type", userData.resourceType);
        }


        if (null != playOption) {
            String subtitleLanguage = playOption.subtitleLanguage;
            String audioLanguage = playOption.audioLanguage;
            if (null != subtitleLanguage) {
                json.put("subtitle_language", subtitleLanguage);
            }
            if (null != audioLanguage) {
                json.put("audio_language", audioLanguage);
            }
        }

        return json;
    }

    /**
     * Synchronizes the CastSession with the CastKit and RemoteMediaClient.
     *
     * @param castSession - session returned by the SessionManager or a SessionManagerListener callback
     */
    public boolean setSession(CastSession castSession) {
        // Shut down the old listeners on the session object
        if (null == castSession || castSession.isDisconnected() || castSession != session) {
            // unregisterListeners works on the fields that still hold the previous session and
            // client, so it must run before they are replaced below. A connected session that
            // equals the current one skips this step, and the registration flags keep
            // initReconnectListener from adding its listeners twice.
            unregisterListeners();
        }

        RemoteMediaClient mediaClient = null;
        // A session that is still connecting yields no client, so commands that need mediaClient
        // do nothing until a later setSession sees it connected.
        if (castSession != null && castSession.isConnected()) {
            mediaClient = castSession.getRemoteMediaClient();
        }

        session = castSession;
        this.mediaClient = mediaClient;
        initReconnectListener();
        // Returns true for any non-null session, even one that is not connected.
        return session != null;
    }


    /**
     * The step is given in seconds and the position is in milliseconds, floored at zero. For
     * example, position 8000 with advanceSeconds 10 gives -2000, which becomes 0. Writing position
     * right away lets repeated rewinds add up before the next progress update.
     */
    public void seekBackward(int advanceSeconds) {
        if (null == mediaClient || !isConnected()) {
            return;
        }
        MediaSeekOptions.Builder seekOptions = new MediaSeekOptions.Builder();

        int nextPosition = (position - (advanceSeconds * 1000)) < 0 ? 0 : (position - (advanceSeconds * 1000));
        if (nextPosition >= 0) {
            seekOptions.setPosition(nextPosition);
            mediaClient.seek(seekOptions.build());
            position = nextPosition;
        }
    }

    /**
     * Counts from the cached position and stops at the stream duration. For example, position
     * 60000 with 30 seconds targets 90000; if the duration is 80000 the seek goes to 80000
     * instead.
     */
    public void seekForward(int advanceSeconds) {
        if (null == mediaClient || !isConnected()) {
            return;
        }

        int nextPosition = position + (advanceSeconds * 1000);
        if (nextPosition >= getStreamDuration()) {
            mediaClient.seek(new MediaSeekOptions.Builder().setPosition(getStreamDuration()).build());
        } else {
            mediaClient.seek(new MediaSeekOptions.Builder().setPosition(position + (advanceSeconds * 1000)).build());
        }
    }

    /**
     * Builds the media, session and cast-state callbacks once. They read session and mediaClient
     * when they are called, so they always act on whatever session is current at that moment.
     */
    public final void initCallbacks() {

        mediaCallback = new RemoteMediaClient.Callback() {
            @Override
            public void onMetadataUpdated() {
                super.onMetadataUpdated();
            }

            @Override
            public void onStatusUpdated() {
                // Runs when the framework reports a status change, and also directly from
                // notifyConnectStatus and updateCastState, so play-state listeners can hear the
                // same state again without any change on the receiver.
                CastLogger.verbose(TAG, "onStatusUpdated");
                if (null == session || mediaClient == null) {
                    return;
                }
                // Reads the field once, so the rest of the method works with one client even if
                // the field is reassigned while it runs.
                RemoteMediaClient remoteMediaClient = mediaClient;
                if (null != remoteMediaClient) {
                    int playerState = remoteMediaClient.getPlayerState();

                    // The cases are the MediaStatus player states. LOADING is logged only and not
                    // passed to listeners.
                    switch (playerState) {
                        case MediaStatus.PLAYER_STATE_UNKNOWN: /* Player state is unknown. */
                            CastLogger.info(TAG, "UNKNOWN");
                            break;
                        case MediaStatus.PLAYER_STATE_IDLE: /* Idle because either something has finished playing or has not yet started playing anything. */
                            // Listeners hear IDLE before the idle reason is checked, so an IDLE
                            // event comes first even when playback has finished.
                            for (CastCallbacks$OnCastPlayStatusEvent listener : playStatusListeners) {
                                if (null != listener) {
                                    listener.onPlayStatusChanged("IDLE");
                                }
                            }

                            // Only IDLE_REASON_FINISHED calls onComplete; canceled, interrupted
                            // and error reasons send no completion event to the playing-procedure
                            // listeners.
                            int idleReason = remoteMediaClient.getIdleReason();
                            // IDLE_REASON_FINISHED is the only reason treated as completion.
                            if (MediaStatus.IDLE_REASON_FINISHED == idleReason) {
                                for (CastCallbacks$OnPlayingProcedureListener listener : playingProcedureListeners) {
                                    listener.onComplete();
                                }
                                CastLogger.info(TAG, "video completed");
                            } else if (MediaStatus.IDLE_REASON_CANCELED == idleReason || MediaStatus.IDLE_REASON_INTERRUPTED == idleReason || MediaStatus.IDLE_REASON_ERROR == idleReason) {
                                if (position != 0 && getStreamDuration() != 0) {
                                    int PROGRESS_CLOSE_ENOUGH_FOR_COMPLETION = 5;
                                    int COMPLETION_CLOSE_ENOUGH_MS = PROGRESS_CLOSE_ENOUGH_FOR_COMPLETION;
                                    int cachedPosition = position / 1000;
                                    int cachedDurationMinus5 = getStreamDuration() / 1000 - COMPLETION_CLOSE_ENOUGH_MS;
                                }

                            }
                            CastLogger.info(TAG, "IDLE (" + idleReason + ")");
                            break;
                        case MediaStatus.PLAYER_STATE_PLAYING: /* Playing. */
                            for (CastCallbacks$OnCastPlayStatusEvent listener : playStatusListeners) {
                                if (null != listener) {
                                    listener.onPlayStatusChanged("PLAYING");
                                }
                            }
                            CastLogger.info(TAG, "PLAYING");
                            break;
                        case MediaStatus.PLAYER_STATE_PAUSED: /* Playback is paused. */
                            for (CastCallbacks$OnCastPlayStatusEvent listener : playStatusListeners) {
                                if (null != listener) {
                                    listener.onPlayStatusChanged("PAUSED");
                                }
                            }
                            CastLogger.info(TAG, "PAUSED");
                            break;
                        case MediaStatus.PLAYER_STATE_BUFFERING: /* The media player is buffering, is in-between program or the user has paused playback. */
                            for (CastCallbacks$OnCastPlayStatusEvent listener : playStatusListeners) {
                                if (null != listener) {
                                    listener.onPlayStatusChanged("BUFFERING");
                                }
                            }
                            CastLogger.info(TAG, "BUFFERING");
                            break;
                        case MediaStatus.PLAYER_STATE_LOADING: /* Player is currently loading. */
                            // 正在讀取
                            CastLogger.info(TAG, "LOADING");
                            break;
                        default:
                            break;

                    }

                    // The full status dump is built only when logging is enabled, since
                    // logMediaStatus serialises the whole status to JSON.
                    MediaStatus status = remoteMediaClient.getMediaStatus();
                    if (CastLogger.isEnabled() && status != null) {
                        logMediaStatus("onStatusUpdated", status);
                    }
                }
            }

            @Override
            public void onMediaError(MediaError error) {
                super.onMediaError(error);
                if (null != error) {
                    // Media errors are logged only; no listener is told about them.
                    CastLogger.info(TAG, "onMediaError: " + error.toJson());
                }
            }

            @Override
            public void onQueueStatusUpdated() {
                super.onQueueStatusUpdated();
            }

            @Override
            public void onPreloadStatusUpdated() {
                super.onPreloadStatusUpdated();
            }

            @Override
            public void onSendingRemoteMediaRequest() {
                super.onSendingRemoteMediaRequest();
            }

            @Override
            public void onAdBreakStatusUpdated() {
                super.onAdBreakStatusUpdated();
            }
        };

        // Passes every SessionManager event to the connect-status listeners as a string. Started
        // and resumed sessions are adopted as current, while a failed start, a failed resume or an
        // ended session runs the full disconnect teardown.
        sessionListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionSuspended(CastSession castSession, int reason) {
                notifyConnectStatus("onSessionSuspended");
            }

            @Override
            public void onSessionStarted(CastSession castSession, String sessionId) {
                // The field already holds castSession when onSessionConnected calls setSession, so
                // setSession skips its unregister step unless the session is disconnected.
                session = castSession;
                onSessionConnected(castSession);
                notifyConnectStatus("onSessionStarted");
                if (reconnectEnabled) {
                    addCastChannel();
                }
            }

            @Override
            public void onSessionStarting(CastSession castSession) {
                notifyConnectStatus("onSessionStarting");
            }

            @Override
            public void onSessionStartFailed(CastSession castSession, int error) {
                notifyConnectStatus("onSessionStartFailed");
                // A failed start goes through the same teardown as an ended session, including
                // clearListeners and reset(true).
                handleSessionDisconnected(castSession);
            }

            @Override
            public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
                session = castSession;
                onSessionConnected(castSession);
                notifyConnectStatus("onSessionResumed");
                if (reconnectEnabled) {
                    addCastChannel();
                }
            }

            @Override
            public void onSessionResuming(CastSession castSession, String sessionId) {
                notifyConnectStatus("onSessionResuming");
            }

            @Override
            public void onSessionResumeFailed(CastSession castSession, int error) {
                notifyConnectStatus("onSessionResumeFailed");
                handleSessionDisconnected(castSession);
                // Clears the field only if it still refers to the session whose resume failed.
                if (castSession == session) {
                    session = null;
                }

            }

            @Override
            public void onSessionEnding(CastSession castSession) {
                notifyConnectStatus("onSessionEnding");
            }

            @Override
            public void onSessionEnded(CastSession castSession, int error) {
                notifyConnectStatus("onSessionEnded");
                handleSessionDisconnected(castSession);
            }

            // Listeners receive "onApplicationConnected" before setSession attaches the new
            // client, so media getters called from that callback may not yet see the new session's
            // media.
            public void onSessionConnected(CastSession castSession) {
                session = castSession;
                notifyConnectStatus("onApplicationConnected");
                setSession(castSession);
            }

            // Stops listening only when the ended session is the current one. It then always
            // clears app listeners and runs reset(true), which also unregisters the session
            // listeners, so resumeSession must be called again to get later session events.
            public void handleSessionDisconnected(CastSession castSession) {
                if (castSession == session) {
                    CastKit.this.stopListening();
                    session = null;
                    mediaClient = null;
                }
                notifyConnectStatus("onApplicationDisconnected");
                clearListeners();
                reset(true);
            }
        };

        castStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
                // Forwards the framework state code unchanged; dispatchCastState logs it and
                // notifies the cast-state listeners.
                dispatchCastState(newState);
            }
        };

    }

    /**
     * Attaches, in this order, the message channel, the session's Cast.Listener and the media
     * callback with its progress listener. The flags make repeated calls add nothing twice. With
     * no client, registerMediaCallback does nothing and the flag stays false.
     */
    public final void initReconnectListener() {
        CastLogger.debug(TAG, "initReconnectListener");
        if (reconnectEnabled) {
            addCastChannel();
        }

        if (session != null && !castListenerAdded) {
            session.addCastListener(castListener);
            castListenerAdded = true;
        }
        if (!progressListenerAdded) {
            registerMediaCallback();
        }
    }

    public String getDeviceName() {
        // Returns an empty string rather than null when there is no connected session.
        return ((session != null && isConnected()) ? session.getCastDevice().getFriendlyName() : "");
    }

    /**
     * Resumes the current cast session and registers the session listeners again.
     */
    public void resumeSession() {
        // Takes the session the framework already has, which may be null if nothing is connected.
        SessionManager sessionManager = castContext.getSessionManager();
        CastSession currentSession = sessionManager.getCurrentCastSession();

        // Session listeners are registered before the session is adopted, so later session events
        // are not missed; the flag makes this idempotent.
        registerSessionListeners();
        setSession(currentSession);

        if (null != session) {
            try {
                // Asks the receiver to send fresh status; a failure is only printed.
                session.requestStatus();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (null != mediaClient) {
            PendingResult<RemoteMediaClient.MediaChannelResult> mediaChannelResult = mediaClient.requestStatus();
            // When the media status request completes, onStatusResult runs updateCastState, which
            // either refreshes listeners or tears down a session that is no longer connected.
            mediaChannelResult.setResultCallback(this::onStatusResult);

        }
    }

    public void stopListening() {
        // removeCastChannel first unregisters the media listeners and then removes the channel, so
        // this stops everything except the playback on the receiver.
        removeCastChannel();
        unregisterSessionListeners();
    }

    /**
     * Unregister all the media client listeners, but do not do anything at all to the receiver. Ie. continue
     * playing the video.
     */
    public void pauseListening() {
        // Unlike stopListening, this leaves the message channel on the session.
        CastLogger.verbose(TAG, "pauseListener");
        unregisterListeners();
        unregisterSessionListeners();
    }

    public final void unregisterListeners() {
        // Each flag is cleared only when its object exists, since the listener can only be removed
        // from an existing session or client.
        if (null != session) {
            session.removeCastListener(castListener);
            castListenerAdded = false;
        }

        if (null != mediaClient) {
            mediaClient.unregisterCallback(mediaCallback);
            progressListenerAdded = false;
            if (progressListener != null) {
                mediaClient.removeProgressListener(progressListener);
            }
            progressListener = null;
        }
    }

    public final void removeCastChannel() {
        unregisterListeners();
        if (null != session) {
            try {
                // Removes the message callback for the same namespace that addCastChannel
                // registers; I/O and argument errors are only printed.
                session.removeMessageReceivedCallbacks("urn:x-cast:com.zentevia");
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void addCastChannel() {
        if (null != session) {
            try {
                // Registers castChannel for the custom namespace on the current session; any
                // exception is logged and the channel stays unregistered.
                session.setMessageReceivedCallbacks(
                        "urn:x-cast:com.zentevia",
                        castChannel);
            } catch (Exception e) {
                CastLogger.error(TAG, "Exception while creating channel", e);
            }
        }
    }

    public void stopRemote() {
        // Returns without action unless both a client and a connected session exist; stop, pause
        // and play follow the same guard.
        if (null == mediaClient || !isConnected()) {
            return;
        }
        mediaClient.stop();
        CastLogger.debug(TAG, "RemoteStop");
    }

    public void pause() {
        if (mediaClient == null || !isConnected()) {
            return;
        }
        mediaClient.pause();
    }

    public double getVolume() {
        if (session != null && isConnected()) {
            return session.getVolume();
        }
        // -1 marks that no connected session exists, since real Cast volumes run from 0.0 to 1.0.
        return -1;
    }


    /**
     * Silently ignored when not connected; an I/O failure is printed and logged as a warning.
     */
    public void setVolume(double volumeSettings) {
        try {
            if (session != null && isConnected()) {
                session.setVolume(volumeSettings);
            }
        } catch (IOException e) {
            e.printStackTrace();
            CastLogger.warn(TAG, "Exception setVolume : " + e);
        }

    }

    public void play() {
        if (mediaClient == null || !isConnected()) {
            return;
        }
        mediaClient.play();
    }


    /**
     * Returns the MediaInfo stream type constant, or -1 when there is no session, client or loaded
     * media.
     */
    public int getStreamType() {
        if (session != null && mediaClient != null) {
            if (null != mediaClient.getMediaInfo()) {
                return mediaClient.getMediaInfo().getStreamType();
            }
        }
        return -1;
    }


    /**
     * Returns null when no media or metadata is loaded, or when the metadata has no title;
     * getSubtitle follows the same rules for the subtitle key.
     */
    public String getTitle() {
        if (session != null && mediaClient != null) {
            if (null != mediaClient.getMediaInfo() && null != mediaClient.getMediaInfo().getMetadata()) {
                MediaMetadata metadata = mediaClient.getMediaInfo().getMetadata();
                return metadata.getString(MediaMetadata.KEY_TITLE);
            }
        }
        return null;
    }

    public String getSubtitle() {
        if (session != null && mediaClient != null) {
            if (null != mediaClient.getMediaInfo() && null != mediaClient.getMediaInfo().getMetadata()) {
                MediaMetadata metadata = mediaClient.getMediaInfo().getMetadata();
                return metadata.getString(MediaMetadata.KEY_SUBTITLE);
            }
        }
        return null;
    }

    public List<String> getAudioLanguages() {
        return getTrackLanguages(MediaTrack.TYPE_AUDIO);
    }

    public List<String> getSubtitleLanguages() {
        return getTrackLanguages(MediaTrack.TYPE_TEXT);
    }

    /**
     * Lists one entry per track of the given type in track order, with duplicates kept and "und"
     * for a track without a language. For example, audio tracks in "en", "", "fr" give ["en",
     * "und", "fr"]. Returns an empty list when there is no media or no track list.
     */
    public final List<String> getTrackLanguages(int trackType) {
        List<String> result = new ArrayList<>();
        if (null == mediaClient || mediaClient.getMediaInfo() == null || mediaClient.getMediaInfo().getMediaTracks() == null) {
            return result;
        }

        MediaInfo mediaInfo = mediaClient.getMediaInfo();
        if (null != mediaInfo) {
            List<MediaTrack> tracks = mediaInfo.getMediaTracks();

            for (MediaTrack mediaTrack : tracks) {
                if (mediaTrack.getType() == trackType) {
                    String language = mediaTrack.getLanguage();
                    if (CoreUtils.isNotEmpty(language)) {
                        result.add(language);
                    } else {
                        result.add("und");
                    }
                }
            }
        }

        return result;
    }

    public String getAudioLanguage() {
        return getTrackLanguage(MediaTrack.TYPE_AUDIO);
    }

    public String getSubtitleLanguage() {
        return getTrackLanguage(MediaTrack.TYPE_TEXT);
    }

    /**
     * Scans every track of the given type and keeps the last one whose id is in the active set, so
     * with two active tracks of one type the later one wins. Returns null with no status or no
     * active track of that type, and "und" when the active track has no language.
     */
    public final String getTrackLanguage(int trackType) {
        if (null == mediaClient || mediaClient.getMediaInfo() == null) {
            return null;
        }

        MediaStatus mediaStatus = mediaClient.getMediaStatus();
        if (null != mediaStatus) {
            long[] activeTracks = mediaStatus.getActiveTrackIds();
            MediaTrack activeTrack = null;

            MediaInfo mediaInfo = mediaClient.getMediaInfo();

            if (null != mediaInfo) {
                List<MediaTrack> tracks = mediaInfo.getMediaTracks();

                if (null != tracks) {

                    for (MediaTrack mediaTrack : tracks) {
                        if (mediaTrack.getType() == trackType) {
                            if (null != activeTracks) {
                                for (long activeTrackId : activeTracks) {
                                    if (mediaTrack.getId() == activeTrackId) {
                                        activeTrack = mediaTrack;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                if (null != activeTrack) {
                    String result = activeTrack.getLanguage();
                    return CoreUtils.isNotEmpty(result) ? result : "und";
                }
            }
        }

        return null;
    }

    /**
     * A null language is ignored here, so this cannot be used to turn audio off.
     */
    public void setAudioLanguage(String language) {
        if (null != language) {
            setActiveTrackLanguage(language, MediaTrack.TYPE_AUDIO, false);
        }
    }


    /**
     * Clears the active text tracks
     */
    public void disableAudioTrack() {
        setActiveTrackLanguage(null, MediaTrack.TYPE_TEXT, true);
    }

    /**
     * Sets the active track of the given type based on the language code.
     *
     * @param language
     * @param disable  If true, no track of the given type is set active and language is ignored
     */
    public void setActiveTrackLanguage(String language, int type, boolean disable) {
        // Works on a local copy of the client so that a disconnect while this runs cannot swap the
        // client between the lookup and the command.
        RemoteMediaClient mediaClient = this.mediaClient;
        if (mediaClient != null) {
            try {
                // Collects the complete set of ids to send, because setActiveMediaTracks replaces
                // the whole active set; tracks of other types that are active now must be carried
                // over.
                ArrayList<Long> trackIds = new ArrayList<>();

                MediaInfo mediaInfo = mediaClient.getMediaInfo();
                if (null != mediaInfo) {
                    List<MediaTrack> tracks = mediaInfo.getMediaTracks();
                    if (tracks != null) {
                        // -1 means no track of the requested type is active right now.
                        long activeTrackId = -1l;
                        HashSet<Long> activeTrackIdSet = getActiveTrackIdSet();
                        boolean add = false;
                        // Example with audio 1 "en" active, audio 2 "fr" and text 3 "en" active:
                        // asking for "fr" audio adds 2, keeps 3, and gives [2, 3]. Asking for "de"
                        // matches nothing and gives [3, 1]. With disable true the result is [3].
                        for (MediaTrack track : tracks) {
                            if (type == track.getType()) {
                                if (disable) {
                                    continue;
                                } else {
                                    // Every track of the type whose language matches, ignoring
                                    // case, is selected, so two "fr" audio tracks would both
                                    // become active.
                                    if (language != null && language.equalsIgnoreCase(track.getLanguage())) {
                                        trackIds.add(track.getId());
                                        add = true;
                                    }

                                    if (activeTrackIdSet.contains(track.getId())) {
                                        activeTrackId = track.getId();
                                    }
                                }
                            } else if (activeTrackIdSet.contains(track.getId())) {
                                trackIds.add(track.getId());
                            }
                        }
                        // With no language match, the track of this type that was already active
                        // is kept instead of leaving the type without a track.
                        if (!add && activeTrackId != -1) {
                            trackIds.add(activeTrackId);
                        }

                    }
                }

                // The framework takes a primitive long array, so the boxed list is copied over in
                // order.
                long[] activeTracksIds = new long[trackIds.size()];
                for (int i = 0; i < trackIds.size(); i++) {
                    activeTracksIds[i] = trackIds.get(i);

                }

                // When the receiver answers, a status refresh is posted to the main thread. The
                // requestStatus call just below asks for status right away, without waiting for
                // the answer.
                mediaClient
                        .setActiveMediaTracks(activeTracksIds)
                        .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {

                            private void refreshStatus() {
                                if (null != CastKit.this.mediaClient) {
                                    CastKit.this.mediaClient.requestStatus();
                                }
                            }

                            @Override
                            public void onResult(RemoteMediaClient.MediaChannelResult mediaChannelResult) {
                                mainHandler.post(() -> refreshStatus());
                            }
                        });
                mediaClient.requestStatus();
            } catch (IllegalArgumentException e) {
                CastLogger.debug(TAG, "Exception setRemoteAudioLanguage : " + e);
            }
        }
    }


    /**
     * Returns an empty set when there is no client, no status or no active track ids, so callers
     * can test membership without null checks.
     */
    public final HashSet<Long> getActiveTrackIdSet() {
        HashSet<Long> activeTrackIdSet = new HashSet<>();
        if (null != mediaClient && mediaClient.getMediaStatus() != null) {
            long[] activeTrackIds = mediaClient.getMediaStatus().getActiveTrackIds();
            if (activeTrackIds != null) {
                for (int i = 0; i < activeTrackIds.length; i++) {
                    activeTrackIdSet.add(activeTrackIds[i]);
                }
            }
        }

        return activeTrackIdSet;
    }

    public void setSubtitleLanguage(String language) {
        if (null != language) {
            setActiveTrackLanguage(language, MediaTrack.TYPE_TEXT, false);
        }

    }

    /**
     * Needs only a client, not a connected session; the position is in milliseconds, and the
     * cached position field is not written here.
     */
    public void seekTo(int position) {
        if (null != mediaClient) {
            mediaClient.seek(new MediaSeekOptions.Builder().setPosition(position).build());
        }
    }

    public CastCustomData getCustomData() {
        if (null != session) {
            // Reads the client from the session instead of the field, so this works even before
            // setSession or loadMedia has stored it. Returns null when there is no media or no
            // custom data.
            RemoteMediaClient mediaClient = session.getRemoteMediaClient();
            if (null != mediaClient) {
                MediaInfo mediaInfo = mediaClient.getMediaInfo();
                if (null != mediaInfo) {
                    JSONObject jsonObject = mediaInfo.getCustomData();
                    if (null != jsonObject) {
                        CastCustomData castCustomData = CastCustomData.fromJson(jsonObject);
                        castCustomData.contentId = mediaInfo.getContentId();
                        return castCustomData;
                    }
                }
            }
        }
        return null;
    }

    public String getMetadataImages() {
        if (session != null && mediaClient != null) {
            if (null != mediaClient.getMediaInfo() && null != mediaClient.getMediaInfo().getMetadata()) {
                MediaMetadata metadata = mediaClient.getMediaInfo().getMetadata();
                // Returns the string form of the metadata's WebImage list, not a single URL.
                return metadata.getImages().toString();
            }
        }
        return null;
    }

    public boolean isConnected() {
        return null != session && session.isConnected();
    }

    /**
     * Returns a boxed Boolean; it is false, never null, when there is no client.
     */
    public Boolean isPlaying() {
        RemoteMediaClient remoteMediaClient = mediaClient;
        return remoteMediaClient != null && remoteMediaClient.isPlaying();
    }

    /**
     * The framework gives milliseconds as a long. The int cast keeps values up to 2147483647 ms,
     * about 24.8 days. Any exception, or a missing client, gives 0.
     */
    public int getStreamDuration() {
        RemoteMediaClient mediaClient = this.mediaClient;
        if (null != mediaClient) {
            try {
                long streamDuration = mediaClient.getStreamDuration();
                return (int) streamDuration;
            } catch (Exception e) {
                // DO NOTHING
            }
        }

        return 0;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Synchronized because it may replace the session field. It refreshes a null or disconnected
     * session from the SessionManager and can still return null when nothing is connected.
     */
    public synchronized CastSession getSession() {
        if (null == session || session.isDisconnected()) {
            CastContext context = this.castContext;
            SessionManager sessionManager = null != context ? context.getSessionManager() : null;
            session = null != sessionManager ? sessionManager.getCurrentCastSession() : null;
        }

        return session;
    }

    /**
     * Sends a JSON object such as {"userEvent":"REQUEST_WATCH_NEXT"} on its own episode namespace.
     * Any failure, including having no session, happens inside the try and is only logged.
     */
    public void sendEpisodeUserEvent(EpisodeUserEvent userEvent) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("userEvent", userEvent.name());
            session.sendMessage("urn:x-cast:episode", json.toString());
        } catch (Exception e) {
            CastLogger.error(TAG, "Exception send cast episode user event", e);
        }
    }

    public CastCallbacks$OnCastChannelMessageReceivedListener setCastChannelListener(CastCallbacks$OnCastChannelMessageReceivedListener castEventStateListener) {
        // Replaces any previous listener and returns the one now stored.
        this.castChannelListener = castEventStateListener;
        return castChannelListener;
    }

    public void removeCastChannelListener(CastCallbacks$OnCastChannelMessageReceivedListener listener) {
        this.castChannelListener = null;
    }

    /**
     * Cast state listener
     */
    public CastCallbacks$OnCastStateEvent addCastStateListener(CastCallbacks$OnCastStateEvent listener) {
        // Duplicates are allowed, so one listener added twice is notified twice for each event.
        castStateListeners.add(listener);
        return listener;
    }

    public void removeCastStateListener(CastCallbacks$OnCastStateEvent listener) {
        // Removes every entry equal to the argument, including duplicates; a null argument removes
        // nothing. The other remove methods below work the same way.
        for (CastCallbacks$OnCastStateEvent onCastStateEvent : castStateListeners) {
            if (listener != null && listener.equals(onCastStateEvent)) {
                castStateListeners.remove(onCastStateEvent);
            }
        }
    }

    /**
     * Adds a cast status listener to the {@link #connectStatusListeners}.
     *
     * @param listener The cast status listener.
     * @return The added listener.
     */
    public CastCallbacks$OnCastConnectStatusListener addConnectStatusListener(CastCallbacks$OnCastConnectStatusListener listener) {
        connectStatusListeners.add(listener);
        return listener;
    }

    public void removeConnectStatusListener(CastCallbacks$OnCastConnectStatusListener listener) {
        for (CastCallbacks$OnCastConnectStatusListener onCastChannelMessageReceivedListener : connectStatusListeners) {
            if (listener != null && listener.equals(onCastChannelMessageReceivedListener)) {
                connectStatusListeners.remove(onCastChannelMessageReceivedListener);
            }
        }
    }

    public final void registerSessionListeners() {
        // Without this guard a second call would register the same listeners again, and every
        // session event would be delivered twice.
        if (sessionListenersAdded) {
            return;
        }
        SessionManager sessionManager = castContext.getSessionManager();

        castContext.addCastStateListener(castStateListener);
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        sessionListenersAdded = true;
    }

    public final void unregisterSessionListeners() {
        // Runs even if nothing was registered and then clears the flag, so the next
        // registerSessionListeners call adds the listeners again.
        castContext.removeCastStateListener(castStateListener);
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        sessionListenersAdded = false;
    }

    /**
     * Cast playing progress listener
     */
    public CastCallbacks$OnPlayingProcedureListener addPlayingProcedureListener(CastCallbacks$OnPlayingProcedureListener listener) {
        // Listeners added here receive onStarted after a successful load, onProgress with each
        // position update, and onComplete when playback finishes.
        playingProcedureListeners.add(listener);
        return listener;
    }

    public void removePlayingProcedureListener(CastCallbacks$OnPlayingProcedureListener listener) {
        for (CastCallbacks$OnPlayingProcedureListener onPlayingProcedureListener : playingProcedureListeners) {
            if (listener != null && listener.equals(onPlayingProcedureListener)) {
                playingProcedureListeners.remove(onPlayingProcedureListener);
            }
        }
    }

    public CastCallbacks$OnCastPlayStatusEvent addPlayStatusListener(CastCallbacks$OnCastPlayStatusEvent listener) {
        playStatusListeners.add(listener);
        return listener;
    }

    public void removePlayStatusListener(CastCallbacks$OnCastPlayStatusEvent listener) {
        for (CastCallbacks$OnCastPlayStatusEvent onPlayingProcedureListener : playStatusListeners) {
            if (listener != null && listener.equals(onPlayingProcedureListener)) {
                playStatusListeners.remove(onPlayingProcedureListener);
            }
        }
    }


    /**
     * Cast volume change listener
     */
    public CastCallbacks$OnCastVolumeListener addVolumeListener(CastCallbacks$OnCastVolumeListener listener) {
        // Listeners receive the volume as a double from the session, or -1 from startPlayer when
        // no session is connected.
        volumeListeners.add(listener);
        return listener;
    }

    public void removeVolumeListener(CastCallbacks$OnCastVolumeListener listener) {
        for (CastCallbacks$OnCastVolumeListener onCastVolumeListener : volumeListeners) {
            if (listener != null && listener.equals(onCastVolumeListener)) {
                volumeListeners.remove(onCastVolumeListener);
            }
        }
    }

    /**
     * Notifies all registered {@link CastCallbacks$OnCastConnectStatusListener}s of a new connection status.
     *
     * @param status The new status.
     */
    public final void notifyConnectStatus(String status) {
        // A null status notifies no listener and logs nothing, but onStatusUpdated below still
        // runs, so play-state listeners hear the current player state again after every connection
        // event.
        if (null != status) {
            for (CastCallbacks$OnCastConnectStatusListener listener : connectStatusListeners) {
                if (null != listener) {
                    listener.onConnectStatusChanged(status);
                }
            }
            CastLogger.info(TAG, status);
        }
        if (null != mediaCallback) {
            mediaCallback.onStatusUpdated();
        }
    }

    public final void notifyPositionChanged() {

        // Listeners receive the new position before maxPosition is updated, so during the callback
        // maxPosition may still hold the older peak.
        for (CastCallbacks$OnPlayingProcedureListener listener : playingProcedureListeners) {
            if (null != listener) {
                listener.onProgress(position);
            }
        }

        if (position > maxPosition) {
            maxPosition = position;
        }

    }

    /**
     * With full false nothing happens. With full true it unregisters the media, cast and session
     * listeners, zeroes both positions, removes the message channel and turns reconnect back on.
     */
    public void reset(boolean full) {
        if (full) {
            pauseListening();

            position = 0;
            maxPosition = 0;
        }

        if (full) {
            stopListening();
            reconnectEnabled = true;
        }
    }

    public final void dispatchCastState(int state) {
        // Logs the four known CastState values; every state, including unknown ones, is still
        // passed to the listeners below.
        switch (state) {
            case CastState.CONNECTED:
                CastLogger.info(TAG, "CONNECTED");
                break;
            case CastState.CONNECTING:
                CastLogger.info(TAG, "CONNECTING");
                break;
            case CastState.NOT_CONNECTED:
                CastLogger.info(TAG, "NOT_CONNECTED");
                break;
            case CastState.NO_DEVICES_AVAILABLE:
                CastLogger.info(TAG, "NO_DEVICES_AVAILABLE");
                break;
            default:
                break;
        }
        for (CastCallbacks$OnCastStateEvent listener : castStateListeners) {
            if (null != listener) {
                listener.onCastStateChanged(state);
            }
        }
    }

    public void updateCastState() {
        // Every cast-state listener gets the current state first, whether or not it has changed.
        int state = castContext.getCastState();
        for (CastCallbacks$OnCastStateEvent listener : castStateListeners) {
            if (null != listener) {
                listener.onCastStateChanged(state);
            }
        }

        // CONNECTING counts as connected here, but the current session must also report
        // isConnected. For example, a CONNECTING state whose session has not finished connecting
        // goes to the teardown branch below.
        boolean isConnected = (state == CastState.CONNECTED || state == CastState.CONNECTING);
        boolean isSessionConnected = false;
        if (isConnected) {
            CastSession sessionss = castContext.getSessionManager().getCurrentCastSession();
            isSessionConnected = (sessionss != null && sessionss.isConnected());
            if (isSessionConnected) {
                double currentVolume = sessionss.getVolume();
                for (CastCallbacks$OnCastVolumeListener listener : volumeListeners) {
                    listener.onVolumeChanged(currentVolume);
                }
                if (null != this.mediaClient) {
                    // The position comes from the session field's client, not from
                    // this.mediaClient, and is converted from a long of milliseconds to int.
                    position = (int) session.getRemoteMediaClient().getApproximateStreamPosition();
                    notifyPositionChanged();
                }
                if (null != mediaCallback) {
                    mediaCallback.onStatusUpdated();
                }

            }
        }

        // Teardown: listeners hear "onSessionEnded" and then "onApplicationDisconnected" before
        // clearListeners drops them, and reset(true) removes the session listeners too.
        if (!isSessionConnected || !isConnected) {
            for (CastCallbacks$OnCastConnectStatusListener listener : connectStatusListeners) {
                if (null != listener) {
                    listener.onConnectStatusChanged("onSessionEnded");
                }
            }

            if (null != this.session) {
                CastKit.this.stopListening();
            }
            session = null;
            mediaClient = null;

            for (CastCallbacks$OnCastConnectStatusListener listener : connectStatusListeners) {
                if (null != listener) {
                    listener.onConnectStatusChanged("onApplicationDisconnected");
                }
            }

            clearListeners();
            reset(true);
        }


    }

    public final void registerMediaCallback() {
        // Does nothing without a client. In that case progressListenerAdded stays false, so
        // initReconnectListener will try again later.
        if (mediaClient != null) {
            mediaClient.registerCallback(mediaCallback);
            addProgressListener();

        }
    }


    /**
     * Removes the previous listener first, so only one progress lambda is ever attached; a failure
     * while removing is ignored. The interval is read from progressIntervalMs each time.
     */
    public final void addProgressListener() {
        if (null != mediaClient) {
            if (null != this.progressListener) {
                try {
                    mediaClient.removeProgressListener(progressListener);
                    progressListener = null;
                } catch (Exception e) {
                }
            }
            this.progressListener = (progressMs, durationMs) -> onProgressUpdated(progressMs, durationMs);
            mediaClient.addProgressListener(progressListener, progressIntervalMs);
            progressListenerAdded = true;
        }
    }

    /**
     * The callback's own arguments are not used; position is re-read from the session's client
     * with getApproximateStreamPosition and cast to int milliseconds.
     */
    public final void onProgressUpdated(long progressMs, long durationMs) {
        if (null != session && session.getRemoteMediaClient() != null) {
            position = (int) session.getRemoteMediaClient().getApproximateStreamPosition();
            notifyPositionChanged();

        }
    }

    /**
     * Copies the request into the three value objects on the caller's thread, then posts the load
     * to the main thread, where the Cast framework requires its calls to be made.
     */
    public void playVideo(PlayCastRequest request) {
        final PlayCastRequest req = request;
        UserInfoAndVideoMetaData userData = new UserInfoAndVideoMetaData();
        userData.videoId = req.videoId;
        userData.contentUrl = req.mediaUrl;
        userData.resourceType = req.resourceType;
        userData.trailerUrl = req.trailerUrl;
        userData.accessToken = req.accessToken;
        userData.watchType = req.watchType;
        userData.resourceWatchType = req.resourceWatchType;

        userData.title = req.title;
        userData.subtitle = req.subtitle;
        userData.imageUrl = req.imageUrl;

        PlayOption playOption = new PlayOption();
        playOption.audioLanguage = req.audioLanguage;
        playOption.subtitleLanguage = req.subtitleLanguage;
        // Shortens an English regional tag to its base code, for example "en-US" or "en-GB" to
        // "en"; other tags such as "fr-CA" are sent unchanged.
        if (playOption.audioLanguage != null && playOption.audioLanguage.startsWith("en-")) {
            playOption.audioLanguage = "en";
        }
        if (playOption.subtitleLanguage != null && playOption.subtitleLanguage.startsWith("en-")) {
            playOption.subtitleLanguage = "en";
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.model = PlayerDevice.getModel();
        deviceInfo.osVersion = PlayerDevice.getOsVersion();
        // Device fields come from PlayerDevice and fixed platform and OS keys; they become
        // sender_device_info in the custom data.
        deviceInfo.platform = PlatformType.MOBILE.getKey();
        deviceInfo.deviceType = "android";
        deviceInfo.osType = OsType.APP.getKey();
        deviceInfo.sdkVersion = PlayerDevice.getSdkVersion();

        mainHandler.post(() -> startPlayerFromRequest(userData, playOption, deviceInfo, req));
    }

    public final void startPlayerFromRequest(UserInfoAndVideoMetaData userData, PlayOption playOption, DeviceInfo deviceInfo, PlayCastRequest req) {
        // The request's position is used as the start offset in milliseconds.
        startPlayer(userData, playOption, deviceInfo, req.position);
    }

    public final void startPlayer(UserInfoAndVideoMetaData userData, PlayOption playOption, DeviceInfo deviceInfo, int beginPos) {
        if (CastLogger.isEnabled()) {
            CastLogger.verbose(TAG, "startPlayer: \nbeginPos: " + playOption);
        }
        try {
            // A JSON failure while building custom data is printed, and no load request is sent.
            loadMedia(userData, playOption, deviceInfo, beginPos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volume listeners are told the current volume as soon as the load is sent, not when it
        // completes; they get -1 when no session is connected.
        for (CastCallbacks$OnCastVolumeListener listener : volumeListeners) {
            if (null != listener) {
                listener.onVolumeChanged(getVolume());
            }
        }
    }

    public final void loadMedia(UserInfoAndVideoMetaData userData, PlayOption playOption, DeviceInfo deviceInfo, int beginPos) throws JSONException {
        // getSession may swap in the framework's current session; with none, the method returns
        // quietly and nothing tells the caller.
        CastSession session = getSession();
        if (session == null) {
            return;
        }
        RemoteMediaClient mediaClient = session.getRemoteMediaClient();
        // Adopts the session's client into the field, so later commands act on this client even if
        // setSession never ran for it.
        this.mediaClient = mediaClient;
        if (mediaClient == null) {
            return;
        }

        MediaInfo mediaInfo = buildMediaInfo(userData);
        JSONObject customData = buildCustomData(userData, deviceInfo, playOption);
        // Autoplay starts playback as soon as the receiver loads the media, and setCurrentTime
        // takes the start offset in milliseconds.
        MediaLoadRequestData mediaLoadRequestData = new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setCustomData(customData)
                .setCurrentTime(beginPos)
                .setAutoplay(true)
                .build();

        if (CastLogger.isEnabled()) {
            CastLogger.verbose("CastKit", "Play Cast with customData=" + mediaLoadRequestData.getCustomData());
            CastLogger.verbose("CastKit", "Play Cast with mediaLoadRequestData=" + mediaLoadRequestData.toJson());
        }

        PendingResult<RemoteMediaClient.MediaChannelResult> mediaChannelResult = mediaClient.load(mediaLoadRequestData);
        // The result arrives through onLoadResult, which starts progress tracking only on success.
        mediaChannelResult.setResultCallback(this::onLoadResult);

    }

    public final void onStatusResult(RemoteMediaClient.MediaChannelResult mediaChannelResult) {
        // Ignores the result itself; updateCastState re-reads the current state from the
        // CastContext.
        updateCastState();
    }

    public final void onLoadResult(RemoteMediaClient.MediaChannelResult result) {
        Status status = result.getStatus();
        // On success the listeners get onStarted before the progress listener is attached, so
        // their first onProgress comes later. A failure is only logged, and no listener hears
        // about it.
        if (status.isSuccess()) {
            for (CastCallbacks$OnPlayingProcedureListener listener : playingProcedureListeners) {
                listener.onStarted();
            }
            addProgressListener();
        } else {
            CastLogger.verbose(TAG, "load mediaInfo fail: " + status + " message: " + status.getStatusMessage());
        }
    }


    /**
     * Builds movie-type metadata with title and subtitle; an image is added only when imageUrl is
     * non-null.
     */
    public final MediaInfo buildMediaInfo(UserInfoAndVideoMetaData userData) {

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, userData.title);

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, userData.subtitle);

        if (null != userData.imageUrl) {
            movieMetadata.addImage(new WebImage(Uri.parse(userData.imageUrl)));
        }


        // When resourceWatchType equals the trailer value, trailerUrl is loaded with the content
        // type set to video/mp4. Any other value, including null, loads contentUrl with no content
        // type set.
        if (null != userData.resourceWatchType && userData.resourceWatchType.equals(CastResourceWatchType.TRAILER.getValue())) {
            return new MediaInfo.Builder(userData.trailerUrl)
                    .setContentType("video/mp4")
                    .setMetadata(movieMetadata)
                    .build();
        } else {
            return new MediaInfo.Builder(userData.contentUrl)
                    .setMetadata(movieMetadata)
                    .build();
        }
    }
}
