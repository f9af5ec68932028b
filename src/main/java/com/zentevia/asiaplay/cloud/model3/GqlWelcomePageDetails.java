/*
 * Wraps a single message string from JSON so that it can pass between Android components as a
 * Parcel.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlWelcomePageDetails implements Parcelable {

    @SerializedName("message")
    public String message;


    public GqlWelcomePageDetails(Parcel in) {
        // The single string read here matches the single writeString in writeToParcel, and a null
        // message round-trips as null.
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlWelcomePageDetails> CREATOR = new Creator<GqlWelcomePageDetails>() {
        @Override
        public GqlWelcomePageDetails createFromParcel(Parcel in) {
            return new GqlWelcomePageDetails(in);
        }

        @Override
        public GqlWelcomePageDetails[] newArray(int size) {
            return new GqlWelcomePageDetails[size];
        }
    };
}
