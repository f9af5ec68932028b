/*
 * Carries one related article's id, name, type and label, article and publish dates and key visual
 * URL, all as strings, and moves them through a Parcel for Android components.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An article related to another; Gson reads it through ArticleRelatedArticleDeserializer.
 */
public class ArticleRelatedArticle implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("typeLabel")
    public String typeLabel;
    @SerializedName("articleDate")
    public String articleDate;
    @SerializedName("publishDate")
    public String publishDate;
    @SerializedName("keyVisualUrl")
    public String keyVisualUrl;

    public ArticleRelatedArticle() {
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; the Parcel holds no
     * field names, so swapping two lines on either side silently puts values in the wrong fields.
     */
    protected ArticleRelatedArticle(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        typeLabel = in.readString();
        articleDate = in.readString();
        publishDate = in.readString();
        keyVisualUrl = in.readString();
    }

    /**
     * Any field added to the class must be written here and read in the constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(typeLabel);
        dest.writeString(articleDate);
        dest.writeString(publishDate);
        dest.writeString(keyVisualUrl);
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleRelatedArticle> CREATOR = new Creator<ArticleRelatedArticle>() {
        @Override
        public ArticleRelatedArticle createFromParcel(Parcel in) {
            return new ArticleRelatedArticle(in);
        }

        @Override
        public ArticleRelatedArticle[] newArray(int size) {
            return new ArticleRelatedArticle[size];
        }
    };
}
