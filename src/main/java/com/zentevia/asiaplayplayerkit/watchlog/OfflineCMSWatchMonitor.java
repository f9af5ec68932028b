/*
 * Records playback progress to local files instead of sending it over the network.
 * startMonitorVideo stamps the launch time and setCMSInfo supplies the ids, and both must happen
 * before sendWatchLog for the records to carry them. sendWatchLog then queues a write on each
 * period boundary or on a pause. Each write runs on one background thread, which hands the values
 * and the analytics figures to DTWWatchLogToFileWriter. release stops new writes by setting
 * isReleased and shutting down that thread's executor.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.task.DTWWatchLogToFileWriter;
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

/**
 * cms watchLog offline mode
 */
public class OfflineCMSWatchMonitor implements ICMSWatchable {
    private static final String TAG = "OfflineCMSWatchMonitor";
    public String cmsEndPoint;
    public String launchDateTimeString;

    public String deviceId;
    public String orderId;
    public String cmsVideoId;
    public String accessToken;
    public String playToken;
    public String accountId;
    public String watchType;
    public String territory;
    public String videoId;
    public boolean debuggable;
    public OnCMSWatchLogResponseListener onCMSWatchLogResponseListener;
    public Context context;
    /**
     * Log interval in seconds; the constructor replaces this default only with a positive value,
     * so 0 or a negative value keeps 60.
     */
    private int periodSecond = 60;
    public boolean isReleased;
    public SimpleDateFormat timeStampFormat;

    /**
     * A single thread runs queued writes one at a time, in the order they were queued; once
     * release shuts it down, passWatchLogOffline drops further writes.
     */
    public ExecutorService executorService = Executors.newSingleThreadExecutor();
    public DTWWatchLogToFileWriter dtwWatchLogToFileWriter;

    public OfflineCMSWatchMonitor(Context context, String cmsEndPoint, String territory, int watchLogPeriodSecond) {
        this.cmsEndPoint = cmsEndPoint;
        this.territory = territory;
        this.context = context;
        if (watchLogPeriodSecond > 0) {
            this.periodSecond = watchLogPeriodSecond;
        }
    }

    /**
     * Runs on the executor thread and reads the id fields and watchType when the task runs, not
     * when it was queued, so a later setCMSInfo can change an already queued record.
     */
    private void writeWatchLogToFile(PlayerAnalytics playerAnalytics, int second) {
        dtwWatchLogToFileWriter.runDTWWatchLogToFile(launchDateTimeString,
                obtainTimeString(playerAnalytics.getFirstFrameTimeMilliSecond()), deviceId
                , cmsVideoId, orderId, second, playerAnalytics.getDurationSecond(), playerAnalytics.getMaxPlayPositionSecond(),
                watchType, context);
    }

    /**
     * build movie watch log data
     *
     * @return JsonObject
     * @throws JSONException
     */
    private JSONObject generateWatchLogData(PlayerAnalytics playerAnalytics) throws JSONException {
        // Builds the same fields as a JSON object; the analytics-based fields are left out when
        // playerAnalytics is null, while the id fields and submitTime are always written.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("launchTime", launchDateTimeString);
        jsonObject.put("deviceId", deviceId);
        jsonObject.put("videoId", cmsVideoId);
        jsonObject.put("orderId", orderId);
        if (playerAnalytics != null) {
            jsonObject.put("firstFrameTime", obtainTimeString(playerAnalytics.getFirstFrameTimeMilliSecond()));
            jsonObject.put("maxSecond", Integer.toString(playerAnalytics.getMaxPlayPositionSecond()));
            jsonObject.put("currentSecond", Integer.toString(playerAnalytics.getCurrentPlayPositionSecond()));
            jsonObject.put("duration", Integer.toString(playerAnalytics.getDurationSecond()));
        }
        jsonObject.put("submitTime", getTimeStampFormat().format(new Date()));
        // The "master" watch type is written as "movie"; any other value, null included, is
        // written unchanged.
        if (TextUtils.equals(watchType, "master")) {
            jsonObject.put("watchType", "movie");
        } else {
            jsonObject.put("watchType", watchType);
        }
        return jsonObject;
    }


    private void passWatchLogOffline(int second, final PlayerAnalytics playerAnalytics) {
        // The writer is created lazily on the caller's thread before the task is queued, so the
        // executor thread always finds it set.
        if (dtwWatchLogToFileWriter == null) {
            dtwWatchLogToFileWriter = new DTWWatchLogToFileWriter();
        }
        // If the executor is null or already shut down, the record is silently dropped.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    writeWatchLogToFile(playerAnalytics, second);
                }
            });
        }
    }

    /**
     * Creation of the shared formatter is synchronized, so concurrent first callers end up with
     * one instance; it formats as ISO-8601 in GMT, e.g. epoch 0 gives "1970-01-01T00:00:00Z".
     */
    public SimpleDateFormat getTimeStampFormat() {
        synchronized (this) {
            if (timeStampFormat == null) {
                timeStampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                timeStampFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
        }
        return timeStampFormat;
    }

    /**
     * Turns epoch milliseconds into a GMT timestamp string via a Date taken from Calendar.
     */
    public String obtainTimeString(long timeMilliSecond) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMilliSecond);
        Date date = c.getTime();
        return getTimeStampFormat().format(date);
    }

    @Override
    public void release() {
        // The flag is set before shutdown, so sendWatchLog returns early even before the executor
        // check is reached.
        isReleased = true;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public void sendWatchLog(int currentSecond, PlayerAnalytics playerAnalytics, WatchAction watchAction) {
        if (isReleased) {
            return;
        }
        // With periodSecond 60, second 0, 60 and 120 each produce a record, while second 75
        // produces one only on a pause.
        if (currentSecond % periodSecond == 0) {
            passWatchLogOffline(currentSecond, playerAnalytics);
        } else {
            // A pause between boundaries still records progress, so the position at the moment of
            // pausing is kept.
            if (watchAction == WatchAction.PAUSE) {
                passWatchLogOffline(currentSecond, playerAnalytics);
            }
        }
    }

    @Override
    public void setCMSInfo(String cmsVideoId, String deviceId, String orderId, String accountId) {

        this.deviceId = deviceId;
        this.orderId = orderId;
        this.accountId = accountId;
        this.cmsVideoId = cmsVideoId;

    }

    @Override
    public void setOnCMSWatchLogResponseListener(OnCMSWatchLogResponseListener onCMSWatchLogResponseListener) {
        this.onCMSWatchLogResponseListener = onCMSWatchLogResponseListener;
    }

    @Override
    public void setupToken(String accessToken, String playToken) {
        this.accessToken = accessToken;
        this.playToken = playToken;
    }

    @Override
    public void startMonitorVideo(String videoId, String watchType) {
        this.videoId = videoId;
        this.watchType = watchType;
        launchDateTimeString = getTimeStampFormat().format(new Date());
    }

    @Override
    public void setMediaInfo(CPMediaInfo cpMediaInfo) {

    }
}
