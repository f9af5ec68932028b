/*
 * Holds a name, a note and a description for one famous pick. It is built either directly through
 * the three-string constructor or by Gson from JSON, and is copied across Android Parcels as three
 * strings in a fixed order.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FamousPickNote implements Parcelable  {
    @SerializedName("famousPickName")
    public String famousPickName;

    @SerializedName("famousPickNote")
    public String famousPickNote;

    @SerializedName("famousPickDescription")
    public String famousPickDescription;

    /**
     * Stores the three arguments exactly as given, with no checks, so any of them may be null.
     */
    public FamousPickNote(String famousPickName, String famousPickNote, String famousPickDescription) {
        this.famousPickName = famousPickName;
        this.famousPickNote = famousPickNote;
        this.famousPickDescription = famousPickDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(famousPickName);
        dest.writeString(famousPickNote);
        dest.writeString(famousPickDescription);
    }

    public FamousPickNote(Parcel parcel) {
        // Reads the strings in the same name, note, description order that writeToParcel uses. A
        // null string written there comes back as null.
        famousPickName = parcel.readString();
        famousPickNote = parcel.readString();
        famousPickDescription = parcel.readString();
    }

    public static final Creator<FamousPickNote> CREATOR = new Creator<FamousPickNote>() {
        @Override
        public FamousPickNote createFromParcel(Parcel in) {
            return new FamousPickNote(in);
        }

        @Override
        public FamousPickNote[] newArray(int size) {
            return new FamousPickNote[size];
        }
    };

}
