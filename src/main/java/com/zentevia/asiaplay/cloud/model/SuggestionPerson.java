/*
 * Holds one person search match, a person id and name, read by Gson and parcelled as two strings.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A person that matches a search keyword.
 */
public class SuggestionPerson implements Parcelable {
    @SerializedName("personId")
    public String personId;
    @SerializedName("name")
    public String name;

    public SuggestionPerson() {
    }

    /**
     * Reads personId then name in the order writeToParcel writes them; unlike Person it carries no
     * actorName or photoURL, so the two types do not share a parcel layout.
     */
    protected SuggestionPerson(Parcel in) {
        personId = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuggestionPerson> CREATOR = new Creator<SuggestionPerson>() {
        @Override
        public SuggestionPerson createFromParcel(Parcel in) {
            return new SuggestionPerson(in);
        }

        @Override
        public SuggestionPerson[] newArray(int size) {
            return new SuggestionPerson[size];
        }
    };
}
