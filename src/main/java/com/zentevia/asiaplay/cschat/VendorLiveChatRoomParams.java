/*
 * Plain request body for the live chat POST; Gson writes each public field under its snake_case
 * key. The default Gson from GsonConverterFactory.create() omits null fields and does not act on
 * @Expose, so a guest request sends no uid, email, nickname or avatar keys.
 */
package com.zentevia.asiaplay.cschat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorLiveChatRoomParams {
    /**
     * openfrom app
     * location : 所選區域
     * os_type : Android
     * os_version : 系統版本
     * app_version : app版本
     * device_model : 裝置型號
     * customer_type : guest or member
     */
    @SerializedName("from")
    @Expose
    public String from;
    @SerializedName("access_token")
    @Expose
    public String accessToken;
    /**
     * Null for guests, so the key is left out of guest requests.
     */
    @SerializedName("uid")
    @Expose
    public String uid;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("os_type")
    @Expose
    public String osType;
    @SerializedName("os_version")
    @Expose
    public String osVersion;
    @SerializedName("app_version")
    @Expose
    public String appVersion;
    @SerializedName("device_model")
    @Expose
    public String deviceModel;
    @SerializedName("customer_type")
    @Expose
    public String customerType;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("nickname")
    @Expose
    public String nickname;
    @SerializedName("avatar")
    @Expose
    public String avatar;
    /**
     * Filled from LiveChatRoomHelper.getDeviceId for both guests and members.
     */
    @SerializedName("session_id")
    @Expose
    public String sessionId;
}
