/*
 * Reports viewing of PREMIUM content to a CMS watch-log service for logged-in users.
 * onPlayRequestReceived stamps the request time and clears progress; onPlayerWatchLog records the
 * content start, tracks the furthest progress, and calls sendWatchLog on minute-aligned heartbeats
 * while playing and on pause or stop requests. sendWatchLog builds the request from that state
 * plus bundle values and enqueues it; its failure callback reads the server error code and may
 * stop the player, notify the player-state listener or shut down the PlayerControl. While the
 * active flag is false, callbacks only log or return.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiparam.CMSWatchLogBodyParams;
import com.zentevia.asiaplay.cloud.apiservice.CMSWatchLogApiService;
import com.zentevia.asiaplay.cloud.model.CMSWatchLogResult;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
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

public final class WatchLogReporter implements PlayerWatchable {
    public static final int UNSET = 0;
    public final String contentId;
    /**
     * Held weakly, so get() can return null; each use checks for null and then skips the shutdown.
     */
    public final WeakReference<PlayerControl> controlRef;
    /**
     * Wall-clock millis at CONTENT_START; 0 until then, which formats as the epoch instant.
     */
    public long contentStartMillis;
    public PlayerHolder.Binding watcherHolder;
    public SimpleDateFormat dateFormat;
    /**
     * Furthest progress in seconds since CONTENT_START, sent as the final progress field.
     */
    public long lastProgressSecond;
    public final LoginChecker loginChecker;
    /**
     * Formatted time of the last play request; null if none has been received.
     */
    public String requestTimeText;
    /**
     * Starts true; while false, onPlayerWatchLog and both network callbacks only log or return.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);

    public interface LoginChecker {
        boolean isLoggedIn();
    }

    public WatchLogReporter(String str, PlayerControl playerControl, LoginChecker loginChecker) {
        this.contentId = str;
        this.controlRef = new WeakReference<>(playerControl);
        this.loginChecker = loginChecker;
    }

    public final SimpleDateFormat getDateFormat() {
        // Created lazily once per reporter under this lock, fixed to GMT and ENGLISH so output
        // does not follow device settings; a moment at 09:05:03 UTC renders its time part as
        // T09:05:03Z.
        synchronized (this) {
            if (this.dateFormat == null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                this.dateFormat = simpleDateFormat;
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
        }
        return this.dateFormat;
    }

    public final void sendWatchLog(PlayRequest playRequest, int i2, PlayerAnalytics playerAnalytics, Bundle bundle) {
        if (!this.loginChecker.isLoggedIn()) {
            PlayerLogger.v("", "User not logged in, skip sending WatchLog v2");
            return;
        }
        CMSWatchLogApiService cMSWatchLogApiService = NewServiceApiGenerator.createService(CMSWatchLogApiService.class);
        String str = playRequest.playOAuth;
        // A missing bundle key yields null for that value.
        String string = bundle.getString("USER_DEVICE_ID");
        String string2 = bundle.getString("RESOURCE_ID");
        String string3 = bundle.getString("RESOURCE_TYPE");
        String string4 = bundle.getString("USER_ORDER_ID");
        String str2 = this.requestTimeText;
        long j = this.contentStartMillis;
        Calendar gregorianCalendar = Calendar.getInstance();
        gregorianCalendar.setTimeInMillis(j);
        // Arguments are positional: request time, device id, resource id, order id, content start,
        // current progress, now, resource type list, furthest progress truncated to int, and
        // duration seconds; keep this order in step with CMSWatchLogBodyParams.
        cMSWatchLogApiService.createCMSWatchLog(str, new CMSWatchLogBodyParams(str2, string, string2, string4, getDateFormat().format(gregorianCalendar.getTime()), Integer.toString(i2), getDateFormat().format(new Date()), ListFactory.h(string3), Integer.toString((int) this.lastProgressSecond), Integer.toString(playerAnalytics.getDurationSecond()))).enqueue(new BarcodeWriterBase(13) {
            @Override // unnamed.BarcodeWriterBase
            public final void onFailure(int i3, JSONObject jSONObject, String str3, Throwable th) {
                // Late responses after deactivation are dropped, as are failures without a JSON
                // body or with no holder bound.
                if (!WatchLogReporter.this.active.get()) {
                    PlayerLogger.v("", "Watcher deactivated, ignoring failure callback");
                    return;
                }
                if (jSONObject == null || WatchLogReporter.this.watcherHolder == null) {
                    return;
                }
                // Only a parsed error with a non-null code can act on the player.
                GqlBaseErrors parseApiErrorJson = ErrorParser.parseApiErrorJson(jSONObject);
                if (parseApiErrorJson == null) {
                    return;
                }
                String str4 = parseApiErrorJson.code;
                WeakReference weakReference = WatchLogReporter.this.controlRef;
                PlayerLogger.v("", "sendWatchLog error on " + ((String) str4) + "" + WatchLogReporter.this);
                PlayerHolder.Binding binding = WatchLogReporter.this.watcherHolder;
                if (binding == null) {
                    return;
                }
                PlayerHolder playerHolder = binding.getPlayerHolder();
                if (str4 == null) {
                    return;
                }
                // 270001 stops the player, reports a content error to the listener and shuts the
                // control down; 140001 only reports the error; 300001 breaks out to the shutdown
                // below without stopping or reporting; any other code is ignored.
                switch (str4) {
                    case "270001":
                        playerHolder.player.stop();
                        CPPlayerStateBasePlayerListener playerStateListener = playerHolder.playerStateListener;
                        if (playerStateListener != null) {
                            playerStateListener.onContentPlayerError("", null, null);
                        }
                        PlayerControl playerControl = (PlayerControl) weakReference.get();
                        if (playerControl == null) {
                            return;
                        }
                        playerControl.shutdown();
                        return;
                    case "140001":
                        CPPlayerStateBasePlayerListener playerStateListener2 = playerHolder.playerStateListener;
                        if (playerStateListener2 != null) {
                            playerStateListener2.onContentPlayerError("", null, null);
                        }
                        return;
                    case "300001":
                        break;
                    default:
                        return;
                }
                PlayerControl playerControl2 = (PlayerControl) weakReference.get();
                if (playerControl2 == null) {
                    return;
                }
                playerControl2.shutdown();
            }

            @Override // unnamed.BarcodeWriterBase
            public final void onSuccess(Object obj) {
                // Success only logs, with the progress value this send carried.
                CMSWatchLogResult cMSWatchLogResult = (CMSWatchLogResult) obj;
                if (!WatchLogReporter.this.active.get()) {
                    PlayerLogger.v("", "Watcher deactivated, ignoring success callback");
                } else {
                    PlayerLogger.v("", "sendWatchLog success on " + i2);
                }
            }
        });
    }

    /**
     * Media-info and playback errors send nothing; only onPlayerWatchLog triggers sendWatchLog.
     */
    @Override // com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable
    public final void onMediaInfoError(PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics playerAnalytics, Bundle bundle, String str, String str2, VCMSResponseException vCMSResponseException) {
    }

    @Override // com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable
    public final void onPlayError(PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics playerAnalytics, Bundle bundle, String str, String str2, ExoPlaybackException exoPlaybackException) {
    }

    @Override // com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable
    public final void onPlayRequestReceived(PlayRequest playRequest) {
        // Starts a fresh session: a send before CONTENT_START reports the epoch as the start time.
        this.requestTimeText = getDateFormat().format(new Date());
        this.contentStartMillis = 0L;
        this.lastProgressSecond = 0L;
        PlayerLogger.v("", "onPlayRequestReceived");
    }

    @Override // com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable
    public final void onPlayerWatchLog(WatchAction watchAction, PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics playerAnalytics, Bundle bundle) {
        if (!this.loginChecker.isLoggedIn()) {
            PlayerLogger.v("", "User not logged in, skip WatchLog v2");
            return;
        }
        // Sending also needs an active reporter, a non-empty contentId, a PREMIUM watch type and
        // no ad playing.
        if (!this.active.get() || this.contentId.isEmpty() || playRequest.watchType != WatchType.PREMIUM || playerAnalytics.isInAdPlaying() || this.contentId.isEmpty()) {
            return;
        }
        // Elapsed time is truncated to whole seconds, so 120999 ms gives 120.
        long j = playerTimeClock.tickTimeClockMillis / 1000;
        int i2 = (int) playerTimeClock.playerCurrentProgressSecond;
        if (watchAction == WatchAction.CONTENT_START) {
            this.contentStartMillis = System.currentTimeMillis();
            // CONTENT_START sets progress to the current position instead of taking a maximum,
            // discarding any higher earlier value.
            this.lastProgressSecond = i2;
            return;
        }
        if (watchAction == WatchAction.HEART_BEAT) {
            // Example: heartbeats at 119 s and 120 s; only 120 passes j % 60 == 0, and then only
            // in READY with playWhenReady set; a run of heartbeats that skips second 120 sends
            // nothing until 180.
            this.lastProgressSecond = Math.max(this.lastProgressSecond, i2);
            // Report once a minute while actually playing
            if (j % 60 != 0 || playerAnalytics.getPlayBackAndPlayState() != PlayBackAndPlayState.READY || !playerAnalytics.isPlayWhenReady()) {
                return;
            }
            PlayerLogger.v("", "passWatchLogOnline (" + watchAction + ") on progressSecond " + i2 + " elapseSecond: " + j);
            sendWatchLog(playRequest, i2, playerAnalytics, bundle);
            return;
        }
        // Pause and stop requests send regardless of playback state or timing; any other action is
        // ignored.
        if (watchAction == WatchAction.ON_PAUSE_REQUEST || watchAction == WatchAction.ON_STOP_REQUEST) {
            PlayerLogger.v("", "passWatchLogOnline (" + watchAction + ") on progressSecond " + i2 + " elapseSecond: " + j);
            // Updated before sending so the body's furthest progress includes this final position.
            this.lastProgressSecond = Math.max(this.lastProgressSecond, (long) i2);
            sendWatchLog(playRequest, i2, playerAnalytics, bundle);
        }
    }
}
