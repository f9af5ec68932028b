/*
 * A name and value pair of strings that Gson parses, parceled as two strings with name first.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlNameValuePair implements Parcelable {

    /*
    參數名稱
     */
    @SerializedName("name")

    public String name;

    /*
    參數值
     */
    @SerializedName("value")

    public String value;

    /**
     * Reads name, then value, the order writeToParcel writes them; null strings come back as null.
     */
    public GqlNameValuePair(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    /**
     * Lets Parcel helpers and typed lists rebuild pairs through the Parcel constructor.
     */
    public static final Creator<GqlNameValuePair> CREATOR = new Creator<GqlNameValuePair>() {
        @Override
        public GqlNameValuePair createFromParcel(Parcel in) {
            return new GqlNameValuePair(in);
        }

        @Override
        public GqlNameValuePair[] newArray(int size) {
            return new GqlNameValuePair[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }
}
