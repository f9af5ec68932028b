/*
 * Carries one program summary record that Gson parses, covering titles, notes, dates,
 * classification, media and player data, and moves it across a Parcel. The constructor and
 * writeToParcel walk the same thirty fields in the same order. The values mix strings and ints,
 * string lists, nested Parcelables, a typed list of genres and one enum handled through
 * ParcelUtils. Each read must therefore meet a write of the same kind at the same position, and a
 * new field needs a matching read and write inserted at the same place in both methods.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.DataSourceType;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlMyListProgramSummary implements Parcelable {

    @SerializedName("id")

    public String id;

    @SerializedName("type")

    public String type;

    /**
     * This enum-typed field goes through writeParcelable and readParcelable, which compiles only
     * because its type implements Parcelable; it does not use ParcelUtils.
     */
    @SerializedName("orientation")

    public GqlResourceOrientationType orientation;

    @SerializedName("title")

    public GqlResourceTitle title;

    @SerializedName("text")

    public String text;

    @SerializedName("editorPickNote")

    public String editorPickNote;

    @SerializedName("publishedNote")

    public String publishedNote;

    @SerializedName("unpublishedNote")

    public String unpublishedNote;

    @SerializedName("highlightMessage")

    public String highlightMessage;

    /**
     * Published date
     */
    @SerializedName("publishedDate")

    public String publishedDate;

    /**
     * Unpublished date
     */
    @SerializedName("unpublishedDate")

    public String unpublishedDate;

    /**
     * A primitive int, so if the JSON key is missing Gson leaves it at 0 rather than null.
     */
    @SerializedName("totalChildren")

    public int totalChildren;

    /**
     * Parceled with writeStringList and createStringArrayList; a null list comes back null and an
     * empty list comes back empty.
     */
    @SerializedName("tags")

    public List<String> tags;

    @SerializedName("tagInfo")

    public GqlTagInfo tagInfo;

    @SerializedName("status")

    public GqlResourceStatus status;

    /**
     * A primitive like totalChildren, so 0 stands for a year that was not sent.
     */
    @SerializedName("releaseYear")

    public int releaseYear;

    @SerializedName("releaseDate")

    public String releaseDate;

    /**
     * 劇情簡介
     */
    @SerializedName("synopsis")

    public String synopsis;

    @SerializedName("rating")

    public GqlRating rating;

    @SerializedName("scores")

    public GqlScores scores;

    @SerializedName("castAndCrew")

    public GqlCastAndCrew castAndCrew;

    @SerializedName("posters")

    public GqlPosters posters;

    @SerializedName("trailerVideoUrl")

    public String trailerVideoUrl;

    @SerializedName("countryCodes")

    public List<String> countryCodes;

    @SerializedName("playerInfo")

    public GqlPlayerInfo playerInfo;

    /**
     * The JSON key is "dataSource" while the field is named dataSourceType, so renaming the field
     * leaves parsing unchanged, but editing the annotation does not.
     */
    @SerializedName("dataSource")

    public DataSourceType dataSourceType;

    @SerializedName("seo")

    public GqlSeoInfo seo;

    /**
     * Parceled element by element through GqlGenre.CREATOR, so a null list reads back null.
     */
    @SerializedName("genres")

    public List<GqlGenre> genres;

    @SerializedName("epgStyle")

    public String epgStyle;

    @SerializedName("userProperties")

    public GqlUserProperties userProperties;

    /**
     * No-argument constructor for building a summary in code; objects start null and ints start 0.
     */
    public GqlMyListProgramSummary() {
    }

    /**
     * Reads the thirty values in the order writeToParcel emits them; each nested Parcelable is
     * loaded with its own class's loader.
     */
    public GqlMyListProgramSummary(Parcel in) {
        id = in.readString();
        type = in.readString();
        orientation = in.readParcelable(GqlResourceOrientationType.class.getClassLoader());
        title = in.readParcelable(GqlResourceTitle.class.getClassLoader());
        text = in.readString();
        editorPickNote = in.readString();
        publishedNote = in.readString();
        unpublishedNote = in.readString();
        highlightMessage = in.readString();
        publishedDate = in.readString();
        unpublishedDate = in.readString();
        totalChildren = in.readInt();
        // createStringArrayList matches the writeStringList of tags, which sits between
        // totalChildren and tagInfo.
        tags = in.createStringArrayList();
        tagInfo = in.readParcelable(GqlTagInfo.class.getClassLoader());
        status = in.readParcelable(GqlResourceStatus.class.getClassLoader());
        releaseYear = in.readInt();
        releaseDate = in.readString();
        synopsis = in.readString();
        rating = in.readParcelable(GqlRating.class.getClassLoader());
        scores = in.readParcelable(GqlScores.class.getClassLoader());
        castAndCrew = in.readParcelable(GqlCastAndCrew.class.getClassLoader());
        posters = in.readParcelable(GqlPosters.class.getClassLoader());
        trailerVideoUrl = in.readString();
        // The second string list, countryCodes, is read right after trailerVideoUrl, mirroring its
        // write position.
        countryCodes = in.createStringArrayList();
        playerInfo = in.readParcelable(GqlPlayerInfo.class.getClassLoader());
        // dataSourceType goes through ParcelUtils.readEnum here and ParcelUtils.writeEnum in writeToParcel instead of
        // readParcelable. Keep the two calls at the same position in the sequence.
        dataSourceType = ParcelUtils.readEnum(DataSourceType.class, in);
        seo = in.readParcelable(GqlSeoInfo.class.getClassLoader());
        // Matches writeTypedList(genres) and must stay between seo and epgStyle.
        genres = in.createTypedArrayList(GqlGenre.CREATOR);
        epgStyle = in.readString();
        // Last read; it must match the final writeParcelable of userProperties.
        userProperties = in.readParcelable(GqlUserProperties.class.getClassLoader());
    }


    public static final Creator<GqlMyListProgramSummary> CREATOR = new Creator<GqlMyListProgramSummary>() {
        @Override
        public GqlMyListProgramSummary createFromParcel(Parcel in) {
            return new GqlMyListProgramSummary(in);
        }

        @Override
        public GqlMyListProgramSummary[] newArray(int size) {
            return new GqlMyListProgramSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the sequence the Parcel constructor reads them; a write that is added,
     * dropped or reordered here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeParcelable(orientation, flags);
        dest.writeParcelable(title, flags);
        dest.writeString(text);
        dest.writeString(editorPickNote);
        dest.writeString(publishedNote);
        dest.writeString(unpublishedNote);
        dest.writeString(highlightMessage);
        dest.writeString(publishedDate);
        dest.writeString(unpublishedDate);
        dest.writeInt(totalChildren);
        dest.writeStringList(tags);
        dest.writeParcelable(tagInfo, flags);
        dest.writeParcelable(status, flags);
        dest.writeInt(releaseYear);
        dest.writeString(releaseDate);
        dest.writeString(synopsis);
        dest.writeParcelable(rating, flags);
        dest.writeParcelable(scores, flags);
        dest.writeParcelable(castAndCrew, flags);
        dest.writeParcelable(posters, flags);
        dest.writeString(trailerVideoUrl);
        dest.writeStringList(countryCodes);
        dest.writeParcelable(playerInfo, flags);
        // Sits between playerInfo and seo, the same slot that readEnum takes in the constructor.
        ParcelUtils.writeEnum(dataSourceType, dest);
        dest.writeParcelable(seo, flags);
        dest.writeTypedList(genres);
        dest.writeString(epgStyle);
        // Final write; nothing may follow it unless the constructor also reads a matching value
        // after userProperties.
        dest.writeParcelable(userProperties, flags);
    }
}
