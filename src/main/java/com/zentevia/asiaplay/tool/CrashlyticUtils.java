/*
 * Attaches diagnostic context to Firebase Crashlytics reports. This covers custom keys for memory,
 * territory, the current movie, DRM and codec capabilities and Google Play services status, plus
 * the user id, log lines, recorded exceptions and a JSON summary of an ExoPlaybackException. Every
 * Crashlytics write first calls isCrashlyticInitialized, and the key and user setters swallow any
 * Throwable so a reporting failure does not reach the caller. The device and Play services probes
 * run off the calling thread, so their keys land some time after the call returns.
 * generateExoPlaybackExceptionJsonLog picks one fill method by exception type, and that method
 * writes into the shared JsonObject.
 */
package com.zentevia.asiaplay.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;

import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import unnamed.DeviceMemoryUtil;
import com.google.gson.JsonObject;
import com.zentevia.asiaplay.MemoryManager;

/**
 * The member functions in this class support exception recording.
 */
public class CrashlyticUtils {

    private static final boolean IS_ENABLED = true;

    //KEY
    private static final String KEY_MOVIE_RESOURCE_ID = "MOVIE_RES_ID";
    public static final String KEY_MOVIE_TITLE = "MOVIE_TITLE";
    public static final String KEY_CPP_VIDEO_ID = "CPP_VIDEO_ID";
    public static final String KEY_WIDEVINE_SUPPORT = "WIDEVINE";
    public static final String KEY_WIDEVINE_LEVEL = "WIDEVINE_LEVEL";
    public static final String KEY_GOOGLE_AVAILABILITY = "KEY_GOOGLE_AVAILABILITY";
    public static final String KEY_GOOGLE_SERVICE_VERSION = "KEY_GOOGLE_SERVICE_VERSION";
    public static final String KEY_BILLING_CP_USER_ID = "BILLING_CP_USER_ID";
    public static final String KEY_BILLING_CP_ORDER_ID = "BILLING_CP_ORDER_ID";
    public static final String KEY_BILLING_GOOGLE_ORDER_ID = "BILLING_GOOGLE_ORDER_ID";

    public static final String KEY_DEVICE_MODEL = "DEVICE_MODEL";
    public static final String KEY_4K_MEDIA = "4K_MEDIA";
    public static final String KEY_HEVC_DECODER = "HEVC_DECODER";

    public static final String KEY_BILLING_FAIL_TYPE = "BILLING_FAIL_TYPE";
    public static final String KEY_BILLING_FAIL_ACTION = "BILLING_FAIL_ACTION";
    public static final String KEY_BILLING_FAIL_RESULT_CODE = "BILLING_RESULT_CODE";
    public static final String KEY_BILLING_FAIL_DEBUG_MESSAGE = "BILLING_DEBUG_MESSAGE";

    public static final String LARGE_MEMORY_CLASS_VALUE = "LARGE_MEMORY_CLASS_VALUE";
    public static final String MEMORY_TOTAL_SIZE_VALUE = "MEMORY_TOTAL_SIZE_VALUE";
    public static final String IS_LOW_DEVICE = "IS_LOW_DEVICE";
    public static final String TERRITORY_VALUE = "TERRITORY_VALUE";

    /**
     * Stored as the string "true" or "false"; detectMemoryInfo only ever passes true, so on other
     * devices the key stays unset unless another caller writes it.
     */
    public static void setIsLowDevice(boolean isLowDevice) {
        try {
            if (isCrashlyticInitialized()) {
                FirebaseCrashlytics.getInstance().setCustomKey(IS_LOW_DEVICE, Boolean.toString(isLowDevice));
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * The int goes in as decimal text, e.g. 512 becomes "512".
     */
    public static void setLargeMemoryClass(int largeMemoryClass) {
        try {
            if (isCrashlyticInitialized()) {
                FirebaseCrashlytics.getInstance().setCustomKey(LARGE_MEMORY_CLASS_VALUE,
                        Integer.toString(largeMemoryClass));
            }
        } catch (Throwable throwable) {
        }
    }

    public static void setMemoryTotalSize(String memoryTotalSize) {
        try {
            if (isCrashlyticInitialized()) {
                FirebaseCrashlytics.getInstance().setCustomKey(
                        MEMORY_TOTAL_SIZE_VALUE,
                        memoryTotalSize);
            }
        } catch (Throwable throwable) {
        }
    }

    public static void setTerritory(String territory) {
        try {
            if (isCrashlyticInitialized()) {
                FirebaseCrashlytics.getInstance().setCustomKey(
                        TERRITORY_VALUE,
                        territory
                );
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Each value is written only when non-empty, so a null or empty argument keeps the key's
     * earlier value. movieId is stored under KEY_CPP_VIDEO_ID and movieCppVideoId under the
     * private resource-id key.
     */
    public static void setMovieInfo(String movieTitle, String movieId, String movieCppVideoId) {
        try {
            if (isCrashlyticInitialized()) {
                if (!TextUtils.isEmpty(movieTitle)) {
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_MOVIE_TITLE, movieTitle);
                }
                if (!TextUtils.isEmpty(movieId)) {
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_CPP_VIDEO_ID, movieId);
                }
                if (!TextUtils.isEmpty(movieCppVideoId)) {
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_MOVIE_RESOURCE_ID, movieCppVideoId);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Blanks the three movie keys with empty strings; setMovieInfo cannot do this because it skips
     * empty values.
     */
    public static void clearMovieInfo() {
        try {
            if (isCrashlyticInitialized()) {
                FirebaseCrashlytics.getInstance().setCustomKey(KEY_MOVIE_TITLE, "");
                FirebaseCrashlytics.getInstance().setCustomKey(KEY_CPP_VIDEO_ID, "");
                FirebaseCrashlytics.getInstance().setCustomKey(KEY_MOVIE_RESOURCE_ID, "");
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Each call starts a new thread and returns at once. The five keys appear later, and a failure
     * in any probe is swallowed and skips the keys after it.
     */
    public static void detectDevicePlayInfo(Context context) {
        new Thread(() -> {
            try {
                if (isCrashlyticInitialized()) {
                    boolean isSupportWidevine = DeviceMediaProfileCollector.isSupportWidevine(false);
                    String widevineVersion = DeviceMediaProfileCollector.getSecurityLevelByMediaDrm();
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_WIDEVINE_SUPPORT, Boolean.toString(isSupportWidevine));
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_WIDEVINE_LEVEL, widevineVersion);
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_DEVICE_MODEL, Build.MODEL);
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_4K_MEDIA, is4KMediaAvailable(context));
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_HEVC_DECODER, isMHEVCDecoderAbilities());
                }
            } catch (Throwable throwable) {
            }
        }).start();
    }

    public static void detectGooglePlayInfo(Context context) {
        // A one-task executor: shutdown right after execute still runs the queued task, then lets
        // the thread end.
        final ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> recordGooglePlayInfo(context));

        executor.shutdown();
    }

    /**
     * Both values are cached in MemoryManager, and a negative value means "not read yet". The
     * system lookups repeat only while that holds.
     */
    public static void detectMemoryInfo(Context context) {
        try {
            if (isCrashlyticInitialized()) {
                MemoryManager memoryClassCache = MemoryManager.getInstance();
                // getLargeMemoryClass reports megabytes; the long cache is narrowed to int below
                // for the key.
                if (memoryClassCache.largeMemoryClass < 0L) {
                    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // Without an ActivityManager the cache stays negative, and that negative value
                    // is what gets reported.
                    if (manager != null) {
                        memoryClassCache.largeMemoryClass = manager.getLargeMemoryClass();
                    }
                }
                int largygMemoryClass = (int) memoryClassCache.largeMemoryClass;

                MemoryManager totalMemoryCache = MemoryManager.getInstance();
                if (totalMemoryCache.totalMemory < 0L) {
                    totalMemoryCache.totalMemory = DeviceMemoryUtil.getTotalMemoryMb(context);
                }
                long totalMemory = totalMemoryCache.totalMemory;

                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                CrashlyticUtils.setLargeMemoryClass(largygMemoryClass);
                // Suffixed with "M", e.g. a cached 3712 is sent as "3712M".
                CrashlyticUtils.setMemoryTotalSize(totalMemory + "M");
                // The low-device key is only ever set to true here; a device that is not low-RAM
                // gets no write.
                if (activityManager != null && activityManager.isLowRamDevice()) {
                    CrashlyticUtils.setIsLowDevice(true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns the capability check into the text label stored under KEY_4K_MEDIA.
     */
    private static String is4KMediaAvailable(Context context) {
        if (DeviceMediaProfileCollector.is4KMediaAvailable(context)) {
            return "Available";
        }
        return "Unavailable";
    }

    private static String isMHEVCDecoderAbilities() {
        if (DeviceMediaProfileCollector.hasHEVCCodeCapability()) {
            return "Support";
        }
        return "None";
    }

    /**
     * Runs synchronously on the calling thread, unlike detectGooglePlayInfo, which hands the same
     * work to a background executor.
     */
    public static void recordGooglePlayInfo(Context context) {
        updateGooglePlayInfo(context);
    }

    private static void updateGooglePlayInfo(Context context) {
        try {
            if (isCrashlyticInitialized()) {
                // The status code is stored as decimal text whatever its value; the version key
                // below is written only on success.
                int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                FirebaseCrashlytics.getInstance().setCustomKey(KEY_GOOGLE_AVAILABILITY, Integer.toString(status));

                // 0: Google Play services are available
                if (status == ConnectionResult.SUCCESS) {
                    // This is the client library's version constant, not a value read from the
                    // Play services installed on the device.
                    int version = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                    FirebaseCrashlytics.getInstance().setCustomKey(KEY_GOOGLE_SERVICE_VERSION, Integer.toString(version));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true whenever getInstance returns without an Exception, e.g. false when no default
     * FirebaseApp exists. It does not tell whether collection is enabled.
     */
    public static boolean isCrashlyticInitialized() {
        FirebaseCrashlytics crashlytics = null;
        try {
            crashlytics = FirebaseCrashlytics.getInstance();
        } catch (Exception e) {
        }
        return crashlytics != null;
    }

    private static HttpDataSource.HttpDataSourceException takeOutHttpDataSourceException(Throwable ex) {
        return takeOutHttpDataSourceException(ex, 0);
    }

    /**
     * Walks the cause chain and returns the first HttpDataSourceException, or null at the end of
     * the chain or past level 10. At most 11 links are checked, so a cyclic chain cannot recurse
     * forever. Example: a cause IOException whose own cause is an InvalidResponseCodeException is
     * checked at level 0 and matches at level 1.
     */
    private static HttpDataSource.HttpDataSourceException takeOutHttpDataSourceException(Throwable ex, int level) {
        if (level > 10) {
            return null;
        }

        if (ex == null) {
            return null;
        }
        if (ex instanceof HttpDataSource.HttpDataSourceException) {
            return (HttpDataSource.HttpDataSourceException) ex;
        } else {
            return takeOutHttpDataSourceException(ex.getCause(), level + 1);
        }
    }

    private static String getDataSpecUri(HttpDataSource.HttpDataSourceException ex) {
        // Empty string when the exception carries no DataSpec or no URI.
        return (ex.dataSpec != null && ex.dataSpec.uri != null) ? ex.dataSpec.uri.toString() : "";
    }

    public static void fillSourceExceptionToJsonObject(
            JsonObject jsonObject,
            ExoPlaybackException ex
    ) {
        // Only the cause chain is searched, starting one level below the playback exception
        // itself.
        Throwable throwable = ex.getCause();

        // Each fill method writes type and errorCode first, so even an object left partial by a
        // failure shows which branch ran.
        jsonObject.addProperty("type", "TYPE_SOURCE");
        jsonObject.addProperty("errorCode", PlaybackException.getErrorCodeName(ex.errorCode));
        jsonObject.addProperty("errorMessage", ex.getMessage());

        if (throwable != null) {
            HttpDataSource.HttpDataSourceException httpDataSourceException = takeOutHttpDataSourceException(throwable);
            if (httpDataSourceException != null) {
                // message and dataSpecUri come from the inner HTTP exception, whereas errorMessage
                // above is the outer one.
                jsonObject.addProperty("message", httpDataSourceException.getMessage());
                if (httpDataSourceException.dataSpec != null && httpDataSourceException.dataSpec.uri != null) {
                    jsonObject.addProperty("dataSpecUri", getDataSpecUri(httpDataSourceException));
                }

                if (httpDataSourceException instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = (HttpDataSource.InvalidResponseCodeException) httpDataSourceException;
                    // Response code as text, e.g. 404 becomes "404".
                    jsonObject.addProperty("responseCode", Integer.toString(invalidResponseCodeException.responseCode));
                    jsonObject.addProperty("responseMessage", invalidResponseCodeException.responseMessage);
                    if (invalidResponseCodeException.responseBody != null) {
                        try {
                            // Decodes the raw body with the platform default charset, UTF-8 on
                            // Android; a decoding error just leaves the property out.
                            jsonObject.addProperty("responseBody", new String(invalidResponseCodeException.responseBody));
                        } catch (Exception e1) {
                        }
                    }
                }
            }
        }
    }

    public static void fillRemoteExceptionToJsonObject(
            JsonObject jsonObject,
            ExoPlaybackException ex
    ) {
        jsonObject.addProperty("type", "TYPE_REMOTE");
        jsonObject.addProperty("errorCode", PlaybackException.getErrorCodeName(ex.errorCode));
        jsonObject.addProperty("errorMessage", ex.getMessage());
    }

    public static void fillRenderExceptionToJsonObject(
            JsonObject jsonObject,
            ExoPlaybackException ex
    ) {
        jsonObject.addProperty("type", "TYPE_RENDERER");
        jsonObject.addProperty("errorCode", PlaybackException.getErrorCodeName(ex.errorCode));
        // getRendererException is valid only for TYPE_RENDERER, the case under which
        // generateExoPlaybackExceptionJsonLog calls this method. Other types throw here and are
        // absorbed by that caller.
        jsonObject.addProperty("errorMessage", ex.getRendererException().getMessage());

        PlayerErrorPair playerError = ExoplayerUtil.analyzeCodeAndMessageForExoPlaybackException(ex);
        // Unlike appendAnalyzesToJsonObject, both values are added even when null or empty; Gson
        // stores a null String as JsonNull.
        jsonObject.addProperty("analyzeCode", playerError.code);
        jsonObject.addProperty("analyzeMessage", playerError.message);

        Format format = ex.rendererFormat;
        if (format != null) {
            // Gives e.g. "1920 x 1080"; unknown sizes, bitrate or frame rate appear as
            // Format.NO_VALUE, which is -1.
            String resolution = format.width + " x " + format.height;
            jsonObject.addProperty("resolution", resolution);
            jsonObject.addProperty("bitrate", format.bitrate);
            jsonObject.addProperty("frameRate", format.frameRate);
            jsonObject.addProperty("codecs", format.codecs);
            jsonObject.addProperty("sampleMimeType", format.sampleMimeType);
            if (format.drmInitData != null) {
                jsonObject.addProperty("schemeType", format.drmInitData.schemeType);
            }
        }
    }

    public static void fillUnexpectedExceptionToJsonObject(
            JsonObject jsonObject,
            ExoPlaybackException ex
    ) {
        jsonObject.addProperty("type", "TYPE_UNEXPECTED");
        jsonObject.addProperty("errorCode", PlaybackException.getErrorCodeName(ex.errorCode));

        // Any other type fails here with IllegalStateException, after type and errorCode are
        // already in the object.
        Assertions.checkState(ex.type == ExoPlaybackException.TYPE_UNEXPECTED);
        Throwable cause = ex.getCause();

        // The cause is assumed to be a RuntimeException; any other cause throws
        // ClassCastException, which the caller's catch absorbs.
        jsonObject.addProperty("errorMessage", ((RuntimeException) cause).getMessage());

        appendAnalyzesToJsonObject(jsonObject, ex);
    }

    private static void appendAnalyzesToJsonObject(
            JsonObject jsonObject,
            ExoPlaybackException ex
    ) {
        // Keys are added only for non-null, non-empty values, so an empty analysis adds nothing.
        PlayerErrorPair playerError = ExoplayerUtil.analyzeCodeAndMessageForExoPlaybackException(ex);
        if (playerError.code != null && !playerError.code.isEmpty()) {
            jsonObject.addProperty("analyzeCode", playerError.code);
        }
        if (playerError.message != null && !playerError.message.isEmpty()) {
            jsonObject.addProperty("analyzeMessage", playerError.message);
        }
    }

    /**
     * Null input, non-ExoPlaybackException input and types not listed all give the string of an
     * empty JsonObject. Each fill call is caught separately, so a failure midway returns
     * whatever properties were added before it.
     */
    public static String generateExoPlaybackExceptionJsonLog(Throwable ex) {
        JsonObject jsonObject = new JsonObject();
        if (ex == null) {
            return jsonObject.toString();
        }
        if (ex instanceof ExoPlaybackException) {
            ExoPlaybackException exoPlaybackException = (ExoPlaybackException) ex;
            switch (exoPlaybackException.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    try {
                        fillSourceExceptionToJsonObject(jsonObject, exoPlaybackException);
                    } catch (Throwable throwable) {
                    }
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    try {
                        fillRenderExceptionToJsonObject(jsonObject, exoPlaybackException);
                    } catch (Throwable throwable) {
                    }
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    try {
                        fillUnexpectedExceptionToJsonObject(jsonObject, exoPlaybackException);
                    } catch (Throwable throwable) {
                    }
                    break;
                case ExoPlaybackException.TYPE_REMOTE:
                    try {
                        fillRemoteExceptionToJsonObject(jsonObject, exoPlaybackException);
                    } catch (Throwable throwable) {
                    }
                    break;
            }
        }

        return jsonObject.toString();
    }

    /**
     * Crashlytics stamps the message with its time since the session started.
     */
    public static void log(String msg) {
        // Without initialization the message is dropped silently.
        if (isCrashlyticInitialized()) {
            FirebaseCrashlytics.getInstance().log(msg);
        }
    }

    /**
     * A null throwable only logs a warning. Unlike the setters, this method and log have no catch,
     * so an exception from Crashlytics reaches the caller.
     */
    public static void logException(Throwable throwable) {
        if (isCrashlyticInitialized()) {
            if (throwable == null) {
                Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
                return;
            }
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * context is only checked for null. A logged-in user is identified by the account id
     * RecordTool holds, and anyone else as "GUEST".
     */
    public static void logUser(Context context) {
        if (context == null || !isCrashlyticInitialized()) {
            return;
        }
        try {
            String userId = "GUEST";
            if (LoginTool.isLogin()) {
                userId = RecordTool.getUserAccountId();
            }
            FirebaseCrashlytics.getInstance().setUserId(userId);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Follows the same rule, but the logged-in id comes from me.accountId; a null me returns
     * before any id is set.
     */
    public static void logUser(Context context, Me me) {
        if (context == null || me == null || !isCrashlyticInitialized()) {
            return;
        }
        try {
            String userId = "GUEST";
            if (LoginTool.isLogin()) {
                userId = me.accountId;
            }
            FirebaseCrashlytics.getInstance().setUserId(userId);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Sets "GUEST" regardless of login state.
     */
    public static void logGuest() {
        try {
            if (isCrashlyticInitialized()) {
                FirebaseCrashlytics.getInstance().setUserId("GUEST");
            }
        } catch (Throwable throwable) {
        }
    }
}
