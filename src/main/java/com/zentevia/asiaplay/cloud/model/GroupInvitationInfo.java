/*
 * Invitation code data filled by Gson from the keys code, ttl and message, all kept as strings,
 * and passed between components as a Parcel.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupInvitationInfo implements Parcelable {
    @SerializedName("code")
    public String code;
    /**
     * ttl stays a raw string, so any numeric use needs parsing by the caller.
     */
    @SerializedName("ttl")
    public String ttl;
    @SerializedName("message")
    public String message;

    /**
     * Reads code, ttl and message in the same order writeToParcel writes them.
     */
    public GroupInvitationInfo(Parcel in) {
        code = in.readString();
        ttl = in.readString();
        message = in.readString();
    }

    public static final Creator<GroupInvitationInfo> CREATOR = new Creator<GroupInvitationInfo>() {
        @Override
        public GroupInvitationInfo createFromParcel(Parcel in) {
            return new GroupInvitationInfo(in);
        }

        @Override
        public GroupInvitationInfo[] newArray(int size) {
            return new GroupInvitationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(ttl);
        dest.writeString(message);
    }
}
