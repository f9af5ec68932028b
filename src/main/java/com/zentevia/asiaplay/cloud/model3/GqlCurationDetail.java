/*
 * A tree node decoded by Gson: an id, a title and two lists of nodes of the same type, children
 * and filter. Writing to a Parcel recurses, since each list element is written with its own
 * writeToParcel and read back through this class's CREATOR.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlCurationDetail implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("children")
    public List<GqlCurationDetail> children;

    @SerializedName("filter")
    public List<GqlCurationDetail> filter;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // Each child's whole subtree, including its own lists, is written before the next child,
        // so reading goes depth first in the same order. A null list is read back as null.
        dest.writeTypedList(this.children);
        dest.writeTypedList(this.filter);
    }

    public GqlCurationDetail(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.children = in.createTypedArrayList(GqlCurationDetail.CREATOR);
        this.filter = in.createTypedArrayList(GqlCurationDetail.CREATOR);
    }

    public static final Parcelable.Creator<GqlCurationDetail> CREATOR = new Parcelable.Creator<GqlCurationDetail>() {
        @Override
        public GqlCurationDetail createFromParcel(Parcel source) {
            return new GqlCurationDetail(source);
        }

        @Override
        public GqlCurationDetail[] newArray(int size) {
            return new GqlCurationDetail[size];
        }
    };
}
