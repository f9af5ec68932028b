/*
 * Holds the list of related articles from the articles key and sends it through a Parcel, each
 * element by ArticleRelatedArticle's own parceling.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The articles related to an article.
 */
public class ArticleRelated implements Parcelable {
    @SerializedName("articles")
    public List<ArticleRelatedArticle> articles;

    public ArticleRelated() {
    }

    protected ArticleRelated(Parcel in) {
        // Mirrors writeTypedList: elements are rebuilt with ArticleRelatedArticle.CREATOR, and a
        // list written as null comes back as null rather than empty.
        articles = in.createTypedArrayList(ArticleRelatedArticle.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(articles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild the wrapper from a Parcel.
     */
    public static final Creator<ArticleRelated> CREATOR = new Creator<ArticleRelated>() {
        @Override
        public ArticleRelated createFromParcel(Parcel in) {
            return new ArticleRelated(in);
        }

        @Override
        public ArticleRelated[] newArray(int size) {
            return new ArticleRelated[size];
        }
    };
}
