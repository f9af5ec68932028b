/*
 * Parcelable holder for one watchLogId string, which Gson fills from the JSON member of that name.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CMSWatchLogResult implements Parcelable {

    @SerializedName("watchLogId")
    public String watchLogId;

    public CMSWatchLogResult(Parcel in) {
        // Must stay in step with writeToParcel, which writes only this string, and readString and
        // writeString carry a null through unchanged.
        watchLogId = in.readString();
    }

    public static final Creator<CMSWatchLogResult> CREATOR = new Creator<CMSWatchLogResult>() {
        @Override
        public CMSWatchLogResult createFromParcel(Parcel in) {
            return new CMSWatchLogResult(in);
        }

        @Override
        public CMSWatchLogResult[] newArray(int size) {
            return new CMSWatchLogResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(watchLogId);
    }
}
