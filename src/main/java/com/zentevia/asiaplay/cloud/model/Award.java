/*
 * Carries one award item read from JSON by Gson through the @SerializedName keys. It moves between
 * Android components as a Parcelable that also parcels its list of Person entries.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One award item a video won or was nominated for; items of one award share awardId, awardName
 * and awardYear (a year string).
 */
public class Award implements Parcelable {
    @SerializedName("awardId")
    public String awardId;
    @SerializedName("awardName")
    public String awardName;
    @SerializedName("awardYear")
    public String awardYear;
    @SerializedName("itemName")
    public String itemName;
    @SerializedName("person")
    public List<Person> person;

    public Award() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * alone would shift every later value.
     */
    protected Award(Parcel in) {
        awardId = in.readString();
        awardName = in.readString();
        awardYear = in.readString();
        itemName = in.readString();
        // Rebuilds each person through Person.CREATOR, so Person must stay Parcelable; a list
        // written as null comes back null.
        person = in.createTypedArrayList(Person.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(awardId);
        dest.writeString(awardName);
        dest.writeString(awardYear);
        dest.writeString(itemName);
        dest.writeTypedList(person);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Award> CREATOR = new Creator<Award>() {
        @Override
        public Award createFromParcel(Parcel in) {
            return new Award(in);
        }

        @Override
        public Award[] newArray(int size) {
            return new Award[size];
        }
    };
}
