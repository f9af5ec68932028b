/*
 * Holds one program summary and copies it through a Parcel, with strings, ints, string lists,
 * nested Parcelable models and an enum. writeToParcel and the Parcel constructor handle the
 * twenty-six fields in the same fixed order. The enum goes through ParcelUtils, and the nested
 * models use their own CREATORs, picked by class loader. Any field added or moved must be changed
 * in both methods at the same position.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.DataSourceType;

import java.util.List;

import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GenericMyListProgramSummary implements Parcelable
{
    public String                       id;
    public String                       type;
    public String                       title;
    public String                       titleEng;
    public String                       editorPickNote;
    public String                       publishedNote;
    public String                       unpublishedNote;
    public String                       highlightMessage;
    public String                       publishedDate;
    public String                       unpublishedDate;
    /**
     * Primitive int fields default to 0 and are written as plain ints, so 0 cannot be told apart
     * from a missing count after the round trip.
     */
    public int                          totalChildren;
    public List<String>                 tags;
    public int                          releaseYear;
    public String                       releaseDate;
    public String                       synopsis;
    public GenericRatingModel           rating;
    public GenericScoreModel            imdb;
    public GenericCastAndCrewModel      castAndCrew;
    public GenericPostersModel          posters;
    public String                       trailerVideoUrl;
    public List<String>                 countryCodes;
    public GenericPlayerInfoModel       playerInfo;
    public DataSourceType               dataSourceType;
    public String                       seoTitle;
    public String                       seoContent;
    public GenericUserProperties        userProperties;

    public GenericMyListProgramSummary()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order is the only schema. For example, tags sits between totalChildren and
     * releaseYear, so the reader must read a string list at exactly that point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.titleEng);
        dest.writeString(this.editorPickNote);
        dest.writeString(this.publishedNote);
        dest.writeString(this.unpublishedNote);
        dest.writeString(this.highlightMessage);
        dest.writeString(this.publishedDate);
        dest.writeString(this.unpublishedDate);
        dest.writeInt(this.totalChildren);
        // writeStringList marks a null list with -1, so createStringArrayList returns null rather
        // than an empty list.
        dest.writeStringList(this.tags);
        dest.writeInt(this.releaseYear);
        dest.writeString(this.releaseDate);
        dest.writeString(this.synopsis);
        dest.writeParcelable(this.rating, flags);
        dest.writeParcelable(this.imdb, flags);
        dest.writeParcelable(this.castAndCrew, flags);
        dest.writeParcelable(this.posters, flags);
        dest.writeString(this.trailerVideoUrl);
        dest.writeStringList(this.countryCodes);
        dest.writeParcelable(this.playerInfo, flags);
        // Delegates the enum encoding to ParcelUtils. readEnum with DataSourceType must sit at the
        // matching position in the reader so that the later seoTitle and seoContent strings line
        // up.
        ParcelUtils.writeEnum(dataSourceType, dest);
        dest.writeString(this.seoTitle);
        dest.writeString(this.seoContent);
        dest.writeParcelable(this.userProperties, flags);
    }

    /**
     * Reads fields strictly in write order. Reading one value of the wrong type or skipping a
     * field makes every later field decode wrongly.
     */
    public GenericMyListProgramSummary(Parcel in)
    {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.titleEng = in.readString();
        this.editorPickNote = in.readString();
        this.publishedNote = in.readString();
        this.unpublishedNote = in.readString();
        this.highlightMessage = in.readString();
        this.publishedDate = in.readString();
        this.unpublishedDate = in.readString();
        this.totalChildren = in.readInt();
        this.tags = in.createStringArrayList();
        this.releaseYear = in.readInt();
        this.releaseDate = in.readString();
        this.synopsis = in.readString();
        this.rating = in.readParcelable(GenericRatingModel.class.getClassLoader());
        this.imdb = in.readParcelable(GenericScoreModel.class.getClassLoader());
        this.castAndCrew = in.readParcelable(GenericCastAndCrewModel.class.getClassLoader());
        this.posters = in.readParcelable(GenericPostersModel.class.getClassLoader());
        this.trailerVideoUrl = in.readString();
        this.countryCodes = in.createStringArrayList();
        this.playerInfo = in.readParcelable(GenericPlayerInfoModel.class.getClassLoader());
        // Pairs with the writeEnum call in writeToParcel and must stay between playerInfo and
        // seoTitle.
        this.dataSourceType = ParcelUtils.readEnum(DataSourceType.class, in);
        this.seoTitle = in.readString();
        this.seoContent = in.readString();
        this.userProperties = in.readParcelable(GenericUserProperties.class.getClassLoader());
    }

    public static final Creator<GenericMyListProgramSummary> CREATOR = new Creator<GenericMyListProgramSummary>()
    {
        @Override
        public GenericMyListProgramSummary createFromParcel(Parcel source)
        {
            return new GenericMyListProgramSummary(source);
        }

        @Override
        public GenericMyListProgramSummary[] newArray(int size)
        {
            return new GenericMyListProgramSummary[size];
        }
    };
}
