package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus;

import java.util.List;

import unnamed.JsonField;

/**
 * The 38 fields are parcelled in a fixed sequence, and the constructor and writeToParcel list them
 * in the same order. A new field must be inserted at the same position in both, or every following
 * value is read from the wrong place.
 */
public class GqlProgram implements Parcelable {
    @JsonField("id")
    public String id;
    @JsonField("type")
    public String type;
    @JsonField("status")
    public GqlResourceStatus status;
    @JsonField("title")
    public GqlResourceTitle title;
    @JsonField("text")
    public String text;
    @JsonField("synopsis")
    public String synopsis;
    @JsonField("releaseDate")
    public String releaseDate;
    @JsonField("releaseYear")
    public int releaseYear;
    @JsonField("rating")
    public GqlRating rating;
    @JsonField("scores")
    public GqlScores scores;
    @JsonField("tags")
    public List<String> tags;
    @JsonField("tagInfo")
    public GqlTagInfo tagInfo;
    @JsonField("publishedDate")
    public String publishedDate;
    @JsonField("unpublishedDate")
    public String unpublishedDate;
    @JsonField("playerInfo")
    public GqlPlayerInfo playerInfo;
    @JsonField("countryCodes")
    public List<String> countryCodes;
    @JsonField("castAndCrew")
    public GqlCastAndCrew castAndCrew;
    @JsonField("posters")
    public GqlPosters posters;
    @JsonField("awards")
    public List<GqlAwards> awards;
    @JsonField("genres")
    public List<GqlGenre> genres;
    @JsonField("trailers")
    public List<GqlTrailer> trailers;
    @JsonField("trailerVideoUrl")
    public String trailerVideoUrl;
    @JsonField("videoIntros")
    public GqlVideoIntros videoIntros;
    @JsonField("highlightMessage")
    public String highlightMessage;
    @JsonField("editorPickNote")
    public String editorPickNote;
    @JsonField("publishedNote")
    public String publishedNote;
    @JsonField("unpublishedNote")
    public String unpublishedNote;
    @JsonField("famousPick")
    public GqlFamousPick famousPick;
    @JsonField("children")
    public List<GqlProgram> children;
    @JsonField("totalChildren")
    public int totalChildren;
    @JsonField("sequenceNumber")
    public int sequenceNumber;
    @JsonField("selected")
    public GqlProgram selected;
    @JsonField("articles")
    public List<GqlArticle> articles;
    @JsonField("genreRecommendations")
    public List<GqlProgramSummary> genreRecommendations;
    @JsonField("castAndCrewRecommendations")
    public List<GqlProgramSummary> castAndCrewRecommendations;
    @JsonField("orientation")
    public GqlResourceOrientationType orientation;
    @JsonField("portraitPosters")
    public GqlPosters portraitPosters;
    @JsonField("channelPosters")
    public GqlPosters channelPosters;


    public GqlProgram() {
    }

    public GqlProgram(Parcel in) {
        id = in.readString();
        type = in.readString();
        // status and orientation are read with readParcelable, so their enum types must implement
        // Parcelable with their own CREATOR. A null value round-trips as null.
        status = in.readParcelable(GqlResourceStatus.class.getClassLoader());
        title = in.readParcelable(GqlResourceTitle.class.getClassLoader());
        text = in.readString();
        synopsis = in.readString();
        releaseDate = in.readString();
        // releaseYear is a primitive int, so an absent year arrives as 0 rather than null.
        releaseYear = in.readInt();
        rating = in.readParcelable(GqlRating.class.getClassLoader());
        scores = in.readParcelable(GqlScores.class.getClassLoader());
        // createStringArrayList returns null when writeStringList was given null. This keeps the
        // difference between a null list and an empty one.
        tags = in.createStringArrayList();
        tagInfo = in.readParcelable(GqlTagInfo.class.getClassLoader());
        publishedDate = in.readString();
        unpublishedDate = in.readString();
        playerInfo = in.readParcelable(GqlPlayerInfo.class.getClassLoader());
        countryCodes = in.createStringArrayList();
        castAndCrew = in.readParcelable(GqlCastAndCrew.class.getClassLoader());
        posters = in.readParcelable(GqlPosters.class.getClassLoader());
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
        // children and selected are GqlProgram themselves, so parcelling recurses through the
        // whole tree. A program reachable from its own children or selected would recurse without
        // end. Deep trees also enlarge the parcel, and Binder transactions limit its size.
        children = in.createTypedArrayList(GqlProgram.CREATOR);
        // totalChildren is a separate field and is not derived from children.size().
        totalChildren = in.readInt();
        sequenceNumber = in.readInt();
        selected = in.readParcelable(GqlProgram.class.getClassLoader());
        articles = in.createTypedArrayList(GqlArticle.CREATOR);
        // Both recommendation lists use GqlProgramSummary.CREATOR. Genre must stay before cast and
        // crew in both methods, or the two lists swap without any error.
        genreRecommendations = in.createTypedArrayList(GqlProgramSummary.CREATOR);
        castAndCrewRecommendations = in.createTypedArrayList(GqlProgramSummary.CREATOR);
        orientation = in.readParcelable(GqlResourceOrientationType.class.getClassLoader());
        // portraitPosters and channelPosters share one type. Swapping their order in one method
        // still runs but exchanges the two.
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
