/*
 * Sends one HTTP request to a server on a background thread and hands the outcome to a callback.
 * Callers configure a Builder, whose createConnectionTask appends device and video query
 * parameters to the URL, then builds the task and starts it on the shared thread pool.
 * doInBackground runs executeTask, which sets headers and timeouts, writes an optional JSON body
 * and stores the status code and message in fields. onPostExecute then passes the stored body,
 * status, message and tag to the callback on the main thread.
 */
package com.zentevia.asiaplayplayerkit.task;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.type.Device;
import com.zentevia.asiaplayplayerkit.util.CommonUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

public class VCMSConnectionTask extends AsyncTask<Void, Void, String> {
    private final String TAG;
    private static final String DELETE = "DELETE";
    private static final String GET = "GET";
    private static final String POST = "POST";
    private static final String PUT = "PUT";
    private Uri uri;
    private String accessToken;
    private String playToken;
    private VCMSRequestTaskResult httpUrlConnectionTaskResult;
    /**
     * Written on the background thread by executeTask and read in onPostExecute; it stays 0 when
     * the request fails before any response arrives.
     */
    private int responseStatusCode;
    private String responseMessage;
    private String responseBodyString;
    private String requestMethod;
    private JSONObject dataJSONObject;
    private JSONArray dataJSONArray;
    /**
     * A value of -1 leaves the connection's default timeout in place; the Builder starts both
     * timeouts at -1.
     */
    private int connectTimeout;
    private int readTimeout;
    private String tag;
    private String territory;

    /**
     * Private, so tasks come only from Builder.createConnectionTask, which also starts them.
     */
    private VCMSConnectionTask(Uri uri, String requestMethod, String territory, String accessToken, String playToken, int connectTimeout, int readTimeout, JSONObject dataJSONObject, JSONArray dataJSONArray, String tag, VCMSRequestTaskResult httpUrlConnectionTaskResult) {
        TAG = this.getClass().getSimpleName();
        this.uri = uri;
        this.requestMethod = requestMethod;
        this.territory = territory;
        this.accessToken = accessToken;
        this.playToken = playToken;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.dataJSONObject = dataJSONObject;
        this.dataJSONArray = dataJSONArray;
        this.tag = tag;
        this.httpUrlConnectionTaskResult = httpUrlConnectionTaskResult;
    }

    /**
     * Returns a string and does not throw. On status 200 it returns the full body. On any other
     * status it returns only the first line of the error stream, so a 404 with a two-line body
     * yields just the first line. If anything in the try block fails, it returns text starting
     * with "VCMSConnectionTask Exception : ". An absent error stream makes the reader constructor
     * throw, which also ends in the catch.
     */
    public String executeTask() {
        HttpURLConnection urlConnection = null;
        String resultString = "";

        try {
            URL url = new URL(uri.toString());
            PlayerLogger.d(TAG, "Url : " + uri.toString());
            // The connection is wrapped for Firebase Performance network tracing before any
            // settings are applied.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestMethod(requestMethod);
            // The JSON content type is sent on every request, including GETs with no body.
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");

            // Each header is added only when its value is non-null. Territory defaults to "TW" in
            // the Builder, so that header is sent unless a caller sets it to null.
            if (accessToken != null)
                urlConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            if (playToken != null)
                urlConnection.setRequestProperty("ASIAPLAY-PLAY-TOKEN", playToken);
            if (territory != null)
                urlConnection.setRequestProperty("ASIAPLAY-TERRITORY", territory);
            if (connectTimeout != -1)
                urlConnection.setConnectTimeout(connectTimeout);
            if (readTimeout != -1)
                urlConnection.setReadTimeout(readTimeout);

            urlConnection.setUseCaches(false);
            // A body is written, and redirects turned off, only when JSON data was set. If both an
            // object and an array were set, the object is written and the array is ignored.
            if(dataJSONObject != null || dataJSONArray != null) {
                urlConnection.setInstanceFollowRedirects(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                OutputStreamWriter outputWriter = new OutputStreamWriter(urlConnection.getOutputStream());
                if(dataJSONObject != null) {
                    outputWriter.write(dataJSONObject.toString());
                } else {
                    outputWriter.write(dataJSONArray.toString());
                }

                outputWriter.flush();
                outputWriter.close();
            }

            // Reading the response code sends the request if it has not gone out yet, so every
            // header and the body must be set before this point.
            responseStatusCode = urlConnection.getResponseCode();
            responseMessage = urlConnection.getResponseMessage();
            PlayerLogger.d(TAG, "VCMSConnectionTask responseStatusCode : " + responseStatusCode);
            // Only exactly 200 counts as success; a 201 or 204 takes the error-stream branch.
            if (responseStatusCode == HttpURLConnection.HTTP_OK) // 200
                resultString = CommonUtil.getStringFromInputStream(urlConnection.getInputStream());
            else {
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream(), Charset.forName("UTF-8")));
                resultString = br.readLine();
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultString = "VCMSConnectionTask Exception : " + e;
            Log.e(TAG, "VCMSConnectionTask Exception : " + e);
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return resultString;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... params) {
        // The result is also kept in responseBodyString, which onPostExecute forwards, so the
        // response parameter and the field hold the same value.
        return responseBodyString = executeTask();
    }

    @Override
    public void onPostExecute(String response) {
        super.onPostExecute(response);
        PlayerLogger.d(TAG, "VCMSConnectionTask response : " + response);
        // Runs on the main thread. setCallback must have been called before createConnectionTask,
        // because the callback is dereferenced here without a check.
        httpUrlConnectionTaskResult.taskFinish(responseBodyString, responseStatusCode, responseMessage, tag);
    }

    /**
     * Collects request settings, with defaults of GET, territory "TW", no timeouts, and the
     * current device's type and model. Each setter returns the builder for chaining.
     */
    public static final class Builder {
        private Uri uri;
        private JSONObject dataJSONObject;
        private JSONArray dataJSONArray;
        private String accessToken = null;
        private String playToken = null;
        private String videoId;
        private String videoType;
        private VCMSRequestTaskResult httpUrlConnectionTaskResult;
        private String tag = null;
        private String userId;
        private String dtwVideoResourceId;
        private String deviceType = Device.ANDROID;
        private String deviceModel = Device.getDeviceModel();
        private String requestMethod = GET;
        private String territory = "TW";
        private int connectTimeout = -1;
        private int readTimeout = -1;

        public Builder get() {
            requestMethod = GET;
            return this;
        }

        public Builder put() {
            requestMethod = PUT;
            return this;
        }

        public Builder post() {
            requestMethod = POST;
            return this;
        }

        public Builder delete() {
            requestMethod = DELETE;
            return this;
        }

        public Builder setCallback(VCMSRequestTaskResult httpUrlConnectionTaskResult) {
            this.httpUrlConnectionTaskResult = httpUrlConnectionTaskResult;
            return this;
        }

        public Builder setUrl(String url) {
            this.uri = Uri.parse(url);
            return this;
        }

        /**
         * Adds movie_id and four device parameters now. createConnectionTask later appends
         * device_type, device_model, os_version and sdk_version again, so those keys then appear
         * twice in the query.
         */
        public Builder setUrl(String url, String dtwMovieId) {
            this.uri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("movie_id", dtwMovieId)
                    .appendQueryParameter("device_type", Device.ANDROID)
                    .appendQueryParameter("device_model", Device.getDeviceModel())
                    .appendQueryParameter("os_version", Device.getDeviceOsRelease())
                    .appendQueryParameter("sdk_version", Device.getPlayerSDKVersion())
                    .build();
            return this;
        }

        public Builder setVideoInfo(String videoId, String videoType) {
            this.videoId = videoId;
            this.videoType = videoType;
            return this;
        }

        public Builder setDTWVideoResourceId(String movieId) {
            this.dtwVideoResourceId = movieId;
            return this;
        }

        public Builder setData(JSONObject parameters) {
            this.dataJSONObject = parameters;
            return this;
        }

        public Builder setData(JSONArray parameters) {
            this.dataJSONArray = parameters;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setPlayToken(String playToken) {
            this.playToken = playToken;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUserIdentifier(String userIdentifier) {
            this.userId = userIdentifier;
            return this;
        }

        public Builder setPlayDeviceModelAndType(String deviceType, String deviceModel) {
            this.deviceType = deviceType;
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setTerritory(String territory) {
            this.territory = territory;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder setReadTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        /**
         * setUrl must be called first, since the URL is read without a null check. Device
         * parameters are appended first, then account_id, cpp_id, type and movie_id only for
         * non-null values. For example, with user "u1" and no video data, the query ends in
         * sdk_version=<sdk>&account_id=u1. The task is started on the thread pool executor so that
         * several requests can run at once, and the returned task is already running.
         */
        public VCMSConnectionTask createConnectionTask() {
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("device_type", deviceType)
                    .appendQueryParameter("device_model", deviceModel)
                    .appendQueryParameter("os_version", Device.getDeviceOsRelease())
                    .appendQueryParameter("sdk_version", Device.getPlayerSDKVersion());
            if (userId != null)
                builder.appendQueryParameter("account_id", userId);
            if (videoId != null)
                builder.appendQueryParameter("cpp_id", videoId);
            if (videoType != null)
                builder.appendQueryParameter("type", videoType);
            if (dtwVideoResourceId != null)
                builder.appendQueryParameter("movie_id", dtwVideoResourceId);

            VCMSConnectionTask httpUrlConnectionTask = new VCMSConnectionTask(builder.build(), requestMethod, territory, accessToken, playToken, connectTimeout, readTimeout, dataJSONObject, dataJSONArray, tag, httpUrlConnectionTaskResult);
            httpUrlConnectionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return httpUrlConnectionTask;
        }
    }
}
