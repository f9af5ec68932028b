/*
 * Reports player and media-info failures as error watch logs to the VCMS backend. Of the
 * PlayerWatchable callbacks, only the two error callbacks send anything; the others just write log
 * lines. Each error call prepares its message fields and then hands one sendWatchLog call to a
 * fresh single-thread executor, so the network work runs off the caller's thread.
 * generateErrorWatchLogData builds the payload, caching the Widevine HDCP level in maxHdcpLevel
 * across calls and falling back to an empty WatchLogDetailInput when building fails. Send results
 * come back only as log lines through the anonymous VCMSWatchLogListener.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;
import com.zentevia.asiaplayplayerkit.watchlog.VCMSWatchErrorLogDetailsGenerator;
import com.zentevia.asiaplayplayerkit.watchlog.WatchAction;
import com.zentevia.asiaplayplayerkit.watchlog.WatchLogInputUtils;
import com.zentevia.vcms.base.DeviceType;
import com.zentevia.vcms.base.OsType;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.core.VCMSResponseException;
import com.zentevia.vcms.corev3.VCMSHelperV3;
import com.zentevia.vcms.listener.VCMSWatchLogListener;
import com.zentevia.vcms.model3.WatchLogDetailInput;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultVCMSPlayerWatcher implements PlayerWatchable {

    private static final String TAG = "DefaultVCMSPlayerWatcher";
    private final Context context;
    /**
     * Package-private and replaceable through the second constructor; every watch log is sent
     * through it.
     */
    VCMSHelperV3 vcmsHelperV3;
    /**
     * Set only by the host/territory constructor; the other two constructors leave it null, and
     * that null is passed to sendWatchLog.
     */
    private PlatformType platformType;
    /**
     * -1 means not yet obtained; generateErrorWatchLogData retries the lookup while it stays -1
     * and passes the value into the watch log input as it is.
     */
    private int maxHdcpLevel = -1;


    public DefaultVCMSPlayerWatcher(Context context) {
        this.context = context;
        vcmsHelperV3 = new VCMSHelperV3();
    }

    /**
     * Uses the given helper without calling setupHostAndTerritory, so any host setup must already
     * be done on it.
     */
    public DefaultVCMSPlayerWatcher(Context context, VCMSHelperV3 vcmsHelperV3) {
        this.context = context;
        this.vcmsHelperV3 = vcmsHelperV3;
    }

    /**
     * Configures host and territory on a new helper; this is the only constructor that sets
     * platformType.
     */
    public DefaultVCMSPlayerWatcher(Context context, String host, String territory, PlatformType platformType) {
        this.context = context;
        vcmsHelperV3 = new VCMSHelperV3();
        this.platformType = platformType;
        vcmsHelperV3.setupHostAndTerritory(host, territory);
    }


    @Override
    public void onMediaInfoError(PlayRequest playRequest, PlayerTimeClock playerClock, PlayerAnalytics playerAnalytics, Bundle extras, String errorCode, String errorMessage, VCMSResponseException exception) {
        PlayerLogger.v(TAG, "onMediaInfoError " + errorCode + " " + errorMessage);

        // Takes code and message from the exception only when no code was passed; a passed code
        // keeps its own message even if an exception is present.
        if (errorCode == null && exception != null) {
            errorCode = exception.errorCode;
            errorMessage = exception.message;
        }

        // Final copies are needed because the lambda below captures them, and errorCode and
        // errorMessage may have been reassigned above.
        final String errorCodeParam = errorCode;

        String exceptionLog = VCMSWatchErrorLogDetailsGenerator.generateVCMSExceptionJsonLog(exception);

        // The generated JSON log replaces the plain message whenever it is non-empty; a null or
        // empty result keeps errorMessage.
        String errorMessageTmp = TextUtils.isEmpty(exceptionLog) ? errorMessage : exceptionLog;
        // Empty string rather than null when there is no exception; this value goes in as the
        // fourth argument of generateErrorWatchLogData.
        String errorBodyTmp = exception != null ? exception.errorBody : "";

        final String errorMessageParam = errorMessageTmp;

        final String errorBodyParam = errorBodyTmp;
        // A new executor for each error; shutdown in finally still lets the one queued task run to
        // completion and releases the thread afterwards.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        try {
            // playRequest.playOAuth and the watch log data are evaluated on the executor thread,
            // not the caller's, so the HDCP lookup also runs there.
            executor.execute(() ->
                    vcmsHelperV3.sendWatchLog(context, playRequest.playOAuth,
                            generateErrorWatchLogData(playerAnalytics, errorCodeParam, errorMessageParam, errorBodyParam),
                            new VCMSWatchLogListener() {
                                @Override
                                public void onException(IOException e) {
                                    PlayerLogger.e(TAG, "onMediaInfoError sendWatchLog onException", e);
                                }

                                @Override
                                public void onFail(int statusCode, String message) {
                                    PlayerLogger.v(TAG, "onMediaInfoError sendWatchLog onFail ");
                                }

                                @Override
                                public void onSuccess() {
                                    PlayerLogger.v(TAG, "onMediaInfoError sendWatchLog onSuccess ");
                                }
                            }, platformType, DeviceType.ANDROID,
                            Build.MODEL, OsType.APP, Integer.toString(Build.VERSION.SDK_INT), "3.0"));
        } catch (Exception e) {
            // Only failures to submit the task, such as a rejection, land here; exceptions thrown
            // inside the task do not reach this catch.
            e.printStackTrace();


        } finally {
            executor.shutdown();

        }
    }

    /**
     * Never returns null: if the input builder throws, the freshly constructed empty input created
     * first is returned instead.
     */
    private WatchLogDetailInput generateErrorWatchLogData(PlayerAnalytics playerAnalytics, String errorCode, String errorMessage, String exceptionLog) {
        WatchLogDetailInput input = new WatchLogDetailInput();
        try {

            // The lookup runs only on Android P (API 28) and newer, and only while the cached
            // value is still -1; on older versions -1 is passed on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && maxHdcpLevel == -1) {
                maxHdcpLevel = obtainWidevineHDCPLevel();
            }
        } catch (Exception ignore) {
            //ignore the hdcp error
        }

        try {
            input = WatchLogInputUtils.generateErrorWatchLogInput(playerAnalytics, maxHdcpLevel, errorCode, errorMessage, exceptionLog);
        } catch (Exception e) {
            // fall back to the empty input
        }
        return input;
    }


    /**
     * Static delegate, so the level can be read without an instance.
     */
    public static int obtainWidevineHDCPLevel() {
        return DeviceMediaProfileCollector.obtainWidevineHDCPLevel();
    }


    @Override
    public void onPlayError(PlayRequest playRequest, PlayerTimeClock playerClock, PlayerAnalytics playerAnalytics, Bundle extras, String errorCode, String errorMessage,  ExoPlaybackException throwable) {
        PlayerLogger.v(TAG, "onPlayError " + errorCode + " " + errorMessage);
        // Same send path as onMediaInfoError, but code and message are used as given and the
        // fourth field is the stack trace string of the playback exception instead of a server
        // error body.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.execute(() ->
                    vcmsHelperV3.sendWatchLog(context, playRequest.playOAuth,
                            generateErrorWatchLogData(playerAnalytics, errorCode, errorMessage, VCMSWatchErrorLogDetailsGenerator.buildStackTraceString(throwable)),
                            new VCMSWatchLogListener() {
                                @Override
                                public void onException(IOException e) {
                                    PlayerLogger.e(TAG, "onPlayError sendWatchLog onException", e);
                                }

                                @Override
                                public void onFail(int statusCode, String message) {
                                    PlayerLogger.v(TAG, "onPlayError sendWatchLog onFail ");
                                }

                                @Override
                                public void onSuccess() {
                                    PlayerLogger.v(TAG, "onPlayError sendWatchLog onSuccess ");
                                }
                            }, platformType, DeviceType.ANDROID,
                            Build.MODEL, OsType.APP, Integer.toString(Build.VERSION.SDK_INT), "3.0"));
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onPlayRequestReceived(PlayRequest request) {
        // No watch log is sent for a new request or for regular watch actions; this callback and
        // the next only write log lines.
        PlayerLogger.v(TAG, "onPlayRequestReceived");
    }

    @Override
    public void onPlayerWatchLog(WatchAction watchAction, PlayRequest playRequest, PlayerTimeClock playerClock, PlayerAnalytics playerAnalytics, Bundle extras) {
        // Needs a non-null playerClock, since its progress is read for the log line.
        PlayerLogger.v(TAG, "onPlayerWatchLog " + watchAction + " " + playerClock.playerCurrentProgressSecond);
    }

}
