/*
 * Wraps a single redirect URL that Gson reads from the "redirectUrl" key, and parcels it as one
 * string, with null surviving the round trip as null.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlInitialDestination implements Parcelable {

    @SerializedName("redirectUrl")

    public String redirectUrl;

    public GqlInitialDestination(Parcel in) {
        redirectUrl = in.readString();
    }

    /**
     * No-argument constructor for building an instance in code; redirectUrl starts null.
     */
    public GqlInitialDestination() {
    }

    public static final Creator<GqlInitialDestination> CREATOR = new Creator<GqlInitialDestination>() {
        @Override
        public GqlInitialDestination createFromParcel(Parcel in) {
            return new GqlInitialDestination(in);
        }

        @Override
        public GqlInitialDestination[] newArray(int size) {
            return new GqlInitialDestination[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single write must stay matched to the single readString in the Parcel constructor.
        dest.writeString(redirectUrl);
    }
}
