/*
 * Groups the lists attached to an article: posters, movie and person tags, genres, related
 * articles and recommended programs. Gson reads these lists, and they are parceled for Android.
 * Each list is written with writeTypedList and read back with createTypedArrayList using the
 * element type's CREATOR, in the same order in both methods. A null list is written as a -1 length
 * and read back as null, not as an empty list.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlArticleRelated implements Parcelable {
  @SerializedName(value = "posters") public List<GqlPosters.Poster> posters;

  @SerializedName(value = "movieTags") public List<ArticleTag> movieTags;

  @SerializedName(value = "personTags") public List<ArticleTag> personTags;

  @SerializedName(value = "genres") public List<GqlGenre> genres;

  @SerializedName(value = "relatedArticles") public List<GqlArticle> relatedArticles;

  @SerializedName(value = "recommendedResources") public List<GqlProgram> recommendedResources;

  public GqlArticleRelated(Parcel in) {
    posters = in.createTypedArrayList(GqlPosters.Poster.CREATOR);
    movieTags = in.createTypedArrayList(ArticleTag.CREATOR);
    personTags = in.createTypedArrayList(ArticleTag.CREATOR);
    genres = in.createTypedArrayList(GqlGenre.CREATOR);
    // GqlArticle in turn parcels its own GqlArticleRelated, so this read recurses through nested
    // articles until a related field or list is null.
    relatedArticles = in.createTypedArrayList(GqlArticle.CREATOR);
    recommendedResources = in.createTypedArrayList(GqlProgram.CREATOR);
  }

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

  public static final Creator<GqlArticleRelated> CREATOR = new Creator<GqlArticleRelated>() {
    @Override
    public GqlArticleRelated createFromParcel(Parcel in) {
      return new GqlArticleRelated(in);
    }

    @Override
    public GqlArticleRelated[] newArray(int size) {
      return new GqlArticleRelated[size];
    }
  };

  /**
   * A tag with an id and a name. It is parceled id first and then name, which differs from the
   * field declaration order. Only the pairing between the read and the write matters, and the two
   * match.
   */
  public static class ArticleTag implements Parcelable {
    @SerializedName(value = "name") public String name;
    @SerializedName(value = "id") public String id;

    public ArticleTag(Parcel in) {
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

    public static final Creator<ArticleTag> CREATOR = new Creator<ArticleTag>() {
      @Override
      public ArticleTag createFromParcel(Parcel in) {
        return new ArticleTag(in);
      }

      @Override
      public ArticleTag[] newArray(int size) {
        return new ArticleTag[size];
      }
    };
  }
}
