/*
 * Reports the watch progress of premium playback to a CMS watch-log service and turns its replies
 * into listener callbacks. The player calls onPlayRequestReceived to reset start time and
 * progress, then onPlayerWatchLog for each WatchAction. That call reaches handleWatchAction only
 * when the user is logged in, the watcher is active, the play token is non-empty, the request is
 * PREMIUM and no ad is playing. CONTENT_START records the starting progress, heartbeats post only
 * on whole-minute ticks, and pause or stop post at once. Server error codes map to listener
 * methods, two of which also shut down the player; after deactivate, network replies are ignored.
 */
package com.zentevia.asiaplay.player;

import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiparam.CMSWatchLogBodyParams;
import com.zentevia.asiaplay.cloud.apiservice.CMSWatchLogApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.CMSWatchLogResult;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.modelutils.PlayTokenWatchTypeUtils;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.player.PlayerControl;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;
import com.zentevia.asiaplayplayerkit.watchlog.WatchAction;
import com.zentevia.vcms.base.WatchType;
import com.zentevia.vcms.core.VCMSResponseException;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class OnlineCMSPlayerWatcher implements PlayerWatchable {
    public static final String TAG = OnlineCMSPlayerWatcher.class.getSimpleName();
    public final String playToken;
    /**
     * UTC start time, set when a play request arrives and sent unchanged with every log of that
     * request.
     */
    public String startTime;
    public long startTimeMillis;
    /**
     * Highest progress in seconds seen since content start, sent as playFrom; reset to zero on
     * each play request.
     */
    public long progressSecond;
    /**
     * Weak so the watcher does not keep the player alive; shutdown is skipped once the player has
     * been collected.
     */
    public final WeakReference<PlayerControl> playerControlRef;
    public OnCMSWatchLogResponseListener listener;
    public SimpleDateFormat dateFormat;
    /**
     * Starts true. Once deactivate clears it, onPlayerWatchLog stops posting and replies to
     * requests already in flight return early; atomic so those callbacks read it without extra
     * locking.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final LoginStateProvider loginStateProvider;

    public OnlineCMSPlayerWatcher(String playToken, PlayerControl playerControl, LoginStateProvider loginStateProvider) {
        this.playToken = playToken;
        this.playerControlRef = new WeakReference<>(playerControl);
        this.loginStateProvider = loginStateProvider;
    }

    public void deactivate() {
        active.set(false);
    }

    /**
     * Created once under the lock on this. The pattern's literal Z together with the GMT zone
     * makes every timestamp a UTC time with a trailing Z.
     */
    public SimpleDateFormat getDateFormat() {
        synchronized (this) {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone( "GMT"));
            }
        }
        return dateFormat;
    }

    /**
     * Reads device, resource, type and order IDs from the metadata bundle by fixed keys, and a
     * missing key puts null into the body. endTime and currentTime both come from the clock now.
     * With current progress 95 and a stored maximum of 120, durationTime is "95" and playFrom is
     * "120"; playSeconds is the analytics duration.
     */
    public final CMSWatchLogBodyParams buildWatchLogBody(PlayRequest playRequest, int currentProgressSecond, PlayerAnalytics playerAnalytics, Bundle playerMetadata) {
        String deviceId = playerMetadata.getString("USER_DEVICE_ID");
        String watchId = playerMetadata.getString("RESOURCE_ID");
        String programTypeFromMetadata = playerMetadata.getString("RESOURCE_TYPE");
        String userOrderId = playerMetadata.getString("USER_ORDER_ID");
        String endTime = formatTime(System.currentTimeMillis());
        String durationTime = Integer.toString(currentProgressSecond);
        String currentTime = getDateFormat().format(new Date());
        String watchTypeFinal = resolveWatchType(playRequest, programTypeFromMetadata);
        String playFrom = Integer.toString((int) progressSecond);
        String playSeconds = Integer.toString(playerAnalytics.getDurationSecond());
        return new CMSWatchLogBodyParams(startTime, deviceId, watchId, userOrderId, endTime, durationTime, currentTime, watchTypeFinal, playFrom, playSeconds);
    }

    /**
     * The result depends solely on the metadata program type, normalised by
     * PlayTokenWatchTypeUtils.
     */
    public final String resolveWatchType(PlayRequest playRequest, String programTypeFromMetadata) {
        return PlayTokenWatchTypeUtils.normalizeProgramType(programTypeFromMetadata);
    }

    /**
     * Uses Calendar only to get a Date for the given millis, then formats it with the shared UTC
     * formatter.
     */
    public String formatTime(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);

        Date date = c.getTime();
        return getDateFormat().format(date);
    }

    /**
     * Does nothing for an empty play token. elapseSecond is the tick time truncated to whole
     * seconds, and a heartbeat posts when it is a multiple of 60 while the player is READY with
     * playWhenReady. So 120000 ms gives 120 and posts, 90500 ms gives 90 and does not, and any
     * tick under 1000 ms gives 0, which also posts.
     */
    public final void handleWatchAction(PlayRequest playRequest, PlayerTimeClock timeClock, PlayerAnalytics playerAnalytics, WatchAction watchAction, Bundle playerMetadata) {
        if(!playToken.isEmpty()) {
            long elapseSecond = (timeClock.tickTimeClockMillis / 1000L);
            int currentProgressSecond = (int) timeClock.playerCurrentProgressSecond;
            if (watchAction == WatchAction.CONTENT_START) {
                // Assigns directly instead of taking the max, so content start can set a lower
                // baseline than the value stored before.
                startTimeMillis = System.currentTimeMillis();
                progressSecond = currentProgressSecond;
            } else if (watchAction == WatchAction.HEART_BEAT) {
                // Progress only grows here, so seeking backward does not lower playFrom: a stored
                // 120 with current 95 keeps 120.
                progressSecond = Math.max(progressSecond,currentProgressSecond);
                if((elapseSecond % 60) == 0 && playerAnalytics.getPlayBackAndPlayState() == PlayBackAndPlayState.READY && playerAnalytics.isPlayWhenReady()) {
                    PlayerLogger.v(TAG,"passWatchLogOnline ("+watchAction+") on progressSecond "+currentProgressSecond+" elapseSecond: "+elapseSecond);
                    sendWatchLog(playRequest, currentProgressSecond, playerAnalytics, playerMetadata);
                }
            } else if ((watchAction == WatchAction.ON_PAUSE_REQUEST) ||
                    (watchAction == WatchAction.ON_STOP_REQUEST)) {
                // Pause and stop post regardless of the minute boundary and the player state.
                PlayerLogger.v(TAG,"passWatchLogOnline ("+watchAction+") on progressSecond "+currentProgressSecond+" elapseSecond: "+elapseSecond);
                progressSecond = Math.max(progressSecond,currentProgressSecond);
                sendWatchLog(playRequest, currentProgressSecond, playerAnalytics, playerMetadata);
            }
        }
    }

    /**
     * Checks login again because this method and handleWatchAction are public and can be reached
     * without onPlayerWatchLog's check. The body is built before enqueue, so its timestamps
     * reflect the call time, not the reply time.
     */
    public final void sendWatchLog(PlayRequest playRequest, final int currentProgressSecond, PlayerAnalytics playerAnalytics, Bundle playerMetadata) {
        if (!loginStateProvider.isLoggedIn()) {
            PlayerLogger.v(TAG, "User not logged in, skip sending WatchLog v2");
            return;
        }
        final int progress = currentProgressSecond;
        NewServiceApiGenerator.createService(CMSWatchLogApiService.class)
                .createCMSWatchLog(playRequest.playOAuth, buildWatchLogBody(playRequest, currentProgressSecond, playerAnalytics, playerMetadata))
                .enqueue(new CompatibleApiResponseCallback<CMSWatchLogResult>() {
                    @Override
                    public void onSuccess(CMSWatchLogResult data) {
                        // A reply that arrives after deactivate is dropped, so the listener is not
                        // called.
                        if (!getActiveState(OnlineCMSPlayerWatcher.this).get()) {
                            PlayerLogger.v(getTag(), "Watcher deactivated, ignoring success callback");
                            return;
                        }
                        PlayerLogger.v(getTag(),"sendWatchLog success on "+progress);
                        if(getListener(OnlineCMSPlayerWatcher.this) != null) {
                            getListener(OnlineCMSPlayerWatcher.this).onCMSWatchSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, JSONObject extraData, String rawResponse, Throwable error) {
                        if (!getActiveState(OnlineCMSPlayerWatcher.this).get()) {
                            PlayerLogger.v(getTag(), "Watcher deactivated, ignoring failure callback");
                            return;
                        }
                        // A failure with no extra JSON, no listener, or JSON that does not parse
                        // to an error is dropped without any callback.
                        if(extraData != null && getListener(OnlineCMSPlayerWatcher.this) != null) {
                            GqlBaseErrors errorJson = APIErrorUtils.parseApiErrorJson(extraData);
                            if(errorJson != null) {
                                notifyWatchLogError(OnlineCMSPlayerWatcher.this, errorJson.code);
                            }
                        }
                    }
        });
    }

    /**
     * Logs every code, then dispatches only when a listener is set and the code is non-null. For
     * 270001 and 300001 the listener is told before the player is shut down, and the concurrence
     * callback always gets the fixed value 2. Any unlisted code goes to onUnKnowError.
     */
    public final void handleWatchLogError(String errorCode) {
        PlayerLogger.v(TAG,"sendWatchLog error on "+errorCode+" of "+this);
        if(listener != null && errorCode != null) {
            switch (errorCode) {
                case "290001": // invalid watch progress
                    listener.invalidWatchProgress();
                    break;
                case "140001": // resource invalid
                    listener.onResourceInvalid();
                    break;
                case "270001": // watching device does not match
                    listener.onDeviceMiss();
                    PlayerControl playerControl = playerControlRef.get();
                    if (playerControl != null) {
                        playerControl.shutdown();
                    }
                    break;
                case "300001": // concurrent watch violation
                    listener.onViolateConcurrence(2);
                    PlayerControl playerControl2 = playerControlRef.get();
                    if (playerControl2 != null) {
                        playerControl2.shutdown();
                    }
                    break;
                default:
                    listener.onUnKnowError(errorCode);
                    break;
            }
        }
    }

    /**
     * 掛上監聽器
     * @param listener OnCMSWatchLogResponseListener
     */
    public void setListener(OnCMSWatchLogResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessors let the anonymous callback reach instance state through the outer watcher
     * reference.
     */
    public static AtomicBoolean getActiveState(OnlineCMSPlayerWatcher watcher) {
        return watcher.active;
    }

    public static OnCMSWatchLogResponseListener getListener(OnlineCMSPlayerWatcher watcher) {
        return watcher.listener;
    }

    public static void notifyWatchLogError(OnlineCMSPlayerWatcher watcher, String errorCode) {
        watcher.handleWatchLogError(errorCode);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onPlayRequestReceived(PlayRequest playRequest) {
        // Resets per request: the start time becomes now, and start millis and progress go to
        // zero, so values from an earlier play request are not carried over.
        startTime = getDateFormat().format(new Date());
        startTimeMillis = 0;
        progressSecond = 0;
        PlayerLogger.v(TAG,"onPlayRequestReceived");
    }

    @Override
    public void onPlayerWatchLog(WatchAction watchAction, PlayRequest playRequest, PlayerTimeClock timeClock, PlayerAnalytics playerAnalytics, Bundle playerMetadata) {
        // Login is checked first, then the active flag, token, PREMIUM type and ad state. Any
        // failed condition drops the action without queuing it.
        if (!loginStateProvider.isLoggedIn()) {
            PlayerLogger.v(TAG, "User not logged in, skip WatchLog v2");
            return;
        }
        if (active.get() && !playToken.isEmpty() && playRequest.watchType == WatchType.PREMIUM && !playerAnalytics.isInAdPlaying()) {
            handleWatchAction(playRequest, timeClock, playerAnalytics, watchAction, playerMetadata);
        }
    }

    @Override
    public void onMediaInfoError(PlayRequest playRequest, PlayerTimeClock timeClock, PlayerAnalytics playerAnalytics, Bundle playerMetadata, String phase, String message, VCMSResponseException e) {

    }

    @Override
    public void onPlayError(PlayRequest playRequest, PlayerTimeClock timeClock, PlayerAnalytics playerAnalytics, Bundle playerMetadata, String phase, String message, ExoPlaybackException e) {

    }

    /**
     * 網路串流的串接 MediaWatchLog 錯誤實做界面
     */
    public interface OnCMSWatchLogResponseListener {
        /**
         * Called from sendWatchLog's network replies, only while the watcher is active.
         */
        void onCMSWatchSuccess();
        void invalidWatchProgress();
        void onResourceInvalid();
        void onDeviceMiss();
        void onViolateConcurrence(int watchType);
        void onUnKnowError(String errorCode);
    }

    public interface LoginStateProvider {
        /**
         * Consulted on each watch action and again before each post, so a logout during playback
         * stops further logs.
         */
        boolean isLoggedIn();
    }
}
