/*
 * Holds a set of poster image URLs in several sizes plus a background color, all as strings, and
 * copies them through a Parcel. The eight strings are written and read in declaration order, and
 * nulls survive the round trip.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Other models embed this class with writeParcelable or writeTypedList, so changing its layout
 * changes theirs.
 */
public class GenericPostersModel implements Parcelable
{
    public String homeKeyVisualUrl;
    public String keyVisualUrl;
    public String extraLargeUrl;
    public String largeUrl;
    public String mediumUrl;
    public String smallUrl;
    public String thumbnailUrl;
    public String backgroundColor;

    public GenericPostersModel() {}

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The sequence runs from homeKeyVisualUrl to backgroundColor, and the Parcel constructor
        // relies on it. All eight values are strings, so a misordering gives swapped URLs rather
        // than an error.
        dest.writeString(this.homeKeyVisualUrl);
        dest.writeString(this.keyVisualUrl);
        dest.writeString(this.extraLargeUrl);
        dest.writeString(this.largeUrl);
        dest.writeString(this.mediumUrl);
        dest.writeString(this.smallUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.backgroundColor);
    }

    /**
     * Reads the eight strings in the exact order writeToParcel wrote them.
     */
    public GenericPostersModel(Parcel in)
    {
        this.homeKeyVisualUrl = in.readString();
        this.keyVisualUrl = in.readString();
        this.extraLargeUrl = in.readString();
        this.largeUrl = in.readString();
        this.mediumUrl = in.readString();
        this.smallUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.backgroundColor = in.readString();
    }

    /**
     * Parent models pass this CREATOR to createTypedArrayList to rebuild lists of posters.
     */
    public static final Creator<GenericPostersModel> CREATOR = new Creator<GenericPostersModel>()
    {
        @Override
        public GenericPostersModel createFromParcel(Parcel source)
        {
            return new GenericPostersModel(source);
        }

        @Override
        public GenericPostersModel[] newArray(int size)
        {
            return new GenericPostersModel[size];
        }
    };
}
