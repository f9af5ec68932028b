/*
 * Holds one video's catalogue data as Gson reads it from JSON, and carries it between Android
 * components as a Parcelable. equals and hashCode both key on videoId, so two instances with the
 * same id match in sets and maps. writeToParcel and the Parcel constructor walk the fields in one
 * fixed sequence, and CREATOR hands each incoming Parcel to that constructor. Any field added to
 * one of the two methods must be added at the same position in the other.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model2.FamousPickList;
import com.zentevia.asiaplay.cloud.model2.FamousPickNote;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Video是API內容的其中一個Getity，用來表示一部影片。
 */
public class Video implements Parcelable {

    /**
     * Gson reads the JSON key named here; fields without the annotation are matched by their own
     * field name.
     */
    @SerializedName("zenteviaVideoId")
    public String zenteviaVideoId;

    /**
     * The only field the String constructor sets, and the sole input to equals and hashCode.
     */
    public String videoId;

    public String videoTitleEng;

    public String videoTitleLocal;

    public String videoCode;

    public String contractTitleEng;

    public String contractTitleLocal;

    public String exploitation;

    public String rating;

    public String ratingMessageEng;

    public String ratingMessageLocal;

    public String imdbURL;
    
    public List<Award> awardList;

    public List<ArtWorks> artWorksList;

    public List<FamousPickNote> famousPickNoteList;

    public FamousPickList famousPickList;

    public List<String> countryCodeList;

    public List<String> tags;

    public List<String> audios;

    /**
     * The annotation repeats the field name, so the JSON key is the same with or without it.
     */
    @SerializedName("exclusiveVideoList")
    public ArrayList<ExclusiveInfo> exclusiveVideoList;

    public List<Score> scoreList;

    public String imdbYear;

    public String unpublishedDate;

    public String publishedDate;

    public String releaseDate;

    public String status;

    public String editorPickLocal;

    public String editorPickEng;

    public double duration;// 電影長度

    public String videoURL;

    public String synopsisEng; //簡介

    public String synopsisLocal;

    /**
     * The JSON key keeps this exact spelling, so renaming the field must keep the annotation
     * value.
     */
    @SerializedName("brighcoveVideoID")
    public String brighcoveVideoID;

    public String video544ImageUrl;

    public String video1200ImageUrl;

    public List<CastAndCrew> castAndCrewList;

    public List<Genre> genreList;

    public String videoSubType;

    public List<PurchasedOrder> purchasedOrders;

    public boolean downloadable;

    public String genericTvodPrice;

    public String genericTvodCurrencyCode;

    public ArrayList<ArtWorks> artWorksStill544List;

    public ArrayList<ArtWorks> artWorksStill1200List;

    public ContinueWatch continueWatch;

    public boolean watchingCompleted;

    public boolean isTrailer;

    public ArrayList<ArtWorks> keyVisualList;

    public boolean isComingSoonFake;

    @Override
    public boolean equals(Object obj) {
        // Two videos are equal when their videoId strings match. A non-Video argument or a null
        // videoId falls back to identity comparison. Keep this in step with hashCode, which hashes
        // the same field.
        if (obj instanceof Video && this.videoId != null) {
            // If the other video's videoId is null, String.equals returns false; so new Video("a")
            // equals another new Video("a"), but never a video whose id is null.
            return this.videoId.equals(((Video)obj).videoId);
        }
        // Reached for non-Video arguments or a null own id, where only the same instance is equal.
        return super.equals(obj);
    }

    /**
     * All other fields stay at Java defaults: null references, false booleans and a duration of
     * 0.0.
     */
    public Video(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public int hashCode() {
        if (videoId != null) {
            // Equal ids give equal hashes, which is what equals needs for hash-based collections.
            return videoId.hashCode();
        }
        // Matches the identity fallback in equals when videoId is null.
        return super.hashCode();
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitleEng() {
        return videoTitleEng;
    }

    public void setVideoTitleEng(String videoTitleEng) {
        this.videoTitleEng = videoTitleEng;
    }

    public String getVideoTitleLocal() {
        return videoTitleLocal;
    }

    public void setVideoTitleLocal(String videoTitleLocal) {
        this.videoTitleLocal = videoTitleLocal;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence below is the wire layout; the Parcel constructor reads it back in the
        // same sequence with no field tags, so a swap or a skipped line shifts every later value.
        dest.writeString(this.videoId);
        dest.writeString(this.videoCode);
        dest.writeString(this.contractTitleEng);
        dest.writeString(this.contractTitleLocal);
        dest.writeString(this.exploitation);
        dest.writeString(this.rating);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null and empty lists survive the round trip as distinct values.
        dest.writeTypedList(this.awardList);
        dest.writeTypedList(this.artWorksList);
        dest.writeString(this.brighcoveVideoID);
        dest.writeString(this.zenteviaVideoId);
        dest.writeString(this.releaseDate);
        dest.writeTypedList(this.castAndCrewList);
        dest.writeTypedList(this.genreList);
        dest.writeTypedList(this.scoreList);
        dest.writeTypedList(this.famousPickNoteList);
        // writeParcelable also records the object's class name, which is why the reader passes a
        // class loader.
        dest.writeParcelable(this.famousPickList, flags);
        dest.writeString(this.editorPickEng);
        dest.writeString(this.editorPickLocal);
        dest.writeString(this.imdbYear);
        dest.writeString(this.unpublishedDate);
        dest.writeString(this.synopsisEng);
        dest.writeString(this.synopsisLocal);
        dest.writeString(this.videoTitleEng);
        dest.writeString(this.videoTitleLocal);
        dest.writeDouble(this.duration);
        dest.writeParcelable(this.continueWatch, flags);
        dest.writeString(this.videoURL);
        dest.writeTypedList(this.purchasedOrders);
        // String lists use the plain string-list calls, since their elements are not Parcelable.
        dest.writeStringList(this.countryCodeList);
        dest.writeString(this.genericTvodPrice);
        dest.writeString(this.genericTvodCurrencyCode);
        dest.writeString(this.publishedDate);
        dest.writeString(this.videoSubType);
        dest.writeString(this.status);
        // Parcel has no boolean write here, so each flag goes out as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.downloadable ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.audios);
        dest.writeString(this.imdbURL);
        dest.writeString(this.ratingMessageEng);
        dest.writeString(this.ratingMessageLocal);
        dest.writeByte(this.watchingCompleted ? (byte)1 : (byte)0);
        dest.writeTypedList(this.exclusiveVideoList);
        dest.writeString(this.video544ImageUrl);
        dest.writeString(this.video1200ImageUrl);
        dest.writeTypedList(this.artWorksStill544List);
        dest.writeTypedList(this.artWorksStill1200List);
        dest.writeByte(this.isTrailer ? (byte)1 : (byte)0);
        dest.writeTypedList(this.keyVisualList);
        dest.writeByte(this.isComingSoonFake ? (byte)1 : (byte)0);
        // Written last; appending a new field after this line, and its read after the matching
        // read, keeps the earlier positions unchanged.
        dest.writeStringList(this.tags);
    }

    /**
     * Mirrors writeToParcel step by step; reading one value with the wrong type or at the wrong
     * place shifts every later field.
     */
    public Video(Parcel in) {
        this.videoId = in.readString();
        this.videoCode = in.readString();
        this.contractTitleEng = in.readString();
        this.contractTitleLocal = in.readString();
        this.exploitation = in.readString();
        this.rating = in.readString();
        // Lists come back as ArrayList instances, built one element at a time through the element
        // type's CREATOR.
        this.awardList = in.createTypedArrayList(Award.CREATOR);
        this.artWorksList = in.createTypedArrayList(ArtWorks.CREATOR);
        this.brighcoveVideoID = in.readString();
        this.zenteviaVideoId = in.readString();
        this.releaseDate = in.readString();
        this.castAndCrewList = in.createTypedArrayList(CastAndCrew.CREATOR);
        this.genreList = in.createTypedArrayList(Genre.CREATOR);
        this.scoreList = in.createTypedArrayList(Score.CREATOR);
        this.famousPickNoteList = in.createTypedArrayList(FamousPickNote.CREATOR);
        // The class loader lets the Parcel instantiate the class name stored by writeParcelable.
        this.famousPickList = in.readParcelable(FamousPickList.class.getClassLoader());
        this.editorPickEng = in.readString();
        this.editorPickLocal = in.readString();
        this.imdbYear = in.readString();
        this.unpublishedDate = in.readString();
        this.synopsisEng = in.readString();
        this.synopsisLocal = in.readString();
        this.videoTitleEng = in.readString();
        this.videoTitleLocal = in.readString();
        this.duration = in.readDouble();
        this.continueWatch = in.readParcelable(ContinueWatch.class.getClassLoader());
        this.videoURL = in.readString();
        this.purchasedOrders = in.createTypedArrayList(PurchasedOrder.CREATOR);
        this.countryCodeList = in.createStringArrayList();
        this.genericTvodPrice = in.readString();
        this.genericTvodCurrencyCode = in.readString();
        this.publishedDate = in.readString();
        this.videoSubType = in.readString();
        this.status = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 written for downloadable.
        this.downloadable = in.readByte() != 0;
        this.audios = in.createStringArrayList();
        this.imdbURL = in.readString();
        this.ratingMessageEng = in.readString();
        this.ratingMessageLocal = in.readString();
        this.watchingCompleted = in.readByte() != 0;
        this.exclusiveVideoList = in.createTypedArrayList(ExclusiveInfo.CREATOR);
        this.video544ImageUrl = in.readString();
        this.video1200ImageUrl = in.readString();
        this.artWorksStill544List = in.createTypedArrayList(ArtWorks.CREATOR);
        this.artWorksStill1200List = in.createTypedArrayList(ArtWorks.CREATOR);
        this.isTrailer = in.readByte() != 0;
        this.keyVisualList = in.createTypedArrayList(ArtWorks.CREATOR);
        this.isComingSoonFake = in.readByte() != 0;
        this.tags = in.createStringArrayList();
    }

    /**
     * Android uses this field to rebuild Video objects and arrays, for example inside
     * createTypedArrayList(Video.CREATOR).
     */
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
