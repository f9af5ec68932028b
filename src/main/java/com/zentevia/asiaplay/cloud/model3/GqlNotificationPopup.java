/*
 * Holds one timeout string that Gson reads from the "timeout" key, and parcels it as a single
 * string.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlNotificationPopup implements Parcelable {

    //多久要顯示一次
    @SerializedName("timeout")

    public String timeout;

    /**
     * One readString matches the single writeString; a null timeout comes back null.
     */
    public GqlNotificationPopup(Parcel in) {
        timeout = in.readString();
    }

    public static final Creator<GqlNotificationPopup> CREATOR = new Creator<GqlNotificationPopup>() {
        @Override
        public GqlNotificationPopup createFromParcel(Parcel in) {
            return new GqlNotificationPopup(in);
        }

        @Override
        public GqlNotificationPopup[] newArray(int size) {
            return new GqlNotificationPopup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeout);
    }
}
