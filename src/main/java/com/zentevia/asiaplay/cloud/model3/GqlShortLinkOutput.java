/*
 * Holds the result of a short-link request: the link, a token expiration number and a session id.
 * Gson fills it from JSON, and the Parcelable methods copy these three fields in one shared order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Output of short link.
 */
public class GqlShortLinkOutput implements Parcelable {
    @SerializedName("shortLink")
    public String shortLink;
    /**
     * Primitive, so a missing JSON value leaves it at 0 rather than null.
     */
    @SerializedName("tokenExpiration")
    public int tokenExpiration;
    @SerializedName("sessionId")
    public String sessionId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shortLink);
        // Written as a plain int between the two strings; the constructor must read it in the same
        // middle position.
        dest.writeInt(this.tokenExpiration);
        dest.writeString(this.sessionId);
    }

    public GqlShortLinkOutput(Parcel in) {
        this.shortLink = in.readString();
        this.tokenExpiration = in.readInt();
        this.sessionId = in.readString();
    }

    public static final Creator<GqlShortLinkOutput> CREATOR = new Creator<GqlShortLinkOutput>() {
        @Override
        public GqlShortLinkOutput createFromParcel(Parcel source) {
            return new GqlShortLinkOutput(source);
        }

        @Override
        public GqlShortLinkOutput[] newArray(int size) {
            return new GqlShortLinkOutput[size];
        }
    };
}
