/*
 * Describes one device record, taken from "id", "model", "osType" and related JSON keys, and
 * parcels all nine string fields in one fixed order, from appVersion to updatedDate. The Parcel
 * constructor reads them back in that same order, so a new field must be inserted at the same
 * position in both methods.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlDevice implements Parcelable {

    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("id")
    public String id;
    @SerializedName("model")
    public String model;
    @SerializedName("name")
    public String name;
    @SerializedName("osType")
    public String osType;
    @SerializedName("osVersion")
    public String osVersion;
    @SerializedName("uniqueId")
    public String uniqueId;
    @SerializedName("updatedDate")
    public String updatedDate;

    public static final Creator<GqlDevice> CREATOR = new Creator<GqlDevice>() {
        @Override
        public GqlDevice createFromParcel(Parcel in) {
            return new GqlDevice(in);
        }

        @Override
        public GqlDevice[] newArray(int size) {
            return new GqlDevice[size];
        }
    };

    /**
     * Builds a device that knows only its id; every other field stays null and is parcelled as a
     * null string.
     */
    public GqlDevice(String id) {
        this.id = id;
    }

    /**
     * The date fields stay as the raw strings Gson received; no parsing happens here.
     */
    public GqlDevice(Parcel in) {
        appVersion = in.readString();
        createdDate = in.readString();
        id = in.readString();
        model = in.readString();
        name = in.readString();
        osType = in.readString();
        osVersion = in.readString();
        uniqueId = in.readString();
        updatedDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appVersion);
        dest.writeString(createdDate);
        dest.writeString(id);
        dest.writeString(model);
        dest.writeString(name);
        dest.writeString(osType);
        dest.writeString(osVersion);
        dest.writeString(uniqueId);
        dest.writeString(updatedDate);
    }
}
