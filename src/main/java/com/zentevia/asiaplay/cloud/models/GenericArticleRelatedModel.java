/*
 * Groups the lists of items linked to an article and carries them across a Parcel. Each list is
 * written with writeTypedList and read with createTypedArrayList using the element type's CREATOR,
 * in the same fixed order on both sides. relatedArticles holds GenericArticleModel values, whose
 * related field is again this type, so one article can nest inside another. The nested
 * GenericArticleTag class serves both movieTags and personTags.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What an article relates to: posters, tagged movies and persons, genres, articles and programs.
 */
public class GenericArticleRelatedModel implements Parcelable {
    public List<GenericPosterModel> posters;
    public List<GenericArticleTag> movieTags;
    public List<GenericArticleTag> personTags;
    public List<GenericGenreModel> genres;
    public List<GenericArticleModel> relatedArticles;
    public List<GenericProgramModel> recommendedResources;

    public GenericArticleRelatedModel() {
    }

    /**
     * Rebuilds each list with the element class's CREATOR. A list written as null comes back as
     * null and an empty list comes back empty, so callers must still check for null.
     */
    protected GenericArticleRelatedModel(Parcel in) {
        posters = in.createTypedArrayList(GenericPosterModel.CREATOR);
        movieTags = in.createTypedArrayList(GenericArticleTag.CREATOR);
        personTags = in.createTypedArrayList(GenericArticleTag.CREATOR);
        genres = in.createTypedArrayList(GenericGenreModel.CREATOR);
        relatedArticles = in.createTypedArrayList(GenericArticleModel.CREATOR);
        recommendedResources = in.createTypedArrayList(GenericProgramModel.CREATOR);
    }

    /**
     * writeTypedList writes only the count and each element's fields, with no class names, so the
     * reader must name the same element type in the same position. movieTags and personTags share
     * one type, so swapping their order would not fail but would swap the data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(posters);
        dest.writeTypedList(movieTags);
        dest.writeTypedList(personTags);
        dest.writeTypedList(genres);
        dest.writeTypedList(relatedArticles);
        dest.writeTypedList(recommendedResources);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericArticleRelatedModel> CREATOR = new Creator<GenericArticleRelatedModel>() {
        @Override
        public GenericArticleRelatedModel createFromParcel(Parcel in) {
            return new GenericArticleRelatedModel(in);
        }

        @Override
        public GenericArticleRelatedModel[] newArray(int size) {
            return new GenericArticleRelatedModel[size];
        }
    };

    /**
     * A movie or person an article is tagged with.
     */
    public static class GenericArticleTag implements Parcelable {
        public String id;
        public String name;

        public GenericArticleTag() {
        }

        /**
         * Reads id then name, the same order writeToParcel uses.
         */
        protected GenericArticleTag(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GenericArticleTag> CREATOR = new Creator<GenericArticleTag>() {
            @Override
            public GenericArticleTag createFromParcel(Parcel in) {
                return new GenericArticleTag(in);
            }

            @Override
            public GenericArticleTag[] newArray(int size) {
                return new GenericArticleTag[size];
            }
        };
    }
}
