/*
 * Holds a program's metadata, playback data and watch state as public mutable fields, and moves it
 * between Android components through Parcel. writeToParcel writes the fields in one fixed sequence
 * and the Parcel constructor reads them back in the same sequence. Any field that is added,
 * removed or moved must therefore change in both methods together, or every later read lands on
 * the wrong bytes. The nested programs in children, selectedChild and the two recommendation lists
 * are written recursively through this class's own CREATOR. createEmpty builds an instance whose
 * collections and sub-models exist but are empty, while the bare constructor leaves every
 * reference null.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.GqlPosters;
import com.zentevia.asiaplay.cloud.model3.GqlSeoInfo;
import com.zentevia.asiaplay.cloud.model3.GqlUserProperties;
import com.zentevia.asiaplay.cloud.model3.type.DataSourceType;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

/**
 * Program模型, 包括Program(單集/整季/系列/package)的資訊.
 */
public class GenericProgramModel implements Parcelable {
    public String publishedNote;
    public String ratingMessageEng;
    public String unpublishedNote;
    public String id;
    public String type;
    public String title;
    public String titleEng;
    public String titleType;
    /**
     * 短标题名称
     */
    public String titleShort;
    public String titlePlaying;
    public String text;
    public GenericResourceStatus status;
    public String synopsis;
    public String synopsisEng;
    public String ratingType;
    public String ratingMessage;
    public GenericScoreModel imdb;
    public int releaseYear;
    public String releaseDate;
    public String publishedDate;
    public String unpublishedDate;
    public List<String> audios;
    public boolean downloadable;
    public long playDuration;
    public String playVideoCode;
    public String playVideoId;
    public List<String> videoQualities;
    public List<String> countryCodes;
    public GenericCastAndCrewModel castAndCrew;
    public GenericPostersModel posters;

    public List<String> tags;
    public GenericTagInfoModel tagInfo;
    public List<GenericAwardsModel> awards;
    public List<GenericGenreModel> genres;

    public List<GenericMaterialModel> trailers;
    public String trailerVideoUrl;

    public String highlightMessage;
    public String editorPickNote;

    public GenericFamousPickModel famousPick;

    public GenericVideoFragmentModel intro;

    public GenericVideoFragmentModel beginning;

    public GenericVideoFragmentModel recap;

    public GenericVideoFragmentModel credits;

    public List<GenericArticleModel> articles;
    public List<GenericProgramModel> castAndCrewRecommendations;
    public List<GenericProgramModel> genreRecommendations;

    /**
     * Nested programs of this same class, parcelled recursively. totalChildren and totalSiblings
     * are separate counts that neither parcel method derives from a list size, so they can differ
     * from children.size().
     */
    public List<GenericProgramModel> children;
    public String parentId;
    public String parentType;
    public int totalSiblings;
    public int parentSequenceNumber;
    public int totalChildren;
    public int sequenceNumber;

    /**
     * selectedChildId, selectedChildType and selectedChildSequenceNumber are parcelled apart from
     * selectedChild itself, and nothing in this class keeps them in step with it.
     */
    public String selectedChildId;
    public String selectedChildType;
    public int selectedChildSequenceNumber;
    public GenericProgramModel selectedChild;
    public int alternatePosition;

    /* recently watch history */
    public boolean hasContinueWatch;
    public long timeElapsed;
    public boolean playFinished;
    public String logDate;
    public String lastWatchChildId;
    public String lastWatchGrandChildId;
    public GqlSeoInfo seo;

    public GqlUserProperties userProperties;
    public DataSourceType dataSourceType;
    public boolean hasWatchOrderInfo;
    public boolean isWatchAvailableIfOrderInfo;

    public GqlAdCtaInfo adCtaInfo;

    public GqlPosters titleImage;
    public GqlResourceOrientationType orientation;
    public GenericPostersModel portraitPosters;
    public GenericPostersModel channelPosters;

    /**
     * Leaves every reference field null and every number zero or false, so callers that iterate
     * lists right away should use createEmpty instead.
     */
    public GenericProgramModel() {
    }

    /**
     * Fills most list fields with empty ArrayLists and most sub-models with blank instances,
     * including the four cast-and-crew lists and the famous-pick notes. Fields not set here, such
     * as videoQualities, tagInfo, status and seo, stay null, and the numbers stay zero.
     */
    public static GenericProgramModel createEmpty() {
        GenericProgramModel model = new GenericProgramModel();
        model.tags = new ArrayList<>();
        model.awards = new ArrayList<>();
        model.imdb = new GenericScoreModel();
        model.posters = new GenericPostersModel();
        model.castAndCrew = new GenericCastAndCrewModel();
        model.castAndCrew.directors = new ArrayList<>();
        model.castAndCrew.cast = new ArrayList<>();
        model.castAndCrew.screenwriters = new ArrayList<>();
        model.castAndCrew.producers = new ArrayList<>();
        model.audios = new ArrayList<>();
        model.articles = new ArrayList<>();
        model.castAndCrewRecommendations = new ArrayList<>();
        model.children = new ArrayList<>();
        model.countryCodes = new ArrayList<>();
        model.famousPick = new GenericFamousPickModel();
        model.famousPick.pickNotes = new ArrayList<>();
        model.genreRecommendations = new ArrayList<>();
        model.genres = new ArrayList<>();

        model.intro = new GenericVideoFragmentModel();
        model.beginning = new GenericVideoFragmentModel();
        model.recap = new GenericVideoFragmentModel();
        model.credits = new GenericVideoFragmentModel();

        // A bare instance rather than createEmpty, so the selected child's own lists stay null.
        // Calling createEmpty here would recurse without end.
        model.selectedChild = new GenericProgramModel();

        model.trailers = new ArrayList<>();
        return model;
    }

    @Override
    public String toString() {
        // Prints only type and title in ToStringBuilder's default style, for example
        // GenericProgramModel@<hash>[type=X,title=Y], so a log line stays short even when the
        // model holds a deep tree.
        ToStringBuilder printer = new ToStringBuilder(this);
        printer.append("type", type);
        printer.append("title", title);
        return printer.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    /**
     * The order of writes here is the wire format: the Parcel constructor reads the same fields
     * with matching readers in exactly this order. Null strings, lists and parcelables are written
     * with a marker and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.titleEng);
        dest.writeString(this.titleType);
        dest.writeString(this.titleShort);
        dest.writeString(this.titlePlaying);
        dest.writeString(this.text);
        dest.writeParcelable(this.status, flags);
        dest.writeString(this.synopsis);
        dest.writeString(this.synopsisEng);
        dest.writeString(this.ratingType);
        dest.writeString(this.ratingMessage);
        dest.writeParcelable(this.imdb, flags);
        dest.writeInt(this.releaseYear);
        dest.writeString(this.releaseDate);
        dest.writeString(this.publishedDate);
        dest.writeString(this.unpublishedDate);
        dest.writeStringList(this.audios);
        // Booleans go as one byte, 1 or 0, and the constructor turns any non-zero byte back into
        // true.
        dest.writeByte(this.downloadable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.playDuration);
        dest.writeString(this.playVideoCode);
        dest.writeString(this.playVideoId);
        dest.writeStringList(this.videoQualities);
        dest.writeStringList(this.countryCodes);
        dest.writeParcelable(this.castAndCrew, flags);
        dest.writeParcelable(this.posters, flags);
        // writeTypedList writes the size and then each element without its class name, so the
        // reader must name the element CREATOR. A null list is written as size -1 and read back as
        // null.
        dest.writeTypedList(this.awards);
        dest.writeTypedList(this.genres);
        dest.writeTypedList(this.trailers);
        dest.writeString(this.trailerVideoUrl);
        dest.writeStringList(this.tags);
        dest.writeParcelable(this.tagInfo, flags);
        dest.writeString(this.highlightMessage);
        dest.writeString(this.editorPickNote);
        dest.writeParcelable(this.famousPick, flags);
        dest.writeParcelable(this.intro, flags);
        dest.writeParcelable(this.beginning, flags);
        dest.writeParcelable(this.recap, flags);
        dest.writeParcelable(this.credits, flags);
        dest.writeTypedList(this.articles);
        // These two lists and children hold GenericProgramModel itself. Each nested program is
        // written in full with its own nested lists, so the parcel grows with the whole tree.
        dest.writeTypedList(this.castAndCrewRecommendations);
        dest.writeTypedList(this.genreRecommendations);
        dest.writeString(this.parentId);
        dest.writeString(this.parentType);
        dest.writeInt(this.totalSiblings);
        dest.writeInt(this.parentSequenceNumber);
        dest.writeTypedList(this.children);
        dest.writeInt(this.totalChildren);
        dest.writeInt(this.sequenceNumber);
        dest.writeString(this.selectedChildId);
        dest.writeString(this.selectedChildType);
        dest.writeInt(this.selectedChildSequenceNumber);
        // writeParcelable, unlike writeTypedList, stores the class name first, and the reader
        // resolves that name with the class loader it is given.
        dest.writeParcelable(this.selectedChild, flags);
        dest.writeInt(this.alternatePosition);
        dest.writeByte(this.hasContinueWatch ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timeElapsed);
        dest.writeByte(this.playFinished ? (byte) 1 : (byte) 0);
        dest.writeString(this.logDate);
        dest.writeString(this.lastWatchChildId);
        dest.writeString(this.lastWatchGrandChildId);
        dest.writeParcelable(this.seo, flags);
        dest.writeParcelable(this.userProperties, flags);
        // Enums go through ParcelUtils, and the constructor must read them with readEnum at the
        // same position.
        ParcelUtils.writeEnum(this.dataSourceType, dest);
        dest.writeByte(this.hasWatchOrderInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWatchAvailableIfOrderInfo ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.adCtaInfo, flags);
        dest.writeParcelable(this.titleImage, flags);
        dest.writeParcelable(this.orientation, flags);
        dest.writeParcelable(this.portraitPosters, flags);
        dest.writeParcelable(this.channelPosters, flags);
    }

    /**
     * Must mirror writeToParcel field for field. Swapping any two reads shifts every later read
     * onto the bytes of a different field.
     */
    public GenericProgramModel(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.titleEng = in.readString();
        this.titleType = in.readString();
        this.titleShort = in.readString();
        this.titlePlaying = in.readString();
        this.text = in.readString();
        // Each readParcelable passes the class loader of the expected type, so that the class name
        // stored in the parcel can be resolved to an app class and its CREATOR.
        this.status = in.readParcelable(GenericResourceStatus.class.getClassLoader());
        this.synopsis = in.readString();
        this.synopsisEng = in.readString();
        this.ratingType = in.readString();
        this.ratingMessage = in.readString();
        this.imdb = in.readParcelable(GenericScoreModel.class.getClassLoader());
        this.releaseYear = in.readInt();
        this.releaseDate = in.readString();
        this.publishedDate = in.readString();
        this.unpublishedDate = in.readString();
        // createStringArrayList returns a new ArrayList, or null when the writer passed a null
        // list.
        this.audios = in.createStringArrayList();
        this.downloadable = in.readByte() != 0;
        this.playDuration = in.readLong();
        this.playVideoCode = in.readString();
        this.playVideoId = in.readString();
        this.videoQualities = in.createStringArrayList();
        this.countryCodes = in.createStringArrayList();
        this.castAndCrew = in.readParcelable(GenericCastAndCrewModel.class.getClassLoader());
        this.posters = in.readParcelable(GenericPostersModel.class.getClassLoader());
        this.awards = in.createTypedArrayList(GenericAwardsModel.CREATOR);
        this.genres = in.createTypedArrayList(GenericGenreModel.CREATOR);
        this.trailers = in.createTypedArrayList(GenericMaterialModel.CREATOR);
        this.trailerVideoUrl = in.readString();
        this.tags = in.createStringArrayList();
        this.tagInfo = in.readParcelable(GenericTagInfoModel.class.getClassLoader());
        this.highlightMessage = in.readString();
        this.editorPickNote = in.readString();
        this.famousPick = in.readParcelable(GenericFamousPickModel.class.getClassLoader());
        this.intro = in.readParcelable(GenericVideoFragmentModel.class.getClassLoader());
        this.beginning = in.readParcelable(GenericVideoFragmentModel.class.getClassLoader());
        this.recap = in.readParcelable(GenericVideoFragmentModel.class.getClassLoader());
        this.credits = in.readParcelable(GenericVideoFragmentModel.class.getClassLoader());
        this.articles = in.createTypedArrayList(GenericArticleModel.CREATOR);
        // The CREATOR here is this class's own, so nested recommendations and children are rebuilt
        // through this same constructor.
        this.castAndCrewRecommendations = in.createTypedArrayList(CREATOR);
        this.genreRecommendations = in.createTypedArrayList(CREATOR);
        this.parentId = in.readString();
        this.parentType = in.readString();
        this.totalSiblings = in.readInt();
        this.parentSequenceNumber = in.readInt();
        this.children = in.createTypedArrayList(CREATOR);
        this.totalChildren = in.readInt();
        this.sequenceNumber = in.readInt();
        this.selectedChildId = in.readString();
        this.selectedChildType = in.readString();
        this.selectedChildSequenceNumber = in.readInt();
        this.selectedChild = in.readParcelable(GenericProgramModel.class.getClassLoader());
        this.alternatePosition = in.readInt();
        this.hasContinueWatch = in.readByte() != 0;
        this.timeElapsed = in.readLong();
        this.playFinished = in.readByte() != 0;
        this.logDate = in.readString();
        this.lastWatchChildId = in.readString();
        this.lastWatchGrandChildId = in.readString();
        this.seo = in.readParcelable(GqlSeoInfo.class.getClassLoader());
        this.userProperties = in.readParcelable(GqlUserProperties.class.getClassLoader());
        this.dataSourceType = ParcelUtils.readEnum(DataSourceType.class, in);
        this.hasWatchOrderInfo = in.readByte() != 0;
        this.isWatchAvailableIfOrderInfo = in.readByte() != 0;
        this.adCtaInfo = in.readParcelable(GqlAdCtaInfo.class.getClassLoader());
        this.titleImage = in.readParcelable(GenericPostersModel.class.getClassLoader());
        this.orientation = in.readParcelable(GqlResourceOrientationType.class.getClassLoader());
        this.portraitPosters = in.readParcelable(GenericPostersModel.class.getClassLoader());
        this.channelPosters = in.readParcelable(GenericPostersModel.class.getClassLoader());
    }

    /**
     * Used by the framework, and by the createTypedArrayList calls above, to rebuild instances.
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<GenericProgramModel> CREATOR = new Creator<GenericProgramModel>() {
        @Override
        public GenericProgramModel createFromParcel(Parcel source) {
            return new GenericProgramModel(source);
        }

        @Override
        public GenericProgramModel[] newArray(int size) {
            return new GenericProgramModel[size];
        }
    };
}
