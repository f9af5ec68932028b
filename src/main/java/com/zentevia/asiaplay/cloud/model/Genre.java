/*
 * Genre node filled by Gson, possibly nesting child genres in subGenres to form a tree. Besides
 * the server fields it carries isSelected, a selection flag that is also parcelled, so a selection
 * survives a Parcel round trip. The Parcel constructor must read fields in the same order
 * writeToParcel writes them.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 *
 json sample:
 "genreId": "2",
 "genreName": "Adventure",
 "parentGenreId": "0",
 "sequence": 1,
 "subGenres": null
 */
public class Genre implements Parcelable, Cloneable {

    @SerializedName("genreId")
    public String genreId;
    @SerializedName("genreName")
    public String genreName;
    @SerializedName("parentGenreId")
    public String parentGenreId;
    @SerializedName("sequence")
    private int sequence;
    @SerializedName("subGenres")
    public ArrayList<Genre> subGenres;
    @SerializedName("genreDescription")
    public String genreDescription;

    public boolean isSelected = false;

    /**
     * Builds a genre from id and name only; parentGenreId, subGenres and genreDescription stay
     * null and sequence stays 0.
     */
    public Genre(String genreId, String genreName) {
        this.genreId = genreId;
        this.genreName = genreName;
    }

    /**
     * Shallow clone: the copy gets its own subGenres list, but that list holds the same Genre
     * objects, so changing isSelected on a child changes it in both trees.
     */
    @Override
    public Genre clone() throws CloneNotSupportedException {
        Genre clonedGenre = (Genre) super.clone();
        if (subGenres != null) {
            clonedGenre.subGenres = (ArrayList<Genre>) subGenres.clone();
        }
        return clonedGenre;
    }

    /** Parcelable begin */
    public Genre(Parcel in) {
        genreId = in.readString();
        genreName = in.readString();
        parentGenreId = in.readString();
        sequence = in.readInt();
        // Recursively rebuilds each child through CREATOR; a null list written by writeTypedList
        // reads back as null.
        subGenres = in.createTypedArrayList(Genre.CREATOR);
        isSelected = in.readByte() != 0;
        genreDescription = in.readString();
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(genreId);
        dest.writeString(genreName);
        dest.writeString(parentGenreId);
        dest.writeInt(sequence);
        dest.writeTypedList(subGenres);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(genreDescription);
    }
    /** Parcelable end */
}
