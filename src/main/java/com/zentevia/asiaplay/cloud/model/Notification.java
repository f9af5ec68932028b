/*
 * Represents one user notification with content, type, a read/unread status, a creation date and a
 * list of labels. Gson fills the fields, and the object is passed between components as a
 * Parcelable whose parcel data ends with the label list.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Notification implements Parcelable {
    public String messageId;
    public String messageContent;
    public String messageType;
    public String status;
    public String createdDate;
    @SerializedName("labels")
    public List<String> labels;

    /**
     * status is compared against these lowercase strings.
     */
    public interface Status {
        String STATUS_UNREAD = "unread";
        String STATUS_READ = "read";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        dest.writeString(this.messageContent);
        dest.writeString(this.messageType);
        dest.writeString(this.status);
        dest.writeString(this.createdDate);
        // writeStringList writes a marker for a null list, so createStringArrayList then returns
        // null rather than an empty list.
        dest.writeStringList(this.labels);
    }

    /**
     * Reads the values in the same order writeToParcel wrote them, ending with labels.
     */
    public Notification(Parcel in) {
        this.messageId = in.readString();
        this.messageContent = in.readString();
        this.messageType = in.readString();
        this.status = in.readString();
        this.createdDate = in.readString();
        this.labels = in.createStringArrayList();
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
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
}
