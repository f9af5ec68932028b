/*
 * Talks to the VCMS server over HTTP in three ways: it gets a play token through a Basic-auth POST
 * to the OAuth endpoint, fetches a video's media info with that token as a Bearer header and
 * parses the JSON into a CPMediaInfo, and posts watch-log records. The token and media-info calls
 * block on HttpURLConnection, so callers must run them off the main thread; the listener form of
 * obtainVideoResource does this on a one-shot executor. Watch logs go through one static, lazily
 * built OkHttpClient and are queued asynchronously. Every endpoint is appended to vcmsHostUrl,
 * which is read at each request, so host setup must happen before the calls it should affect.
 */
package com.zentevia.vcms.corev3;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zentevia.vcms.base.DeviceType;
import com.zentevia.vcms.base.License;
import com.zentevia.vcms.base.OsType;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.base.WatchType;
import com.zentevia.vcms.core.VCMSResponseException;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.CardInfo;
import com.zentevia.vcms.model3.CoverCardInfo;
import com.zentevia.vcms.model3.MediaInfoDefaultLanguage;
import com.zentevia.vcms.model3.OfflineInfo;
import com.zentevia.vcms.model3.SubtitleInfo;
import com.zentevia.vcms.model3.WatchLogDetailInput;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager;
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import com.zentevia.vcms.utils.HttpResponseStringParser;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ViewStateListener;
import com.zentevia.vcms.listener.VCMSWatchLogListener;

/**
 * Helper to get video resource from VCMS V3.
 */
public class VCMSHelperV3 {

    private static final String PROPERTY_TERRITORY = "asiaplay-territory";

    /**
     * for production
     */
    static final String VCMS_SERVER = "https://vcmsapi.example";
    static final String VCMS_TOKEN_API = VCMS_SERVER + "/oauth/token";
    /**
     * Relative paths resolved against vcmsHostUrl with Uri.withAppendedPath, so switching the host
     * through the setup methods moves every request together.
     */
    static final String VCMS_OAUTH_END_POINT = "oauth/token";
    static final String VCMS_MOVIE_INFO_END_POINT = "video/v3/mediaInfo";
    static final String VCMS_REST_API_WATCH_LOG_END_POINT = "video/v3/watchlog";
    static final String VCMS_GRAPHQL_WATCH_LOG_END_POINT = "video/v3/graphql";
    /**
     * The asset folder of CreateWatchLogDetail.graphql and its fragments.
     */
    static final String WATCH_LOG_QUERY_PATH = "api/watchlog";

    private static final String TAG = "VCMSHelperV3";

    // These are the VCMS specific Keys and Values
    //
    private static final String KEY_GRANT_TYPE = "grant_type";
    /**
     * Sent as the grant_type value on every token request, whichever obtainVCMSToken overload is
     * used.
     */
    private static final String VALUE_PLAY_VIDEO = "play_video";
    /**
     * Carries the orderId argument of the six-argument obtainVCMSToken; the five-argument overload
     * passes its videoId here.
     */
    private static final String KEY_VIDEO_ID = "video_id";

    private static final String KEY_WATCH_TYPE = "watch_type";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_RESOURCE_CODE = "resource_code";
    private static final String KEY_USER_ID = "user_id";

    /**
     * Starts at the production server and is replaced by setupCustomizedVCMSUrl or
     * setupHostAndTerritory; each request reads it afresh, so a change affects only later calls.
     */
    String vcmsHostUrl = VCMS_SERVER;
    String apiEnvironmentTerritory = null;

    /**
     * Gates only the connection dump and the response logging in the blocking obtainVideoResource;
     * it stays false until enableLog is called, and nothing turns it back off.
     */
    boolean loggerEnabled;
    /**
     * Static, so every instance shares one client and its connection pool; obtainOkHttpClient
     * creates it on the first watch-log send.
     */
    static OkHttpClient okHttpClient;
    String deviceModel = Build.MODEL;
    final String OS_VERSION = Build.VERSION.RELEASE;

    public static void dispatchMediaInfo(
            CPMediaInfo mediaInfo) {
        ViewStateListener callback = null;
        notifyReset(callback, mediaInfo);
    }

    /**
     * Puts the expanded query text and the {"input": ...} variables into a GqlBodyParam, which
     * getWatchLogDetailQueryBody then serializes with Gson.
     */
    private GqlBodyParam createBodyParams(JsonObject variables, String query) {
        GqlBodyParam graphqlParams = new GqlBodyParam();
        graphqlParams.query = query;
        graphqlParams.variables = variables;
        if (!TextUtils.isEmpty(graphqlParams.operationName)) {
            //-- fetch operationName
            String operationName;
            if (!TextUtils.isEmpty("(query\\s|mutation\\s)(\\w+)")) {
                List<String> matchedResult = GqlQueryFilterUtils.extractFragmentNames(
                        query, "(query\\s|mutation\\s)(\\w+)");
                operationName = matchedResult.size() > 0 ? matchedResult.get(0) : "";
            } else {
                operationName = "";
            }
            graphqlParams.operationName = operationName;
        }
        return graphqlParams;
    }

    /**
     * Logs the URL and each request header, and also builds an equivalent curl command so the
     * request can be replayed by hand. It must run before getResponseCode, because
     * HttpURLConnection does not allow request properties to be read once it has connected.
     */
    private static void dumpConnection(HttpURLConnection connection) {
        URL url = connection.getURL();
        logd(TAG, "getMediaInfo " + url);
        logd(TAG, "Properties --------\n");

        Map<String, List<String>> properties = connection.getRequestProperties();
        String allProperties = "\n";
        String curl = "curl ";

        for (Map.Entry<String, List<String>> entry : properties.entrySet()) {
            allProperties += entry.getKey() + " = ";

            List<String> values = entry.getValue();
            if (values != null) {
                int length = values.size();
                for (int i = 0; i < length; i++) {
                    String value = values.get(i);
                    allProperties += value;
                    // Puts separators only between values, so the values [a, b] print as "a, b"
                    // with no trailing comma.
                    if (i < length - 1) {
                        allProperties += ", ";
                    }

                    // Each value becomes its own -H flag, so a header with two values appears
                    // twice in the curl line even though allProperties joins the values on one
                    // line.
                    curl += "-H \"" + entry.getKey() + ": " + value + "\" ";
                }
            }

            allProperties += "\n";
        }
        curl += (" " + url);

        logd(TAG, allProperties);
        logd(TAG, "Properties --------");
        logd(TAG, "curl getMediaInfo: " + curl);
    }

    /**
     * Builds the credential part of a Basic auth header: the strings "a" and "b" become "a:b" and
     * then "YTpi". NO_WRAP keeps a newline out of the header value. Returns null if either
     * argument is null. obtainVCMSToken adds the "Basic " prefix itself, so pass only this value
     * to it.
     */
    public static String generateBasicOAuth(String clientId, String clientSecret) {
        String result = null;
        if (clientId != null && clientSecret != null) {
            String raw = clientId + ":" + clientSecret;
            result = Base64.encodeToString(raw.getBytes(), Base64.NO_WRAP);
        }
        return result;
    }

    /**
     * Maps the fixed header names to the device values; every enum argument must be non-null
     * because getKey is called on it. A null string argument yields a null map value, and both
     * callers skip such entries when setting headers.
     */
    @Deprecated
    public static HashMap<String, String> generateDeviceInfoProperties(
            PlatformType platformType,
            DeviceType deviceType,
            String model,
            OsType osType,
            String osVersion,
            String appVersion) {
        HashMap<String, String> deviceInfoProperties = new HashMap<>();
        deviceInfoProperties.put("ASIAPLAY-PLATFORM", platformType.getKey());
        deviceInfoProperties.put("ASIAPLAY-DEVICE-TYPE", deviceType.getKey());
        deviceInfoProperties.put("ASIAPLAY-DEVICE-MODEL", model);
        deviceInfoProperties.put("ASIAPLAY-OS-TYPE", osType.getKey());
        deviceInfoProperties.put("ASIAPLAY-OS-VERSION", osVersion);
        deviceInfoProperties.put("ASIAPLAY-APP-VERSION", appVersion);
        return deviceInfoProperties;
    }

    /**
     * Turns the input into a JSON tree under "input" and loads the CreateWatchLogDetail query from
     * the assets folder through the shared GqlCacheManager. It appends the text of each fragment
     * the query references, so the server gets one self-contained document, and returns the Gson
     * JSON of the resulting GqlBodyParam.
     */
    private String getWatchLogDetailQueryBody(Context context, WatchLogDetailInput watchLogDetailInput) {
        JsonObject jsonObject = new Gson().toJsonTree(watchLogDetailInput).getAsJsonObject();
        JsonObject input = new JsonObject();
        input.add("input", jsonObject);

        // Creates the process-wide cache manager with an empty map the first time this runs; later
        // calls reuse it, so each .graphql file is read from the assets through the cache.
        if (GqlCacheManager.instance == null) {
            GqlCacheManager loader = new GqlCacheManager();
            loader.cache = new HashMap<>();
            GqlCacheManager.instance = loader;
        }
        GqlCacheManager fileLoader = GqlCacheManager.instance;
        // expand all fragment files (used by this query) into one query string
        String mainFileName = "CreateWatchLogDetail.graphql";
        String query = fileLoader.readCachedGql(context, WATCH_LOG_QUERY_PATH, mainFileName);
        StringBuilder stringBuilder = new StringBuilder(query);
        if (!TextUtils.isEmpty(query)) {
            //-- fetch fragment file names
            List<String> subFileNames = GqlQueryFilterUtils.extractFragmentNames(query, "(\\.{3})(\\w+)");
            //-- catch each file content to fill up sheet
            for (String subFileName : subFileNames) {
                String subQuery = fileLoader.readCachedGql(context,
                        WATCH_LOG_QUERY_PATH + "/fragment", subFileName + ".graphql");
                // A fragment file that is missing or empty is skipped silently, leaving the query
                // with a spread that nothing defines.
                if (!TextUtils.isEmpty(subQuery)) {
                    stringBuilder.append("\n");
                    stringBuilder.append(subQuery);
                }
            }
        }
        String body = stringBuilder.toString();

        return new Gson().toJson(createBodyParams(input, body));
    }

    /**
     * Calls onReset on the listener when one is given; a null listener does nothing.
     */
    private static void notifyReset(ViewStateListener viewStateListener,
                                    CPMediaInfo mediaInfo) {
        if (viewStateListener != null) {
            viewStateListener.onReset();
        }
    }

    /**
     * All output goes to logcat under the tag "CPLog", with the class tag put at the front of the
     * message. It does not check loggerEnabled, so sendWatchLog always logs its body.
     */
    private static void logd(String tag, String log) {
        Log.d("CPLog", tag + ": " + log);
    }

    /**
     * Used in finally blocks: it accepts null, and an IOException on close is printed rather than
     * thrown, so cleanup cannot replace the result or exception of the request.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a client with OkHttp's default settings on first use and returns that same instance
     * afterwards.
     */
    private synchronized OkHttpClient obtainOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * Missing keys do not throw: the tokens come back as empty strings and expires_in as 0. For
     * example, {"access_token":"t","expires_in":3600} gives watch_type "".
     */
    public static VCMSToken parseVCMSTokenFromJSONObject(JSONObject jsonObject) {
        VCMSToken vcmsToken = new VCMSToken();
        vcmsToken.access_token = jsonObject.optString("access_token");
        vcmsToken.watch_type = jsonObject.optString("watch_type");
        vcmsToken.expires_in = jsonObject.optInt("expires_in", 0);

        return vcmsToken;
    }

    /**
     * Maps a media-info JSON object field by field, falling back to ""/0 defaults. Nested objects
     * (defaultLanguage, signedCdnToken, offline, license, cards) stay null when they are absent,
     * while subtitleInfo is always a list.
     */
    @Deprecated
    public static CPMediaInfo parseVideoResource(JSONObject jsonObject) {
        CPMediaInfo mediaInfo = new CPMediaInfo();
        mediaInfo.videoId = jsonObject.optString("videoId");
        mediaInfo.duration = jsonObject.optInt("duration", 0);
        mediaInfo.videoUrl = jsonObject.optString("videoUrl");

        String videoTypeStr = jsonObject.optString("videoType");
        mediaInfo.videoType = VideoType.parse(videoTypeStr);

        JSONArray subtitleInfoJSONArray = jsonObject.optJSONArray("subtitleInfo");
        // Created before the check, so callers always get a list; it is empty when the key is
        // absent, and array entries that are not objects are dropped.
        mediaInfo.subtitleInfo = new ArrayList<>();

        if (subtitleInfoJSONArray != null) {
            for (int i = 0; i < subtitleInfoJSONArray.length(); i++) {
                JSONObject subtitleInfoJSONObject = subtitleInfoJSONArray.optJSONObject(i);
                if (subtitleInfoJSONObject != null) {
                    SubtitleInfo subtitleInfo = new SubtitleInfo();
                    subtitleInfo.language = subtitleInfoJSONObject.optString("language");
                    subtitleInfo.src = subtitleInfoJSONObject.optString("src");
                    mediaInfo.subtitleInfo.add(subtitleInfo);
                }
            }
        }

        mediaInfo.maxBitrate = jsonObject.optInt("maxBitrate", 0);
        mediaInfo.maxResolution = jsonObject.optInt("maxResolution", 0);
        mediaInfo.adTagUrl = jsonObject.optString("adTagUrl");
        mediaInfo.videoQuality = jsonObject.optString("videoQuality");
        mediaInfo.thumbnailUrl = jsonObject.optString("thumbnailUrl");

        JSONObject defaultLanguageJSONObject = jsonObject.optJSONObject("defaultLanguage");
        if (defaultLanguageJSONObject != null) {
            mediaInfo.mediaInfoDefaultLanguage = new MediaInfoDefaultLanguage();
            mediaInfo.mediaInfoDefaultLanguage.audio = defaultLanguageJSONObject.optString("audio");
            mediaInfo.mediaInfoDefaultLanguage.subtitle = defaultLanguageJSONObject.optString("subtitle");
        }

        JSONObject signedCdnTokenJSONObject = jsonObject.optJSONObject("signedCdnToken");
        if (signedCdnTokenJSONObject != null) {
            // Copies every key with its value as a string, so the number 42 is stored as "42"; the
            // map is set only when the object exists.
            Iterator<String> keys = signedCdnTokenJSONObject.keys();
            if (keys != null) {
                HashMap<String, String> signedCdnToken = new HashMap<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = signedCdnTokenJSONObject.optString(key);
                    signedCdnToken.put(key, value);
                }
                mediaInfo.signedCdnToken = signedCdnToken;
            }
        }

        JSONObject offlineJSONObject = jsonObject.optJSONObject("offline");
        if (offlineJSONObject != null) {
            mediaInfo.offline = new OfflineInfo();
            mediaInfo.offline.support = offlineJSONObject.optBoolean("support", false);
            // When offline is present but fields are missing, support defaults to false and
            // version defaults to 1, not 0.
            mediaInfo.offline.version = offlineJSONObject.optInt("version", 1);
        }

        JSONObject licenseJSONObject = jsonObject.optJSONObject("license");
        if (licenseJSONObject != null) {
            mediaInfo.license = new License();
            mediaInfo.license.url = licenseJSONObject.optString("url");
            JSONObject extraHeadersJSONObject = licenseJSONObject.optJSONObject("extraHeaders");
            // Once a license object exists, extraHeaders is always a non-null map, empty when the
            // server sends no extraHeaders.
            Iterator<String> keys = extraHeadersJSONObject != null ? extraHeadersJSONObject.keys() : null;
            mediaInfo.license.extraHeaders = new HashMap<String, String>();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key != null) {
                        String value = extraHeadersJSONObject.optString(key);
                        mediaInfo.license.extraHeaders.put(key, value);
                    }
                }
            }
        }

        mediaInfo.ratingCardUrl = jsonObject.optString("ratingCardUrl");
        // Defaults to 0 when the server omits the field.
        mediaInfo.terminate = jsonObject.optInt("terminate", 0);

        JSONObject cardsJSONObject = jsonObject.optJSONObject("cards");
        if (cardsJSONObject != null) {
            mediaInfo.cards = new CoverCardInfo();
            JSONObject warningJSONObject = cardsJSONObject.optJSONObject("warning");
            if (warningJSONObject != null) {
                // Each card is created only when its object is present, so warning or rating can
                // be null inside a non-null cards object; second defaults to 0 and url to "".
                int second = warningJSONObject.optInt("second");
                String url = warningJSONObject.optString("url");
                mediaInfo.cards.warning = new CardInfo(url, second);
            }

            JSONObject ratingJSONObject = cardsJSONObject.optJSONObject("rating");
            if (ratingJSONObject != null) {
                int second = ratingJSONObject.optInt("second");
                String url = ratingJSONObject.optString("url");
                mediaInfo.cards.rating = new CardInfo(url, second);
            }
        }
        return mediaInfo;
    }

    public void enableLog() {
        this.loggerEnabled = true;
    }

    /**
     * Passes videoId as the orderId and null as contentId, so the request carries video_id and no
     * resource_code.
     */
    public VCMSToken obtainVCMSToken(String oauthHeader,
                                     String videoId,
                                     WatchType watchType,
                                     String deviceId,
                                     String userId) throws VCMSResponseException {
        return obtainVCMSToken(oauthHeader, videoId, null, watchType, deviceId, userId);
    }

    /**
     * Returns at once: a new single-thread executor runs the blocking fetch and reports to
     * viewListener. shutdown lets the queued task finish and the thread then exit, so no executor
     * lasts beyond one call.
     */
    public void obtainVideoResource(final String vcmsToken,
                                    final String videoId,
                                    final PlatformType platform,
                                    final DeviceType deviceType,
                                    final String deviceModel,
                                    final OsType osType,
                                    final String osVersion,
                                    final String appVersion,
                                    final ViewStateListener viewListener) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // the worker reports to the given listener
        executorService.execute(() -> loadVideoResource(vcmsToken, videoId, platform, deviceType, deviceModel, osType, osVersion, appVersion, viewListener));
        executorService.shutdown();
    }

    /**
     * Runs on the executor thread. Success posts onReset to the main thread. A
     * VCMSResponseException calls onShow and any other exception calls onHide, and both of these
     * run directly on this worker thread, not the main thread.
     */
    private void loadVideoResource(String vcmsToken,
                                   String videoId,
                                   PlatformType platform,
                                   DeviceType deviceType,
                                   String deviceModel,
                                   OsType osType,
                                   String osVersion,
                                   String appVersion,
                                   ViewStateListener viewListener) {
        try {
            CPMediaInfo mediaInfo = obtainVideoResource(vcmsToken, videoId, platform, deviceType, deviceModel, osType, osVersion, appVersion);
            if (viewListener != null) {
                // Posting to the main looper makes onReset run on the UI thread, as the listener
                // needs.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> notifyReset(viewListener, mediaInfo));
            }

        } catch (VCMSResponseException e) {
            e.printStackTrace();
            if (viewListener != null) {
                if (e.errorBody != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(e.errorBody);
                        String vcmsCode = jsonObject.optString("code");
                        String vcmsMessage = jsonObject.optString("message");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                viewListener.onShow();
            }

        } catch (Exception e) {
            if (viewListener != null) {
                viewListener.onHide();
            }
        }
    }

    /**
     * Always uses the REST watch-log endpoint with a plain Gson body, because it passes false for
     * the GraphQL flag.
     */
    public void sendWatchLog(Context context, String vcmsToken,
                             WatchLogDetailInput watchLogDetailInput,
                             VCMSWatchLogListener listener,
                             PlatformType platform,
                             DeviceType deviceType,
                             String deviceModel,
                             OsType osType,
                             String osVersion,
                             String appVersion) {
        sendWatchLog(context, vcmsToken, watchLogDetailInput, listener, platform, deviceType, deviceModel, osType, osVersion, appVersion, false);
    }

    /**
     * Replaces the host for all later requests and returns this, so calls can be chained.
     */
    public VCMSHelperV3 setupCustomizedVCMSUrl(String vcmsHostUrl) {
        this.vcmsHostUrl = vcmsHostUrl;
        return this;
    }

    /**
     * @param vcmsHostUrl pass null to use default value
     */
    public VCMSHelperV3 setupHostAndTerritory(String vcmsHostUrl,
                                              String territoryEndPoint) {
        // A null host keeps the current value, unlike setupCustomizedVCMSUrl; the territory is
        // always overwritten, null included.
        if (vcmsHostUrl != null) {
            this.vcmsHostUrl = vcmsHostUrl;
        }

        this.apiEnvironmentTerritory = territoryEndPoint;
        return this;
    }

    /**
     * Sends one watch-log record without waiting for it. Nothing is sent when context or token is
     * null. The body is either the GraphQL envelope from getWatchLogDetailQueryBody or the input
     * serialized directly, and the endpoint is chosen by the same flag.
     */
    private void sendWatchLog(final Context context,
                              String vcmsToken,
                              final WatchLogDetailInput watchLogDetailInput,
                              final VCMSWatchLogListener listener,
                              PlatformType platform,
                              DeviceType deviceType,
                              String deviceModel,
                              OsType osType,
                              String osVersion,
                              String appVersion,
                              boolean isGraphql) {
        if (context != null && vcmsToken != null) {
            String jsonStr = null;

            if (isGraphql) {
                jsonStr = getWatchLogDetailQueryBody(context, watchLogDetailInput);
            } else {
                jsonStr = new Gson().toJson(watchLogDetailInput);
            }

            logd(TAG, "sendWatchLog action=" + jsonStr);

            OkHttpClient client = obtainOkHttpClient();
            // Sent with content type application/json, the same type for both the GraphQL and REST
            // bodies.
            RequestBody body = RequestBody.create(jsonStr, MediaType.parse("application/json"));

            Uri watchLogUri;

            if (isGraphql) {
                //for graphql mutation
                watchLogUri = Uri.withAppendedPath(Uri.parse(this.vcmsHostUrl), VCMSHelperV3.VCMS_GRAPHQL_WATCH_LOG_END_POINT);
            } else {
                //for rest
                watchLogUri = Uri.withAppendedPath(Uri.parse(this.vcmsHostUrl), VCMSHelperV3.VCMS_REST_API_WATCH_LOG_END_POINT);
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(watchLogUri.toString());
            requestBuilder.header("Authorization", "Bearer " + vcmsToken);
            requestBuilder.method("POST", body);

            // Sends the same device headers as the media-info request; null names or values are
            // skipped before they reach the builder.
            Map<String, String> deviceInfoProperties = generateDeviceInfoProperties(platform, deviceType, deviceModel, osType, osVersion, appVersion);
            if (deviceInfoProperties != null) {
                for (Map.Entry<String, String> entry : deviceInfoProperties.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        requestBuilder.header(entry.getKey(), entry.getValue());
                    }
                }
            }

            // enqueue runs the call on OkHttp's dispatcher thread, so this method returns before
            // the server replies, and failures are ignored.
            Call call = client.newCall(requestBuilder.build());
            Callback callback = new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the response returns its connection to the shared client's pool;
                    // without it each send would hold a connection open.
                    response.close();
                }
            };
            call.enqueue(callback);
        }
    }

    /**
     * Blocking token request: all parameters go in the query string of a POST with no body. For
     * example, orderId v1 and deviceId d1 give
     * oauth/token?grant_type=play_video&video_id=v1&watch_type=<key>&device_id=d1, with null
     * optional values left out.
     */
    public VCMSToken obtainVCMSToken(String oauthHeader,
                                     String orderId,
                                     String contentId,
                                     WatchType watchType,
                                     String deviceId,
                                     String userId) throws VCMSResponseException {
        String urlStr;
        Uri.Builder builder = Uri.withAppendedPath(Uri.parse(vcmsHostUrl), VCMSHelperV3.VCMS_OAUTH_END_POINT).buildUpon();
        builder.appendQueryParameter(KEY_GRANT_TYPE, VALUE_PLAY_VIDEO);

        if (orderId != null) {
            builder.appendQueryParameter(KEY_VIDEO_ID, orderId);
        }

        if (contentId != null) {
            builder.appendQueryParameter(KEY_RESOURCE_CODE, contentId);
        }

        // watchType must be non-null; it is the only parameter that is always sent, apart from
        // grant_type.
        builder.appendQueryParameter(KEY_WATCH_TYPE, watchType.getKey());

        if (deviceId != null) {
            builder.appendQueryParameter(KEY_DEVICE_ID, deviceId);
        }

        if (userId != null) {
            builder.appendQueryParameter(KEY_USER_ID, userId);
        }

        urlStr = builder.build().toString();

        VCMSToken vcmsToken = null;

        // Stays 200 when the connection fails before any response, so an exception caused by a
        // network error reports code 200 with a null message.
        int responseCode = 200;
        String responseMessage = null;
        String responseBody = null;
        boolean hasResultData = false;
        JSONObject jsonObject = null;

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        InputStream errorInputStream = null;

        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Authorization", "Basic " + oauthHeader);
            connection.setUseCaches(false);

            responseCode = connection.getResponseCode();

            responseMessage = connection.getResponseMessage();

            // Only HTTP 200 is treated as success; for any other code the error stream is read so
            // its body can go into the exception.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    responseBody = HttpResponseStringParser.readString(inputStream);
                    hasResultData = true;
                }

                inputStream.close();
            } else {
                errorInputStream = connection.getErrorStream();
                if (errorInputStream != null) {
                    responseBody = HttpResponseStringParser.readString(errorInputStream);
                    errorInputStream.close();
                }
            }

            if (responseBody != null) {
                jsonObject = new JSONObject(responseBody);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(errorInputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Throws when the status was not 200, the body was missing or was not valid JSON, or an
        // I/O error was caught above; the exception carries the code, message and raw body.
        if (!hasResultData || !(jsonObject != null)) {
            throw VCMSResponseException.generateVCMSResponseException("Fail to request VCMS access token", responseCode, responseMessage, responseBody);
        }

        vcmsToken = parseVCMSTokenFromJSONObject(jsonObject);

        return vcmsToken;
    }

    /**
     * Blocking GET of media info. With videoId "abc" the URL is <host>/video/v3/mediaInfo/abc; a
     * null or empty id requests the bare endpoint. A Bearer header is sent only when a token is
     * given, followed by the device headers.
     */
    public CPMediaInfo obtainVideoResource(final String vcmsToken,
                                           String videoId,
                                           final PlatformType platform,
                                           final DeviceType deviceType,
                                           final String deviceModel,
                                           final OsType osType,
                                           final String osVersion,
                                           final String appVersion)
            throws VCMSResponseException {
        final Uri mediaInfoUri = Uri.withAppendedPath(Uri.parse(vcmsHostUrl), VCMSHelperV3.VCMS_MOVIE_INFO_END_POINT);
        Uri videoResourceUri = videoId != null && !videoId.isEmpty() ? Uri.withAppendedPath(mediaInfoUri, videoId) : mediaInfoUri;

        CPMediaInfo mediaInfo = null;
        int responseCode = 200;
        String responseMessage = null;
        String responseBody = null;
        boolean hasResultData = false;
        JSONObject jsonObject = null;

        Throwable t = null;

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        InputStream errorInputStream = null;

        try {
            connection = (HttpURLConnection) new URL(videoResourceUri.toString()).openConnection();
            connection.setUseCaches(false);

            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            if (vcmsToken != null) {
                connection.setRequestProperty("Authorization", "Bearer " + vcmsToken);
            }

            Map<String, String> deviceInfoProperties = generateDeviceInfoProperties(platform, deviceType, deviceModel, osType, osVersion, appVersion);
            if (deviceInfoProperties != null) {
                for (Map.Entry<String, String> entry : deviceInfoProperties.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }

            //if enable log
            if (this.loggerEnabled) {
                try {
                    dumpConnection(connection);
                } catch (Exception e) {

                }
            }

            // Redirects are not followed, so a 3xx response counts as non-200 and ends in the
            // exception below.
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);

            responseCode = connection.getResponseCode();

            responseMessage = connection.getResponseMessage();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    responseBody = HttpResponseStringParser.readString(inputStream);
                    hasResultData = true;
                }

                inputStream.close();
            } else {
                errorInputStream = connection.getErrorStream();
                if (errorInputStream != null) {
                    responseBody = HttpResponseStringParser.readString(errorInputStream);
                    errorInputStream.close();
                }
            }

            //if enable to log
            if (this.loggerEnabled) {
                logd(TAG, "Response= " + responseCode + " message=" + responseMessage);
                logd(TAG, "getMediaInfo= " + responseBody);
            }

            if (responseBody != null) {
                jsonObject = new JSONObject(responseBody);
            }

            // Cleared on the success path so that a failure thrown below for a non-200 or empty
            // body has no cause.
            t = null;

        } catch (MalformedURLException e) {
            e.printStackTrace();
            t = e;

        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            t = e;

        } catch (UnknownHostException e) {
            e.printStackTrace();
            t = e;

        } catch (IOException e) {
            e.printStackTrace();
            t = e;

        } catch (JSONException e) {
            e.printStackTrace();
            t = e;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(errorInputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Throws with the recorded cause t, so the caller can tell an I/O or JSON failure from a
        // plain error status.
        if (!hasResultData || !(jsonObject != null)) {
            throw VCMSResponseException.generateVCMSResponseException("Fail to request VCMS video resource", responseCode, responseMessage, responseBody, t);
        }

        // Parsing uses defaults for missing fields, so a 200 response with any JSON object gives a
        // CPMediaInfo, possibly with empty fields.
        mediaInfo = parseVideoResource(jsonObject);

        return mediaInfo;
    }
}
