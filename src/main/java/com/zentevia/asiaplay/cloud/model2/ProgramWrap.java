/*
 * Holds one program entry for display and for passing between Android components: ids for each
 * program type, titles, dates, artwork lists, continue-watch state and tag flags. It may also
 * carry a nested Program. For id lookup and for the movie, episode, season and series accessors,
 * the nested Program's type decides the result. The isTVSeries, isMovie and isAvailable checks
 * read only this wrapper's own programType. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so any field added or moved must change in both places at once.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model.ArtWorks;
import com.zentevia.asiaplay.cloud.model.ContinueWatch;
import com.zentevia.asiaplay.cloud.model.PurchasedOrder;

import java.util.ArrayList;
import java.util.List;

public class ProgramWrap implements Parcelable {
    public Program program;
    public String programType;
    public String videoId;
    public String seriesId;
    public String seasonId;
    public String episodeId;

    public String title;
    public String titleEng;
    public List<FamousPickNote> famousPickNoteList;
    public FamousPickList famousPickList;
    public String editorPickNote;
    public String synopsis;

    public String publishedDate;
    public String unpublishedDate;
    public String playStartDate;
    public String playEndDate;
    public String rating;
    public String ratingMessage;
    public List<PurchasedOrder> purchasedOrderList;
    public ContinueWatch continueWatch;
    public String largeImageUrl;
    public String mediumImageUrl;
    public String keyVisualImageUrl;
    public ArrayList<ArtWorks> artWorksStill544List;
    public ArrayList<ArtWorks> artWorksStill1200List;
    public boolean isTrailer;
    public ArrayList<ArtWorks> keyVisualList;
    public String comingSoomPublishedDate;
    public boolean isComingSoonFake;
    /**
     * Starts at -1 when built with the no-argument constructor; a parcelled copy instead takes
     * whatever value was written.
     */
    public int position = -1;
    public int timeElapsed;
    public boolean playFinished;
    public String logDate;
    public boolean hasContinueWatch;
    public boolean mIsExclusvie;
    public boolean mHasNewRelease;
    public String mNewComingProgramTag;
    public String mContinueWatchDisplayName;

    public ProgramWrap() {
    }

    /**
     * Reads each field in the same sequence writeToParcel wrote it, since a Parcel has no field
     * names; one read out of step shifts every later field. Booleans come back from a single byte,
     * where any nonzero value means true.
     */
    public ProgramWrap(Parcel in) {
        program = in.readParcelable(Program.class.getClassLoader());
        programType = in.readString();
        videoId = in.readString();
        seriesId = in.readString();
        seasonId = in.readString();
        episodeId = in.readString();
        title = in.readString();
        titleEng = in.readString();
        famousPickNoteList = in.createTypedArrayList(FamousPickNote.CREATOR);
        famousPickList = in.readParcelable(FamousPickList.class.getClassLoader());
        editorPickNote = in.readString();
        synopsis = in.readString();
        publishedDate = in.readString();
        unpublishedDate = in.readString();
        playStartDate = in.readString();
        playEndDate = in.readString();
        rating = in.readString();
        ratingMessage = in.readString();
        purchasedOrderList = in.createTypedArrayList(PurchasedOrder.CREATOR);
        continueWatch = in.readParcelable(ContinueWatch.class.getClassLoader());
        largeImageUrl = in.readString();
        mediumImageUrl = in.readString();
        keyVisualImageUrl = in.readString();
        artWorksStill544List = in.createTypedArrayList(ArtWorks.CREATOR);
        artWorksStill1200List = in.createTypedArrayList(ArtWorks.CREATOR);
        isTrailer = in.readByte() != 0;
        keyVisualList = in.createTypedArrayList(ArtWorks.CREATOR);
        comingSoomPublishedDate = in.readString();
        isComingSoonFake = in.readByte() != 0;
        position = in.readInt();
        timeElapsed = in.readInt();
        playFinished = in.readByte() != 0;
        logDate = in.readString();
        hasContinueWatch = in.readByte() != 0;
        mIsExclusvie = in.readByte() != 0;
        mHasNewRelease = in.readByte() != 0;
        mNewComingProgramTag = in.readString();
        mContinueWatchDisplayName = in.readString();
    }

    /**
     * Checks this wrapper's programType, not program.programType. A null programType gives false,
     * because TextUtils.equals returns false when only one side is null.
     */
    public boolean isTVSeries()
    {
        return TextUtils.equals(programType, "Episode")
                || TextUtils.equals(programType, "Season")
                || TextUtils.equals(programType, "Series");
    }

    public boolean isMovie()
    {
        return TextUtils.equals(programType, "Video");
    }

    /**
     * Only asks whether programType is non-null and non-empty; the nested program and the id
     * fields are not consulted.
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(programType);
    }

    /**
     * When program is set, its own programType picks one of its own ids, and this wrapper's id
     * fields are never read. For example, a program of type "Season" returns program.seasonId even
     * if this wrapper's seasonId differs. Without a program, the wrapper's programType picks among
     * its own fields. An unmatched or null type returns null in both branches, and a set program
     * with an unknown type does not fall back to the wrapper's fields.
     */
    public String obtainProgramIdByProgramType() {

        if (program != null) {
            String type = program.programType;
            if (TextUtils.equals(type, "Video")) {
                return program.videoId;
            } else {
                if (TextUtils.equals(type, "Series")) {
                    return program.seriesId;
                } else {
                    if (TextUtils.equals(type, "Season")) {
                        return program.seasonId;
                    } else {
                        if (TextUtils.equals(type, "Episode")) {
                            return program.episodeId;
                        }
                    }
                }
            }
        } else {
            if (TextUtils.equals(programType, "Video")) {
                return videoId;
            } else {
                if (TextUtils.equals(programType, "Series")) {
                    return seriesId;
                } else {
                    if (TextUtils.equals(programType, "Season")) {
                        return seasonId;
                    } else {
                        if (TextUtils.equals(programType, "Episode")) {
                            return episodeId;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns program only when its type is "Video"; any other type, or a missing program, gives
     * null.
     */
    public Program getMovie() {
        if (program != null && TextUtils.equals(program.programType, "Video")) {
            return program;
        }
        return null;
    }

    public Program getEpisode() {
        if (program != null && TextUtils.equals(program.programType, "Episode")) {
            return program;
        }
        return null;
    }

    /**
     * A program of type "Season" is returned itself; any other type returns its season link, which
     * can be null. For example, an episode returns program.season. Only a missing program is sure
     * to give null.
     */
    public Program getSeason() {
        if (program != null) {
            if (TextUtils.equals(program.programType, "Season")) {
                return program;
            }
            return program.season;
        }

        return null;
    }

    /**
     * Works like getSeason: a "Series" program is returned itself, and otherwise its series link
     * is returned, which can be null.
     */
    public Program getSeries() {
        if (program != null) {
            if (TextUtils.equals(program.programType, "Series")) {
                return program;
            }
            return program.series;
        }

        return null;
    }

    /**
     * Goes through getSeries, so an episode or season that links to its series still yields that
     * series' title. The two methods below resolve the series the same way.
     */
    public String getSeriesTitle() {
        Program program = getSeries();
        if (program != null) {
            return program.title;
        }

        return null;
    }

    public String getSeriesTitleEng() {
        Program program = getSeries();
        if (program != null) {
            return program.titleEng;
        }

        return null;
    }

    public String getSeriesHighlightMessage() {
        Program program = getSeries();
        if (program != null) {
            return program.highlightMessage;
        }
        return null;
    }

    /**
     * Returns null for every instance; no field feeds it.
     */
    public String getReleaseTag() {
        return null;
    }

    /**
     * This and the next two getters only expose the tag fields, which are set directly or restored
     * from a parcel.
     */
    public boolean hasExclusiveTag() {
        return mIsExclusvie;
    }

    public boolean hasNewReleaseTag() {
        return mHasNewRelease;
    }

    public String getNewComingProgramTag() {
        return mNewComingProgramTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Nested objects go through
     * writeParcelable, so null is recorded and read back as null. writeTypedList stores a count
     * before the items, and a null list is read back as null rather than as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(program, flags);
        dest.writeString(programType);
        dest.writeString(videoId);
        dest.writeString(seriesId);
        dest.writeString(seasonId);
        dest.writeString(episodeId);
        dest.writeString(title);
        dest.writeString(titleEng);
        dest.writeTypedList(famousPickNoteList);
        dest.writeParcelable(famousPickList, flags);
        dest.writeString(editorPickNote);
        dest.writeString(synopsis);
        dest.writeString(publishedDate);
        dest.writeString(unpublishedDate);
        dest.writeString(playStartDate);
        dest.writeString(playEndDate);
        dest.writeString(rating);
        dest.writeString(ratingMessage);
        dest.writeTypedList(purchasedOrderList);
        dest.writeParcelable(continueWatch, flags);
        dest.writeString(largeImageUrl);
        dest.writeString(mediumImageUrl);
        dest.writeString(keyVisualImageUrl);
        dest.writeTypedList(artWorksStill544List);
        dest.writeTypedList(artWorksStill1200List);
        dest.writeByte((byte) (isTrailer ? 1 : 0));
        dest.writeTypedList(keyVisualList);
        dest.writeString(comingSoomPublishedDate);
        dest.writeByte((byte) (isComingSoonFake ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(timeElapsed);
        dest.writeByte((byte) (playFinished ? 1 : 0));
        dest.writeString(logDate);
        dest.writeByte((byte) (hasContinueWatch ? 1 : 0));
        dest.writeByte((byte) (mIsExclusvie ? 1 : 0));
        dest.writeByte((byte) (mHasNewRelease ? 1 : 0));
        dest.writeString(mNewComingProgramTag);
        dest.writeString(mContinueWatchDisplayName);
    }

    /**
     * Android uses this to rebuild a ProgramWrap from a Parcel, and newArray to size arrays of
     * them.
     */
    public static final Creator<ProgramWrap> CREATOR = new Creator<ProgramWrap>() {
        @Override
        public ProgramWrap createFromParcel(Parcel in) {
            return new ProgramWrap(in);
        }

        @Override
        public ProgramWrap[] newArray(int size) {
            return new ProgramWrap[size];
        }
    };
}
