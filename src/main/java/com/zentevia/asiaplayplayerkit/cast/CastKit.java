/*
 * Drives playback on a Cast receiver from an Android sender. It tracks the current CastSession and
 * its RemoteMediaClient, builds load requests, and turns Cast framework callbacks into the app's
 * CastCallbacks events. Regular videos are first fetched as a CPMediaInfo on a worker thread, and
 * the result is posted to the main looper, where startPlayer builds the MediaInfo and
 * MediaLoadOptions and calls load; trailers skip the fetch. start registers the session and
 * cast-state listeners and adopts any current session, while pauseListener and releasePlayer undo
 * that, and releasePlayer also drops every app callback. The session, the client, the stored
 * position and the has*Callback flags are shared by the listeners, syncStatues and
 * ensureSessionAndClient.
 */
package com.zentevia.asiaplayplayerkit.cast;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.mediarouter.app.MediaRouteButton;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.EnvironmentInfo;
import com.zentevia.asiaplayplayerkit.type.Device;
import com.zentevia.asiaplayplayerkit.type.ErrorCode;
import com.zentevia.asiaplayplayerkit.type.ErrorMessage;
import com.zentevia.asiaplayplayerkit.type.PlayWatchVideoType;
import com.zentevia.asiaplayplayerkit.vcms.OdinConfig;
import com.zentevia.vcms.base.DeviceType;
import com.zentevia.vcms.base.License;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.core.VCMSResponseException;
import com.zentevia.vcms.corev3.VCMSHelperV3;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.SubtitleInfo;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CastKit {

    /**
     * Namespace of the custom message channel. Both CastReceiverChannel registration and
     * sendMessage use it, so the receiver app must listen on the same string.
     */
    public static final String ZENTEVIA_RECEIVER_NAMESPACE = "urn:x-cast:com.zentevia";
    public static final String SUBTITLE_LANGUAGE_DISABLED = "none";
    private static final String TAG = "CastKit";
    private static final String licenseField = "LICENSE";
    private static final String timeField = "TIME";
    private static final String VERSION = Device.getPlayerSDKVersion();
    private static final String data = "ZenteViaPlayer";
    /**
     * Play-state strings sent to the play-status listener from onStatusUpdated. The cast-state
     * names below them are only written to the log.
     */
    private static final String IDLE = "IDLE";
    private static final String PLAYING = "PLAYING";
    private static final String PAUSED = "PAUSED";
    private static final String BUFFERING = "BUFFERING";
    private static final String NO_DEVICES_AVAILABLE = "NO_DEVICES_AVAILABLE";
    private static final String NOT_CONNECTED = "NOT_CONNECTED";
    private static final String CONNECTING = "CONNECTING";
    private static final String CONNECTED = "CONNECTED";
    private static final String TRAILER_TYPE = "trailer";
    /**
     * Card display defaults in seconds, used by playTrailer and as the starting values of
     * CastPlayRequest's card fields.
     */
    private static final int DEFAULT_WARNING_CARD_DELAY_SEC = 4;
    private static final int DEFAULT_RATING_CARD_DELAY_SEC = 4;
    /**
     * Interval in milliseconds at which the RemoteMediaClient calls the progress listener that
     * initRemoteProgressTimer registers.
     */
    private static long PROGRESS_PERIOD_MS = 500;
    /**
     * Guard flags. hasCastCallback covers the route and state listeners, hasSessionCallback covers
     * mSessionCastListener on the session, and hasClientCallback covers the status and progress
     * callbacks on the client. pauseSessionListeners and removeMediaRouteCallback reset them, so
     * the next setup registers the listeners again.
     */
    public boolean hasCastCallback = false;
    public boolean hasSessionCallback = false;
    public boolean hasClientCallback = false;
    /**
     * Handler bound to the main looper. Worker-thread fetch results and track-change callbacks are
     * posted here, so the client and the app listeners are used on the main thread.
     */
    public Handler mUIHandler = new Handler(Looper.getMainLooper());
    private CastContext mCastContext;
    /**
     * The current session and its client are replaced together in ensureSessionAndClient and
     * cleared together on disconnect. Most remote controls silently do nothing while either one is
     * null.
     */
    private CastSession mCastSession;
    private RemoteMediaClient remoteMediaClient;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private CastStateListener mCastStateListener;
    /**
     * Filled by buildMediaTracks. It maps each subtitle language to a one-element array holding
     * that subtitle's track id.
     */
    private Map<String, long[]> mLanguageMapping = new HashMap<>();
    private RemoteMediaClient.ProgressListener mProgressListener;
    private RemoteMediaClient.Callback mStatusListener;
    private Context mContext;
    private boolean isInitReceiveChannel;
    private String apiEnvironmentTerritory;
    /**
     * Last known stream position in milliseconds. Progress callbacks, syncStatues and backward
     * seeks update it, and releasePlayer resets it to 0.
     */
    private int currentMilliSec; //當下的毫秒數
    /**
     * Largest position passed to the app progress listener so far. It is reset to 0 with
     * currentMilliSec.
     */
    private int currentMaxMilliSec = 0; //最大的毫秒數值
    /**
     * One receiver-channel instance is reused for every session the kit registers the namespace
     * on.
     */
    private CastReceiverChannel castReceiverChannel = new CastReceiverChannel();
    private CastCallbacks.CastRemoteReadyToPlayEvent mRemoteReadyToPlayListener;
    private CastCallbacks.CastRemoteProgressEvent mRemoteProgressListener;
    private CastCallbacks.CastRemoteErrorEvent mRemoteErrorListener;
    private CastCallbacks.CastRemoteConnectStatusEvent mRemoteConnectStatusListener;
    private CastCallbacks.CastRemoteVolumeEvent mRemoteVolumeListener;
    private CastCallbacks.CastRemoteCompletedEvent mRemoteCompletedListener;
    private CastCallbacks.CastRemotePlayStatusEvent mRemotePlayStatusListener;
    private CastCallbacks.CastRemoteCastStateEvent mRemoteCastStateListener;
    private CastCallbacks.CastRemoteReceiverMessageInfoEvent mRemoteReceiverMessageInfoListener;

    /**
     * Only stores the channel flag. The receiver channel is registered later, when a session
     * starts or resumes or listeners are set up. The listener objects are created here, but
     * nothing is registered with the framework until start is called.
     */
    public CastKit(Context context, boolean isInitReceiveChannel) {
        mContext = context;
        this.isInitReceiveChannel = isInitReceiveChannel;

        //init cast object
        mCastContext = CastContext.getSharedInstance(context);

        //init listener
        initListeners();
    }

    /**
     * remote get remote position info
     */
    private void updateRemotePosition(long position, long duration) {
        // Runs from the progress listener every PROGRESS_PERIOD_MS. The position is read from the
        // session's client through getApproximateStreamPosition, not taken from the callback
        // arguments. It is narrowed to int milliseconds and then handed to
        // executeProgressListener.
        if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
            currentMilliSec = (int) mCastSession.getRemoteMediaClient().getApproximateStreamPosition();
            executeProgressListener();
        }
    }

    /**
     * Registers the cast-state and session-manager listeners at most once. The flag stops repeated
     * start calls from adding duplicates until removeMediaRouteCallback clears it.
     */
    private void addMediaRouteCallback() {
        if (hasCastCallback) return;
        SessionManager sessionManager = mCastContext.getSessionManager();
        mCastContext.addCastStateListener(mCastStateListener);
        sessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
        hasCastCallback = true;
    }

    /**
     * Builds the MediaInfo sent with load. Its metadata always carries both titles and, if
     * present, the thumbnail URL. Its custom data comes from buildMediaInfoCustomData, and the
     * choice of content type and subtitle tracks depends on the stream type inferred from the URL.
     */
    private MediaInfo buildMediaInfo(CPMediaInfo cpMediaInfo, UserInfoAndVideoMetaData userInfoAndVideoMetaData) {

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        // The local title goes into KEY_TITLE and the other name into KEY_SUBTITLE.
        // getRemoteMediaTitle and getRemoteMediaSubTitle read them back from the same keys.
        movieMetadata.putString(MediaMetadata.KEY_TITLE, userInfoAndVideoMetaData.videoLocalTitle);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, userInfoAndVideoMetaData.videoTitle);
        if (userInfoAndVideoMetaData.thumbnail != null) {
            movieMetadata.addImage(new WebImage(Uri.parse(userInfoAndVideoMetaData.thumbnail)));
        }

        //字幕設定
        List<MediaTrack> mediaTracks = null;
        List<SubtitleInfo> sInfo = cpMediaInfo.subtitleInfo;
        // Subtitle tracks are built only when the media info lists at least one subtitle.
        // Otherwise mediaTracks stays null.
        if (sInfo != null && sInfo.size() > 0) {
            mediaTracks = buildMediaTracks(cpMediaInfo.subtitleInfo);
        }

        MediaInfo mediaInfo;
        MediaInfo.Builder mBuilder = new MediaInfo.Builder(cpMediaInfo.videoUrl);
        // The type comes from ExoPlayer's URI inference. A URL whose path ends in .mpd gives
        // C.TYPE_DASH and takes the first branch, with the DASH content type and subtitle tracks.
        // Anything else, for example an .mp4 URL, is sent as video/mp4 without tracks.
        int type = inferContentType(Uri.parse(cpMediaInfo.videoUrl));
        if (type == C.TYPE_DASH) {
            JSONObject jsonObject = buildMediaInfoCustomData(cpMediaInfo, userInfoAndVideoMetaData);
            if (PlayerLogger.isLoggingEnabled())
                PlayerLogger.v(TAG, "buildDRMLicense: " + jsonObject);

            mBuilder.setContentType("application/dash+xml")
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setCustomData(jsonObject)
                    .setMetadata(movieMetadata)
                    .setMediaTracks(mediaTracks);
        } else {
            // Non-DASH streams get the same custom data but no media tracks. getTextTracks then
            // returns null, and setRemoteLanguage finds no text track to activate.
            mBuilder.setContentType("video/mp4")
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setCustomData(buildMediaInfoCustomData(cpMediaInfo, userInfoAndVideoMetaData))
                    .setMetadata(movieMetadata);
        }
        mediaInfo = mBuilder.build();
        return mediaInfo;
    }

    /**
     * Builds the MediaInfo custom data with up to three keys: license holds the License serialised
     * by Gson and reparsed as JSON, signedCdnToken holds a flat copy of the token map, and extra
     * holds the ExtraMetaInfo. getExtraMetaInfo later reads extra back from the MediaInfo the
     * receiver reports.
     */
    private static JSONObject buildMediaInfoCustomData(CPMediaInfo cpMediaInfo, UserInfoAndVideoMetaData userInfoAndVideoMetaData) {
        Map<String, String> cdnInfoMap = cpMediaInfo.signedCdnToken;
        License license = cpMediaInfo.license;
        JSONObject cdnObj = new JSONObject();
        JSONObject licenseObj = null;

        // If serialisation or parsing fails, the error is logged and the license key is left out.
        // The rest of the object still builds.
        if (license != null) {
            try {
                String licenseStr = new Gson().toJson(license, License.class);

                licenseObj = new JSONObject(licenseStr);
                cdnObj.put("license", licenseObj);

            } catch (Exception e) {
                Log.e(TAG, "httpRequestHeaders Exception : " + e);
            }
        }

        if (cdnInfoMap != null) {
            JSONObject cdnFinalObj = new JSONObject();
            // An entry that fails to be stored is skipped, and the remaining entries are still
            // copied.
            for (Map.Entry<String, String> entry : cdnInfoMap.entrySet()) {
                try {
                    cdnFinalObj.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    // something went wrong!
                    continue;
                }
            }

            try {
                cdnObj.put("signedCdnToken", cdnFinalObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ExtraMetaInfo extraMetaInfo = new ExtraMetaInfo();
        extraMetaInfo.resourceId = userInfoAndVideoMetaData.resourceId;
        extraMetaInfo.resourceUrl = userInfoAndVideoMetaData.resourceUrl;
        extraMetaInfo.videoId = cpMediaInfo.videoId;
        extraMetaInfo.resourceWatchType = userInfoAndVideoMetaData.playWatchType;
        // The watch type is the key of the media info's enum value, or null when the media info
        // has none.
        extraMetaInfo.watchType = cpMediaInfo.watchType != null ? cpMediaInfo.watchType.getKey() : null;

        try {
            // toJSONObject always returns an object. With putOpt, any null fields inside it were
            // already left out.
            cdnObj.putOpt("extra", extraMetaInfo.toJSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cdnObj;
    }

    /**
     * Builds the load options: autoplay is on, the start position is applied, and the
     * generatePayload object becomes the load custom data, which is separate from the MediaInfo
     * custom data. beginPlayAtSec already holds milliseconds by this point: a 30-second start in
     * playVideo arrives here as 30000, and a trailer arrives as 0.
     */
    private static MediaLoadOptions buildMediaLoadOptions(String cppId, CPMediaInfo cpMediaInfo, UserInfoAndVideoMetaData userInfoAndVideoMetaData, PlayOption playOption, DeviceInfo deviceInfo, EnvironmentInfo environmentInfo, int beginPlayAtSec) throws JSONException {
        JSONObject customDataObj = generatePayload(cppId, cpMediaInfo, userInfoAndVideoMetaData, deviceInfo, playOption, environmentInfo);

        MediaLoadOptions.Builder loadOptionsBuilder = new MediaLoadOptions.Builder();
        loadOptionsBuilder.setCustomData(customDataObj);
        loadOptionsBuilder.setAutoplay(true);
        loadOptionsBuilder.setPlayPosition(beginPlayAtSec);

        return loadOptionsBuilder.build();
    }

    /**
     * 基本資料
     *
     * @param cppId
     * @param cpMediaInfo
     * @param userInfoAndVideoMetaData
     * @param deviceInfo
     * @param playOption
     * @param environmentInfo
     */
    private static JSONObject generatePayload(String cppId, CPMediaInfo cpMediaInfo, UserInfoAndVideoMetaData userInfoAndVideoMetaData, DeviceInfo deviceInfo, PlayOption playOption, EnvironmentInfo environmentInfo) throws JSONException {
        // Builds the flat sender, user and playback payload for the receiver. With Android's
        // org.json, put with a null value removes the key. So a null language, for example, leaves
        // its key out instead of sending null.
        JSONObject customDataObj = new JSONObject();
        String subtitleLanguage = null;
        String audioLanguage = null;
        customDataObj.put("cpp_id", cppId);

        // The territory key is written only when startPlayer produced an EnvironmentInfo, which
        // needs a territory from the request or from setAPIEnvironmentTerritory.
        if (environmentInfo != null)
            customDataObj.put("territory", environmentInfo.getApiEnvironmentTerritory());

        customDataObj.put("sender_device_type", "android");

        if (deviceInfo != null) {
            customDataObj.put("sender_device_model", deviceInfo.deviceModel);
            customDataObj.put("sender_device_os_version", deviceInfo.osVersion);
        }
        customDataObj.put("sender_device_sdk_version", Device.getPlayerSDKVersion());
        if (userInfoAndVideoMetaData != null) {
            customDataObj.put("video_id", userInfoAndVideoMetaData.resourceId);
            customDataObj.put("video_code", userInfoAndVideoMetaData.resourceCode);
            customDataObj.put("order_id", userInfoAndVideoMetaData.orderId);
            customDataObj.put("watch_type", userInfoAndVideoMetaData.playWatchType);
            customDataObj.put("access_token", userInfoAndVideoMetaData.accessToken);
            customDataObj.put("account_id", userInfoAndVideoMetaData.accountId);
        }
        if (playOption != null) {
            customDataObj.put("warningCardDisplaySeconds", playOption.warningCardLiveSec);
            customDataObj.put("ratingCardDisplaySeconds", playOption.ratingCardLiveSec);
            subtitleLanguage = playOption.defaultSubtitleLanguage;
            audioLanguage = playOption.defaultAudioLanguage;
        }

        // Language fallback order is the playOption values first, then the media info's default
        // languages. Example: a null playOption subtitle and a media default subtitle of zh gives
        // subtitle_language zh, while a playOption subtitle of en keeps en.
        if (subtitleLanguage == null && cpMediaInfo != null && cpMediaInfo.mediaInfoDefaultLanguage != null)
            subtitleLanguage = cpMediaInfo.mediaInfoDefaultLanguage.subtitle;
        if (audioLanguage == null && cpMediaInfo != null && cpMediaInfo.mediaInfoDefaultLanguage != null)
            audioLanguage = cpMediaInfo.mediaInfoDefaultLanguage.audio;

        customDataObj.put("subtitle_language", subtitleLanguage);
        customDataObj.put("audio_language", audioLanguage);
        return customDataObj;
    }

    /**
     * Track ids equal the list index (0, 1, 2 and so on), and setRemoteLanguage later sends these
     * ids back as active tracks. A language that appears twice overwrites its earlier
     * mLanguageMapping entry.
     */
    private List<MediaTrack> buildMediaTracks(List<SubtitleInfo> subtitleList) {
        List<MediaTrack> tracks = new ArrayList<>();
        for (int i = 0; i < subtitleList.size(); i++) {
            long[] position = {i};
            SubtitleInfo sInfo = subtitleList.get(i);
            tracks.add(new MediaTrack.Builder(i, MediaTrack.TYPE_TEXT)
                    .setName("Subtitle")
                    .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                    .setContentId(sInfo.src)
                    .setContentType("text/vtt")
                    .setLanguage(sInfo.language)
                    .build());

            mLanguageMapping.put(sInfo.language, position);
        }
        return tracks;
    }

    public static int inferContentType(Uri uri) {
        // ExoPlayer decides the type from the URI's path extension.
        return Util.inferContentType(uri);
    }

    private void initListeners() {
        // Each of the three listener objects is created once. They read the fields when called, so
        // they always act on the current session, client and app callbacks.
        mStatusListener = new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                PlayerLogger.v(TAG, "onStatusUpdated");
                // Uses the field client, not the callback's source. Once a disconnect clears the
                // fields, any late status callbacks return here without firing events.
                if (mCastSession == null || remoteMediaClient == null) {
                    return;
                }
                RemoteMediaClient remote = remoteMediaClient;
                if (remote == null) {
                    return;
                }

                // Maps the receiver player state to the PLAYING, PAUSED, BUFFERING or IDLE event.
                // UNKNOWN and LOADING are only logged.
                switch (remote.getPlayerState()) {
                    case MediaStatus.PLAYER_STATE_UNKNOWN:
                        PlayerLogger.i(TAG, "UNKNOWN");
                        break;
                    case MediaStatus.PLAYER_STATE_BUFFERING:
                        if (mRemotePlayStatusListener != null) {
                            mRemotePlayStatusListener.onEvent(BUFFERING);
                        }
                        PlayerLogger.i(TAG, "BUFFERING");
                        break;
                    case MediaStatus.PLAYER_STATE_PLAYING:
                        if (mRemotePlayStatusListener != null) {
                            mRemotePlayStatusListener.onEvent(PLAYING);
                        }
                        PlayerLogger.i(TAG, "PLAYING");
                        break;
                    case MediaStatus.PLAYER_STATE_IDLE:

                        if (mRemotePlayStatusListener != null) {
                            mRemotePlayStatusListener.onEvent(IDLE);
                        }
                        // Completion handling: a FINISHED idle reason always reports completion,
                        // while canceled, interrupted or error reasons report it only when
                        // playback stopped near the end.
                        int idleReason = remote.getIdleReason();
                        if (MediaStatus.IDLE_REASON_FINISHED == idleReason) {
                            if (mRemoteCompletedListener != null) {
                                mRemoteCompletedListener.onEvent();
                                PlayerLogger.i(TAG, "video completed");
                            }
                        } else if (MediaStatus.IDLE_REASON_CANCELED == idleReason || MediaStatus.IDLE_REASON_INTERRUPTED == idleReason || MediaStatus.IDLE_REASON_ERROR == idleReason) {
                            // Compares whole seconds with a five-second margin. Example: position
                            // 118500 and duration 120000 give 118 >= 115, so completion is
                            // reported; position 100000 gives 100 < 115, so it is not. A zero
                            // position or zero duration never counts as finished.
                            if (currentMilliSec != 0 && getVideoDuration() != 0 && (currentMilliSec / 1000) >= (getVideoDuration() / 1000) - 5) {
                                if (mRemoteCompletedListener != null) {
                                    mRemoteCompletedListener.onEvent();
                                    PlayerLogger.i(TAG, "video completed");
                                }
                            }
                        }
                        PlayerLogger.i(TAG, IDLE + " (" + idleReason + ")");
                        break;
                    case MediaStatus.PLAYER_STATE_PAUSED:
                        if (mRemotePlayStatusListener != null) {
                            mRemotePlayStatusListener.onEvent(PAUSED);
                        }
                        PlayerLogger.i(TAG, PAUSED);
                        break;
                    case MediaStatus.PLAYER_STATE_LOADING:
                        PlayerLogger.i(TAG, "LOADING");
                        break;
                    default:
                        break;
                }

                // The full media status dump is built only when logging is enabled, because the
                // text includes the complete MediaInfo JSON.
                MediaStatus mediaStatus = remote.getMediaStatus();
                if (PlayerLogger.isLoggingEnabled() && mediaStatus != null)
                    printMediaStatus("onStatusUpdated", mediaStatus);

            }

            @Override
            public void onAdBreakStatusUpdated() {

            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onQueueStatusUpdated() {

            }

            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {

            }
        };

        // Forwards each session lifecycle step to the connect-status listener as a
        // SessionManagerEvent string. Start, resume and their failures, and end, also change the
        // tracked session.
        mSessionManagerListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionStarting(CastSession session) {
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_STARTING);
                }
                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_STARTING);
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                // The session is stored before onApplicationConnected, which adopts its client
                // through ensureSessionAndClient.
                mCastSession = session;
                onApplicationConnected(session);
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_STARTED);
                }

                // The receiver channel is registered only after the session is stored, because
                // initCastReceiverChannel does nothing without one.
                if (isInitReceiveChannel) initCastReceiverChannel();
                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_STARTED);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_START_FAILED);
                }
                // A failed start is handled like a disconnect. releasePlayer runs, so route
                // listeners and all app callbacks are dropped.
                onApplicationDisconnected(session);
                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_START_FAILED);
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_SUSPENDED);
                }
                // A suspended session is kept, so a later onSessionResumed can reuse it.
                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_SUSPENDED);
            }

            @Override
            public void onSessionEnded(CastSession session, int error) {
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_ENDED);
                }
                onApplicationDisconnected(session);
                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_ENDED);
            }

            @Override
            public void onSessionEnding(CastSession session) {
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_ENDING);
                }
                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_ENDING);
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_RESUMING);
                }
                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_RESUMING);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_RESUME_FAILED);
                }
                onApplicationDisconnected(session);
                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_RESUME_FAILED);
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                mCastSession = session;
                onApplicationConnected(session);
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_RESUMED);
                }

                if (isInitReceiveChannel)
                    initCastReceiverChannel();

                PlayerLogger.i(TAG, SessionManagerEvent.ON_SESSION_RESUMED);
            }


            // A helper, not a framework override. It emits ON_APPLICATION_CONNECTED first and then
            // ensureSessionAndClient swaps in the session's client and registers client callbacks.
            public void onApplicationConnected(CastSession session) {
                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_APPLICATION_CONNECTED);
                }
                PlayerLogger.i(TAG, SessionManagerEvent.ON_APPLICATION_CONNECTED);
                mCastSession = session;
                ensureSessionAndClient(session);
            }

            public void onApplicationDisconnected(CastSession session) {
                // Fields are cleared only when the ended session is the tracked one, so an event
                // for another session does not wipe the current state.
                if (session == mCastSession) {
                    pauseSessionListeners();
                    mCastSession = null;
                    remoteMediaClient = null;
                }

                if (mRemoteConnectStatusListener != null) {
                    mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_APPLICATION_DISCONNECTED);
                }

                PlayerLogger.i(TAG, SessionManagerEvent.ON_APPLICATION_DISCONNECTED);
                // Releases even for an untracked session. This removes the route listeners and
                // every app callback, so start must be called and the callbacks set again before
                // new events arrive.
                releasePlayer();
            }

        };

        // The framework's cast-state int is logged by name and forwarded to the app unchanged.
        mCastStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int i) {
                switch (i) {
                    case CastState.NO_DEVICES_AVAILABLE:

                        PlayerLogger.i(TAG, NO_DEVICES_AVAILABLE);
                        break;
                    case CastState.NOT_CONNECTED:
                        PlayerLogger.i(TAG, NOT_CONNECTED);
                        break;
                    case CastState.CONNECTING:
                        PlayerLogger.i(TAG, CONNECTING);
                        break;
                    case CastState.CONNECTED:
                        PlayerLogger.i(TAG, CONNECTED);
                        break;
                    default:
                        break;
                }

                if (mRemoteCastStateListener != null) {
                    mRemoteCastStateListener.onEvent(i);
                }
            }
        };
    }

    /**
     * Registers the receiver channel, the session cast listener and the client callbacks, each
     * behind its flag. ensureSessionAndClient calls it right after replacing the fields. The
     * session listener is added only when a session exists, and client callbacks only when a
     * client exists.
     */
    private void setupSessionConnectListener() {
        PlayerLogger.d(TAG, "initReconnectListener");
        if (!hasSessionCallback) {
            if (isInitReceiveChannel) {
                initCastReceiverChannel();
            }

            if (mCastSession != null) {
                mCastSession.addCastListener(mSessionCastListener);
                hasSessionCallback = true;
            }
        }

        if (!hasClientCallback) {
            initRemoteClientListeners();
        }
    }

    /**
     * Sets up the given media route button with the cast framework.
     *
     * @param btnMediaRouteButton
     * @param context             {@link Context}
     */
    public static void initMediaRouteButton(MediaRouteButton btnMediaRouteButton, Context context) {
        // Static, so a button can be set up without a CastKit instance. The Cast framework then
        // handles device selection from that button.
        CastButtonFactory.setUpMediaRouteButton(context, btnMediaRouteButton);
    }

    /**
     * Deprecated.  Use initRemoteClientListeners
     */
    @Deprecated
    private void initRemoteStatusListener() {
        remoteMediaClient.registerCallback(mStatusListener);
    }

    /**
     * Registers the status callback and the progress listener. The flag is set only when a client
     * exists, so a later call can still register once a client appears.
     */
    private void initRemoteClientListeners() {
        if (remoteMediaClient != null) {
            remoteMediaClient.registerCallback(mStatusListener);
            initRemoteProgressTimer();
            hasClientCallback = true;
        }
    }

    /**
     * Any existing progress listener is removed first, so at most one listener is registered at a
     * time. handleMediaLoadResult calls this again after each successful load. An exception during
     * removal is ignored and a new listener is still added.
     */
    private void initRemoteProgressTimer() {
        if (remoteMediaClient != null) {
            if (mProgressListener != null) {
                try {
                    remoteMediaClient.removeProgressListener(mProgressListener);
                    mProgressListener = null;
                } catch (Exception e) {

                }
            }
            mProgressListener = (position, duration) -> {
                updateRemotePosition(position, duration);
            };
            remoteMediaClient.addProgressListener(mProgressListener, PROGRESS_PERIOD_MS);
            hasClientCallback = true;
        }
    }

    /**
     * The position is forwarded, and the maximum updated, only while an app progress listener is
     * set.
     */
    private void executeProgressListener() {
        if (mRemoteProgressListener != null) {
            mRemoteProgressListener.onEvent(currentMilliSec);
            if (currentMilliSec > currentMaxMilliSec) currentMaxMilliSec = currentMilliSec;
        }
    }

    /**
     * Builds the multi-line log text with volume, position, full MediaInfo JSON and active track
     * ids.
     */
    private static void printMediaStatus(String title, MediaStatus mediaStatus) {
        StringBuilder builder = new StringBuilder();
        if (title != null && title.length() > 0) {
            builder.append(title);
            builder.append("\n");
        }

        double volume = mediaStatus.getStreamVolume();
        long progress = mediaStatus.getStreamPosition();
        builder.append("StreamVolume =" + volume);
        builder.append(", ");
        builder.append("\n");
        builder.append("StreamPosition =" + progress);
        builder.append(", ");
        builder.append("\n");

        MediaInfo mediaInfo = mediaStatus.getMediaInfo();
        if (mediaInfo != null) {
            builder.append("mediaInfo=[\n");
            builder.append(mediaInfo.toJson());
            builder.append("\n");
            builder.append("]\n");
        }

        builder.append("ActiveTrackIds= " + Arrays.toString(mediaStatus.getActiveTrackIds()));
        PlayerLogger.v(TAG, builder.toString());

    }

    /**
     * Reverses addMediaRouteCallback and clears its flag. After this no session or cast-state
     * events arrive until start runs again.
     */
    private void removeMediaRouteCallback() {
        mCastContext.removeCastStateListener(mCastStateListener);

        SessionManager sessionManager = mCastContext.getSessionManager();
        sessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        hasCastCallback = false;
    }

    private String getAPIEnvironmentTerritory() {
        return apiEnvironmentTerritory;
    }


    /**
     * Takes the client fresh from the session before loading. With no session or no client the
     * method returns silently, and no error event is sent.
     */
    private void loadRemoteMedia(String cppId, CPMediaInfo cpMediaInfo, UserInfoAndVideoMetaData userInfoAndVideoMetaData, PlayOption playOption, DeviceInfo deviceInfo, EnvironmentInfo environmentInfo, int beginPlayAtSec) throws JSONException {
        if (mCastSession == null) {
            return;
        }
        remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        MediaInfo mediaInfo = buildMediaInfo(cpMediaInfo, userInfoAndVideoMetaData);
        MediaLoadOptions loadOptions = buildMediaLoadOptions(cppId, cpMediaInfo, userInfoAndVideoMetaData, playOption, deviceInfo, environmentInfo, beginPlayAtSec);
        if (PlayerLogger.isLoggingEnabled() && loadOptions != null)
            PlayerLogger.v(TAG, "Play Cast with customData=" + loadOptions.getCustomData());

        // Send request to remote receiver
        remoteMediaClient.load(mediaInfo, loadOptions).setResultCallback(mediaChannelResult -> handleMediaLoadResult(mediaChannelResult));
    }

    /**
     * On success, the ready event fires and the progress timer is re-registered. On failure, the
     * status is only logged and the error listener is not called.
     */
    private void handleMediaLoadResult(RemoteMediaClient.MediaChannelResult remoteResult) {
        Status sc = remoteResult.getStatus();
        if (sc.isSuccess()) {
            if (mRemoteReadyToPlayListener != null) {
                mRemoteReadyToPlayListener.onEvent();
            }
            initRemoteProgressTimer();
        } else {
            PlayerLogger.v(TAG, "load mediaInfo fail: " + sc + " message: " + sc.getStatusMessage());
        }
    }

    /**
     * Fetch info for playing videoId and launch Chromecast with it.
     *
     * @param vcmsToken
     * @param vcmsHelperV3
     * @param videoId
     * @param userInfoAndVideoMetaData
     * @param playOption
     * @param deviceInfo
     * @param territory
     * @param beginPlayAtSec
     */
    private void startRetrieveMediaInfoToPlay(VCMSHelperV3 vcmsHelperV3, String vcmsToken, String videoId, UserInfoAndVideoMetaData userInfoAndVideoMetaData, PlayOption playOption, DeviceInfo deviceInfo, String territory, int beginPlayAtSec) {
        // Each call creates its own single-thread executor, so obtainVideoResource does not block
        // the caller's thread. Calling shutdown right after execute lets the queued task finish,
        // and then the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Runnable task = () -> fetchVideoResource(vcmsToken, vcmsHelperV3, videoId, userInfoAndVideoMetaData, playOption, deviceInfo, territory, beginPlayAtSec);
        executorService.execute(task);
        executorService.shutdown();
    }

    private void fetchVideoResource(String vcmsToken, VCMSHelperV3 vcmsHelperV3, String videoId, UserInfoAndVideoMetaData userInfoAndVideoMetaData, PlayOption playOption, DeviceInfo deviceInfo, String territory, int beginPlayAtSec) {
        // Single-element arrays carry the result and the VCMSResponseException into the posted
        // lambda, because captured locals must be effectively final.
        final CPMediaInfo[] holder = {null};
        final VCMSResponseException[] es = new VCMSResponseException[1];
        try {
            // Requests the resource as the bigscreen platform with the Chromecast device type,
            // along with the sender model, the configured OS type, the Android SDK level and the
            // fixed "3.0" argument.
            holder[0] = vcmsHelperV3.obtainVideoResource(vcmsToken, videoId, PlatformType.BIGSCREEN, DeviceType.CHROMECAST, Device.getDeviceModel(), OdinConfig.DEFAULT_OS_TYPE, Integer.toString(Build.VERSION.SDK_INT), "3.0");
        } catch (VCMSResponseException e) {
            es[0] = e;
        }
        // Posted to the main looper, so loading and every listener call in onVideoResourceResult
        // run on the main thread.
        mUIHandler.post(() -> onVideoResourceResult(holder, videoId, userInfoAndVideoMetaData, playOption, deviceInfo, territory, beginPlayAtSec, es));
    }

    /**
     * A null videoId falls back to the fetched video id for the cpp_id payload value. The start
     * offset is turned from seconds into milliseconds here: 45 becomes 45000.
     */
    private void onVideoResourceResult(CPMediaInfo[] holder, String videoId, UserInfoAndVideoMetaData userInfoAndVideoMetaData, PlayOption playOption, DeviceInfo deviceInfo, String territory, int beginPlayAtSec, VCMSResponseException[] es) {
        if (holder[0] != null) {
            //execute start player
            startPlayer(videoId == null ? holder[0].videoId : videoId, holder[0], userInfoAndVideoMetaData, playOption, deviceInfo, territory, beginPlayAtSec * 1000);
        } else {
            PlayerLogger.i(TAG, "obtainVideoResource:" + es[0]);

            if (mRemoteErrorListener != null) {
                // One specific error code string from the service selects ErrorCode3 and
                // ErrorMessage3. Every other failure reports ErrorCode1 and ErrorMessage1.
                if (es != null && "880106".equalsIgnoreCase(es[0].errorCode)) {
                    mRemoteErrorListener.onEvent(ErrorCode.ErrorCode3.toString(), ErrorMessage.ErrorMessage3.toString());
                    Log.e(TAG, "VideoInfoError : " + ErrorCode.ErrorCode3.toString() + " , " + es[0].message);
                } else {
                    mRemoteErrorListener.onEvent(ErrorCode.ErrorCode1.toString(), ErrorMessage.ErrorMessage1.toString());
                    Log.e(TAG, "VideoInfoError : " + ErrorCode.ErrorCode1.toString() + " , " + es[0].message);
                }
            }
        }
    }

    /**
     * beginPos is the PlayOption, and playOffsetSeconds holds milliseconds. The territory comes
     * from the argument first, then from setAPIEnvironmentTerritory. With neither set there is no
     * EnvironmentInfo and no territory key.
     */
    private void startPlayer(String cppId, CPMediaInfo cpMediaInfo, UserInfoAndVideoMetaData userInfoAndVideoMetaData, PlayOption beginPos, DeviceInfo deviceInfo, String territory, int playOffsetSeconds) {

        if (PlayerLogger.isLoggingEnabled())
            PlayerLogger.v(TAG, "startPlayer: " + cppId + "\nbeginPos: " + beginPos + "\ncpMediaInfo: " + cpMediaInfo);

        EnvironmentInfo environmentInfo = null;

        String apiEnvironmentTerritoryStr = (territory == null) ? getAPIEnvironmentTerritory() : territory;
        if (apiEnvironmentTerritoryStr != null) {
            environmentInfo = new EnvironmentInfo();
            environmentInfo.setApiEnvironmentTerritory(apiEnvironmentTerritoryStr);
        }

        try {
            loadRemoteMedia(cppId, cpMediaInfo, userInfoAndVideoMetaData, beginPos, deviceInfo, environmentInfo, playOffsetSeconds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The volume is reported right after the load request is sent, without waiting for its
        // result. getCurrentVolume gives 0 when the session is not connected.
        if (mRemoteVolumeListener != null) {
            mRemoteVolumeListener.onEvent(getCurrentVolume());
        }
    }

    /**
     * Session-level listener added in setupSessionConnectListener. Only volume changes lead to
     * action: the session volume is forwarded to the app, and any exception while reading it is
     * ignored.
     */
    public Cast.Listener mSessionCastListener = new Cast.Listener() {


        @Override
        public void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
            super.onApplicationMetadataChanged(applicationMetadata);
        }

        @Override
        public void onApplicationStatusChanged() {
            super.onApplicationStatusChanged();
        }

        @Override
        public void onVolumeChanged() {
            super.onVolumeChanged();

            if (mCastSession != null) {
                try {
                    double audioVolume = mCastSession.getVolume();
                    if (mRemoteVolumeListener != null) {
                        mRemoteVolumeListener.onEvent(audioVolume);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onApplicationDisconnected(int statusCode) {
            super.onApplicationDisconnected(statusCode);
        }

        @Override
        public void onActiveInputStateChanged(int activeInputState) {
            super.onActiveInputStateChanged(activeInputState);
        }

        @Override
        public void onStandbyStateChanged(int standbyState) {
            super.onStandbyStateChanged(standbyState);
        }
    };

    /////////////
    /// Listeners
    /////////////
    private void pauseSessionListeners() {
        // Removes the cast listener and the message channel from the session, and the status and
        // progress callbacks from the client. The session and client references themselves are
        // kept; callers null them when needed.
        if (mCastSession != null) {
            mCastSession.removeCastListener(mSessionCastListener);
            try {
                mCastSession.removeMessageReceivedCallbacks(ZENTEVIA_RECEIVER_NAMESPACE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(mStatusListener);
            if (mProgressListener != null) {
                remoteMediaClient.removeProgressListener(mProgressListener);
            }
            mProgressListener = null;
        }

        // Resetting both flags lets setupSessionConnectListener register everything again for the
        // next session or client.
        hasSessionCallback = false;
        hasClientCallback = false;
    }

    /**
     * 設定接收端（webReceiver）傳來訊息的監聽
     */
    public void setRemoteReceiverMessageInfoEventListener(CastCallbacks.CastRemoteReceiverMessageInfoEvent listener) {
        mRemoteReceiverMessageInfoListener = listener;
    }

    /**
     * 影片載入成功時會執行
     */
    public void setRemoteReadyToPlayEvent(CastCallbacks.CastRemoteReadyToPlayEvent listener) {
        mRemoteReadyToPlayListener = listener;
    }

    /**
     * 每500ms回報播放進度
     */
    public void setRemoteProgressEventListener(CastCallbacks.CastRemoteProgressEvent listener) {
        mRemoteProgressListener = listener;
    }

    public void setRemoteErrorEventListener(CastCallbacks.CastRemoteErrorEvent listener) {
        mRemoteErrorListener = listener;
    }

    public void setRemoteConnectStatusEventListener(CastCallbacks.CastRemoteConnectStatusEvent listener) {
        mRemoteConnectStatusListener = listener;
    }

    public void setRemoteVolumeListener(CastCallbacks.CastRemoteVolumeEvent listener) {
        mRemoteVolumeListener = listener;
    }

    public void setRemoteCompletedListener(CastCallbacks.CastRemoteCompletedEvent listener) {
        mRemoteCompletedListener = listener;
    }

    public void setRemotePlayStatusEventListener(CastCallbacks.CastRemotePlayStatusEvent listener) {
        mRemotePlayStatusListener = listener;
    }

    public void setRemoteCastStateEventListener(CastCallbacks.CastRemoteCastStateEvent listener) {
        mRemoteCastStateListener = listener;
    }

    /**
     * Fallback territory, used by startPlayer when the play request supplies none.
     */
    public void setAPIEnvironmentTerritory(String apiEnvironmentTerritory) {
        this.apiEnvironmentTerritory = apiEnvironmentTerritory;
    }

    public Boolean remoteIsPlaying() {
        // Reports false when there is no client.
        return (remoteMediaClient != null) ? remoteMediaClient.isPlaying() : false;
    }

    public void remoteStop() {
        // Transport controls need both a client and a connected session; otherwise the call is
        // ignored without any event.
        if (remoteMediaClient != null && isSessionConnected()) {
            remoteMediaClient.stop();
            PlayerLogger.d(TAG, "RemoteStop");
        }
    }

    public void remotePause() {
        if (remoteMediaClient != null && isSessionConnected()) {
            remoteMediaClient.pause();
        }
    }

    public void remotePlay() {
        if (remoteMediaClient != null && isSessionConnected()) {
            remoteMediaClient.play();
        }
    }

    public List<String> getTextTracks() {
        // Returns null when there is no client, media or track list. Otherwise it returns the
        // text-track languages in track order, which may be an empty list.
        if (remoteMediaClient == null || remoteMediaClient.getMediaInfo() == null) return null;
        if (remoteMediaClient.getMediaInfo().getMediaTracks() == null) return null;

        List<String> langs = new ArrayList<>();
        MediaInfo mInfo = remoteMediaClient.getMediaInfo();
        if (mInfo != null) {
            for (MediaTrack mt : mInfo.getMediaTracks()) {
                if (mt.getType() == MediaTrack.TYPE_TEXT) {
                    langs.add(mt.getLanguage());
                }
            }
        }
        return langs;
    }

    /**
     * remote controller Subtitle setting
     *
     * @param lang
     */
    public void setRemoteLanguage(String lang) {

        // Selects every text track whose language matches lang, ignoring case. A null lang or a
        // missing client does nothing.
        if (remoteMediaClient == null) {
            return;
        }
        if (lang == null) {
            return;
        }

        try {
            ArrayList<Long> list = new ArrayList<Long>();
            MediaInfo mInfo = remoteMediaClient.getMediaInfo();
            if (mInfo != null) {
                List<MediaTrack> mTracks = mInfo.getMediaTracks();
                if (mTracks != null) {
                    for (MediaTrack mt : mTracks) {
                        if (MediaTrack.TYPE_TEXT == mt.getType()) {
                            if (lang.equalsIgnoreCase(mt.getLanguage())) {
                                list.add(mt.getId());
                            }
                        }
                    }
                }
            }

            // Unboxes the ids into the long array the client expects. When no track matches, an
            // empty array is sent, the same array turnOffSubtitle sends.
            long[] b = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                b[i] = list.get(i);
            }

            // Example: tracks 0 (en) and 1 (zh) with lang "EN" send [0] as the active tracks.
            remoteMediaClient.setActiveMediaTracks(b)
                    .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                        private void requestStatusAfterChange() {
                            if (remoteMediaClient != null) {
                                remoteMediaClient.requestStatus();
                            }
                        }

                        @Override
                        public void onResult(RemoteMediaClient.MediaChannelResult result) {
                            // Once the change completes, status is requested again on the main
                            // thread so the next status update reflects the new track. The request
                            // right after also asks for status without waiting.
                            CastKit.this.mUIHandler.post(() -> requestStatusAfterChange());
                        }
                    });
            remoteMediaClient.requestStatus();
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "setRemoteLanguage : " + e);
        }

    }

    public void setRemoteVolume(double vol) {
        try {
            // Volume is set on the session only while it is connected. An IOException is logged
            // and not passed on.
            if (mCastSession != null && isSessionConnected()) {
                mCastSession.setVolume(vol);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e));
        }
    }


    public void seekToRemoteCurrentSecond(int second) {
        // The argument is passed unchanged as the seek position. Unlike the forward and backward
        // seeks, this does not check that the session is connected.
        if (remoteMediaClient != null) {
            MediaSeekOptions options = new MediaSeekOptions.Builder()
                    .setPosition((second)).build();
            remoteMediaClient.seek(options);
        }
    }

    /**
     * Brings the app up to date with the framework's state. It always emits the cast state. If a
     * connected session exists, it replays volume, position and play status. Otherwise it performs
     * the disconnect steps and releases.
     */
    public void syncStatues() {
        int castState = mCastContext.getCastState();
        boolean isWork = false;
        if ((castState == CastState.CONNECTED) || (castState == CastState.CONNECTING)) {
            isWork = true;
        }

        if (mRemoteCastStateListener != null) {
            mRemoteCastStateListener.onEvent(castState);
        }

        if (isWork) {

            SessionManager sessionManager = mCastContext.getSessionManager();
            CastSession castSession = sessionManager.getCurrentCastSession();
            // CONNECTING without a connected current session counts as not working, so the
            // teardown below runs.
            isWork = (castSession != null && castSession.isConnected());

            if (isWork) {
                double audioVolume = castSession.getVolume();
                if (mRemoteVolumeListener != null) {
                    mRemoteVolumeListener.onEvent(audioVolume);
                }


                if (remoteMediaClient != null) {
                    // Refreshes the stored position and pushes it to the progress listener, the
                    // same path that progress ticks use.
                    currentMilliSec = (int) mCastSession.getRemoteMediaClient().getApproximateStreamPosition();
                    executeProgressListener();
                }

                if (mStatusListener != null) {
                    // Calls the status callback directly to replay the current play state, and
                    // possibly completion, to the app.
                    mStatusListener.onStatusUpdated();
                }

            }
        }


        // Sends ON_SESSION_ENDED and then ON_APPLICATION_DISCONNECTED, the same pair a real
        // session end produces. releasePlayer then clears route listeners and app callbacks.
        if (!isWork) {
            if (mRemoteConnectStatusListener != null) {
                mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_SESSION_ENDED);
            }

            if (mCastSession != null) {
                pauseSessionListeners();
                mCastSession = null;
                remoteMediaClient = null;
            }

            if (mRemoteConnectStatusListener != null) {
                mRemoteConnectStatusListener.onEvent(SessionManagerEvent.ON_APPLICATION_DISCONNECTED);
            }

            releasePlayer();
        }
    }

    /**
     * 取得當下播放的軌道語言
     */
    public String getPlayingTracksLanguage() {
        // Returns the language of an active text track. If several text tracks are active, the
        // last one in track order wins. It returns null when there is no client, media, status or
        // active text track.
        String lang = null;

        if (remoteMediaClient == null || remoteMediaClient.getMediaInfo() == null) return lang;

        MediaStatus mStatus = remoteMediaClient.getMediaStatus();
        if (mStatus == null) return lang;

        long[] activeTrackIsd = mStatus.getActiveTrackIds();
        MediaInfo mInfo = remoteMediaClient.getMediaInfo();


        MediaTrack selectedTrack = null;
        if (mInfo != null) {
            List<MediaTrack> mTracks = mInfo.getMediaTracks();
            if (mTracks != null) {
                for (MediaTrack mt : mTracks) {
                    if (mt.getType() == MediaTrack.TYPE_TEXT) {
                        for (long id : activeTrackIsd) {
                            if (mt.getId() == id) {
                                selectedTrack = mt;
                            }
                        }
                    }
                }
            }
        }

        if (selectedTrack != null) {
            lang = selectedTrack.getLanguage();
        }

        return lang;
    }

    public boolean isLiveStream() {
        return (remoteMediaClient != null) ? remoteMediaClient.isLiveStream() : false;
    }

    public int getCurrentSecond() {
        // Returns the stored position in milliseconds, the same value the progress listener
        // receives.
        return currentMilliSec;
    }


    public int getVideoDuration() {
        if (remoteMediaClient != null) {
            // The long duration from the client is narrowed to int. It is 0 when no client is set.
            return (int) remoteMediaClient.getStreamDuration(); //時間的表示單位是毫秒  1000ms 等於 1s
        }
        return 0;
    }

    public VideoInfo getVideoInfo() {
        // Reads through the session's own client and requires a connected session, not just the
        // tracked client field.
        if (mCastSession != null && mCastSession.isConnected()) {
            final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                final MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                if (mediaStatus != null) {
                    return mediaStatus.getVideoInfo();
                }

            }
        }
        return null;
    }

    /**
     * Reads back the extra object that buildMediaInfoCustomData placed in the MediaInfo custom
     * data. It returns null when any link from session to extra is missing.
     */
    public ExtraMetaInfo getExtraMetaInfo() {
        if (mCastSession != null) {
            RemoteMediaClient client = mCastSession.getRemoteMediaClient();
            if (client != null) {
                MediaInfo mediaInfo = client.getMediaInfo();
                if (mediaInfo != null) {
                    JSONObject customData = mediaInfo.getCustomData();
                    if (customData != null) {
                        JSONObject extraObj = customData.optJSONObject("extra");
                        if (extraObj != null) {
                            return ExtraMetaInfo.fromJSONObject(extraObj);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds the step to the stored position and clamps it at the duration. Example: a position of
     * 50000, a step of 10 and a duration of 55000 give 60000 >= 55000, so it seeks to 55000; a
     * position of 40000 seeks to 50000.
     */
    public void moveForwardBySecond(int currentSec) {
        if (remoteMediaClient != null && isSessionConnected()) {
            int cs = currentMilliSec;
            if (cs + currentSec * 1000 >= getVideoDuration()) {
                MediaSeekOptions options = new MediaSeekOptions.Builder()
                        .setPosition(getVideoDuration()).build();
                remoteMediaClient.seek(options);
            } else {
                MediaSeekOptions options = new MediaSeekOptions.Builder()
                        .setPosition((currentMilliSec + currentSec * 1000)).build();
                remoteMediaClient.seek(options);
            }
        }
    }

    public void moveBackwardBySecond(int currentSec) {
        if (remoteMediaClient != null && isSessionConnected()) {
            // Example: a position of 3000 and a step of 5 give -2000, which is clamped to 0. The
            // stored position is updated right away, so repeated presses build on each other
            // before the next progress tick.
            int moveSeekTime = currentMilliSec - currentSec * 1000;
            if (moveSeekTime < 0) moveSeekTime = 0;
            if (moveSeekTime >= 0) {
                MediaSeekOptions options = new MediaSeekOptions.Builder()
                        .setPosition(moveSeekTime).build();
                remoteMediaClient.seek(options);
                currentMilliSec = moveSeekTime;
            }
        }
    }

    /**
     * 向接收端請求資訊
     */
    public void sendChannelMessage() {
        // Sends {"request":"info"} on the custom namespace. Any reply arrives through
        // CastReceiverChannel and the receiver-message listener.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request", "info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(jsonObject.toString());
    }

    /**
     * Send a text message to the receiver
     *
     * @param message
     */
    private void sendMessage(String message) {
        // Sends only when a session exists. Delivery is asynchronous and a failed status is only
        // logged, as is an exception raised while sending.
        if (castReceiverChannel != null) {
            try {
                if (mCastSession != null) {
                    mCastSession.sendMessage(ZENTEVIA_RECEIVER_NAMESPACE, message)
                            .setResultCallback(status -> {
                                PlayerLogger.d(TAG, "sendMessage result : " + status);
                                if (!status.isSuccess()) {
                                    Log.e(TAG, "Sending message failed");
                                }
                            });
                }
            } catch (Exception e) {
               Log.e(TAG, "Exception while sending message", e);
            }
        }
    }

    /**
     * Called on session start or resume, and in setupSessionConnectListener, when the channel flag
     * is set. It does nothing without a session, and a registration error is only logged.
     */
    public void initCastReceiverChannel() {
        if (mCastSession != null) {
            try {
                mCastSession.setMessageReceivedCallbacks(ZENTEVIA_RECEIVER_NAMESPACE, castReceiverChannel);
            } catch (Exception e) {
                Log.e(TAG, "Exception while creating channel", e);
            }
        }
    }

    /**
     * Receive message from the receiver app
     */
    public class CastReceiverChannel implements Cast.MessageReceivedCallback {
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            // The raw message string is forwarded unparsed to the receiver-message listener, if
            // one is set.
            PlayerLogger.i(TAG, "castDevice: " + castDevice + ", namespace: " + namespace + ", onMessageReceived: " + message);
            if (mRemoteReceiverMessageInfoListener != null) {
                mRemoteReceiverMessageInfoListener.onEvent(message);
            }
        }
    }

    /**
     * The private constructor means only CastKit creates these. playVideo and playTrailer fill
     * them from Device.
     */
    public static class DeviceInfo {
        public String deviceModel;
        public String osVersion;

        private DeviceInfo() {
        }
    }

    /**
     * Holds user and resource fields copied into the load payload and ExtraMetaInfo, plus the
     * titles and thumbnail used for the receiver metadata.
     */
    public static class UserInfoAndVideoMetaData {
        public String orderId;
        public String accessToken;
        public String resourceId;
        public String resourceCode;
        public String playWatchType;
        public String accountId;
        public String resourceUrl;

        //for 顯示言美資訊用
        public String videoLocalTitle;
        public String videoTitle;
        public String thumbnail;
    }

    /**
     * Card durations go into the payload as whole seconds. The default languages take precedence
     * over the media info's own defaults in generatePayload.
     */
    public static class PlayOption {
        //歧視卡秒數
        public int warningCardLiveSec;
        public int ratingCardLiveSec;
        //預設語言
        public String defaultSubtitleLanguage;
        public String defaultAudioLanguage;

    }

    public interface ExtraMetaInfoWatchType {
        String PREMIUM = "premium";

        String PREVIEW = "preview";
    }

    public interface ExtraMetaInfoResourceType {

        String MOVIE = "movie";

        String EPISODE = "episode";

        String TRAILER = "trailer";

        String CHANNEL = "channel";
    }

    /**
     * Extra resource data carried in the MediaInfo custom data. resourceWatchType is stored under
     * the JSON key resourceType, and the other fields use their own names.
     */
    public static class ExtraMetaInfo {
        /**
         * movie / episode / trailer / channel
         */
        public String resourceWatchType;
        public String resourceId;
        public String resourceUrl;
        /**
         * premium / preview
         */
        public String watchType;
        public String videoId;

        /**
         * optString gives a non-null default for any missing key, so each parsed field is
         * non-null.
         */
        public static ExtraMetaInfo fromJSONObject(JSONObject jsonObject) {
            ExtraMetaInfo extraMetaInfo = new ExtraMetaInfo();
            extraMetaInfo.resourceId = jsonObject.optString("resourceId");
            extraMetaInfo.resourceUrl = jsonObject.optString("resourceUrl");
            extraMetaInfo.resourceWatchType = jsonObject.optString("resourceType");
            extraMetaInfo.videoId = jsonObject.optString("videoId");
            extraMetaInfo.watchType = jsonObject.optString("watchType");
            return extraMetaInfo;
        }

        /**
         * putOpt leaves out null fields, so only the values that were set reach the JSON.
         */
        public JSONObject toJSONObject() {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.putOpt("resourceId", resourceId);
                jsonObject.putOpt("resourceUrl", resourceUrl);
                jsonObject.putOpt("resourceType", resourceWatchType);
                jsonObject.putOpt("videoId", videoId);
                jsonObject.putOpt("watchType", watchType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;

        }

        public boolean isAvailable() {
            // True when at least one of the three identifiers is non-null.
            if (resourceId != null || resourceUrl != null || videoId != null) {
                return true;
            }
            return false;
        }
    }

    /**
     * The strings passed to the connect-status listener. Each one equals the name of the framework
     * callback it reports, apart from the two application events, which come from the helper
     * methods.
     */
    public interface SessionManagerEvent {

        /**
         * A session is in the process of being started.
         */
        String ON_SESSION_STARTING = "onSessionStarting";

        /**
         * A session has started.
         */
        String ON_SESSION_STARTED = "onSessionStarted";

        /**
         * A session has failed to start.
         */
        String ON_SESSION_START_FAILED = "onSessionStartFailed";

        /**
         * A session has been suspended.
         */
        String ON_SESSION_SUSPENDED = "onSessionSuspended";

        /**
         * A session has been ended.
         */
        String ON_SESSION_ENDED = "onSessionEnded";

        /**
         * A session is in the process of being ended.
         */
        String ON_SESSION_ENDING = "onSessionEnding";

        /**
         * A session has been resumed.
         */
        String ON_SESSION_RESUMED = "onSessionResumed";

        /**
         * A session is in the process of being resumed.
         */
        String ON_SESSION_RESUMING = "onSessionResuming";

        /**
         * A session has failed to resume.
         */
        String ON_SESSION_RESUME_FAILED = "onSessionResumeFailed";

        /**
         * The application has connected to a receiver device.
         */
        String ON_APPLICATION_CONNECTED = "onApplicationConnected";

        /**
         * The application has been disconnected from a receiver device.
         */
        String ON_APPLICATION_DISCONNECTED = "onApplicationDisconnected";
    }

    /**
     * Non-static inner class, so execute can call playTrailer or playVideo on the CastKit instance
     * that created it.
     */
    public class CastPlayRequest {

        public String vcmsToken;
        public String vcmsHostUrl;
        public String videoId;
        public String videoType;
        public String localVideoName;
        public String videoName;
        public String imageURL;
        public String videoURL;
        public String userVideoId;
        public String referenceId;
        public int iSec;
        /**
         * The card durations default to four seconds unless cardOption overrides them.
         */
        public int iWarningSec = DEFAULT_WARNING_CARD_DELAY_SEC;
        public int iRatingSec = DEFAULT_RATING_CARD_DELAY_SEC;
        public String selectedSubtitle;
        public String selectedAudio;
        public String userOrderId;
        public String accessToken;
        public String accountId;
        public String asiaplayTerritory;

        /**
         * The trailer constructor sets the trailer type, so execute takes the trailer path and
         * only the URL and the metadata fields are used.
         */
        public CastPlayRequest(String videoUrl) {
            this.videoType = PlayWatchVideoType.TRAILER.key();
            this.videoURL = videoUrl;
        }

        public CastPlayRequest(String vcmsToken, String videoId, String videoType, String vcmsHostUrl) {
            this.vcmsToken = vcmsToken;
            this.videoId = videoId;
            this.videoType = videoType;
            this.vcmsHostUrl = vcmsHostUrl;
        }

        public CastPlayRequest metaData(String userVideoId, String referenceId, String localVideoName, String videoName, String imageURL) {
            this.userVideoId = userVideoId;
            this.referenceId = referenceId;
            this.localVideoName = localVideoName;
            this.videoName = videoName;
            this.imageURL = imageURL;
            return this;
        }

        public CastPlayRequest userInfo(String accessToken, String orderId, String accountId) {
            this.accessToken = accessToken;
            this.userOrderId = orderId;
            this.accountId = accountId;
            return this;
        }

        public CastPlayRequest environment(String territory){
            this.asiaplayTerritory = territory;
            return this;
        }
        /**
         * iSec is the start offset in seconds. subtitle and language become the default subtitle
         * and audio languages.
         */
        public CastPlayRequest playOption(int iSec, String subtitle, String language) {
            this.iSec = iSec;
            this.selectedSubtitle = subtitle;
            this.selectedAudio = language;
            return this;
        }

        /**
         * Takes the warning seconds first and the rating seconds second.
         */
        public CastPlayRequest cardOption(int iWarning, int iRating) {
            this.iRatingSec = iRating;
            this.iWarningSec = iWarning;
            return this;
        }

        public void execute() {
            // The trailer path is chosen purely by comparing videoType with the trailer key. Any
            // other type goes through the fetch-and-load path of playVideo.
            if (PlayWatchVideoType.TRAILER.key().equals(videoType)) {
                playTrailer(videoURL, localVideoName, videoName, imageURL);
            } else {
                playVideo(vcmsToken, videoId, iSec, videoType, userOrderId,  accessToken, userVideoId,referenceId, localVideoName, videoName, imageURL, vcmsHostUrl, asiaplayTerritory, accountId, iWarningSec, iRatingSec, selectedSubtitle, selectedAudio);
            }
        }
    }

    /**
     * Starts a trailer request. Only metaData and execute matter for this path.
     */
    public CastPlayRequest requestTrailPlay(String trailerVideoURL) {
        return new CastPlayRequest(trailerVideoURL);
    }

    /**
     * Starts a request for the fetch path. The token and host URL are used to obtain the media
     * info before loading.
     */
    public CastPlayRequest requestVideoPlay(String vcmsToken, String videoId, String videoType, String vcmsHostUrl) {
        return new CastPlayRequest(vcmsToken, videoId, videoType, vcmsHostUrl);
    }

    /**
     * Play a regular video
     *
     * @param vcmsToken          vcms Token
     * @param videoId            影片id
     * @param playSec            開始撥放時的秒數
     * @param resourceWatchType  PlayWatchVideoType
     * @param orderId            訂單編號
     * @param accessToken        使用者資訊
     * @param resourceId         資源id
     * @param localVideoName     本地顯示影片名稱
     * @param videoName          影片名稱
     * @param imgUrl             影片圖片
     * @param vcmsHostUrl        與VCMS溝通的服務位址
     * @param territory          城市
     * @param accountId          account id order id 關聯
     * @param warningCardLiveSec 警告秒數
     * @param ratingCardDelaySec 限制級秒數
     * @param subtitleLanguage   字幕語言
     * @param language           音訊語言
     */
    public void playVideo(String vcmsToken, String videoId, int playSec, String resourceWatchType, String orderId,String accessToken, String resourceId, String referenceId, String localVideoName, String videoName,String imgUrl, String vcmsHostUrl, String territory, String accountId, int warningCardLiveSec, int ratingCardDelaySec, String subtitleLanguage, String language) {
        // Packs the arguments into the payload holders, normalises the languages, sets up a
        // service helper for the host and territory, and starts the asynchronous fetch. Loading
        // happens later on the main thread.
        UserInfoAndVideoMetaData userInfoAndVideoMetaData = new UserInfoAndVideoMetaData();
        userInfoAndVideoMetaData.resourceId = resourceId;
        userInfoAndVideoMetaData.resourceCode = referenceId;
        userInfoAndVideoMetaData.orderId = orderId;
        userInfoAndVideoMetaData.accountId = accountId;
        userInfoAndVideoMetaData.accessToken = accessToken;
        userInfoAndVideoMetaData.playWatchType = resourceWatchType;
        //for local show info
        userInfoAndVideoMetaData.videoLocalTitle = localVideoName;
        userInfoAndVideoMetaData.videoTitle = videoName;
        userInfoAndVideoMetaData.thumbnail = imgUrl;

        PlayOption playOption = new PlayOption();
        playOption.warningCardLiveSec = warningCardLiveSec;
        playOption.ratingCardLiveSec = ratingCardDelaySec;
        playOption.defaultAudioLanguage = language;
        playOption.defaultSubtitleLanguage = subtitleLanguage;

        // Regional English tags are collapsed to plain "en"; for example "en-US" becomes "en".
        // Other tags, such as "zh-TW", pass through unchanged.
        if (language != null && language.startsWith("en-")) {
            playOption.defaultAudioLanguage = "en";
        }
        if (playOption.defaultSubtitleLanguage != null && playOption.defaultSubtitleLanguage.startsWith("en-")) {
            playOption.defaultSubtitleLanguage = "en";
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.deviceModel = Device.getDeviceModel();
        deviceInfo.osVersion = Device.getDeviceOsRelease();

        // A new helper is created for each call, configured with this call's host and territory.
        VCMSHelperV3 helperV3 = new VCMSHelperV3();
        if (PlayerLogger.isLoggingEnabled()) helperV3.enableLog();

        helperV3.setupHostAndTerritory(vcmsHostUrl, territory);

        startRetrieveMediaInfoToPlay(helperV3, vcmsToken, videoId, userInfoAndVideoMetaData, playOption, deviceInfo, territory, playSec);
    }

    /**
     * <p>
     * from vcms cast on this , if remote controller
     *
     * @param videoUrl       影片路徑
     * @param localVideoName 本地顯示影片名稱
     * @param videoName      網頁顯示影片名稱
     * @param imgUrl         影片圖片
     */
    public void playTrailer(String videoUrl, String localVideoName, String videoName, String imgUrl) {
        // Loads the given URL directly without a fetch. There are no user fields, the cpp_id is
        // null, the territory falls back to setAPIEnvironmentTerritory, and the start offset is 0.
        PlayerLogger.i(TAG, VERSION);
        CastKit.UserInfoAndVideoMetaData userInfoAndVideoMetaData = new CastKit.UserInfoAndVideoMetaData();
        userInfoAndVideoMetaData.playWatchType = PlayWatchVideoType.TRAILER.key();
        userInfoAndVideoMetaData.videoLocalTitle = localVideoName;
        userInfoAndVideoMetaData.videoTitle = videoName;
        userInfoAndVideoMetaData.thumbnail = imgUrl; //url format

        CastKit.PlayOption playOption = new CastKit.PlayOption();
        playOption.warningCardLiveSec = DEFAULT_WARNING_CARD_DELAY_SEC;
        playOption.ratingCardLiveSec = DEFAULT_RATING_CARD_DELAY_SEC;

        CastKit.DeviceInfo deviceInfo = new CastKit.DeviceInfo();
        deviceInfo.deviceModel = Device.getDeviceModel();
        deviceInfo.osVersion = Device.getDeviceOsRelease();


        final CPMediaInfo cpMediaInfo = new CPMediaInfo();
        cpMediaInfo.videoUrl = videoUrl;
        startPlayer(null, cpMediaInfo, userInfoAndVideoMetaData, playOption, deviceInfo, null, 0);
    }


    //關閉字幕
    public void turnOffSubtitle() {
        // An empty id array is sent as the active tracks. As in setRemoteLanguage, status is
        // requested on the main thread once the change completes.
        long[] b = new long[0];
        if (remoteMediaClient == null) {
            return;
        }
        try {
            remoteMediaClient.setActiveMediaTracks(b)
                    .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                        private void requestStatusAfterChange() {
                            if (remoteMediaClient != null) {
                                remoteMediaClient.requestStatus();
                            }
                        }

                        @Override
                        public void onResult(RemoteMediaClient.MediaChannelResult result) {
                            CastKit.this.mUIHandler.post(() -> requestStatusAfterChange());
                        }
                    });
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "RemoteSubtitleOff : " + e);
        }
    }

    /**
     * remote media volume method:  getVolume
     */
    public double getCurrentVolume() {
        // Returns 0 when the session is missing or not connected.
        double v = 0;
        if (mCastSession != null && isSessionConnected()) {
            v = mCastSession.getVolume();
        }

        return v;
    }

    /**
     * get remote device name
     */
    public String getRemoteDeviceName() {
        // Returns an empty string when the session is missing or not connected.
        String name = "";
        if (mCastSession != null && isSessionConnected()) {
            name = mCastSession.getCastDevice().getFriendlyName();
        }
        return name;
    }

    /**
     * remote media info method:  getMediaInfo
     */
    public String getRemoteMediaTitle() {
        // This is the local title that buildMediaInfo stored under KEY_TITLE.
        return (remoteMediaClient != null && remoteMediaClient.getMediaInfo() != null && remoteMediaClient.getMediaInfo().getMetadata() != null) ? remoteMediaClient.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE) : null;
    }

    /**
     * remote media info method:  getMediaInfo
     */
    public String getRemoteMediaSubTitle() {
        // This is the video name that buildMediaInfo stored under KEY_SUBTITLE.
        return (mCastSession != null && remoteMediaClient != null && remoteMediaClient.getMediaInfo() != null && remoteMediaClient.getMediaInfo().getMetadata() != null) ? remoteMediaClient.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_SUBTITLE) : null;
    }

    public String getRemoteMediaThumbnail() {
        // Returns the string form of the metadata's image list, not a single URL.
        return (mCastSession != null && remoteMediaClient != null && remoteMediaClient.getMediaInfo() != null && remoteMediaClient.getMediaInfo().getMetadata() != null) ? remoteMediaClient.getMediaInfo().getMetadata().getImages().toString() : null;
    }

    @Deprecated
    public String getRemoteNowCasting() {
        // Returns the receiver application status string, or an empty string when not connected.
        return (mCastSession != null && isSessionConnected()) ? mCastSession.getApplicationStatus() : "";
    }

    public boolean isSessionConnected() {
        return (mCastSession != null) ? mCastSession.isConnected() : false;
    }

    /**
     * Order matters: the route listeners are added first, then the framework's current session is
     * adopted with its listeners, then status is requested. When the client's status reply
     * arrives, syncStatues replays the state to the app, or tears down if no session is connected.
     */
    public void start() {
        CastContext castContext = CastContext.getSharedInstance(mContext);

        CastSession castSession = castContext.getSessionManager().getCurrentCastSession();

        addMediaRouteCallback();

        ensureSessionAndClient(castSession);

        if (mCastSession != null) {
            try {
                this.mCastSession.requestStatus();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        if (remoteMediaClient != null) {
            remoteMediaClient.requestStatus()
                    .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                        @Override
                        public void onResult(RemoteMediaClient.MediaChannelResult mediaChannelResult) {
                            syncStatues();
                        }
                    });
        }

    }

    /**
     * Removes every listener registration but keeps the app callbacks and the session references.
     */
    public void pauseListener() {
        pauseSessionListeners();
        removeMediaRouteCallback();
    }

    /**
     * Besides removing listeners, it resets the position counters and drops every app callback.
     * Callers must set the callbacks again before they can receive events.
     */
    public void releasePlayer() {
        pauseListener();

        currentMilliSec = 0;
        currentMaxMilliSec = 0;

        mRemoteReadyToPlayListener = null;
        mRemoteProgressListener = null;
        mRemoteErrorListener = null;
        mRemoteConnectStatusListener = null;
        mRemoteVolumeListener = null;
        mRemoteCompletedListener = null;
        mRemotePlayStatusListener = null;
        mRemoteCastStateListener = null;
        mRemoteReceiverMessageInfoListener = null;
    }



    public boolean ensureSessionAndClient(CastSession castSession) {
        // The session counts as changed when it is null, disconnected, or a different object from
        // the tracked one. Only then are the old session and client listeners removed.
        boolean sessionIsChanged = (castSession == null) || castSession.isDisconnected() || !(castSession == mCastSession);

        // A client is taken only from a connected session; otherwise the field becomes null.
        RemoteMediaClient client = (castSession != null && castSession.isConnected()) ? castSession.getRemoteMediaClient() : null;

        if (sessionIsChanged) {
            if (mCastSession != null) {
                mCastSession.removeCastListener(mSessionCastListener);
            }

            if (remoteMediaClient != null) {
                remoteMediaClient.unregisterCallback(mStatusListener);
                if (mProgressListener != null) {
                    remoteMediaClient.removeProgressListener(mProgressListener);
                }
                mProgressListener = null;
            }
        }

        // The fields are replaced even when unchanged, and then setupSessionConnectListener
        // registers whatever its flags show as missing. It returns whether a session, connected or
        // not, is now tracked.
        mCastSession = castSession;
        remoteMediaClient = client;
        setupSessionConnectListener();

        return (mCastSession != null);
    }

    public boolean ensureRemoteClient() {
        // Refreshes the client field from a connected session. It returns false, and leaves the
        // field as it was, when there is none.
        if (mCastSession != null && mCastSession.isConnected()) {
            remoteMediaClient = mCastSession.getRemoteMediaClient();
            return true;
        }

        return false;
    }

}
