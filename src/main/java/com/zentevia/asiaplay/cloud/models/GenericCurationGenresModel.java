/*
 * Wraps the list of genre entries and carries it through a Parcel. The outer class holds only
 * mainList, written as a typed list. Each GenericCurationGenreModel writes its id, titles, a
 * GenericPostersModel, its path and its name/value arguments, and its own CREATOR rebuilds it in
 * the same order. The arguments reuse GenericCurationModel.GenericCurationArgumentModel.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The genres a curation tab or package offers.
 */
public class GenericCurationGenresModel implements Parcelable {
    /**
     * May come back null from a parcel if null was written, because writeTypedList and
     * createTypedArrayList keep a null list apart from an empty one.
     */
    public List<GenericCurationGenreModel> mainList;

    public GenericCurationGenresModel() {
    }

    protected GenericCurationGenresModel(Parcel in) {
        mainList = in.createTypedArrayList(GenericCurationGenreModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mainList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericCurationGenresModel> CREATOR = new Creator<GenericCurationGenresModel>() {
        @Override
        public GenericCurationGenresModel createFromParcel(Parcel in) {
            return new GenericCurationGenresModel(in);
        }

        @Override
        public GenericCurationGenresModel[] newArray(int size) {
            return new GenericCurationGenresModel[size];
        }
    };

    /**
     * One genre entry: its title, posters, path and arguments.
     */
    public static class GenericCurationGenreModel implements Parcelable {
        public String id;
        public String title;
        public String titleEng;
        public GenericPostersModel posterList;
        public String path;
        public List<GenericCurationModel.GenericCurationArgumentModel> argumentList;

        public GenericCurationGenreModel() {
        }

        /**
         * Mirrors writeToParcel field for field. posterList is a single nested Parcelable read
         * with GenericPostersModel's loader, so unlike the typed lists its class name travels with
         * it. A null argumentList stays null.
         */
        protected GenericCurationGenreModel(Parcel in) {
            id = in.readString();
            title = in.readString();
            titleEng = in.readString();
            posterList = in.readParcelable(GenericPostersModel.class.getClassLoader());
            path = in.readString();
            argumentList = in.createTypedArrayList(GenericCurationModel.GenericCurationArgumentModel.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(titleEng);
            dest.writeParcelable(posterList, flags);
            dest.writeString(path);
            dest.writeTypedList(argumentList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GenericCurationGenreModel> CREATOR = new Creator<GenericCurationGenreModel>() {
            @Override
            public GenericCurationGenreModel createFromParcel(Parcel in) {
                return new GenericCurationGenreModel(in);
            }

            @Override
            public GenericCurationGenreModel[] newArray(int size) {
                return new GenericCurationGenreModel[size];
            }
        };
    }
}
