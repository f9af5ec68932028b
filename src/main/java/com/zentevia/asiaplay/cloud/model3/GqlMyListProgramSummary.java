package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.DataSourceType;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus;

import java.util.List;

import unnamed.bt7;
import unnamed.d66;

/**
 * Program entry held in the records of GqlMyListConnection. The JSON key "dataSource" maps onto
 * the field dataSourceType.
 */
public class GqlMyListProgramSummary implements Parcelable {

    @bt7("id")

    public String id;

    @bt7("type")

    public String type;

    @bt7("orientation")

    public GqlResourceOrientationType orientation;

    @bt7("title")

    public GqlResourceTitle title;

    @bt7("text")

    public String text;

    @bt7("editorPickNote")

    public String editorPickNote;

    @bt7("publishedNote")

    public String publishedNote;

    @bt7("unpublishedNote")

    public String unpublishedNote;

    @bt7("highlightMessage")

    public String highlightMessage;

    /**
     * Published date
     */
    @bt7("publishedDate")

    public String publishedDate;

    /**
     * Unpublished date
     */
    @bt7("unpublishedDate")

    public String unpublishedDate;

    @bt7("totalChildren")

    public int totalChildren;

    @bt7("tags")

    public List<String> tags;

    @bt7("tagInfo")

    public GqlTagInfo tagInfo;

    @bt7("status")

    public GqlResourceStatus status;

    @bt7("releaseYear")

    public int releaseYear;

    @bt7("releaseDate")

    public String releaseDate;

    /**
     * 劇情簡介
     */
    @bt7("synopsis")

    public String synopsis;

    @bt7("rating")

    public GqlRating rating;

    @bt7("scores")

    public GqlScores scores;

    @bt7("castAndCrew")

    public GqlCastAndCrew castAndCrew;

    @bt7("posters")

    public GqlPosters posters;

    @bt7("trailerVideoUrl")

    public String trailerVideoUrl;

    @bt7("countryCodes")

    public List<String> countryCodes;

    @bt7("playerInfo")

    public GqlPlayerInfo playerInfo;

    @bt7("dataSource")

    public DataSourceType dataSourceType;

    @bt7("seo")

    public GqlSeoInfo seo;

    @bt7("genres")

    public List<GqlGenre> genres;

    @bt7("epgStyle")

    public String epgStyle;

    @bt7("userProperties")

    public GqlUserProperties userProperties;

    /**
     * Leaves every reference null, with totalChildren and releaseYear at 0.
     */
    public GqlMyListProgramSummary() {
    }

    /**
     * Thirty values are read in exactly the order writeToParcel emits them. A new field needs the
     * same slot on both sides, or every later read takes the wrong bytes. Nested objects are read
     * with their own class loader so their Parcelable classes can be found when unparcelling.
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
        // tags and countryCodes are string lists. A null list is written as length -1 and read
        // back as null.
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
        countryCodes = in.createStringArrayList();
        playerInfo = in.readParcelable(GqlPlayerInfo.class.getClassLoader());
        // dataSourceType goes through d66.a here and d66.b in writeToParcel instead of
        // readParcelable. Keep the two calls at the same position in the sequence.
        dataSourceType = d66.a(DataSourceType.class, in);
        seo = in.readParcelable(GqlSeoInfo.class.getClassLoader());
        // genres is rebuilt with GqlGenre.CREATOR, so each element must be written by
        // writeTypedList as a GqlGenre.
        genres = in.createTypedArrayList(GqlGenre.CREATOR);
        epgStyle = in.readString();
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
        d66.b(dataSourceType, dest);
        dest.writeParcelable(seo, flags);
        dest.writeTypedList(genres);
        dest.writeString(epgStyle);
        dest.writeParcelable(userProperties, flags);
    }
}
