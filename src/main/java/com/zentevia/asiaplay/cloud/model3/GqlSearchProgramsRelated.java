/*
 * Describes the related-programs section of a search result: a title, a type string, a key visual
 * poster and display settings. Gson fills it from JSON. writeToParcel and the Parcel constructor
 * copy the four fields in the same order, and CREATOR lets Android rebuild it from a Parcel.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The result of related programs.
 */
public class GqlSearchProgramsRelated implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("keyVisual")
    public GqlPosters.Poster keyVisual;
    @SerializedName("displayItems")
    public GqlSearchProgramsDisplay displayItems;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        // Both nested objects go through writeParcelable, which records their class, so a null or
        // filled value is read back as written.
        dest.writeParcelable(this.keyVisual, flags);
        dest.writeParcelable(this.displayItems, flags);
    }

    /**
     * Reads title, type, poster and display items in write order; the class loaders let the Parcel
     * find each nested CREATOR.
     */
    public GqlSearchProgramsRelated(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.keyVisual = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
        this.displayItems = in.readParcelable(GqlSearchProgramsDisplay.class.getClassLoader());
    }

    public static final Creator<GqlSearchProgramsRelated> CREATOR = new Creator<GqlSearchProgramsRelated>() {
        @Override
        public GqlSearchProgramsRelated createFromParcel(Parcel source) {
            return new GqlSearchProgramsRelated(source);
        }

        @Override
        public GqlSearchProgramsRelated[] newArray(int size) {
            return new GqlSearchProgramsRelated[size];
        }
    };
}
