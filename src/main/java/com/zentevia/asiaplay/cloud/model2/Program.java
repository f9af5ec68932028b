/*
 * Holds the fields Gson maps from a program's JSON: titles, rating, synopsis, pick notes, dates,
 * status, country codes, tags, scores, cast, artworks, genres, episode, season and series ids and
 * numbers, price, quality lists, video ids, durations and intros. The object is sent between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor walk every field in
 * one shared order and nest Program again for series and season. equals and hashCode identify a
 * program by its type and its series, episode and video ids, so it can act as a map key or set
 * element even when its other fields differ.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model.ArtWorks;
import com.zentevia.asiaplay.cloud.model.Award;
import com.zentevia.asiaplay.cloud.model.CastAndCrew;
import com.zentevia.asiaplay.cloud.model.Genre;
import com.zentevia.asiaplay.cloud.model.Score;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Program implements Parcelable {

    /**
     * Leaves every field at its default of null, zero or false. Gson can use this constructor
     * before filling in the fields it finds in the JSON.
     */
    public Program() {
    }

    @SerializedName("position")
    public String position;

    /**
     * keyVisualUrl and the other renamed fields keep the JSON key given in SerializedName, so the
     * Java name can change without touching the mapping.
     */
    @SerializedName("keyVisual")
    public String keyVisualUrl;

    @SerializedName("programType")
    public String programType;

    @SerializedName("title")
    public String title;

    @SerializedName("titleType")
    public String titleType;

    @SerializedName("titleEng")
    public String titleEng;

    @SerializedName("rating")
    public String rating;

    @SerializedName("ratingMessage")
    public String ratingMessage;

    @SerializedName("imdbURL")
    public String imdbURL;

    @SerializedName("imdbYear")
    public int imdbYear;

    @SerializedName("synopsis")
    public String synopsis;

    @SerializedName("famousPickNoteList")
    public List<FamousPickNote> famousPickNoteList;

    @SerializedName("famousPickList")
    public FamousPickList famousPickList;

    @SerializedName("editorPickNote")
    public String editorPickNote;

    @SerializedName("editorPick")
    public boolean editorPick;

    @SerializedName("releaseDate")
    public String releaseDate;

    @SerializedName("exploitation")
    public String exploitation;

    @SerializedName("publishedDate")
    public String publishedDate;

    @SerializedName("unpublishedDate")
    public String unpublishedDate;

    @SerializedName("showStartDate")
    public String showStartDate;

    @SerializedName("showEndDate")
    public String showEndDate;

    @SerializedName("playStartDate")
    public String playStartDate;

    @SerializedName("playEndDate")
    public String playEndDate;

    @SerializedName("status")
    public String status;

    /**
     * A list initialized to null stays null when its key is missing from the JSON. The Parcel
     * methods used for these lists write null as length -1 and read it back as null, so a missing
     * list survives a round trip.
     */
    @SerializedName("countryCodeList")
    public List<String> countryCodeList = null;

    @SerializedName("tags")
    public List<String> tags = null;

    @SerializedName("scoreList")
    public List<Score> scoreList = null;

    @SerializedName("castAndCrewList")
    public List<CastAndCrew> castAndCrewList = null;

    @SerializedName("artWorksList")
    public List<ArtWorks> artWorksList = null;

    @SerializedName("partnerList")
    public List<String> partnerList = null;

    @SerializedName("genreList")
    public List<Genre> genreList = null;

    @SerializedName("episodeId")
    public String episodeId;

    /**
     * series and season are themselves Program objects, so one parcel can hold a chain of
     * programs. Each nested program is written in full through this class's writeToParcel.
     */
    @SerializedName("series")
    public Program series;

    @SerializedName("season")
    public Program season;

    @SerializedName("episodeNumber")
    public int episodeNumber;

    @SerializedName("seasonId")
    public String seasonId;

    @SerializedName("seriesId")
    public String seriesId;

    @SerializedName("episodeCode")
    public String episodeCode;

    @SerializedName("audios")
    public List<String> audios = null;

    @SerializedName("highlightMessage")
    public String highlightMessage;

    /**
     * Floats go through writeFloat and readFloat, which keep their exact bits.
     */
    @SerializedName("genericTvodPrice")
    public float genericTvodPrice;

    @SerializedName("genericTvodCurrencyCode")
    public String genericTvodCurrencyCode;

    @SerializedName("totalEpisodes")
    public int totalEpisodes;

    @SerializedName("seasonNumber")
    public int seasonNumber;

    @SerializedName("awards")
    public List<Award> awards;

    @SerializedName("seasonCode")
    public String seasonCode;

    @SerializedName("trailerURL")
    public String trailerURL;

    @SerializedName("videoQuality")
    public List<String> videoQuality;

    @SerializedName("soundQuality")
    public List<String> soundQuality;

    @SerializedName("totalSeasons")
    public int totalSeasons;

    @SerializedName("seriesCode")
    public String seriesCode;

    @SerializedName("downloadable")
    public boolean downloadable;

    @SerializedName("cppDtw")
    public boolean cppDtw;

    @SerializedName("zenteviaVideoId")
    public String zenteviaVideoId;

    @SerializedName("videoCode")
    public String videoCode;

    @SerializedName("duration")
    public float duration;

    @SerializedName("videoId")
    public String videoId;

    @SerializedName("videoIntroList")
    public List<VideoIntro> videoIntroList;

    @SerializedName("liveDuration")
    public int liveDurationSecond;

    /**
     * Two programs are equal when programType, seriesId, episodeId and videoId all match, and
     * EqualsBuilder treats two nulls as a match. For example, two programs with programType
     * "series", seriesId "s1" and null episode and video ids are equal even if their titles or
     * dates differ.
     */
    @Override
    public boolean equals(Object obj) {
        // A null or non-Program argument fails the instanceof test and returns false. The identity
        // check then skips the field comparison when both references point to the same object.
        if (obj instanceof Program) {
            if (obj == this) {
                return true;
            }

            Program other = (Program) obj;
            EqualsBuilder decq = new EqualsBuilder();
            decq.append(programType, other.programType);
            decq.append(seriesId, other.seriesId);
            decq.append(episodeId, other.episodeId);
            decq.append(seriesId, other.seriesId);
            decq.append(videoId, other.videoId);

            return decq.isEquals();
        }
        return false;
    }

    /**
     * Hashes the same fields in the same order that equals compares them, so equal programs always
     * give equal hashes. Keep both lists in step when changing either one.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(programType);
        builder.append(seriesId);
        builder.append(episodeId);
        builder.append(seriesId);
        builder.append(videoId);
        return builder.toHashCode();
    }

    /**
     * Prints only programType and title, in ToStringBuilder's default style, which also shows the
     * class name and the identity hash.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("programType", programType);
        builder.append("title", title);
        return builder.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every value is written in declaration order, and the Parcel constructor reads them in
     * exactly that order. A Parcel holds no field names, so one missing or reordered line shifts
     * every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(keyVisualUrl);
        dest.writeString(programType);
        dest.writeString(title);
        dest.writeString(titleType);
        dest.writeString(titleEng);
        dest.writeString(rating);
        dest.writeString(ratingMessage);
        dest.writeString(imdbURL);
        dest.writeInt(imdbYear);
        dest.writeString(synopsis);
        // A typed list does not store the class name of each element, so the reader must name the
        // CREATOR to use, here FamousPickNote.CREATOR.
        dest.writeTypedList(famousPickNoteList);
        // writeParcelable does store the class name. readParcelable uses it with the given class
        // loader to find FamousPickList.CREATOR.
        dest.writeParcelable(famousPickList,flags);
        dest.writeString(editorPickNote);
        // Booleans go out as one byte, 1 for true and 0 for false, and come back as true for any
        // nonzero byte.
        dest.writeByte((byte) (editorPick ? 1 : 0));
        dest.writeString(releaseDate);
        dest.writeString(exploitation);
        dest.writeString(publishedDate);
        dest.writeString(unpublishedDate);
        dest.writeString(showStartDate);
        dest.writeString(showEndDate);
        dest.writeString(playStartDate);
        dest.writeString(playEndDate);
        dest.writeString(status);
        // String lists are written with writeStringList and come back as new ArrayLists from
        // createStringArrayList.
        dest.writeStringList(countryCodeList);
        dest.writeStringList(tags);
        dest.writeTypedList(scoreList);
        dest.writeTypedList(castAndCrewList);
        dest.writeTypedList(artWorksList);
        dest.writeStringList(partnerList);
        dest.writeTypedList(genreList);
        dest.writeString(episodeId);
        // Nested series and season are written with their class names. A null reference writes
        // only a null marker, and the nesting stops there.
        dest.writeParcelable(series,flags);
        dest.writeParcelable(season,flags);
        dest.writeInt(episodeNumber);
        dest.writeString(seasonId);
        dest.writeString(seriesId);
        dest.writeString(episodeCode);
        dest.writeStringList(audios);
        dest.writeString(highlightMessage);
        dest.writeFloat(genericTvodPrice);
        dest.writeString(genericTvodCurrencyCode);
        dest.writeInt(totalEpisodes);
        dest.writeInt(seasonNumber);
        dest.writeTypedList(awards);
        dest.writeString(seasonCode);
        dest.writeString(trailerURL);
        dest.writeStringList(videoQuality);
        dest.writeStringList(soundQuality);
        dest.writeInt(totalSeasons);
        dest.writeString(seriesCode);
        dest.writeByte((byte) (downloadable ? 1 : 0));
        dest.writeByte((byte) (cppDtw ? 1 : 0));
        dest.writeString(zenteviaVideoId);
        dest.writeString(videoCode);
        dest.writeFloat(duration);
        dest.writeString(videoId);
        dest.writeTypedList(videoIntroList);
        dest.writeInt(liveDurationSecond);
    }

    /**
     * Mirrors writeToParcel line for line: position is the first value written and so the first
     * value read.
     */
    public Program(Parcel parcel) {
        position = parcel.readString();
        keyVisualUrl = parcel.readString();
        programType = parcel.readString();
        title = parcel.readString();
        titleType = parcel.readString();
        titleEng = parcel.readString();
        rating = parcel.readString();
        ratingMessage = parcel.readString();
        imdbURL = parcel.readString();
        imdbYear = parcel.readInt();
        synopsis = parcel.readString();
        famousPickNoteList = parcel.createTypedArrayList(FamousPickNote.CREATOR);
        famousPickList = parcel.readParcelable(FamousPickList.class.getClassLoader());
        editorPickNote = parcel.readString();
        editorPick = parcel.readByte() != 0;
        releaseDate = parcel.readString();
        exploitation = parcel.readString();
        publishedDate = parcel.readString();
        unpublishedDate = parcel.readString();
        showStartDate = parcel.readString();
        showEndDate = parcel.readString();
        playStartDate = parcel.readString();
        playEndDate = parcel.readString();
        status = parcel.readString();
        countryCodeList = parcel.createStringArrayList();
        tags = parcel.createStringArrayList();
        scoreList = parcel.createTypedArrayList(Score.CREATOR);
        castAndCrewList = parcel.createTypedArrayList(CastAndCrew.CREATOR);
        artWorksList = parcel.createTypedArrayList(ArtWorks.CREATOR);
        partnerList = parcel.createStringArrayList();
        genreList = parcel.createTypedArrayList(Genre.CREATOR);
        episodeId = parcel.readString();
        // Uses Program's own class loader because the nested series and season are Program
        // instances, rebuilt through this class's CREATOR.
        series = parcel.readParcelable(Program.class.getClassLoader());
        season = parcel.readParcelable(Program.class.getClassLoader());
        episodeNumber = parcel.readInt();
        seasonId = parcel.readString();
        seriesId = parcel.readString();
        episodeCode = parcel.readString();
        audios = parcel.createStringArrayList();
        highlightMessage = parcel.readString();
        genericTvodPrice = parcel.readFloat();
        genericTvodCurrencyCode = parcel.readString();
        totalEpisodes = parcel.readInt();
        seasonNumber = parcel.readInt();
        awards = parcel.createTypedArrayList(Award.CREATOR);
        seasonCode = parcel.readString();
        trailerURL = parcel.readString();
        videoQuality = parcel.createStringArrayList();
        soundQuality = parcel.createStringArrayList();
        totalSeasons = parcel.readInt();
        seriesCode = parcel.readString();
        downloadable = parcel.readByte() != 0;
        cppDtw = parcel.readByte() != 0;
        zenteviaVideoId = parcel.readString();
        videoCode = parcel.readString();
        duration = parcel.readFloat();
        videoId = parcel.readString();
        // VideoIntro.CREATOR rebuilds the typed intro list. liveDurationSecond follows it as the
        // last int in the parcel.
        videoIntroList = parcel.createTypedArrayList(VideoIntro.CREATOR);
        liveDurationSecond = parcel.readInt();
    }

    /**
     * Lets Android rebuild Program objects from a Parcel and size arrays of them. The
     * readParcelable calls for series and season resolve to this CREATOR.
     */
    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };
}
