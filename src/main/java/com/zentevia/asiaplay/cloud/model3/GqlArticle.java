/*
 * Describes one article as read by Gson and lets it pass between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Adding, removing or reordering a field must therefore change both methods together, or
 * every later field is read from the wrong bytes. Editor, poster and related are written as nested
 * Parcelables, and GqlArticleRelated can hold further GqlArticle lists, so a parcel may nest
 * articles as deeply as the data does.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlArticle implements Parcelable {
  @SerializedName(value = "id") public String id;
  @SerializedName(value = "title") public String title;
  @SerializedName(value = "url") public String url;
  @SerializedName(value = "type") public String type;
  @SerializedName(value = "typeLabel") public String typeLabel;
  @SerializedName(value = "editor") public Editor editor;
  @SerializedName(value = "language") public String language;
  @SerializedName(value = "countries") public List<String> countries;
  @SerializedName(value = "template") public String template;
  @SerializedName(value = "createdDate") public String createdDate;
  @SerializedName(value = "publishedDate") public String publishedDate;
  @SerializedName(value = "poster") public GqlPosters.Poster poster;
  @SerializedName(value = "related") public GqlArticleRelated related;
  @SerializedName(value = "content") public String content;

  /**
   * Used by CREATOR to rebuild an instance; countries comes back null when a null list was
   * written.
   */
  public GqlArticle(Parcel in) {
    id = in.readString();
    title = in.readString();
    url = in.readString();
    type = in.readString();
    typeLabel = in.readString();
    // readParcelable needs a class loader that can find the nested type, so each nested field
    // passes its own class's loader.
    editor = in.readParcelable(Editor.class.getClassLoader());
    language = in.readString();
    countries = in.createStringArrayList();
    template = in.readString();
    createdDate = in.readString();
    publishedDate = in.readString();
    poster = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
    related = in.readParcelable(GqlArticleRelated.class.getClassLoader());
    content = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(title);
    dest.writeString(url);
    dest.writeString(type);
    dest.writeString(typeLabel);
    // writeParcelable records the class name before the content, or a null marker when the value
    // is null, so a null editor, poster or related round-trips as null.
    dest.writeParcelable(editor, flags);
    dest.writeString(language);
    dest.writeStringList(countries);
    dest.writeString(template);
    dest.writeString(createdDate);
    dest.writeString(publishedDate);
    dest.writeParcelable(poster, flags);
    dest.writeParcelable(related, flags);
    dest.writeString(content);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
   * public static final under that name.
   */
  public static final Creator<GqlArticle> CREATOR = new Creator<GqlArticle>() {
    @Override
    public GqlArticle createFromParcel(Parcel in) {
      return new GqlArticle(in);
    }

    @Override
    public GqlArticle[] newArray(int size) {
      return new GqlArticle[size];
    }
  };

  /**
   * Author details nested inside an article, parceled under the same matched-order rule: id, name,
   * then poster.
   */
  public static class Editor implements Parcelable {
    @SerializedName(value = "id") public String id;
    @SerializedName(value = "name") public String name;
    @SerializedName(value = "poster") public GqlPosters.Poster poster;

    public Editor(Parcel in) {
      id = in.readString();
      name = in.readString();
      poster = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(id);
      dest.writeString(name);
      dest.writeParcelable(poster, flags);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Creator<Editor> CREATOR = new Creator<Editor>() {
      @Override
      public Editor createFromParcel(Parcel in) {
        return new Editor(in);
      }

      @Override
      public Editor[] newArray(int size) {
        return new Editor[size];
      }
    };
  }
}
