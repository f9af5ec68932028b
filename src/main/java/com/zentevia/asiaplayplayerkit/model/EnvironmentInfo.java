/*
 * Mutable holder for service endpoints and tokens that can be copied, turned into HTTP headers and
 * passed between Android components as a Parcelable. The no-arg constructor starts with an empty
 * watch-log URL and token and takes the VCMS host from ProdVcmsSiteProvider. assign copies all
 * five fields from another instance, but a Parcel round trip carries only watchLogUrl, accessToken
 * and vcmsEnvironmentUrl, in that order.
 */
package com.zentevia.asiaplayplayerkit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplayplayerkit.env.ProdVcmsSiteProvider;

import java.util.HashMap;
import java.util.Map;

public class EnvironmentInfo implements Parcelable {
    public String watchLogUrl;
    public String accessToken;

    public String vcmsAccessToken;
    public String vcmsEnvironmentUrl;

    public String apiEnvironmentTerritory;

    public EnvironmentInfo() {
        watchLogUrl = "";
        accessToken = "";
        vcmsEnvironmentUrl = ProdVcmsSiteProvider.INSTANCE.getHost();
        apiEnvironmentTerritory = null;
    }

    /**
     * A null argument is ignored and leaves this instance unchanged.
     */
    public void assign(EnvironmentInfo info) {
        if (info != null) {
            this.watchLogUrl = info.watchLogUrl;
            this.accessToken = info.accessToken;
            this.vcmsAccessToken = info.vcmsAccessToken;
            this.vcmsEnvironmentUrl = info.vcmsEnvironmentUrl;
            this.apiEnvironmentTerritory = info.apiEnvironmentTerritory;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiEnvironmentTerritory() {
        return apiEnvironmentTerritory;
    }

    /**
     * Builds a fresh map on each call, so callers may add to it without affecting later calls. The
     * token is concatenated as is: accessToken "abc" gives "Bearer abc", and a null token gives
     * "Bearer null".
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("Authorization", "Bearer " + accessToken);

        return headers;
    }

    public String getVCMSAccessToken() {
        return vcmsAccessToken;
    }

    public String getVcmsEnvironmentUrl() {
        return vcmsEnvironmentUrl;
    }

    public String getWatchLogUrl() {
        return watchLogUrl;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public void setApiEnvironmentTerritory(String apiEnvironmentTerritory) {
        this.apiEnvironmentTerritory = apiEnvironmentTerritory;
    }

    public void setVCMSAccessToken(String vcmsAccessToken) {
        this.vcmsAccessToken = vcmsAccessToken;
    }

    public void setVcmsEnvironmentUrl(String vcmsEnvironmentUrl) {
        this.vcmsEnvironmentUrl = vcmsEnvironmentUrl;
    }

    public void setWatchLogUrl(String watchLogUrl) {
        this.watchLogUrl = watchLogUrl;
    }

    @Override
    public String toString() {
        return "EnvironmentInfo{" + "watchLogUrl='" + watchLogUrl + "', accessToken='" + accessToken + "', vcmsEnvironmentUrl='" + vcmsEnvironmentUrl + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor; vcmsAccessToken and
     * apiEnvironmentTerritory are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.watchLogUrl);
        dest.writeString(this.accessToken);
        dest.writeString(this.vcmsEnvironmentUrl);
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them; the fields it does not read,
     * vcmsAccessToken and apiEnvironmentTerritory, are left null.
     */
    public EnvironmentInfo(Parcel in) {
        this.watchLogUrl = in.readString();
        this.accessToken = in.readString();
        this.vcmsEnvironmentUrl = in.readString();
    }

    public static final Creator<EnvironmentInfo> CREATOR = new Creator<EnvironmentInfo>() {
        @Override
        public EnvironmentInfo createFromParcel(Parcel source) {
            return new EnvironmentInfo(source);
        }

        @Override
        public EnvironmentInfo[] newArray(int size) {
            return new EnvironmentInfo[size];
        }
    };
}
