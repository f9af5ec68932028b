/*
 * Carries one person as four strings, read by Gson and parcelled so it can be nested in Award
 * lists.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A person of the cast, crew or an award; name may be empty, then actorName is shown.
 */
public class Person implements Parcelable {
    @SerializedName("personId")
    public String personId;
    @SerializedName("name")
    public String name;
    @SerializedName("actorName")
    public String actorName;
    @SerializedName("photoURL")
    public String photoURL;

    public Person() {
    }

    /**
     * Reads personId, name, actorName and photoURL in the order writeToParcel writes them;
     * swapping name and actorName on one side only would silently exchange the two shown names.
     */
    protected Person(Parcel in) {
        personId = in.readString();
        name = in.readString();
        actorName = in.readString();
        photoURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personId);
        dest.writeString(name);
        dest.writeString(actorName);
        dest.writeString(photoURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Award's parcel constructor uses this CREATOR to rebuild its person list.
     */
    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
