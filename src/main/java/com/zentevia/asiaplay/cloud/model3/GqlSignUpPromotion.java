/*
 * Holds a sign-up promotion: whether it is shown, plus title, message, action and link text. Gson
 * fills it from JSON, and the Parcelable methods move its five fields in one order, with the
 * boolean first as a byte.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-up promotion content.
 */
public class GqlSignUpPromotion implements Parcelable {
    /**
     * Defaults to false when the JSON omits it.
     */
    @SerializedName("shown")
    public boolean shown;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("action")
    public String action;
    @SerializedName("link")
    public String link;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as 1 or 0, because this class writes booleans as bytes.
        dest.writeByte(this.shown ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.action);
        dest.writeString(this.link);
    }

    /**
     * Reads the flag byte first and the four strings after it; reading a string first would shift
     * every later field.
     */
    public GqlSignUpPromotion(Parcel in) {
        this.shown = in.readByte() != 0;
        this.title = in.readString();
        this.message = in.readString();
        this.action = in.readString();
        this.link = in.readString();
    }

    public static final Creator<GqlSignUpPromotion> CREATOR = new Creator<GqlSignUpPromotion>() {
        @Override
        public GqlSignUpPromotion createFromParcel(Parcel source) {
            return new GqlSignUpPromotion(source);
        }

        @Override
        public GqlSignUpPromotion[] newArray(int size) {
            return new GqlSignUpPromotion[size];
        }
    };
}
