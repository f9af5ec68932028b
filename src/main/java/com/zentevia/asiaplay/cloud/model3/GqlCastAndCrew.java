/*
 * Holds the credits of a title, decoded by Gson: a display type and four lists of people.
 * isDirector matches a person against the director list by id. The Parcelable methods write and
 * read the five fields in one fixed order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlCastAndCrew implements Parcelable {

    @SerializedName("displayType")
    public String displayType;

    @SerializedName("directors")
    public List<GqlPerson> directors;

    @SerializedName("screenwriters")
    public List<GqlPerson> screenWriters;

    @SerializedName("producers")
    public List<GqlPerson> producers;

    @SerializedName("cast")
    public List<GqlPerson> cast;

    public boolean isDirector(GqlPerson person) {
        // If directors or person is null, the loop throws NullPointerException, which is caught so
        // the method returns false. Entries that are null or have a null id are skipped. For
        // example, with director ids "7", null and "9", a person with id "9" matches on the third
        // entry and the method returns true. A person whose id is null matches no entry.
        try {
            for (int i = 0; i < this.directors.size(); i++) {
                if (this.directors.get(i) != null &&
                        this.directors.get(i).id != null) {
                    if (this.directors.get(i).id.equals(person.id)) {
                        return true;
                    }
                }
            }
        } catch (NullPointerException e) {
            // no directors or no person: not a director
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayType);
        // writeTypedList marks a null list, so createTypedArrayList in the constructor returns
        // null for it rather than an empty list.
        dest.writeTypedList(this.directors);
        dest.writeTypedList(this.screenWriters);
        dest.writeTypedList(this.producers);
        dest.writeTypedList(this.cast);
    }

    public GqlCastAndCrew(Parcel in) {
        this.displayType = in.readString();
        this.directors = in.createTypedArrayList(GqlPerson.CREATOR);
        this.screenWriters = in.createTypedArrayList(GqlPerson.CREATOR);
        this.producers = in.createTypedArrayList(GqlPerson.CREATOR);
        this.cast = in.createTypedArrayList(GqlPerson.CREATOR);
    }

    public static final Parcelable.Creator<GqlCastAndCrew> CREATOR = new Parcelable.Creator<GqlCastAndCrew>() {
        @Override
        public GqlCastAndCrew createFromParcel(Parcel source) {
            return new GqlCastAndCrew(source);
        }

        @Override
        public GqlCastAndCrew[] newArray(int size) {
            return new GqlCastAndCrew[size];
        }
    };
}
