/*
 * Declares account endpoints for Retrofit; each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it. Most replies are parsed into an ApiResponse that wraps
 * a result model, or wraps Void where only success matters.
 * resetPasswordByForgotPasswordActivationToken returns a bare Call<Void>, so only the HTTP status
 * is read. Every path starts with a slash, so Retrofit resolves it from the host root and drops
 * any path on the base URL. Members marked @Deprecated still work, but callers get a compile-time
 * warning.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainAccountSessionIdParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainForgetPasswordTokenByCellPhoneParams;
import com.zentevia.asiaplay.cloud.apiparam.ResetPasswordTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ValidateAccountSessionIdParams;
import com.zentevia.asiaplay.cloud.apiparam.ValidateActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiparam.ValidateForgotTokenParams;
import com.zentevia.asiaplay.cloud.model.AccountSession;
import com.zentevia.asiaplay.cloud.model.AccountTypeResult;
import com.zentevia.asiaplay.cloud.model.ActivationToken;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CreateAccountResult;
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken;
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApiService {
    @Deprecated
    @POST("/accounts")
    Call<ApiResponse<CreateAccountResult>> createAccount(@Body CreateAccountParams params);

    @Deprecated
    @POST("/accounts")
    Call<ApiResponse<CreateAccountResult>> createAccount(@Header("ASIAPLAY-SHARE-CODE") String shareCode, @Body CreateAccountParams params);

    @POST("/accounts/generate/sessionId")
    Call<ApiResponse<AccountSession>> obtainAccountSessionId(@Body ObtainAccountSessionIdParams params);

    @POST("/accounts/validation/sessionId")
    Call<ApiResponse<Void>> validationAccountSessionId(@Body ValidateAccountSessionIdParams params);

    /**
     * The phone number becomes a path segment, which Retrofit URL-encodes, so a character such as
     * a slash is escaped instead of splitting the path.
     */
    @GET("/accounts/type/{cellPhone}")
    Call<ApiResponse<AccountTypeResult>> getAccountTypeByCellPhone(@Path("cellPhone") String cellPhone);

    @Deprecated
    @POST("/accounts/activationToken")
    Call<ApiResponse<ActivationToken>> obtainActivationToken(@Body ObtainActivationTokenParams params);

    @Deprecated
    @POST("/accounts/activationToken/validate")
    Call<ApiResponse<ValidActivationTokenResult>> validActivationToken(@Body ValidateActivationTokenParams params);

    @Deprecated
    @POST("/accounts/forgetPasswordToken")
    Call<ApiResponse<ForgetPasswordActivationToken>> obtainForgetPasswordTokenByCellPhone(@Body ObtainForgetPasswordTokenByCellPhoneParams params);

    @Deprecated
    @POST("/accounts/forgetPasswordToken/validate")
    Call<ApiResponse<ValidActivationTokenResult>> validForgetPasswordActivationToken(@Body ValidateForgotTokenParams params);

    @Deprecated
    @POST("/accounts/forgetPassword")
    Call<Void> resetPasswordByForgotPasswordActivationToken(@Body ResetPasswordTokenParams params);
}
