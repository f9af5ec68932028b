/*
 * Carries the key visual URL of an article, read by Gson from keyVisualUrl and passed between
 * Android components as a Parcel.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The artwork of an article.
 */
public class ArticleAssets implements Parcelable {
    @SerializedName("keyVisualUrl")
    public String keyVisualUrl;

    public ArticleAssets() {
    }

    /**
     * Reads back the one string writeToParcel writes; a null URL survives the round trip.
     */
    protected ArticleAssets(Parcel in) {
        keyVisualUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyVisualUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel.
     */
    public static final Creator<ArticleAssets> CREATOR = new Creator<ArticleAssets>() {
        @Override
        public ArticleAssets createFromParcel(Parcel in) {
            return new ArticleAssets(in);
        }

        @Override
        public ArticleAssets[] newArray(int size) {
            return new ArticleAssets[size];
        }
    };
}
