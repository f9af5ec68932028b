/*
 * Holds one person's id, name, photo address and role type as strings and carries them through a
 * Parcel in that order. The person lists in GenericCastAndCrewModel and GenericAwardsModel items
 * are rebuilt through this class's CREATOR, so those parcels share this layout.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person of the cast and crew; type is a GenericCastAndCrewType value.
 */
public class GenericPersonModel implements Parcelable {
    public String id;
    public String name;
    public String photoUrl;
    public String type;

    public GenericPersonModel() {
    }

    /**
     * All four fields are strings, so the read order must match writeToParcel exactly, or values
     * shift between fields without any error.
     */
    protected GenericPersonModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        photoUrl = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(photoUrl);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericPersonModel> CREATOR = new Creator<GenericPersonModel>() {
        @Override
        public GenericPersonModel createFromParcel(Parcel in) {
            return new GenericPersonModel(in);
        }

        @Override
        public GenericPersonModel[] newArray(int size) {
            return new GenericPersonModel[size];
        }
    };
}
