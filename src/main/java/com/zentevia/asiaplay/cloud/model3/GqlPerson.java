/*
 * A Parcelable record of three strings that Gson fills by key; writeToParcel and the Parcel
 * constructor copy id, name and photoUrl in the same fixed order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A person of the cast and crew or of an award.
 */
public class GqlPerson implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("photoUrl")
    public String photoUrl;

    public GqlPerson() {
    }

    /**
     * Reads back in the order written: id, name, photoUrl. Reordering only one side would put each
     * value into the wrong field without any error.
     */
    protected GqlPerson(Parcel in) {
        id = in.readString();
        name = in.readString();
        photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlPerson> CREATOR = new Creator<GqlPerson>() {
        @Override
        public GqlPerson createFromParcel(Parcel in) {
            return new GqlPerson(in);
        }

        @Override
        public GqlPerson[] newArray(int size) {
            return new GqlPerson[size];
        }
    };
}
