/*
 * Declares a version GET and OAuth calls: token check, revocation and many ways to get an
 * AccessToken from /oauth/token. Every POST here is form-encoded, so each @Field becomes a
 * name=value pair in the body. The grant type reaches the server in one of two ways: as a
 * grant_type form field that the caller passes, or fixed in the path's query string, as in
 * grant_type=tbc_mac. The constants give field names and grant values for the first way.
 */
package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CheckTokenValue;
import com.zentevia.asiaplay.cloud.model.OAuthAPIVersion;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

public interface OAuthApiService {
    String GRANT_TYPE = "grant_type";
    String USERNAME = "username";
    String PASSWORD = "password";
    /**
     * Has the same text as PASSWORD but is a grant_type value, not a form key.
     */
    String GRANT_TYPE_PASSWORD = "password";
    String GRANT_TYPE_SHORTTIME_TOKEN = "shorttime_token";
    String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    String GRANT_TYPE_DEVICE_TOKEN = "device_token";
    String GRANT_TYPE_CREDENTIAL = "client_credentials";

    /**
     * These are social grant values; getSocialToken and getFacebookToken accept any grantType
     * string, so the constants are options and nothing checks them.
     */
    String GRANT_TYPE_FACEBOOK = "social_facebook";
    String GRANT_TYPE_GOOGLE = "social_google";
    String GRANT_TYPE_APPLE = "social_apple";

    @GET("/version")
    Call<ApiResponse<OAuthAPIVersion>> getVersion();

    /**
     * The reply is parsed directly into CheckTokenValue with no ApiResponse wrapper.
     */
    @POST("/oauth/check_token")
    @FormUrlEncoded
    Call<CheckTokenValue> checkToken(@Field("token") final String token);

    /**
     * Void leaves only the HTTP status to show whether the revocation succeeded.
     */
    @POST("/oauth/revoke_token")
    @FormUrlEncoded
    Call<Void> revokeAccessToken(@Field("token") final String token);

    @POST("/oauth/token")
    @FormUrlEncoded
    Call<AccessToken> getGuestToken(@Field("grant_type") final String grantType);

    @POST("/oauth/token")
    @FormUrlEncoded
    Call<AccessToken> getPasswordToken(@Field("grant_type") final String grantType, @Field("username") final String username, @Field("password") final String password);

    /**
     * Besides the form fields, the share code travels as the ASIAPLAY-SHARE-CODE header, the same
     * header createAccount uses.
     */
    @POST("/oauth/token")
    @FormUrlEncoded
    Call<AccessToken> getFacebookToken(@Header("ASIAPLAY-SHARE-CODE") final String shareCode, @Field("grant_type") final String grantType, @Field("access_token") final String accessToken);

    /**
     * Overloads getPasswordToken by arity: here grant_type=password rides in the query string and
     * only username and password are form fields, while the three-argument form sends grant_type
     * in the body.
     */
    @POST("/oauth/token?grant_type=password")
    @FormUrlEncoded
    Call<AccessToken> getPasswordToken(@Field("username") final String username, @Field("password") final String password);

    @POST("/oauth/token")
    @FormUrlEncoded
    Call<AccessToken> getSocialToken(@Field("grant_type") final String grantType, @Field("access_token") final String accessToken);

    /**
     * The grant type is fixed in the query string, and the user id, access token, phone and device
     * id go as form fields.
     */
    @POST("/oauth/token?grant_type=foxconn_device")
    @FormUrlEncoded
    Call<AccessToken> getFoxconnGTToken(@Field("user_id") final String userId, @Field("access_token") final String accessToken
            , @Field("cell_phone") final String cellPhone, @Field("device_id") final String deviceId);

    @POST("/oauth/token?grant_type=tbc_mac")
    @FormUrlEncoded
    Call<AccessToken> getTbcTokenByMacAddress(@Field("mac") final String mac);

    /**
     * grantType is sent as given; nothing here ties it to GRANT_TYPE_REFRESH_TOKEN.
     */
    @POST("/oauth/token")
    @FormUrlEncoded
    Call<AccessToken> refreshToken(@Field("grant_type") final String grantType, @Field("refresh_token") final String refreshToken);

    @POST("/oauth/token")
    @FormUrlEncoded
    Call<AccessToken> getDeviceToken(@Field("grant_type") final String grantType, @Field("device_code") final String deviceCode);

    @POST("/oauth/token?grant_type=firstmedia_smartcard")
    @FormUrlEncoded
    Call<AccessToken> getFirstMediaTokenBySmartCardNumber(@Field("fmSmartCardNo") final String fmSmartCardNo, @Field("device_id") final String deviceId);

    @POST("/oauth/token?grant_type=homeplus_serialno")
    @FormUrlEncoded
    Call<AccessToken> getHomePlusTokenBySerialNo(@Field("serialNo") final String serialNo, @Field("homeplusSerialNo") final String homeplusSerialNo);

    @POST("/oauth/token?grant_type=homeplus_smartcard")
    @FormUrlEncoded
    Call<AccessToken> getHomePlusTokenBySmartCardNumber(@Field("smartCardNo") final String smartCardNo);

    @POST("/oauth/token")
    @FormUrlEncoded
    Call<AccessToken> getShortTimeToken(@Field("grant_type") final String grantType, @Field("access_token") final String accessToken);

    @POST("/oauth/token?grant_type=xlhome_stb")
    @FormUrlEncoded
    Call<AccessToken> getXLTokenBySSOPayload(@Field("payload") final String payload);

    @POST("/oauth/token")
    @FormUrlEncoded
    Call<AccessToken> getTopMsoAccessToken(@Field("grant_type") final String grantType, @Field("facId") final String facId, @Field("packageName") final String packageName, @Field("macAddress") final String macAddress);

    @POST("/oauth/token?grant_type=indihome_number")
    @FormUrlEncoded
    Call<AccessToken> getIndiHomeTokenByIndiHomeNumber(@Field("indihome_number") String indiHomeNumber, @Field("device_id") String deviceId);

    /**
     * Posts session_id and ip under the fixed indihome_ip grant.
     */
    @POST("/oauth/token?grant_type=indihome_ip")
    @FormUrlEncoded
    Call<AccessToken> getIndiHomeTokenBySession(@Field("session_id") String sessionId, @Field("ip") String ip);
}
