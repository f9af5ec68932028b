/*
 * Request filters for an article query: type, article id, editor id and name, tag type and id, and
 * main or sub genre, all as nullable strings serialized by Gson. Unlike the response types shown,
 * it has a no-argument constructor. A caller can therefore create one, set only the filters it
 * needs and leave the rest null. It is also Parcelable, writing and reading the eight strings in
 * declaration order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlArticlesInput implements Parcelable {
    @SerializedName(value = "type") public String type;
    @SerializedName(value = "id") public String id;        //articleId
    @SerializedName(value = "editorId") public String editorId;
    @SerializedName(value = "editorName") public String editorName;
    @SerializedName(value = "tagType") public String tagType;
    @SerializedName(value = "tagId") public String tagId;
    @SerializedName(value = "mainGenreId") public String mainGenreId;
    @SerializedName(value = "subGenreId") public String subGenreId;
    
    public GqlArticlesInput() {
    }

    /**
     * Reads the eight strings in the order writeToParcel writes them; a string written as null is
     * read back as null.
     */
    public GqlArticlesInput(Parcel in) {
        type =  in.readString();
        id =  in.readString();
        editorId =  in.readString();
        editorName =  in.readString();
        tagType =  in.readString();
        tagId =  in.readString();
        mainGenreId =  in.readString();
        subGenreId =  in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(editorId);
        dest.writeString(editorName);
        dest.writeString(tagType);
        dest.writeString(tagId);
        dest.writeString(mainGenreId);
        dest.writeString(subGenreId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlArticlesInput> CREATOR = new Creator<GqlArticlesInput>() {
        @Override
        public GqlArticlesInput createFromParcel(Parcel in) {
            return new GqlArticlesInput(in);
        }

        @Override
        public GqlArticlesInput[] newArray(int size) {
            return new GqlArticlesInput[size];
        }
    };
}
