/*
 * Holds one article as plain public fields that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. The Parcel constructor and writeToParcel handle the same
 * thirteen values in the same order, with the two nested objects carried as Parcelables, and
 * CREATOR connects the Parcel constructor to Android's unparceling.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Article implements Parcelable {
    public String articleId;
    public String externalUrl;
    public String title;
    public String type;
    public String language;
    public ArticleAssets assets;
    public String content;
    public String editorName;
    public String editorPhoto;
    public String typeLabel;
    public String articleDate;
    public String publishDate;
    /**
     * Gson maps the JSON key "related" onto this field instead of its Java name.
     */
    @SerializedName("related")
    public ArticleRelated localProcessRelated;

    /**
     * Not written by writeToParcel or read by the Parcel constructor, so an Article rebuilt from a
     * Parcel has it null; getAvailableDate simply returns it.
     */
    public Date mAvailableDate;

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel holds no field names;
     * swapping two lines would shift every later value into the wrong field.
     */
    public Article(Parcel in) {
        articleId = in.readString();
        externalUrl = in.readString();
        title = in.readString();
        type = in.readString();
        language = in.readString();
        // Passing ArticleAssets' class loader lets the Parcel find that class when it recreates
        // the nested object.
        assets = in.readParcelable(ArticleAssets.class.getClassLoader());
        content = in.readString();
        editorName = in.readString();
        editorPhoto = in.readString();
        typeLabel = in.readString();
        articleDate = in.readString();
        publishDate = in.readString();
        localProcessRelated = in.readParcelable(ArticleRelated.class.getClassLoader());
    }

    public Date getAvailableDate() {
        return mAvailableDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(externalUrl);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(language);
        dest.writeParcelable(assets, flags);
        dest.writeString(content);
        dest.writeString(editorName);
        dest.writeString(editorPhoto);
        dest.writeString(typeLabel);
        dest.writeString(articleDate);
        dest.writeString(publishDate);
        dest.writeParcelable(localProcessRelated, flags);
    }

    public static final Parcelable.Creator<Article> CREATOR
        = new Parcelable.Creator<Article>() {

        // 1. Create a object of your class from parcel
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        // 2. Create array of your class
        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    /**
     * Named string constants; as interface fields they are implicitly public, static and final.
     */
    public interface Type {
        String TYPE_COLUMN = "column";
        String TYPE_HOT_BUZZ = "hot_buzz";
        String TYPE_DES_LIST = "eds_list";
        String TYPE_AWARDS_MANIA = "awards_mania";
    }
}
