/*
 * Holds a genre that can contain child genres, which form a tree. Gson annotations map its fields
 * to JSON keys of the same names, and toString prints the whole tree as JSON. writeToParcel and
 * the Parcel constructor copy the fields in one fixed order, and children are handled by calling
 * this same CREATOR recursively. clone makes a shallow copy.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GenericGenreModel implements Parcelable, Cloneable
{
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("titleEng")
    public String titleEng;
    @SerializedName("description")
    public String description;
    @SerializedName("parentId")
    public String parentId;
    /**
     * Nested genres of this same type. Each child can hold its own children, so parceling and JSON
     * output both walk the whole subtree.
     */
    @SerializedName("children")
    public List<GenericGenreModel> children;

    public GenericGenreModel() {}

    /**
     * Creates a new Gson on every call and serializes all fields, including the full children
     * subtree, so output grows with the depth and size of the tree.
     */
    @Override
    public String toString()
    {
        Gson converter = new Gson();
        return converter.toJson(this);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.titleEng);
        dest.writeString(this.description);
        dest.writeString(this.parentId);
        // Each child is written through its own writeToParcel, so the recursion goes as deep as
        // the tree. A null list is kept as null when read back.
        dest.writeTypedList(children);
    }

    public GenericGenreModel(Parcel in)
    {
        this.id = in.readString();
        this.title = in.readString();
        this.titleEng = in.readString();
        this.description = in.readString();
        this.parentId = in.readString();
        this.children = in.createTypedArrayList(GenericGenreModel.CREATOR);
    }

    /**
     * Object.clone copies only field references, so the copy shares the same children list and
     * child objects as the original.
     */
    @Override
    public GenericGenreModel clone() throws CloneNotSupportedException {
        return (GenericGenreModel) super.clone();
    }

    public static final Creator<GenericGenreModel> CREATOR = new Creator<GenericGenreModel>()
    {
        @Override
        public GenericGenreModel createFromParcel(Parcel source)
        {
            return new GenericGenreModel(source);
        }

        @Override
        public GenericGenreModel[] newArray(int size)
        {
            return new GenericGenreModel[size];
        }
    };
}
