/*
 * Obtains and keeps OAuth access tokens through OAuthApiService calls and stores them in the
 * TokenHelper singleton. init is meant to run first: it stores the helper, creates a main-looper
 * Handler and passes the helper to ServiceGenerator. The guest, social, password and device-token
 * logins share one shape: on success they update RecordTool user records, clear and save tokens,
 * then notify the callback; on failure they turn any error JSON into an APIError. refreshIfExpired
 * chooses between a refresh and checkToken2, which checks the token's territory against a region.
 * getAccountType is the only blocking call.
 */
package com.zentevia.asiaplay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResponseCompact;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.AccountTypeResult;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CheckTokenValue;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.helper.TokenHelper;
import com.zentevia.asiaplay.tool.RecordTool;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class AccessTokenManager {
    /**
     * Set by init; the other methods read the helper from TokenHelper.getInstanceOrNull() instead
     * of this field.
     */
    public static TokenHelper tokenHelper;
    /**
     * Created in init and bound to the main looper, so anything posted to it runs on the main
     * thread.
     */
    public static Handler mainHandler;

    public static void init(Context context, TokenHelper tokenHelper) {
        AccessTokenManager.tokenHelper = tokenHelper;
        mainHandler = new Handler(Looper.getMainLooper());
        AccessTokenManager.tokenHelper.setTokenChangedListener(new TokenHelper.TokenChangedListener() {
            @Override
            public void onTokenChanged(AccessToken oldAccessToken, AccessToken newAccessToken) {
            }
        });
        ServiceGenerator.setTokenHelper(tokenHelper);
    }

    /**
     * 拿到的token的 region與傳入的region不一致則需要重新refresh token
     *
     * @param region 要比對的region
     */
    public static void checkToken2(final Context context, final String region, final AccessTokenResponseCallback callback) {
        // A TokenHelper instance must already exist, because the result is used without a null
        // check.
        final TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
        // The current token's fields are copied into this new object, and it is what the callback
        // receives on the no-refresh path.
        final AccessToken accessToken = new AccessToken();
        AccessToken tokenPair = tokenHelper.getCurrentAccessToken();
        if (tokenPair != null) {
            accessToken.accessToken = tokenPair.accessToken;
            accessToken.refreshToken = tokenPair.refreshToken;
            accessToken.expiresIn = tokenPair.expiresIn;
        } else {
            accessToken.accessToken = tokenHelper.getAccessToken();
            accessToken.refreshToken = tokenHelper.getRefreshToken();
            int t = tokenHelper.getTokenTimestampSeconds();
            // A negative timestamp falls back to 12 * 60 * 60 = 43200 seconds, that is twelve
            // hours.
            if (t >= 0) {
                accessToken.expiresIn = t;
            } else {
                accessToken.expiresIn = 12 * 60 * 60;
            }
        }
        OAuthApiService authApiService = ServiceGenerator.getOAuthApiService();
        // The server's answer decides whether the current token is kept or a refresh is started.
        authApiService.checkToken(accessToken.accessToken).enqueue(new CompatibleCallback<CheckTokenValue>() {
            @Override
            public void onSuccess(CheckTokenValue value) {
                // With a null callback a successful check does nothing, not even a refresh on
                // territory mismatch.
                if (callback != null) {
                    String tokenTerritory = value.territory();
                    // Refreshes only when both values are non-empty and differ ignoring case:
                    // territory "TW" with region "tw" keeps the token, "TW" with "HK" refreshes,
                    // and an empty territory or region always keeps it.
                    if (!TextUtils.isEmpty(tokenTerritory) && !TextUtils.isEmpty(region) && !tokenTerritory.equalsIgnoreCase(region)) {
                        refreshAccessToken(context, callback);
                    } else {
                        callback.accessTokenObtain(accessToken);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {
                // Any failure of the check, network or server, falls through to a refresh, and
                // this runs even with a null callback, so the refreshed token is still saved.
                refreshAccessToken(context, callback);
            }
        });
    }

    /**
     * @return isRefresh
     */
    public static boolean refreshIfExpired(Context context, String region, AccessTokenResponseCallback callback) {
        TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
        // Compared with epoch milliseconds; equality counts as not expired. Unlike
        // isAutoRefreshDue, a stored time of 0 or less counts as expired here, since the current
        // time is always larger.
        boolean isAccessExpired = System.currentTimeMillis() > tokenHelper.getAutoRefreshTokenTime();
        if (isAccessExpired) {
            refreshAccessToken(context, callback);
        } else {
            checkToken2(context, region, callback);
        }
        return isAccessExpired;
    }

    public static void refreshAccessToken(Context context, AccessTokenResponseCallback callback) {
        OAuthApiService authApiService = ServiceGenerator.getOAuthApiService();
        TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
        String refreshToken = tokenHelper.getRefreshToken();
        CPLog.v("AccessTokenManager refresh token");
        // Trades the stored refresh token under grant type refresh_token.
        authApiService.refreshToken("refresh_token", refreshToken).enqueue(new CompatibleCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                TokenHelper tokenHelper1 = TokenHelper.getInstanceOrNull();
                // Saves without calling clearTokens first, unlike the login paths below.
                tokenHelper1.saveAccessToken(accessToken);
                if (callback != null) {
                    callback.accessTokenObtain(accessToken);
                }
                CPLog.v("AccessTokenManager Obtain refresh");
            }

            @Override
            public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {
                APIError apiError = null;
                // Without an error body, such as on a network failure, the callback gets a null
                // APIError together with the throwable.
                if (errorObj != null) {
                    apiError = APIErrorUtils.parseApiErrorJson(errorObj);
                }
                if (callback != null) {
                    callback.accessTokenFail(apiError, throwable);
                }
            }
        });
    }

    /**
     * Reads the time from RecordTool, not from TokenHelper as refreshIfExpired does.
     */
    public static boolean isAutoRefreshDue() {
        long time = RecordTool.getAutoRefreshTokenTime();
        // A non-positive time is never due; for example, a time of 1000 with a clock of 2000 is
        // due, but a time of 0 is not.
        return time > 0 && time < System.currentTimeMillis();
    }

    public static void obtainGuestToken(Context context, final AccessTokenResponseCallback callback) {
        OAuthApiService authApiService = ServiceGenerator.getOAuthApiService();
        // Requests a token under grant type client_credentials, with no user credential.
        authApiService.getGuestToken("client_credentials").enqueue(new CompatibleCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                // Drops the stored account type and blanks the phone, so no user identity stays
                // with the guest token.
                RecordTool.clearUserAccountType();
                RecordTool.setUserPhone("");

                TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
                // Clears stored tokens before saving the new one; every login path below keeps
                // this clear-then-save order.
                tokenHelper.clearTokens();
                tokenHelper.saveAccessToken(accessToken);
                if (callback != null) {
                    callback.accessTokenObtain(accessToken);
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {
                APIError apiError = null;
                if (errorObj != null) {
                    apiError = APIErrorUtils.parseApiErrorJson(errorObj);
                }
                if (callback != null) {
                    callback.accessTokenFail(apiError, throwable);
                }
            }
        });
    }


    public static void loginWithApple(Context context, String id_token, final AccessTokenResponseCallback callback) {
        OAuthApiService authApiService = ServiceGenerator.getOAuthApiService();
        // Exchanges the Apple id token under grant type social_apple; the Facebook and Google
        // methods below differ only in grant type, token and the account type they record.
        authApiService.getSocialToken("social_apple", id_token).enqueue(new CompatibleCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                RecordTool.setUserPhone("");
                RecordTool.setUserAccountType("apple");

                TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
                tokenHelper.clearTokens();
                tokenHelper.saveAccessToken(accessToken);
                if (callback != null) {
                    callback.accessTokenObtain(accessToken);
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {
                APIError apiError = null;
                if (errorObj != null) {
                    apiError = APIErrorUtils.parseApiErrorJson(errorObj);
                }
                if (callback != null) {
                    callback.accessTokenFail(apiError, throwable);
                }
            }
        });
    }

    public static void loginWithFacebook(Context context, String access_token, final AccessTokenResponseCallback callback) {
        OAuthApiService authApiService = ServiceGenerator.getOAuthApiService();
        authApiService.getSocialToken("social_facebook", access_token).enqueue(new CompatibleCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                RecordTool.setUserPhone("");
                RecordTool.setUserAccountType("facebook");

                TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
                tokenHelper.clearTokens();
                tokenHelper.saveAccessToken(accessToken);
                if (callback != null) {
                    callback.accessTokenObtain(accessToken);
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {
                APIError apiError = null;
                if (errorObj != null) {
                    apiError = APIErrorUtils.parseApiErrorJson(errorObj);
                }
                if (callback != null) {
                    callback.accessTokenFail(apiError, throwable);
                }
            }
        });
    }

    public static void loginWithGoogle(Context context, String id_token, final AccessTokenResponseCallback callback) {
        OAuthApiService authApiService = ServiceGenerator.getOAuthApiService();
        authApiService.getSocialToken("social_google", id_token).enqueue(new CompatibleCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                RecordTool.setUserPhone("");
                RecordTool.setUserAccountType("google");

                TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
                tokenHelper.clearTokens();
                tokenHelper.saveAccessToken(accessToken);
                if (callback != null) {
                    callback.accessTokenObtain(accessToken);
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {
                APIError apiError = null;
                if (errorObj != null) {
                    apiError = APIErrorUtils.parseApiErrorJson(errorObj);
                }
                if (callback != null) {
                    callback.accessTokenFail(apiError, throwable);
                }
            }
        });
    }

    public static void loginWithPassword(Context context, String phone, String password, final AccessTokenResponseCallback callback) {
        OAuthApiService authApiService = ServiceGenerator.getOAuthApiService();
        authApiService.getPasswordToken("password", phone, password).enqueue(new CompatibleCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                // Records the phone used to sign in, where the social logins blank it; the account
                // type recorded is asiaplay.
                RecordTool.setUserPhone(phone);
                RecordTool.setUserAccountType("asiaplay");

                TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
                tokenHelper.clearTokens();
                tokenHelper.saveAccessToken(accessToken);
                if (callback != null) {
                    callback.accessTokenObtain(accessToken);
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {
                APIError apiError = null;
                if (errorObj != null) {
                    apiError = APIErrorUtils.parseApiErrorJson(errorObj);
                }
                if (callback != null) {
                    callback.accessTokenFail(apiError, throwable);
                }
            }
        });
    }

    public static void loginWithDeviceToken(Context context, String deviceToken, final AccessTokenResponseCallback callback) {
        OAuthApiService authApiService = ServiceGenerator.getOAuthApiService();
        authApiService.getDeviceToken("device_token", deviceToken).enqueue(new CompatibleCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                // The phone is not set here; it is blanked later, only if the profile request
                // succeeds.
                RecordTool.setUserAccountType("asiaplay");

                TokenHelper tokenHelper = TokenHelper.getInstanceOrNull();
                tokenHelper.clearTokens();
                tokenHelper.saveAccessToken(accessToken);

                // The profile request starts only after the new tokens are saved.
                ProfileInfoApiService profileInfoApiService = ServiceGenerator.createService(ProfileInfoApiService.class);
                profileInfoApiService.getMe().enqueue(new CompatibleApiResponseCallback<Me>() {
                    @Override
                    public void onSuccess(Me me) {
                        RecordTool.setUserPhone("");
                        RecordTool.setUserAccountData(me);

                    }

                    // A failed profile request is ignored, leaving the stored phone and account
                    // data as they were.
                    @Override
                    public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {

                    }
                });
                // Notifies without waiting for getMe, so the account data may be stored after
                // accessTokenObtain has already run.
                if (callback != null) {
                    callback.accessTokenObtain(accessToken);
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorObj, String message, Throwable throwable) {
                // Unlike the other login paths, the error JSON is parsed only when a callback
                // exists.
                if (callback != null) {
                    APIError apiError = APIErrorUtils.parseApiErrorJson(errorObj);
                    callback.accessTokenFail(apiError, throwable);
                }
            }
        });
    }

    /**
     * Runs the request synchronously with execute, so it blocks the calling thread and belongs off
     * the main thread.
     */
    public static CommonApiResponseCompact<AccountTypeResult> getAccountType(String cellPhone) {
        try {
            Response<ApiResponse<AccountTypeResult>> resp = ServiceGenerator.createService(AccountApiService.class)
                    .getAccountTypeByCellPhone(cellPhone)
                    .execute();
            if (resp.isSuccessful()) {
                ApiResponse<AccountTypeResult> body = resp.body();
                // A successful status with no body or no data becomes an error result with code
                // 500 and empty strings.
                AccountTypeResult result = body != null ? body.data : null;
                if (result != null) {
                    return CommonApiResponseCompact.Companion.success(result);
                } else {
                    return CommonApiResponseCompact.Companion.fromErrorJson(500, "", "");
                }
            } else {
                APIError apiError = null;
                // Try-with-resources closes the error body; if parsing fails, apiError stays null
                // and the HTTP code and message are still returned.
                try (ResponseBody errorResponseBody = resp.errorBody()) {
                    apiError = APIErrorUtils.parseApiError(errorResponseBody);
                } catch (Exception e) {
                }
                return CommonApiResponseCompact.Companion.fromErrors(resp.code(), resp.message(), apiError);
            }
        } catch (IOException e) {
            return CommonApiResponseCompact.Companion.fromThrowable(e);
        }
    }

    /**
     * Each request above reports through one of these methods; accessTokenFail receives a null
     * APIError when the failure carried no error JSON.
     */
    public interface AccessTokenResponseCallback {
        void accessTokenObtain(AccessToken accessToken);

        void accessTokenFail(APIError err, Throwable e);
    }
}
