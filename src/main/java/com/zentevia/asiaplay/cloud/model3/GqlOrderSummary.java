/*
 * Wraps a page of order history as a total count plus a list of GqlOrderHistory rows, parcelled as
 * a tagged Integer followed by a typed list.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlOrderSummary implements Parcelable {
    /**
     * Boxed Integer so an absent count stays null; writeValue and readValue carry that null
     * through the parcel.
     */
    @SerializedName("totalCount")
    public Integer totalCount;
    @SerializedName("records")
    public List<GqlOrderHistory> records;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalCount);
        // writeTypedList writes the element count and then each row without class names, so the
        // constructor needs GqlOrderHistory.CREATOR to read them; a null list is written as count
        // -1 and read back as null.
        dest.writeTypedList(this.records);
    }

    public GqlOrderSummary(Parcel in) {
        this.totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.records = in.createTypedArrayList(GqlOrderHistory.CREATOR);
    }

    public static final Parcelable.Creator<GqlOrderSummary> CREATOR = new Parcelable.Creator<GqlOrderSummary>() {
        @Override
        public GqlOrderSummary createFromParcel(Parcel source) {
            return new GqlOrderSummary(source);
        }

        @Override
        public GqlOrderSummary[] newArray(int size) {
            return new GqlOrderSummary[size];
        }
    };
}
