/*
 * Group membership data filled by Gson: the member limit, the member list, a status string and
 * error fields. Each member is a GroupMember, parcelled as a typed list, and toString prints the
 * whole group including each member's own toString.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GroupManagementInfo implements Parcelable {

    /**
     * Names the status values; userStatus holds the raw string, so matching needs
     * UserStatus.valueOf(userStatus), which throws IllegalArgumentException for any other name and
     * NullPointerException for null.
     */
    public enum UserStatus {
        GUEST,
        BASIC,
        PREMIUM,
        GROUP_OWNER,
        GROUP_MEMBER,
        VIP,
    }

    @SerializedName("maxMemberCount")
    public long maxMemberCount;

    @SerializedName("members")
    public List<GroupMember> members;

    @SerializedName("userStatus")
    public String userStatus;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("errorMessage")
    public String errorMessage;

    /**
     * Example output: "[maxMemberCount: 5, userStatus: GROUP_OWNER, errorCode: null, errorMessage:
     * null,\nmembers: [...]]", with members printed by List.toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("[maxMemberCount: ");
        sb.append(maxMemberCount);
        sb.append(", userStatus: ");
        sb.append(userStatus);
        sb.append(", errorCode: ");
        sb.append(errorCode);
        sb.append(", errorMessage: ");
        sb.append(errorMessage);
        sb.append(",\nmembers: ");
        sb.append(members);
        sb.append("]");

        return sb.toString();
    }


    /**
     * Order must mirror writeToParcel: the long, the member list, then three strings.
     */
    public GroupManagementInfo(Parcel in) {
        maxMemberCount = in.readLong();
        members = in.createTypedArrayList(GroupMember.CREATOR);
        userStatus = in.readString();
        errorCode = in.readString();
        errorMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(maxMemberCount);
        dest.writeTypedList(members);
        dest.writeString(userStatus);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupManagementInfo> CREATOR = new Creator<GroupManagementInfo>() {
        @Override
        public GroupManagementInfo createFromParcel(Parcel in) {
            return new GroupManagementInfo(in);
        }

        @Override
        public GroupManagementInfo[] newArray(int size) {
            return new GroupManagementInfo[size];
        }
    };
}
