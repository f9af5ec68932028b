/*
 * Holds a score, its rating page URL and a year, and carries them through Android Parcels:
 * writeToParcel writes them in turn and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rating of a program (the IMDb one): score, rating page and year.
 */
public class GenericScoreModel implements Parcelable {
    public double score;
    public String url;
    public int year;

    public GenericScoreModel() {
    }

    /**
     * Reads double, string, int in writeToParcel's order; changing one side without the other puts
     * the typed reads out of step.
     */
    protected GenericScoreModel(Parcel in) {
        score = in.readDouble();
        url = in.readString();
        year = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(score);
        dest.writeString(url);
        dest.writeInt(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericScoreModel> CREATOR = new Creator<GenericScoreModel>() {
        @Override
        public GenericScoreModel createFromParcel(Parcel in) {
            return new GenericScoreModel(in);
        }

        @Override
        public GenericScoreModel[] newArray(int size) {
            return new GenericScoreModel[size];
        }
    };
}
