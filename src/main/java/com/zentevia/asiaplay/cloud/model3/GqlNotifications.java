/*
 * Holds a page of notifications that Gson parses, with an optional total count and a list of
 * nested Notification records, and parcels both. The count is an Integer that may be null, so it
 * is written behind a presence byte, while the records go through the nested class's own CREATOR.
 * Each Notification parcels its strings and label list in one fixed order that its constructor
 * repeats.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlNotifications implements Parcelable {

    /**
     * Boxed, so a count missing from the JSON stays null instead of becoming 0.
     */
    @SerializedName("totalCount")

    public Integer totalCount;

    @SerializedName("records")

    public List<Notification> records;

    public GqlNotifications(Parcel in) {
        // a leading byte tells whether the nullable totalCount was written
        if (in.readByte() == 0) {
            totalCount = null;
        } else {
            totalCount = in.readInt();
        }
        // Elements are rebuilt through Notification.CREATOR; a list written as null reads back as
        // null.
        records = in.createTypedArrayList(Notification.CREATOR);
    }

    public static final Creator<GqlNotifications> CREATOR = new Creator<GqlNotifications>() {
        @Override
        public GqlNotifications createFromParcel(Parcel in) {
            return new GqlNotifications(in);
        }

        @Override
        public GqlNotifications[] newArray(int size) {
            return new GqlNotifications[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, totalCount 12 writes byte 1 and then int 12, while null writes only byte 0,
        // so the reader skips the int read.
        if (totalCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalCount);
        }
        dest.writeTypedList(records);
    }

    /**
     * One notification record; its label list sits between title and createdDate in both the write
     * and the read sequence.
     */
    public static class Notification implements Parcelable {

        @SerializedName("body")

        public String body;

        @SerializedName("id")

        public String id;

        @SerializedName("status")

        public String status;

        @SerializedName("title")

        public String title;

        @SerializedName("labels")

        public List<String> labels;

        @SerializedName("createdDate")

        public String createdDate;

        /**
         * Must read in the writer's order: four strings, labels via createStringArrayList, then
         * createdDate.
         */
        public Notification(Parcel in) {
            body = in.readString();
            id = in.readString();
            status = in.readString();
            title = in.readString();
            labels = in.createStringArrayList();
            createdDate = in.readString();
        }

        public static final Creator<Notification> CREATOR = new Creator<Notification>() {
            @Override
            public Notification createFromParcel(Parcel in) {
                return new Notification(in);
            }

            @Override
            public Notification[] newArray(int size) {
                return new Notification[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Changing the order of these writes requires the same change in the Notification Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(body);
            dest.writeString(id);
            dest.writeString(status);
            dest.writeString(title);
            dest.writeStringList(labels);
            dest.writeString(createdDate);
        }
    }
}
