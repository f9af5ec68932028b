/*
 * Names the editor of an article together with a poster and carries both through a Parcel; the
 * poster is written as a nested Parcelable after the name and read back in the same order.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The editor of an article.
 */
public class GenericEditorModel implements Parcelable {
    public String name;
    public GenericPosterModel poster;

    public GenericEditorModel() {
    }

    protected GenericEditorModel(Parcel in) {
        name = in.readString();
        // A null poster written by writeParcelable reads back as null, so callers must check it
        // before use.
        poster = in.readParcelable(GenericPosterModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(poster, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericEditorModel> CREATOR = new Creator<GenericEditorModel>() {
        @Override
        public GenericEditorModel createFromParcel(Parcel in) {
            return new GenericEditorModel(in);
        }

        @Override
        public GenericEditorModel[] newArray(int size) {
            return new GenericEditorModel[size];
        }
    };
}
