package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.apiparam.ObtainDeviceCodeBySessionIdParams;
import com.zentevia.asiaplay.cloud.apiparam.UpdateMeParam;
import com.zentevia.asiaplay.cloud.apiparam.UpdateMyPasswordParams;
import com.zentevia.asiaplay.cloud.model.ActivateDeviceCode;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Me;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The signed-in user's own profile on the accounts host.
 */
public interface ProfileInfoApiService {
    @GET("/me")
    Call<ApiResponse<Me>> getMe();

    /**
     * Only the fields set on the param are changed.
     */
    @PUT("/me")
    Call<Void> updateMe(@Body UpdateMeParam param);

    @PUT("/me/password")
    Call<Void> updateMyPassword(@Body UpdateMyPasswordParams params);

    /**
     * The code another device shows to be signed in with this account.
     */
    @GET("/me/deviceActivationCode")
    Call<ApiResponse<ActivateDeviceCode>> getDeviceActivationCode();

    /**
     * Grants the device code of a partner web sign-in session to this account.
     */
    @POST("/me/deviceCode")
    Call<ApiResponse<Void>> generateDeviceCodeBySessionId(@Body ObtainDeviceCodeBySessionIdParams params);

    @POST("/me/welcomeEmail")
    Call<Void> postWelcomeEmail();

    @POST("/me/emailValidationToken")
    Call<Void> triggerMeEmailValidationToken();
}
