/*
 * Carries a single event name from JSON and parcels it as one string.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlFirebaseEvents implements Parcelable {

    @SerializedName("eventName")
    public String eventName;

    /**
     * Android rebuilds instances through this CREATOR, which hands the Parcel to the constructor
     * that reads eventName back.
     */
    public static final Creator<GqlFirebaseEvents> CREATOR = new Creator<GqlFirebaseEvents>() {
        @Override
        public GqlFirebaseEvents createFromParcel(Parcel in) {
            return new GqlFirebaseEvents(in);
        }

        @Override
        public GqlFirebaseEvents[] newArray(int size) {
            return new GqlFirebaseEvents[size];
        }
    };

    public GqlFirebaseEvents(Parcel in) {
        eventName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An eventName of null is written as null and read back as null.
        dest.writeString(eventName);
    }
}
