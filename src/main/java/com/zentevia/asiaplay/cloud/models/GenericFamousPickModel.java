/*
 * Models a program's famous-pick block and its list of pick notes, and makes both levels
 * Parcelable. The outer model and each GenericFamousPickNote carry the same id, title, titleEng,
 * description and type fields. The note adds the note text, and the outer model adds the list of
 * notes. Each class writes its fields in one order, and its Parcel constructor reads them back in
 * that order through its CREATOR.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The famous people who picked a program, with their notes.
 */
public class GenericFamousPickModel implements Parcelable {
    public String id;
    public String title;
    public String titleEng;
    public String description;
    public String type;
    public List<GenericFamousPickNote> pickNotes;

    public GenericFamousPickModel() {
    }

    /**
     * Reads the five strings in write order and then the notes with GenericFamousPickNote.CREATOR.
     * A null notes list written by writeTypedList returns as null, not empty.
     */
    protected GenericFamousPickModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        titleEng = in.readString();
        description = in.readString();
        type = in.readString();
        pickNotes = in.createTypedArrayList(GenericFamousPickNote.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(titleEng);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeTypedList(pickNotes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericFamousPickModel> CREATOR = new Creator<GenericFamousPickModel>() {
        @Override
        public GenericFamousPickModel createFromParcel(Parcel in) {
            return new GenericFamousPickModel(in);
        }

        @Override
        public GenericFamousPickModel[] newArray(int size) {
            return new GenericFamousPickModel[size];
        }
    };

    /**
     * One pick: who picked it (title) and what they said (note).
     */
    public static class GenericFamousPickNote implements Parcelable {
        public String id;
        public String title;
        public String titleEng;
        public String description;
        public String type;
        public String note;

        public GenericFamousPickNote() {
        }

        /**
         * All six fields are strings, so a reorder here would not throw. It would silently move
         * text between fields, for example putting the note into type.
         */
        protected GenericFamousPickNote(Parcel in) {
            id = in.readString();
            title = in.readString();
            titleEng = in.readString();
            description = in.readString();
            type = in.readString();
            note = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(titleEng);
            dest.writeString(description);
            dest.writeString(type);
            dest.writeString(note);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GenericFamousPickNote> CREATOR = new Creator<GenericFamousPickNote>() {
            @Override
            public GenericFamousPickNote createFromParcel(Parcel in) {
                return new GenericFamousPickNote(in);
            }

            @Override
            public GenericFamousPickNote[] newArray(int size) {
                return new GenericFamousPickNote[size];
            }
        };
    }
}
