/*
 * Reports playback quality to a VCMS server in two steps. First, setMediaInfo starts the creation
 * of a playback report, whose reply supplies a report id. Then sendWatchLog posts a timeline entry
 * every periodSecond seconds. Building the report runs on a short-lived background thread, while
 * the HTTP task itself is built and started on the main thread. sendWatchLog posts nothing until
 * the report id arrives, and it needs environmentHOst to be set. The token, account and movie ids
 * come from startMonitorVideo, and the timeline data comes from the PlayerAnalytics given to
 * setPlayerAnalytics. release nulls the analytics and stops all later sending.
 */
package com.zentevia.asiaplayplayerkit.watchlog;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.player.DrmSchemeDetector;
import com.zentevia.asiaplayplayerkit.task.HttpConnectionTask;
import com.zentevia.asiaplayplayerkit.task.HttpConnectionTaskCallback;
import com.zentevia.asiaplayplayerkit.type.Device;
import com.zentevia.asiaplayplayerkit.util.CommonUtil;
import com.zentevia.asiaplayplayerkit.util.ConnectionDetector;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.model3.CPMediaInfo;

import java.net.HttpURLConnection;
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
 * Creates a playback report on the VCMS server and sends periodic timeline watch logs for it.
 */
public class VCMSWatchMonitor {
    private static final String TAG = "VCMSWatchMonitor";
    public String launchDateTimeString;

    public String environmentHOst;
    public String movieId;
    private CPMediaInfo cpMediaInfo;
    public String reportId;
    public String deviceId;
    public String orderId;
    public String videoId;
    /**
     * Set after the first timeout retry; nothing in this class clears it, so later timeouts get no
     * further retry.
     */
    public boolean retryFlag;

    public String vcmsToken;
    public String accountId;
    public String watchType;
    public String territory;

    public boolean isReleased;
    /**
     * Timeline interval in seconds; the constructor keeps this default of 10 unless it is given a
     * positive value.
     */
    private int periodSecond = 10;
    public SimpleDateFormat timeStampFormat;
    public ExecutorService defaultExecutorService = Executors.newSingleThreadExecutor();
    private OnVCMSWatchLogResponseListener onVCMSWatchLogResponseListener;
    public PlayerAnalytics playerAnalytics;
    private Context context;

    public VCMSWatchMonitor(Context context, String environmentHOst, String territory, int watchLogPeriodSecond) {
        this.environmentHOst = environmentHOst;
        this.territory = territory;
        if (watchLogPeriodSecond > 0) {
            this.periodSecond = watchLogPeriodSecond;
        }

        this.context = context;
    }

    /**
     * The report data is gathered on the calling background thread, and the request is then posted
     * to the main looper, where HttpConnectionTask is built and executed.
     */
    private void postReport() {
        final JSONObject jsonData = prepareReportData();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> sendReport(jsonData));
    }

    /**
     * Posts the report to "api/v2/stream/player/report" under environmentHOst with the VCMS bearer
     * token, adding the territory header only when a territory is set.
     */
    private void sendReport(JSONObject jsonObject) {
        HttpConnectionTask.Builder connectionBuilder = new HttpConnectionTask.Builder()
                .setBearerToken(vcmsToken)
                .setUrl(Uri.withAppendedPath(Uri.parse(environmentHOst), "api/v2/stream/player/report").toString())
                .setData(jsonObject)
                .post();

        if (territory != null) {
            connectionBuilder = connectionBuilder.header("ASIAPLAY-TERRITORY", territory);
        }
        connectionBuilder.setCallback(new HttpConnectionTaskCallback() {

            @Override
            public void onTaskComplete(int responseCode, String callPath, String jsonStr, String networkMsg) {
                // A 408 or 504 starts the whole report creation over again, data included, but
                // only once.
                if (responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT || responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    // retry once on timeout
                    if (!retryFlag) {
                        generateReportId();
                        retryFlag = true;
                    }
                } else {
                    try {
                        // Any other response is parsed for the id; a parse failure is caught here
                        // and leaves reportId unchanged.
                        reportId = parseReportId(jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        connectionBuilder.buildConnectionTask().execute();
    }

    /**
     * Returns the value only when it is a String; any other type, or null, yields null.
     */
    private static String dataToString(Object src) {
        String data = null;
        if (src != null) {
            if (src instanceof String) {
                data = src.toString();
            }
        }
        return data;
    }

    /**
     * build timeline watch log data
     *
     * @return JsonObject
     * @throws JSONException
     */
    private JSONObject generateWatchLogData() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("report_id", reportId);
        // With no analytics set, for example after release, the entry carries only report_id.
        if (playerAnalytics != null) {
            jsonObject.put("resolution", playerAnalytics.getResolutionWidth() + "x" + playerAnalytics.getResolutionHeight());
            jsonObject.put("score", Float.toString(playerAnalytics.getScore()));
            // Bitrate and bandwidth are divided by 1024 twice before formatting, so 5242880
            // becomes 5.
            jsonObject.put("bitrate", CommonUtil.getNumberFormat().format(playerAnalytics.getVideoBitrate() / 1024f / 1024.0f));
            jsonObject.put("bandwidth", CommonUtil.getNumberFormat().format(playerAnalytics.getBandwidth() / 1024f / 1024.0f));
            jsonObject.put("frame_rate", CommonUtil.getNumberFormat().format(playerAnalytics.getVideoFrameRate()));
            jsonObject.put("start_time", Long.toString(playerAnalytics.getLoadingDurationMilliSecond()));
            jsonObject.put("play_time", Long.toString(playerAnalytics.getCurrentPlayPositionSecond()));
            // Elapsed wall-clock seconds since the player's launch time, by integer division, so
            // 2500 ms gives 2.
            jsonObject.put("real_time", Long.toString((System.currentTimeMillis() - playerAnalytics.getLaunchMilliSecond()) / 1000));
            jsonObject.put("inserted_at", getTimeStampFormat().format(new Date()));
        }

        return jsonObject;
    }

    /**
     * Reads data.report_id from the reply; a reply without a "data" object yields null, and
     * sendWatchLog then keeps skipping.
     */
    private static String parseReportId(String jsonStr) throws JSONException {
        String reportId = null;
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONObject jsonData = jsonObject.optJSONObject("data");
        if (jsonData != null) {
            reportId = jsonData.optString("report_id");
        }
        return reportId;
    }

    /**
     * Uses a fresh one-shot executor, so the caller never blocks; shutdown lets the queued
     * postReport finish before the thread ends.
     */
    public void generateReportId() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> postReport());
        executorService.shutdown();
    }

    /**
     * Created once under a lock and shared; it formats ISO-8601 timestamps in UTC with a literal Z
     * suffix.
     */
    public SimpleDateFormat getTimeStampFormat() {
        synchronized (this) {
            if (timeStampFormat == null) {
                timeStampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                timeStampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
        }
        return timeStampFormat;
    }

    /**
     * Turns epoch milliseconds into the same UTC timestamp string via Calendar.
     */
    public String obtainTimeString(long timeMilliSecond) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMilliSecond);
        Date date = c.getTime();
        return getTimeStampFormat().format(date);
    }

    /**
     * build playback report data
     *
     * @return JsonObject
     */
    public JSONObject prepareReportData() {
        // Any exception while filling the object is swallowed, so the caller may receive a partly
        // filled report rather than an error.
        JSONObject jsonData = new JSONObject();
        try {
            String cdn = null;
            jsonData.put("cpp_id", videoId);
            jsonData.put("movie_id", movieId);
            jsonData.put("account_id", accountId);
            // The cdn field is the host part of the media URL, and watch_type is the VideoType
            // enum constant name; both are omitted when the media info or the field is null.
            if (cpMediaInfo != null) {
                String videoUrl = cpMediaInfo.videoUrl;
                if (videoUrl != null) {
                    cdn = Uri.parse(videoUrl).getHost();
                    jsonData.put("cdn", cdn);
                }
                VideoType videoType = cpMediaInfo.videoType;
                if (videoType != null) {
                    jsonData.put("watch_type", videoType.name());
                }
            }
            /* drm info */
            DrmSchemeDetector drmSchemeDetector = new DrmSchemeDetector();
            drmSchemeDetector.getAvailableDrmEnginesInfo(context);
            jsonData.put("device_type", "android");
            jsonData.put("device_model", Device.getDeviceModel());
            jsonData.put("os_version", Device.getDeviceOsRelease());
            jsonData.put("sdk_version", "3.0.6");
            jsonData.put("player_type", "cpp");
            jsonData.put("order_id", orderId);
            jsonData.put("drm_support", drmSchemeDetector.getAvailableDrmEnginesInfo(context));
            jsonData.put("network_type", new ConnectionDetector(context).getNetName());
        } catch (Exception ignored) {
        }
        return jsonData;
    }

    /**
     * Analytics are dropped before isReleased is set; generateWatchLogData tolerates the null, so
     * an entry built in between carries only report_id.
     */
    public void release() {
        if (defaultExecutorService != null) {
            defaultExecutorService.shutdown();
        }
        playerAnalytics = null;
        isReleased = true;
    }

    public void sendWatchLog(int currentSecond) {
        if (isReleased) {
            return;
        }
        // Without a host or a report id, nothing is sent, so entries before the report reply
        // arrives are lost rather than queued.
        if (environmentHOst == null || environmentHOst.length() == 0) {
            return;
        }
        if (reportId == null) {
            return;
        }
        // With periodSecond 10, seconds 0, 10 and 20 post an entry; second 15 posts none.
        if (currentSecond % periodSecond == 0) {
            HttpConnectionTask.Builder connectionBuilder = new HttpConnectionTask.Builder()
                    .setBearerToken(vcmsToken)
                    .setUrl(Uri.withAppendedPath(Uri.parse(environmentHOst), "api/v2/stream/player/report/timeline/log").toString()).post();
            if (territory != null) {
                connectionBuilder = connectionBuilder.header("ASIAPLAY-TERRITORY", territory);
            }
            connectionBuilder.setCallback(new HttpConnectionTaskCallback() {

                @Override
                public void onTaskComplete(int responseCode, String callPath, String jsonStr, String networkMsg) {
                    if (onVCMSWatchLogResponseListener != null) {
                        onVCMSWatchLogResponseListener.onVCMSWatchResponse(responseCode, callPath);
                    }
                }
            });
            // If building the data fails, the request below is still executed, only without the
            // data set.
            try {
                JSONObject jsonObject = generateWatchLogData();
                PlayerLogger.v(TAG, "generateWatchLogData: " + jsonObject);
                connectionBuilder.setData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener gets the response code and call path of each entry's request; with no
            // listener set, the result is ignored.
            connectionBuilder.buildConnectionTask().execute();
        }


    }

    /**
     * Setting the media info is what starts report creation, so startMonitorVideo should be called
     * first for the token and ids to be in the report.
     */
    public void setMediaInfo(CPMediaInfo cpMediaInfo) {
        this.cpMediaInfo = cpMediaInfo;
        generateReportId();
    }

    public void setOnVCMSWatchLogResponseListener(OnVCMSWatchLogResponseListener onVCMSWatchLogResponseListener) {
        this.onVCMSWatchLogResponseListener = onVCMSWatchLogResponseListener;
    }

    public void setPlayerAnalytics(PlayerAnalytics playerAnalytics) {
        this.playerAnalytics = playerAnalytics;
    }

    /**
     * Stores the identifiers and token used by both requests and records the launch time as a UTC
     * timestamp.
     */
    public void startMonitorVideo(String videoId, String watchType, String vcmsToken, String accountId, String movieId) {
        this.videoId = videoId;
        this.watchType = watchType;
        this.vcmsToken = vcmsToken;
        launchDateTimeString = getTimeStampFormat().format(new Date());
        this.accountId = accountId;
        this.movieId = movieId;
    }

    public interface OnVCMSWatchLogResponseListener {
        void onVCMSWatchResponse(int responseCode, String callPath);
    }

}
