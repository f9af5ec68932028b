/*
 * Represents a genre node with an id, a description, a title and child genres. The nodes form a
 * tree that Gson fills from nested "children" arrays and that parcels recursively.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlGenre implements Parcelable {

    @SerializedName("description")
    public String description;

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public GqlResourceTitle title;

    @SerializedName("children")
    public List<GqlGenre> children;


    public static final Creator<GqlGenre> CREATOR = new Creator<GqlGenre>() {
        @Override
        public GqlGenre createFromParcel(Parcel in) {
            return new GqlGenre(in);
        }

        @Override
        public GqlGenre[] newArray(int size) {
            return new GqlGenre[size];
        }
    };

    public GqlGenre(Parcel in) {
        description = in.readString();
        id = in.readString();
        title = in.readParcelable(GqlResourceTitle.class.getClassLoader());
        // Uses this class's own CREATOR, so each child is rebuilt by this same constructor. A tree
        // three levels deep recurses three levels, and a null children list at a leaf ends the
        // recursion with null.
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(id);
        dest.writeParcelable(title, flags);
        dest.writeTypedList(children);
    }
}
