/*
 * Models one program as returned in JSON: its identity, titles, texts, dates, ratings, people,
 * images, trailers, recommendations and the programs nested under it. Gson fills the fields
 * through the no-argument constructor, and the Parcelable methods copy all of them so a program
 * can be handed between Android components. The Parcel constructor and writeToParcel walk the
 * fields in one fixed order, and each pair must use matching calls: writeString with readString,
 * writeParcelable with readParcelable, writeTypedList with createTypedArrayList, and
 * writeStringList with createStringArrayList. Because children and selected are programs too,
 * parceling one program parcels the whole tree beneath it.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlProgram implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("status")
    public GqlResourceStatus status;
    @SerializedName("title")
    public GqlResourceTitle title;
    @SerializedName("text")
    public String text;
    @SerializedName("synopsis")
    public String synopsis;
    @SerializedName("releaseDate")
    public String releaseDate;
    /**
     * Primitive fields such as this one stay 0 when the key is absent from the JSON, so a year of
     * 0 cannot be told apart from a missing year.
     */
    @SerializedName("releaseYear")
    public int releaseYear;
    @SerializedName("rating")
    public GqlRating rating;
    @SerializedName("scores")
    public GqlScores scores;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("tagInfo")
    public GqlTagInfo tagInfo;
    @SerializedName("publishedDate")
    public String publishedDate;
    @SerializedName("unpublishedDate")
    public String unpublishedDate;
    @SerializedName("playerInfo")
    public GqlPlayerInfo playerInfo;
    @SerializedName("countryCodes")
    public List<String> countryCodes;
    @SerializedName("castAndCrew")
    public GqlCastAndCrew castAndCrew;
    @SerializedName("posters")
    public GqlPosters posters;
    @SerializedName("awards")
    public List<GqlAwards> awards;
    @SerializedName("genres")
    public List<GqlGenre> genres;
    @SerializedName("trailers")
    public List<GqlTrailer> trailers;
    @SerializedName("trailerVideoUrl")
    public String trailerVideoUrl;
    @SerializedName("videoIntros")
    public GqlVideoIntros videoIntros;
    @SerializedName("highlightMessage")
    public String highlightMessage;
    @SerializedName("editorPickNote")
    public String editorPickNote;
    @SerializedName("publishedNote")
    public String publishedNote;
    @SerializedName("unpublishedNote")
    public String unpublishedNote;
    @SerializedName("famousPick")
    public GqlFamousPick famousPick;
    /**
     * Each child is a full GqlProgram, so the tree can nest to any depth and each level carries
     * its own children list.
     */
    @SerializedName("children")
    public List<GqlProgram> children;
    /**
     * This count is kept separately from children, so nothing here ties it to the size of that
     * list.
     */
    @SerializedName("totalChildren")
    public int totalChildren;
    @SerializedName("sequenceNumber")
    public int sequenceNumber;
    /**
     * This is also a GqlProgram, but it is parceled with writeParcelable rather than as part of
     * children.
     */
    @SerializedName("selected")
    public GqlProgram selected;
    @SerializedName("articles")
    public List<GqlArticle> articles;
    @SerializedName("genreRecommendations")
    public List<GqlProgramSummary> genreRecommendations;
    @SerializedName("castAndCrewRecommendations")
    public List<GqlProgramSummary> castAndCrewRecommendations;
    @SerializedName("orientation")
    public GqlResourceOrientationType orientation;
    @SerializedName("portraitPosters")
    public GqlPosters portraitPosters;
    @SerializedName("channelPosters")
    public GqlPosters channelPosters;


    public GqlProgram() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field in only one of the two methods shifts every later read and corrupts the rest of the
     * object.
     */
    public GqlProgram(Parcel in) {
        id = in.readString();
        type = in.readString();
        status = in.readParcelable(GqlResourceStatus.class.getClassLoader());
        title = in.readParcelable(GqlResourceTitle.class.getClassLoader());
        text = in.readString();
        synopsis = in.readString();
        releaseDate = in.readString();
        releaseYear = in.readInt();
        rating = in.readParcelable(GqlRating.class.getClassLoader());
        scores = in.readParcelable(GqlScores.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so an absent JSON array
        // survives the round trip as null rather than as an empty list.
        tags = in.createStringArrayList();
        tagInfo = in.readParcelable(GqlTagInfo.class.getClassLoader());
        publishedDate = in.readString();
        unpublishedDate = in.readString();
        playerInfo = in.readParcelable(GqlPlayerInfo.class.getClassLoader());
        countryCodes = in.createStringArrayList();
        castAndCrew = in.readParcelable(GqlCastAndCrew.class.getClassLoader());
        posters = in.readParcelable(GqlPosters.class.getClassLoader());
        // Typed lists carry no class names, so the element type's own CREATOR must be passed, and
        // each element is rebuilt as exactly that class.
        awards = in.createTypedArrayList(GqlAwards.CREATOR);
        genres = in.createTypedArrayList(GqlGenre.CREATOR);
        trailers = in.createTypedArrayList(GqlTrailer.CREATOR);
        trailerVideoUrl = in.readString();
        videoIntros = in.readParcelable(GqlVideoIntros.class.getClassLoader());
        highlightMessage = in.readString();
        editorPickNote = in.readString();
        publishedNote = in.readString();
        unpublishedNote = in.readString();
        famousPick = in.readParcelable(GqlFamousPick.class.getClassLoader());
        // The CREATOR of this same class rebuilds each child, and each child then reads its own
        // children, so the read recurses as deep as the tree that was written.
        children = in.createTypedArrayList(GqlProgram.CREATOR);
        totalChildren = in.readInt();
        sequenceNumber = in.readInt();
        selected = in.readParcelable(GqlProgram.class.getClassLoader());
        articles = in.createTypedArrayList(GqlArticle.CREATOR);
        // The two recommendation lists share a type, so only their position tells them apart, and
        // they must stay in this order.
        genreRecommendations = in.createTypedArrayList(GqlProgramSummary.CREATOR);
        castAndCrewRecommendations = in.createTypedArrayList(GqlProgramSummary.CREATOR);
        orientation = in.readParcelable(GqlResourceOrientationType.class.getClassLoader());
        portraitPosters = in.readParcelable(GqlPosters.class.getClassLoader());
        channelPosters = in.readParcelable(GqlPosters.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(title, flags);
        dest.writeString(text);
        dest.writeString(synopsis);
        dest.writeString(releaseDate);
        // releaseYear, totalChildren and sequenceNumber are the only int fields, and each is
        // written with writeInt and read back with readInt.
        dest.writeInt(releaseYear);
        dest.writeParcelable(rating, flags);
        dest.writeParcelable(scores, flags);
        dest.writeStringList(tags);
        dest.writeParcelable(tagInfo, flags);
        dest.writeString(publishedDate);
        dest.writeString(unpublishedDate);
        dest.writeParcelable(playerInfo, flags);
        dest.writeStringList(countryCodes);
        dest.writeParcelable(castAndCrew, flags);
        dest.writeParcelable(posters, flags);
        dest.writeTypedList(awards);
        dest.writeTypedList(genres);
        dest.writeTypedList(trailers);
        dest.writeString(trailerVideoUrl);
        dest.writeParcelable(videoIntros, flags);
        dest.writeString(highlightMessage);
        dest.writeString(editorPickNote);
        dest.writeString(publishedNote);
        dest.writeString(unpublishedNote);
        dest.writeParcelable(famousPick, flags);
        dest.writeTypedList(children);
        dest.writeInt(totalChildren);
        dest.writeInt(sequenceNumber);
        // writeParcelable records the class name, so a null selected writes a null marker and
        // reads back as null.
        dest.writeParcelable(selected, flags);
        dest.writeTypedList(articles);
        dest.writeTypedList(genreRecommendations);
        dest.writeTypedList(castAndCrewRecommendations);
        dest.writeParcelable(orientation, flags);
        dest.writeParcelable(portraitPosters, flags);
        dest.writeParcelable(channelPosters, flags);
    }

    public static final Creator<GqlProgram> CREATOR = new Creator<GqlProgram>() {
        @Override
        public GqlProgram createFromParcel(Parcel in) {
            return new GqlProgram(in);
        }

        @Override
        public GqlProgram[] newArray(int size) {
            return new GqlProgram[size];
        }
    };
}
