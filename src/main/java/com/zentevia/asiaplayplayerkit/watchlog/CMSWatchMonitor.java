/*
 * Reports playback progress for one session, either as JSON posted to the CMS endpoint
 * (sendWatchLog) or as records written to a file on a background thread (sendDTWWatchLog).
 * Identifiers, tokens and media info are first stored through the setters. startMonitorVideo then
 * stamps the launch time that every record carries. Both send paths throttle to multiples of
 * periodSecond and also fire on pause. release stops all later sends and shuts down the
 * file-writing thread.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.task.DTWWatchLogToFileWriter;
import com.zentevia.asiaplayplayerkit.task.HttpConnectionTask;
import com.zentevia.asiaplayplayerkit.task.HttpConnectionTaskCallback;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.model3.CPMediaInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CMSWatchMonitor implements ICMSWatchable {

    private static final String TAG = "CMSWatchMonitor";

    public Context context;
    public String cmsEndPoint;
    public String watchType;
    public String accessToken;
    public String cmsVideoId;
    public String orderId;
    public String accountId;
    public String deviceId;
    public String playToken;
    public String territory;
    public String launchDateTimeString;
    public String videoId;
    public DTWWatchLogToFileWriter dtwWatchLogToFileWriter;
    public boolean isReleased;
    public boolean debuggable;
    /**
     * The constructor keeps 60 unless it is given a positive value.
     */
    private int periodSecond = 60;
    public CPMediaInfo cpMediaInfo;
    public SimpleDateFormat timeStampFormat;
    /**
     * A single worker thread, so file writes run off the caller's thread and in the order they
     * were submitted.
     */
    public ExecutorService executorService = Executors.newSingleThreadExecutor();


    public OnCMSWatchLogResponseListener onCMSWatchLogResponseListener;

    public CMSWatchMonitor(Context context, String cmsEndPoint, String territory, int periodSecond) {
        this.cmsEndPoint = cmsEndPoint;
        this.territory = territory;
        this.context = context;
        if (periodSecond > 0) {
            this.periodSecond = periodSecond;
        }
    }

    private void writeWatchLogToFile(PlayerAnalytics analytics, final int currentSeconds) {
        // currentSeconds is written as passed in. Duration, maximum position and first-frame time
        // are read from analytics when the task runs on the executor.
        dtwWatchLogToFileWriter.runDTWWatchLogToFile(launchDateTimeString,
                obtainTimeString(analytics.getFirstFrameTimeMilliSecond()),
                deviceId,
                cmsVideoId,
                orderId,
                currentSeconds,
                analytics.getDurationSecond(),
                analytics.getMaxPlayPositionSecond(),
                watchType,
                context
        );
    }

    /**
     * Numbers are sent as strings. Android's JSONObject drops a key whose value is null, so fields
     * not yet set are simply absent.
     */
    private JSONObject generateWatchLogData(PlayerAnalytics analytics) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("launchTime", launchDateTimeString);//launchDataTime UTC+00:00
        jsonObject.put("deviceId", deviceId);
        jsonObject.put("videoId", cmsVideoId);
        jsonObject.put("orderId", orderId);

        if (analytics != null) {
            jsonObject.put("firstFrameTime", obtainTimeString(analytics.getFirstFrameTimeMilliSecond()));
            // The position comes from analytics, not from the currentSeconds argument, which
            // appears only in log messages.
            jsonObject.put("currentSecond", Integer.toString(analytics.getCurrentPlayPositionSecond()));
            // maxSecond and duration are left out for channel media and when no media info has
            // been set.
            if (cpMediaInfo != null && cpMediaInfo.videoType != VideoType.CHANNEL) {
                jsonObject.put("maxSecond", Integer.toString(analytics.getMaxPlayPositionSecond()));
                jsonObject.put("duration", Integer.toString(analytics.getDurationSecond()));
            }
        }

        jsonObject.put("submitTime", getTimeStampFormat().format(new Date()));

        if (TextUtils.equals(watchType, "master")) {
            // "master" is reported as "movie"
            jsonObject.put("watchType", "movie");
        } else {
            jsonObject.put("watchType", watchType);
        }

        return jsonObject;
    }

    private void passWatchLogOffline(final int currentSeconds, PlayerAnalytics analytics) {
        // The writer is created on the first offline send. After release, the executor is shut
        // down and the write is skipped.
        if (dtwWatchLogToFileWriter == null) {
            dtwWatchLogToFileWriter = new DTWWatchLogToFileWriter();
        }
        if (executorService != null && !executorService.isShutdown()) {
            executorService.execute(() -> writeWatchLogToFile(analytics, currentSeconds));
        }
    }

    private void passWatchLogOnline(final int currentSeconds, PlayerAnalytics analytics) {
        HttpConnectionTask httpConnectionTask = createConnectTask(currentSeconds, analytics);
        httpConnectionTask.execute();
    }

    /**
     * Builds the request but does not start it; passWatchLogOnline executes it.
     */
    public HttpConnectionTask createConnectTask(final int currentSeconds, PlayerAnalytics analytics){
        HttpConnectionTask.Builder connectionTaskBuilder = new HttpConnectionTask.Builder()
                .setBearerToken(accessToken)
                .header("ASIAPLAY-PLAY-TOKEN", playToken)
                .setUrl(cmsEndPoint)
                .post();

        if (territory != null) {
            connectionTaskBuilder = connectionTaskBuilder.header("ASIAPLAY-TERRITORY", territory);
        }

        HttpConnectionTaskCallback dtwWatchLogCallback = new HttpConnectionTaskCallback() {
            @Override
            public void onTaskComplete(int responseCode, String message, String body, String error) {
                // Only 200 counts as success; any other code, including other 2xx codes, takes the
                // failure path.
                if (responseCode == 200) {
                    PlayerLogger.v(TAG, "sendWatchLog success on " + currentSeconds);
                    if (onCMSWatchLogResponseListener != null) {
                        onCMSWatchLogResponseListener.onCMSWatchSuccess();
                    }
                } else {
                    PlayerLogger.v(TAG, "sendWatchLog fail on " + currentSeconds + " body= " + body);
                    if (onCMSWatchLogResponseListener != null) {
                        String errorMessage = null;
                        String errorCode = null;
                        if (body != null) {
                            // optString gives "" for a missing key, while a body that is not JSON
                            // leaves both values null.
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                errorCode = jsonObject.optString("code");
                                errorMessage = jsonObject.optString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                            }
                        }
                        onCMSWatchLogResponseListener.onCMSWatchFailResponse(responseCode, message, errorCode, errorMessage);
                    }
                }
            }
        };
        connectionTaskBuilder.setCallback(dtwWatchLogCallback);

        // If the JSON cannot be built, the exception is logged and the task is still returned,
        // with no data set.
        try {
            JSONObject watchLogData = generateWatchLogData(analytics);
            PlayerLogger.v(TAG, "generateWatchLogData: " + watchLogData);
            connectionTaskBuilder.setData(watchLogData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return connectionTaskBuilder.buildConnectionTask();
    }


    public SimpleDateFormat getTimeStampFormat() {
        // The format is created once under this object's lock and then cloned for each call.
        // SimpleDateFormat is not safe for concurrent use, and it is reached from both the
        // caller's thread and the executor thread.
        synchronized (this) {
            if (timeStampFormat == null) {
                timeStampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                timeStampFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
            return (SimpleDateFormat) timeStampFormat.clone();
        }
    }

    /**
     * Formats epoch milliseconds as a GMT timestamp; for example, 0 becomes
     * "1970-01-01T00:00:00Z".
     */
    public String obtainTimeString(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Date time = calendar.getTime();
        return getTimeStampFormat().format(time);
    }

    @Override
    public void release() {
        isReleased = true;
        if (executorService != null) {
            // shutdown lets file writes already queued finish but refuses new ones.
            executorService.shutdown();
        }
    }

    public void sendDTWWatchLog(final int currentSeconds, PlayerAnalytics analytics, WatchAction watchAction){
        if (isReleased) {
            return;
        }
        if (cmsEndPoint == null || cmsEndPoint.length() == 0) {
            return;
        }

        // A file record is written whenever currentSeconds is a multiple of periodSecond, whatever
        // the action, and on PAUSE at any second. With the default of 60, seconds 0, 60 and 120
        // are written.
        if (currentSeconds % periodSecond == 0) {
            passWatchLogOffline(currentSeconds, analytics);
        } else if(watchAction == WatchAction.PAUSE){
            passWatchLogOffline(currentSeconds, analytics);
        }
    }

    @Override
    public void sendWatchLog(final int currentSeconds, PlayerAnalytics analytics, WatchAction watchAction) {
        if (isReleased) {
            return;
        }
        if (cmsEndPoint == null || cmsEndPoint.length() == 0) {
            return;
        }
        // PLAY_PER_SECOND posts only on multiples of periodSecond, PAUSE posts every time, and
        // other actions send nothing.
        if (watchAction == WatchAction.PLAY_PER_SECOND) {
            if (currentSeconds % periodSecond == 0) {
                passWatchLogOnline(currentSeconds, analytics);
            }
        } else if (watchAction == WatchAction.PAUSE) {
            passWatchLogOnline(currentSeconds, analytics);
        }
    }

    @Override
    public void setCMSInfo(String videoId, String deviceId, String orderId, String accountId) {
        this.deviceId = deviceId;
        this.orderId = orderId;
        this.accountId = accountId;
        // The videoId given here is the value sent under the "videoId" key.
        this.cmsVideoId = videoId;
    }

    @Override
    public void setMediaInfo(CPMediaInfo cpMediaInfo) {
        this.cpMediaInfo = cpMediaInfo;
    }

    @Override
    public void setOnCMSWatchLogResponseListener(OnCMSWatchLogResponseListener listener) {
        onCMSWatchLogResponseListener = listener;
    }

    @Override
    public void setupToken(String bearerToken, String playToken) {
        accessToken = bearerToken;
        this.playToken = playToken;
    }

    @Override
    public void startMonitorVideo(String videoId, String watchType) {
        this.videoId = videoId;
        this.watchType = watchType;
        // Call this before sending so that launchTime is present in every record.
        launchDateTimeString = getTimeStampFormat().format(new Date());
    }
}
