/*
 * Carries the status string of an account deletion, mapped by Gson from the "status" key and
 * parcelled as a single string.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlDeleteAccountStatus implements Parcelable {
    @SerializedName("status")
    public String status;

    public GqlDeleteAccountStatus(Parcel in) {
        // Reads the one string writeToParcel wrote, so the two methods must stay symmetrical if
        // fields are added.
        status = in.readString();
    }

    public static final Creator<GqlDeleteAccountStatus> CREATOR = new Creator<GqlDeleteAccountStatus>() {
        @Override
        public GqlDeleteAccountStatus createFromParcel(Parcel in) {
            return new GqlDeleteAccountStatus(in);
        }

        @Override
        public GqlDeleteAccountStatus[] newArray(int size) {
            return new GqlDeleteAccountStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }
}
