/*
 * Carries one id as a Parcelable; Gson fills the public field by its key, and the parcel writes
 * and reads that single string.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user the membership service created.
 */
public class GqlCreateUserOutput implements Parcelable {
    @SerializedName("id")
    public String id;

    public GqlCreateUserOutput() {
    }

    /**
     * Must read in the same order as writeToParcel; with one field that is just the id, and a null
     * id stays null.
     */
    protected GqlCreateUserOutput(Parcel in) {
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlCreateUserOutput> CREATOR = new Creator<GqlCreateUserOutput>() {
        @Override
        public GqlCreateUserOutput createFromParcel(Parcel in) {
            return new GqlCreateUserOutput(in);
        }

        @Override
        public GqlCreateUserOutput[] newArray(int size) {
            return new GqlCreateUserOutput[size];
        }
    };
}
