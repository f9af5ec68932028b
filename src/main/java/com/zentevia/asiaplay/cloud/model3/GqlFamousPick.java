/*
 * Represents a pick with an id, a GqlResourceTitle, a description, a type and a list of notes;
 * each note is a FamousPickNote with the same fields plus a note string. Gson fills both types
 * from JSON. As a Parcelable, the pick writes its own fields and title first, then the notes
 * through writeTypedList, which calls each note's writeToParcel in turn. Reading reverses this
 * through the two CREATOR objects, so both classes must keep their read and write orders aligned.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlFamousPick implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public GqlResourceTitle title;
    @SerializedName("description")
    public String description;
    @SerializedName("type")
    public String type;
    @SerializedName("pickNotes")
    public List<FamousPickNote> pickNotes;

    public static final Creator<GqlFamousPick> CREATOR = new Creator<GqlFamousPick>() {
        @Override
        public GqlFamousPick createFromParcel(Parcel in) {
            return new GqlFamousPick(in);
        }

        @Override
        public GqlFamousPick[] newArray(int size) {
            return new GqlFamousPick[size];
        }
    };

    /**
     * The title is a nested parcelable resolved with its own class loader. pickNotes is rebuilt
     * element by element with FamousPickNote.CREATOR, and a null list comes back as null.
     */
    public GqlFamousPick(Parcel in) {
        id = in.readString();
        title = in.readParcelable(GqlResourceTitle.class.getClassLoader());
        description = in.readString();
        type = in.readString();
        pickNotes = in.createTypedArrayList(FamousPickNote.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(title, flags);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeTypedList(pickNotes);
    }

    /**
     * One note inside a pick; the pick parcels its notes without class names, so only
     * FamousPickNote.CREATOR can read them back.
     */
    public static class FamousPickNote implements Parcelable {

        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public GqlResourceTitle title;
        @SerializedName("description")
        public String description;
        @SerializedName("type")
        public String type;
        @SerializedName("note")
        public String note;

        /**
         * The field order id, title, description, type, note must match writeToParcel below.
         */
        public FamousPickNote(Parcel in) {
            id = in.readString();
            title = in.readParcelable(GqlResourceTitle.class.getClassLoader());
            description = in.readString();
            type = in.readString();
            note = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeParcelable(title, flags);
            dest.writeString(description);
            dest.writeString(type);
            dest.writeString(note);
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


}
