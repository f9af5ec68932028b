package com.zentevia.asiaplay.cloud.apiservice;

import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CheckTokenValue;
import com.zentevia.asiaplay.cloud.model.OAuthAPIVersion;

import unnamed.Post;
import unnamed.ApiCall;
import unnamed.Header;
import unnamed.Get;
import unnamed.FormField;
import unnamed.FormEncoded;

public interface OAuthApiService {
    /**
     * Form field names and grant_type values for the token endpoint. PASSWORD and
     * GRANT_TYPE_PASSWORD hold the same string "password".
     */
    String GRANT_TYPE = "grant_type";
    String USERNAME = "username";
    String PASSWORD = "password";
    String GRANT_TYPE_PASSWORD = "password";
    String GRANT_TYPE_SHORTTIME_TOKEN = "shorttime_token";
    String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    String GRANT_TYPE_DEVICE_TOKEN = "device_token";
    String GRANT_TYPE_CREDENTIAL = "client_credentials";

    /**
     * Grant type values for social sign-in.
     */
    String GRANT_TYPE_FACEBOOK = "social_facebook";
    String GRANT_TYPE_GOOGLE = "social_google";
    String GRANT_TYPE_APPLE = "social_apple";

    @Get("/version")
    ApiCall<ApiResponse<OAuthAPIVersion>> getVersion();

    /**
     * token is sent as a form field. The reply is read straight as CheckTokenValue, without an
     * ApiResponse envelope.
     */
    @Post("/oauth/check_token")
    @FormEncoded
    ApiCall<CheckTokenValue> checkToken(@FormField("token") final String token);

    /**
     * No response body is parsed.
     */
    @Post("/oauth/revoke_token")
    @FormEncoded
    ApiCall<Void> revokeAccessToken(@FormField("token") final String token);

    /**
     * Every call from here on posts to /oauth/token. Calls with a grantType argument send it as
     * the grant_type form field. The others fix the grant type in the query string instead.
     */
    @Post("/oauth/token")
    @FormEncoded
    ApiCall<AccessToken> getGuestToken(@FormField("grant_type") final String grantType);

    @Post("/oauth/token")
    @FormEncoded
    ApiCall<AccessToken> getPasswordToken(@FormField("grant_type") final String grantType, @FormField("username") final String username, @FormField("password") final String password);

    @Post("/oauth/token")
    @FormEncoded
    ApiCall<AccessToken> getFacebookToken(@Header("ASIAPLAY-SHARE-CODE") final String shareCode, @FormField("grant_type") final String grantType, @FormField("access_token") final String accessToken);

    /**
     * An overload of getPasswordToken above. The grant type sits in the query string here, so only
     * the credentials go in the form.
     */
    @Post("/oauth/token?grant_type=password")
    @FormEncoded
    ApiCall<AccessToken> getPasswordToken(@FormField("username") final String username, @FormField("password") final String password);

    @Post("/oauth/token")
    @FormEncoded
    ApiCall<AccessToken> getSocialToken(@FormField("grant_type") final String grantType, @FormField("access_token") final String accessToken);

    /**
     * The four fields are sent together as form fields. The grant type is fixed in the query
     * string.
     */
    @Post("/oauth/token?grant_type=foxconn_device")
    @FormEncoded
    ApiCall<AccessToken> getFoxconnGTToken(@FormField("user_id") final String userId, @FormField("access_token") final String accessToken
            , @FormField("cell_phone") final String cellPhone, @FormField("device_id") final String deviceId);

    @Post("/oauth/token?grant_type=tbc_mac")
    @FormEncoded
    ApiCall<AccessToken> getTbcTokenByMacAddress(@FormField("mac") final String mac);

    @Post("/oauth/token")
    @FormEncoded
    ApiCall<AccessToken> refreshToken(@FormField("grant_type") final String grantType, @FormField("refresh_token") final String refreshToken);

    @Post("/oauth/token")
    @FormEncoded
    ApiCall<AccessToken> getDeviceToken(@FormField("grant_type") final String grantType, @FormField("device_code") final String deviceCode);

    @Post("/oauth/token?grant_type=firstmedia_smartcard")
    @FormEncoded
    ApiCall<AccessToken> getFirstMediaTokenBySmartCardNumber(@FormField("fmSmartCardNo") final String fmSmartCardNo, @FormField("device_id") final String deviceId);

    @Post("/oauth/token?grant_type=homeplus_serialno")
    @FormEncoded
    ApiCall<AccessToken> getHomePlusTokenBySerialNo(@FormField("serialNo") final String serialNo, @FormField("homeplusSerialNo") final String homeplusSerialNo);

    @Post("/oauth/token?grant_type=homeplus_smartcard")
    @FormEncoded
    ApiCall<AccessToken> getHomePlusTokenBySmartCardNumber(@FormField("smartCardNo") final String smartCardNo);

    @Post("/oauth/token")
    @FormEncoded
    ApiCall<AccessToken> getShortTimeToken(@FormField("grant_type") final String grantType, @FormField("access_token") final String accessToken);

    @Post("/oauth/token?grant_type=xlhome_stb")
    @FormEncoded
    ApiCall<AccessToken> getXLTokenBySSOPayload(@FormField("payload") final String payload);

    /**
     * grantType travels as a form field next to the three device identifiers.
     */
    @Post("/oauth/token")
    @FormEncoded
    ApiCall<AccessToken> getTopMsoAccessToken(@FormField("grant_type") final String grantType, @FormField("facId") final String facId, @FormField("packageName") final String packageName, @FormField("macAddress") final String macAddress);

    @Post("/oauth/token?grant_type=indihome_number")
    @FormEncoded
    ApiCall<AccessToken> getIndiHomeTokenByIndiHomeNumber(@FormField("indihome_number") String indiHomeNumber, @FormField("device_id") String deviceId);

    @Post("/oauth/token?grant_type=indihome_ip")
    @FormEncoded
    ApiCall<AccessToken> getIndiHomeTokenBySession(@FormField("session_id") String sessionId, @FormField("ip") String ip);
}
