/*
 * Holds the configuration of a discovery feature, mapped by Gson from matching JSON keys: a type
 * string, two on/off flags, three integer limits and a list of excluded strings. It parcels these
 * in declaration order and reads them back in that order, with each flag taking one byte.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GqlDiscoverSomethingNewConfiguration implements Parcelable {

    @SerializedName("type")
    public String type;
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("display")
    public boolean display;
    @SerializedName("genreEnabledLimit")
    public int genreEnabledLimit;
    @SerializedName("transferLimit")
    public int transferLimit;
    @SerializedName("videoLimit")
    public int videoLimit;
    @SerializedName("blackList")
    public ArrayList<String> blackList;

    public static final Creator<GqlDiscoverSomethingNewConfiguration> CREATOR = new Creator<GqlDiscoverSomethingNewConfiguration>() {
        @Override
        public GqlDiscoverSomethingNewConfiguration createFromParcel(Parcel in) {
            return new GqlDiscoverSomethingNewConfiguration(in);
        }

        @Override
        public GqlDiscoverSomethingNewConfiguration[] newArray(int size) {
            return new GqlDiscoverSomethingNewConfiguration[size];
        }
    };

    public GqlDiscoverSomethingNewConfiguration(Parcel in) {
        type = in.readString();
        // Flags come back true for any non-zero byte; writeToParcel writes only 1 or 0.
        enable = in.readByte() != 0;
        display = in.readByte() != 0;
        genreEnabledLimit = in.readInt();
        transferLimit = in.readInt();
        videoLimit = in.readInt();
        // createStringArrayList matches writeStringList, so a null blackList is restored as null
        // and an empty one as an empty list.
        blackList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (display ? 1 : 0));
        // The three limits are primitive ints, so none of them can be null, and a key missing from
        // the JSON leaves the field at 0.
        dest.writeInt(genreEnabledLimit);
        dest.writeInt(transferLimit);
        dest.writeInt(videoLimit);
        dest.writeStringList(blackList);
    }
}
