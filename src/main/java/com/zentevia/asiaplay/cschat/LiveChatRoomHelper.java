/*
 * Builds the request body for a customer-service live chat room, posts it with Retrofit and
 * reports the returned room url through a callback. requestChatRoom chooses guest or member params
 * and a test or production host. It sends the call through one shared OkHttpClient that
 * getHttpClient creates lazily, using the logging interceptor set up in the static block. The
 * response handler parses the JSON body and the error body the same way and treats a non-empty
 * data.url as success; anything else goes to onError, and transport failures go to onFailure. The
 * device id is looked up once and then cached in a static field.
 */
package com.zentevia.asiaplay.cschat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveChatRoomHelper {

    /**
     * Stays null until the first getHttpClient call, then holds the one client that every chat
     * request reuses.
     */
    public static OkHttpClient client;
    public static HttpLoggingInterceptor loggingInterceptor;

    static {
        // Runs once when the class loads; each line OkHttp logs is forwarded to CPLog with a fixed
        // prefix.
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                CPLog.log("LiveChatRoomHelper","CPLog CP_OKHTTP " +  message);
            }
        });
        // request and response lines only; headers and bodies carry the access token
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    }
    //openfrom app
    //customer_type    : guest or member

    public interface OnRoomCreationResponse{
        /**
         * Called only when a non-empty url was parsed from the response, whatever the HTTP status.
         */
        void onSuccess(String code, String message, String url);
        /**
         * Called when the server answered but no url could be read; code stays "0" and message
         * null if the body was missing or unparseable.
         */
        void onError(String code, String message);
        /**
         * Receives the transport-level error Retrofit passes to its own onFailure.
         */
        void onFailure(Throwable e);
    }

    /**
     * Falls back to an empty string when the package lookup throws, so the app_version field is
     * never null.
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return (packageInfo != null) ? packageInfo.versionName : "";
    }

    public static String toBearerToken(String accessToken) {
        return "Bearer " + accessToken;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
    /**
     * Cache for the session id; once it is non-null, later calls return it without reading
     * RecordTool or the context.
     */
    public static String deviceId;
    public static String getDeviceId(Context context) {
        // Prefers the id stored by RecordTool and falls back to ANDROID_ID; if both yield null the
        // cache stays null and the lookup repeats on the next call.
        if(deviceId == null) {
            if (!TextUtils.isEmpty(RecordTool.getUserDeviceId()))
                deviceId = RecordTool.getUserDeviceId();
            else
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * Ignores the context and returns the current territory code, which is used both as the body's
     * location and as the territory header.
     */
    public static String getRegion(Context context) {
        return RegionSku.getTerritoryCode();
    }

    /**
     * Synchronized so concurrent first calls build only one client; the Retrofit instances in
     * requestChatRoom share it and therefore share its connection pool.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (client == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.followRedirects(true);
            builder.followSslRedirects(true);
            builder.retryOnConnectionFailure(true);

            // Rebuilds each request with the same method and body before passing it on. It is
            // added before the logging interceptor, so the logged request is the rebuilt one.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request.Builder requestBuilder = request.newBuilder();
                    requestBuilder.method(request.method(), request.body());
                    Request newRequest = requestBuilder.build();
                    return chain.proceed(newRequest);
                }
            });
            // Logs at BASIC level, as the static block set it.
            builder.addInterceptor(loggingInterceptor);

            client = builder.build();
        }
        return client;
    }

    /**
     * Guest params leave uid, nickname, email and avatar null; the device id serves as the session
     * id.
     */
    public static VendorLiveChatRoomParams buildGuestParams(Context context, String accessToken) {
        VendorLiveChatRoomParams params = new VendorLiveChatRoomParams();
        params.from = "app";
        params.accessToken = accessToken;
        params.uid = null;
        params.location = LiveChatRoomHelper.getRegion(context);
        params.osType = "Android";
        params.osVersion = Integer.toString(Build.VERSION.SDK_INT);
        params.appVersion = getVersionName(context);
        params.deviceModel = getDeviceModel();
        params.customerType = "guest";
        params.sessionId = getDeviceId(context);
        return params;
    }

    /**
     * 當客戶為 App 會員時，傳遞 uid, nickname, email, avatar
     */
    public static VendorLiveChatRoomParams buildMemberParams(Context context, String accessToken, String uid, String email, String nickname, String avatar) {
        VendorLiveChatRoomParams params = new VendorLiveChatRoomParams();
        params.from = "app";
        params.accessToken = accessToken;
        params.uid = uid;
        params.location = LiveChatRoomHelper.getRegion(context);
        params.osType = "Android";
        params.osVersion = Integer.toString(Build.VERSION.SDK_INT);
        params.appVersion = getVersionName(context);
        params.deviceModel = getDeviceModel();
        params.customerType = "member";
        params.nickname = nickname;
        params.email = email;
        params.avatar = avatar;
        // Member and guest requests share the same device-based session id.
        params.sessionId = getDeviceId(context);
        return params;
    }

    /**
     * Takes nickname before email, while buildMemberParams takes email before nickname; the call
     * below maps them by name and passes a null avatar.
     */
    public static void requestChatRoom(Context context, String accessToken, String uid, String nickname, String email, boolean isMember, final OnRoomCreationResponse callback) {
        final VendorLiveChatRoomParams params = isMember ? buildMemberParams(context, accessToken, uid, email, nickname, null) : buildGuestParams(context, accessToken);

        // The test-environment flag selects the UAT host; otherwise the production host is used.
        final String baseUrl = CommonUtils.isTestEnvironment(context) ? "https://uat-cswebapi.zentevia.com" : "https://cswebapi.zentevia.com";

        // A new Retrofit is built on every call, but all of them run on the shared client from
        // getHttpClient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpClient()) //for interceptor
                .build();
        LiveChatService liveChatService = retrofit.create(LiveChatService.class);
        // The territory goes out twice: in the ASIAPLAY-TERRITORY header and as the body's
        // location field.
        Call<ResponseBody> call = liveChatService.postChatRequest(toBearerToken(accessToken), getRegion(context), params);
        // The call is asynchronous; on Android, Retrofit delivers these callbacks on the main
        // thread by default.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                response.code();
                // These defaults are what the callback receives when there is no body or parsing
                // fails partway.
                String code = "0";
                String message = null;
                String url = null;
                boolean isSuccess = false;

                if (response.isSuccessful()) {
                    // Try-with-resources closes the body; body.string() consumes the stream, so it
                    // is read exactly once.
                    try (ResponseBody body = response.body()) {
                        if (body != null) {
                            JSONObject json = new JSONObject(body.string());
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                // optString returns an empty string for a missing key, which
                                // leaves isSuccess false.
                                url = data.optString("url");
                            }
                            code = json.optString("code");
                            message = json.optString("message");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Success depends on the url, not the HTTP code: a 200 reply of
                    // {"code":"E1","message":"x"} with no data ends in onError("E1","x").
                    isSuccess = !TextUtils.isEmpty(url);
                } else {
                    // The error body is parsed the same way, so a non-2xx reply that does carry
                    // data.url still ends in onSuccess.
                    try (ResponseBody body = response.errorBody()) {
                        if (body != null) {
                            JSONObject json = new JSONObject(body.string());
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                url = data.optString("url");
                            }
                            code = json.optString("code");
                            message = json.optString("message");
                        }
                    } catch (Exception e) {
                        // an unreadable error body is reported without a url
                    }

                    isSuccess = !TextUtils.isEmpty(url);
                }
                // With a null callback the parsed result is dropped.
                if (callback != null) {
                    if (isSuccess) {
                        callback.onSuccess(code, message, url);
                    } else {
                        callback.onError(code, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /**
     * Passes every argument through to requestChatRoom unchanged.
     */
    public static void createChatRoom(Context context, String accessToken, String uid, String nickname, String email, boolean isMember, OnRoomCreationResponse callback) {
        requestChatRoom(context, accessToken, uid, nickname, email, isMember, callback);
    }
}
