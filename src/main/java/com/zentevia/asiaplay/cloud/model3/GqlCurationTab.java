/*
 * Holds one curation tab, filled by Gson from the JSON keys in its @SerializedName annotations,
 * and lets it pass between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must visit fields in the same sequence: the strings and version first, then the
 * call-to-action, the split flag, genres, curations, the title poster, banners and the
 * title-poster set. The two nested Parcelable types, CurationCta and GqlCurationTabTitlePosters,
 * are written and read as nested parcelables inside that stream. Each nested type keeps its own
 * matching read and write order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlCurationTab implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("version")
    public int version;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("cta")
    public CurationCta cta;
    @SerializedName("split")
    public boolean split;
    @SerializedName("titlePoster")
    public GqlPosters.Poster titlePoster;
    @SerializedName("curations")
    public List<GqlCuration> curations;
    @SerializedName("banners")
    public List<GqlPosters> banners;
    @SerializedName("genres")
    public GqlCurationGenres genres;
    @SerializedName("titlePosters")
    public GqlCurationTabTitlePosters titlePosters;

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; it rebuilds a
     * tab through the Parcel constructor and sizes arrays for newArray.
     */
    public static final Creator<GqlCurationTab> CREATOR = new Creator<GqlCurationTab>() {
        @Override
        public GqlCurationTab createFromParcel(Parcel in) {
            return new GqlCurationTab(in);
        }

        @Override
        public GqlCurationTab[] newArray(int size) {
            return new GqlCurationTab[size];
        }
    };

    /**
     * Reads in exactly the sequence writeToParcel wrote, which differs from the field
     * declarations: genres comes before curations, and titlePoster comes after them. Moving a line
     * here without moving its match in writeToParcel shifts every later value.
     */
    public GqlCurationTab(Parcel in) {
        name = in.readString();
        type = in.readString();
        version = in.readInt();
        title = in.readString();
        description = in.readString();
        cta = in.readParcelable(CurationCta.class.getClassLoader());
        // The flag is stored as one byte, and any non-zero byte reads back as true.
        split = in.readByte() != 0;
        genres = in.readParcelable(GqlCurationGenres.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList, so a list written as null comes back as
        // null rather than as an empty list.
        curations = in.createTypedArrayList(GqlCuration.CREATOR);
        titlePoster = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
        banners = in.createTypedArrayList(GqlPosters.CREATOR);
        titlePosters = in.readParcelable(GqlCurationTabTitlePosters.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(version);
        dest.writeString(title);
        dest.writeString(description);
        // writeParcelable stores the class name ahead of the object, so a null cta is written as a
        // null marker and readParcelable returns null for it.
        dest.writeParcelable(cta, flags);
        dest.writeByte((byte) (split ? 1 : 0));
        dest.writeParcelable(genres, flags);
        dest.writeTypedList(curations);
        dest.writeParcelable(titlePoster, flags);
        dest.writeTypedList(banners);
        dest.writeParcelable(titlePosters, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    /**
     * Call-to-action block of a tab, made of four strings parcelled in declaration order.
     */
    public static class CurationCta implements Parcelable {

        @SerializedName("type")
        public String type;
        @SerializedName("actionTitle")
        public String actionTitle;
        @SerializedName("action")
        public String action;
        @SerializedName("actionUrl")
        public String actionUrl;

        public CurationCta(Parcel in) {
            type = in.readString();
            actionTitle = in.readString();
            action = in.readString();
            actionUrl = in.readString();
        }

        public static final Creator<CurationCta> CREATOR = new Creator<CurationCta>() {
            @Override
            public CurationCta createFromParcel(Parcel in) {
                return new CurationCta(in);
            }

            @Override
            public CurationCta[] newArray(int size) {
                return new CurationCta[size];
            }
        };


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(actionTitle);
            dest.writeString(action);
            dest.writeString(actionUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * Four poster variants, mobile and TV, each in focused and unfocused form; each is written
     * with writeParcelable, so any of them may be null after a round trip.
     */
    public static class GqlCurationTabTitlePosters implements Parcelable {

        @SerializedName("mobileFocused")
        public GqlPosters.Poster mobileFocused;
        @SerializedName("mobileUnfocused")
        public GqlPosters.Poster mobileUnfocused;
        @SerializedName("tvFocused")
        public GqlPosters.Poster tvFocused;
        @SerializedName("tvUnfocused")
        public GqlPosters.Poster tvUnfocused;

        public static final Creator<GqlCurationTabTitlePosters> CREATOR = new Creator<GqlCurationTabTitlePosters>() {
            @Override
            public GqlCurationTabTitlePosters createFromParcel(Parcel in) {
                return new GqlCurationTabTitlePosters(in);
            }

            @Override
            public GqlCurationTabTitlePosters[] newArray(int size) {
                return new GqlCurationTabTitlePosters[size];
            }
        };

        public GqlCurationTabTitlePosters(Parcel in) {
            mobileFocused = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
            mobileUnfocused = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
            tvFocused = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
            tvUnfocused = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mobileFocused, flags);
            dest.writeParcelable(mobileUnfocused, flags);
            dest.writeParcelable(tvFocused, flags);
            dest.writeParcelable(tvUnfocused, flags);
        }
    }
}
