/*
 * Groups the two kinds of search suggestions, people and videos, into one result that Gson fills
 * from the "person" and "video" keys. It is parcelled as two typed lists, people first, so it can
 * be passed between components.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model.SuggestionPerson;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SuggestionProgramPersonResult implements Parcelable {

    @SerializedName("person")
    public List<SuggestionPerson> person;
    @SerializedName("video")
    public List<SuggestionProgram> video;

    /**
     * Each list is rebuilt with its element type's CREATOR, in the order writeToParcel writes
     * them. A list that was null when written comes back null, not empty.
     */
    public SuggestionProgramPersonResult(Parcel in) {
        person = in.createTypedArrayList(SuggestionPerson.CREATOR);
        video = in.createTypedArrayList(SuggestionProgram.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(person);
        dest.writeTypedList(video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuggestionProgramPersonResult> CREATOR = new Creator<SuggestionProgramPersonResult>() {
        @Override
        public SuggestionProgramPersonResult createFromParcel(Parcel in) {
            return new SuggestionProgramPersonResult(in);
        }

        @Override
        public SuggestionProgramPersonResult[] newArray(int size) {
            return new SuggestionProgramPersonResult[size];
        }
    };
}
