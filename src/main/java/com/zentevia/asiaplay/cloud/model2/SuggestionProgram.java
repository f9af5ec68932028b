/*
 * One search suggestion made of a title, a type and an id, read from JSON by Gson through the
 * SerializedName keys. As a Parcelable it is written and read as three strings in a fixed order.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SuggestionProgram implements Parcelable {

    @SerializedName("programTitle")
    public String programTitle;
    @SerializedName("programType")
    public String programType;
    @SerializedName("programId")
    public String programId;

    /**
     * The read order must stay title, type, id to match writeToParcel; a swap would silently
     * exchange the values.
     */
    public SuggestionProgram(Parcel in) {
        programTitle = in.readString();
        programType = in.readString();
        programId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programTitle);
        dest.writeString(programType);
        dest.writeString(programId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuggestionProgram> CREATOR = new Creator<SuggestionProgram>() {
        @Override
        public SuggestionProgram createFromParcel(Parcel in) {
            return new SuggestionProgram(in);
        }

        @Override
        public SuggestionProgram[] newArray(int size) {
            return new SuggestionProgram[size];
        }
    };
}
