/*
 * Holds a territory string and a public IP string from JSON and parcels both, territory first.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlGeoInfo implements Parcelable {

    /**
     * Both values are kept exactly as received; no validation happens here.
     */
    @SerializedName("territory")
    public String territory;
    @SerializedName("publicIp")
    public String publicIp;

    public static final Creator<GqlGeoInfo> CREATOR = new Creator<GqlGeoInfo>() {
        @Override
        public GqlGeoInfo createFromParcel(Parcel in) {
            return new GqlGeoInfo(in);
        }

        @Override
        public GqlGeoInfo[] newArray(int size) {
            return new GqlGeoInfo[size];
        }
    };

    /**
     * Reads territory and then publicIp, the order writeToParcel uses; either comes back null if
     * it was written as null.
     */
    public GqlGeoInfo(Parcel in) {
        territory = in.readString();
        publicIp = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(territory);
        dest.writeString(publicIp);
    }
}
