/*
 * Describes one clip with its id, type, title, video address and posters. It carries them through
 * a Parcel by writing the four strings and then the nested GenericPostersModel, and reads them
 * back in that order.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trailer or other clip of a program.
 */
public class GenericMaterialModel implements Parcelable {
    public String id;
    public String type;
    public String title;
    public String videoUrl;
    public GenericPostersModel posters;

    public GenericMaterialModel() {
    }

    protected GenericMaterialModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        videoUrl = in.readString();
        // posters is one nested Parcelable resolved with GenericPostersModel's class loader; it
        // returns as null if null was written.
        posters = in.readParcelable(GenericPostersModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeParcelable(posters, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericMaterialModel> CREATOR = new Creator<GenericMaterialModel>() {
        @Override
        public GenericMaterialModel createFromParcel(Parcel in) {
            return new GenericMaterialModel(in);
        }

        @Override
        public GenericMaterialModel[] newArray(int size) {
            return new GenericMaterialModel[size];
        }
    };
}
