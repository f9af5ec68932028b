/*
 * Holds one article's fields as public, mutable values and lets Android pass it between components
 * as a Parcelable. writeToParcel flattens every field in a fixed sequence, and CREATOR rebuilds
 * the object through the Parcel constructor, which reads the fields back in that same sequence.
 * The nested editor, poster and related values travel as Parcelables of their own, and related can
 * in turn carry further articles.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An article of the web CMS.
 */
public class GenericArticleModel implements Parcelable {
    public String id;
    public String title;
    public String url;
    public String type;
    public String typeLabel;
    public String language;
    public List<String> countries;
    public String template;
    public String createdDate;
    public String publishedDate;
    public GenericEditorModel editor;
    public GenericPosterModel poster;
    public GenericArticleRelatedModel related;
    public String content;

    /**
     * Empty constructor for code that fills the public fields afterwards; every field starts as
     * null.
     */
    public GenericArticleModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Inserting, dropping or
     * reordering a field on one side only would shift every later read onto the wrong bytes.
     */
    protected GenericArticleModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        type = in.readString();
        typeLabel = in.readString();
        language = in.readString();
        // countries uses createStringArrayList to match writeStringList, which keeps a null list
        // apart from an empty one.
        countries = in.createStringArrayList();
        template = in.readString();
        createdDate = in.readString();
        publishedDate = in.readString();
        // Each nested Parcelable is read with its own class's loader so the class name written by
        // writeParcelable can be resolved; a null written there comes back as null.
        editor = in.readParcelable(GenericEditorModel.class.getClassLoader());
        poster = in.readParcelable(GenericPosterModel.class.getClassLoader());
        related = in.readParcelable(GenericArticleRelatedModel.class.getClassLoader());
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(typeLabel);
        dest.writeString(language);
        dest.writeStringList(countries);
        dest.writeString(template);
        dest.writeString(createdDate);
        dest.writeString(publishedDate);
        dest.writeParcelable(editor, flags);
        dest.writeParcelable(poster, flags);
        dest.writeParcelable(related, flags);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the class, and other models pass it to
     * createTypedArrayList, as GenericArticleRelatedModel does for relatedArticles.
     */
    public static final Creator<GenericArticleModel> CREATOR = new Creator<GenericArticleModel>() {
        @Override
        public GenericArticleModel createFromParcel(Parcel in) {
            return new GenericArticleModel(in);
        }

        @Override
        public GenericArticleModel[] newArray(int size) {
            return new GenericArticleModel[size];
        }
    };
}
