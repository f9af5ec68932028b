/*
 * Wraps the unread notification count that a server returns after a notification update. Gson
 * fills it, and it travels as a Parcelable holding a single int.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationUpdateResponse implements Parcelable {
    @SerializedName("unreadCount")
    public int unreadCount;// unread notification count

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single int is the entire parcel payload, so the constructor reads back exactly one
        // int.
        dest.writeInt(this.unreadCount);
    }

    public NotificationUpdateResponse(Parcel in) {
        this.unreadCount = in.readInt();
    }

    public static final Creator<NotificationUpdateResponse> CREATOR = new Creator<NotificationUpdateResponse>() {
        @Override
        public NotificationUpdateResponse createFromParcel(Parcel source) {
            return new NotificationUpdateResponse(source);
        }

        @Override
        public NotificationUpdateResponse[] newArray(int size) {
            return new NotificationUpdateResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
