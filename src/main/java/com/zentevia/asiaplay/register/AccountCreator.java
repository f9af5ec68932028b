/*
 * Wraps the account API calls used in sign-up and password recovery. Each static method builds a
 * parameter object, creates AccountApiService through ServiceGenerator and enqueues the call, so
 * the answer arrives later in a callback. Only createAccount2 adds logic of its own: on success it
 * records the new account id, starts an automatic token request, and reports through
 * OnAccountCreationCallback. The other methods pass the caller's callback straight to enqueue, so
 * their result handling lives entirely with the caller.
 */
package com.zentevia.asiaplay.register;

import android.app.Activity;

import com.zentevia.asiaplay.AccessTokenManager;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainForgetPasswordTokenByCellPhoneParams;
import com.zentevia.asiaplay.cloud.apiparam.ResetPasswordTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ValidateActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ValidateForgotTokenParams;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.ActivationToken;
import com.zentevia.asiaplay.cloud.model.CreateAccountResult;
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken;
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult;
import com.zentevia.asiaplay.tool.RecordTool;

import org.json.JSONObject;

public class AccountCreator {

    /**
     * Results of createAccount2; onLoginSuccess is reported apart from onAccountCreated and only
     * when the follow-up token request succeeds, while a failed login reports nothing.
     */
    public interface OnAccountCreationCallback {
        void onAccountCreated();

        void onLoginSuccess();

        void onCreationFailed(JSONObject errorResponse);
    }

    /**
     * A null activity returns at once without calling any callback method, so a caller waiting on
     * the callback gets no answer; a null callback is allowed and silences all reporting.
     */
    public static void createAccount2(final Activity activity, final String account, final String password, final String countryCode, final String name, final String email, final OnAccountCreationCallback callback) {
        if (null == activity)
            return;
        activity.getApplicationContext();
        ServiceGenerator.createService(AccountApiService.class).createAccount(
                new CreateAccountParams.Builder(account, password, countryCode).name(name).email(email).build())
                .enqueue(new CompatibleApiResponseCallback<CreateAccountResult>() {
            @Override
            public void onSuccess(final CreateAccountResult data) {
                // A successful response with null data fires none of the callback methods.
                if (null != data) {
                    // The account id is stored before the token request starts, so it is kept even
                    // if the automatic login later fails.
                    RecordTool.setUserAccountId(data.getAccountId());
//  注册成功之后自动登录
                    AccessTokenManager.obtainAccessToken(activity, password, countryCode,
                            new AccessTokenManager.AccessTokenResponseCallback() {
                                @Override
                                public void accessTokenObtain(AccessToken accessToken) {
                                    if (null != callback) {
                                        callback.onLoginSuccess();
                                    }
                                }


                                @Override
                                public void accessTokenFail(APIError apiError, Throwable t) {
//                                    登录不成功，可以不做状态更新，不阻塞事件
                                }
                            });
                    // This runs right after the token request is issued rather than inside its
                    // callback, so creation is reported without waiting for the login outcome.
                    if (null != callback) {
//                 告知 注册成功
                        callback.onAccountCreated();
                    }
                }

            }

            @Override
            public void onFailure(int httpCode, final JSONObject errorResponse, String errorResponseMsg, Throwable throwable) {
                // Only the error body is forwarded; httpCode, the message text and the throwable
                // are not passed on.
                if (null != callback) {
                    callback.onCreationFailed(errorResponse);
                }
            }
        });

    }

    /**
     * The callback is handed to enqueue unchanged, as in the other token methods below.
     */
    public static void obtainActivationToken2(String phoneNumber, CompatibleApiResponseCallback<ActivationToken> callback) {
        ServiceGenerator.createService(AccountApiService.class).obtainActivationToken(
                new ObtainActivationTokenParams(phoneNumber))
                .enqueue(callback);

    }

    public static void obtainForgetPasswordTokenByCellPhone2(String phoneNumber, CompatibleApiResponseCallback<ForgetPasswordActivationToken> callback) {
        ServiceGenerator.createService(AccountApiService.class).obtainForgetPasswordTokenByCellPhone(
                new ObtainForgetPasswordTokenByCellPhoneParams(phoneNumber))
                .enqueue(callback);

    }

    /**
     * The parameter object takes the code before the confirmation password, unlike this method's
     * own argument order.
     */
    public static void resetPasswordByForgotPasswordActivationToken2(Activity activity, String password, String passwordCheck, String code, CompatibleCallback<Void> callback) {
        ServiceGenerator.createService(AccountApiService.class).resetPasswordByForgotPasswordActivationToken(
                new ResetPasswordTokenParams(password, code, passwordCheck))
                .enqueue(callback);

    }

    public static void validForgetPasswordActivationToken2(Activity activity, String account, String passwordToken, CompatibleApiResponseCallback<ValidActivationTokenResult> callback) {
        ServiceGenerator.createService(AccountApiService.class).validForgetPasswordActivationToken(
                new ValidateForgotTokenParams(account, passwordToken))
                .enqueue(callback);

    }

    public static void validActivationToken2(String account, String activationToken, CompatibleApiResponseCallback<ValidActivationTokenResult> callback) {
        ServiceGenerator.createService(AccountApiService.class).validActivationToken(
                new ValidateActivationTokenParams(account, activationToken))
                .enqueue(callback);

    }
}
