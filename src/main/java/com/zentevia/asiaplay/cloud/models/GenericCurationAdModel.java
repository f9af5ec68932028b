/*
 * Describes one curation banner and makes it Parcelable, reading and writing its fields in one
 * fixed order. Its arguments reuse GenericCurationModel.GenericCurationArgumentModel, so a banner
 * and its curation share one name/value type.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A banner of a curation: what it shows and where its link leads.
 */
public class GenericCurationAdModel implements Parcelable {
    public String contentType;
    public String title;
    public GenericPosterModel poster;
    public String dataType;
    public String link;
    public List<GenericCurationModel.GenericCurationArgumentModel> argumentList;

    public GenericCurationAdModel() {
    }

    protected GenericCurationAdModel(Parcel in) {
        contentType = in.readString();
        title = in.readString();
        // The poster is a nested Parcelable read with GenericPosterModel's class loader; a poster
        // written as null reads back as null.
        poster = in.readParcelable(GenericPosterModel.class.getClassLoader());
        dataType = in.readString();
        link = in.readString();
        // argumentList is rebuilt with the argument type's CREATOR; a null list written by
        // writeTypedList reads back as null.
        argumentList = in.createTypedArrayList(GenericCurationModel.GenericCurationArgumentModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentType);
        dest.writeString(title);
        dest.writeParcelable(poster, flags);
        dest.writeString(dataType);
        dest.writeString(link);
        dest.writeTypedList(argumentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericCurationAdModel> CREATOR = new Creator<GenericCurationAdModel>() {
        @Override
        public GenericCurationAdModel createFromParcel(Parcel in) {
            return new GenericCurationAdModel(in);
        }

        @Override
        public GenericCurationAdModel[] newArray(int size) {
            return new GenericCurationAdModel[size];
        }
    };
}
