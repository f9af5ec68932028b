/*
 * Carries a program's people split into four role lists plus a display type string, and moves them
 * through a Parcel. Each list holds GenericPersonModel values, written with writeTypedList and
 * read back with that class's CREATOR.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The cast and crew of a program by role; displayType is a GenericCastDisplayType value.
 */
public class GenericCastAndCrewModel implements Parcelable {
    public String displayType;
    public List<GenericPersonModel> directors;
    public List<GenericPersonModel> screenwriters;
    public List<GenericPersonModel> producers;
    public List<GenericPersonModel> cast;

    public GenericCastAndCrewModel() {
    }

    /**
     * The four lists share one element type, so the read order here must match the write order
     * exactly. A swap would not throw, but it would silently put directors in producers and so on.
     */
    protected GenericCastAndCrewModel(Parcel in) {
        displayType = in.readString();
        directors = in.createTypedArrayList(GenericPersonModel.CREATOR);
        screenwriters = in.createTypedArrayList(GenericPersonModel.CREATOR);
        producers = in.createTypedArrayList(GenericPersonModel.CREATOR);
        cast = in.createTypedArrayList(GenericPersonModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayType);
        dest.writeTypedList(directors);
        dest.writeTypedList(screenwriters);
        dest.writeTypedList(producers);
        dest.writeTypedList(cast);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericCastAndCrewModel> CREATOR = new Creator<GenericCastAndCrewModel>() {
        @Override
        public GenericCastAndCrewModel createFromParcel(Parcel in) {
            return new GenericCastAndCrewModel(in);
        }

        @Override
        public GenericCastAndCrewModel[] newArray(int size) {
            return new GenericCastAndCrewModel[size];
        }
    };
}
