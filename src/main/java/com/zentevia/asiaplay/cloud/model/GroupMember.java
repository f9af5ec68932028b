/*
 * One group member as filled by Gson, with group role and login method bound to the two nested
 * enums by constant name. It is parcelled on its own and inside GroupManagementInfo and
 * GroupInvitationCheckInfo. Unrecognized enum strings become null under Gson's default enum
 * mapping.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupMember implements Parcelable {

    public enum LoginType{
        CELL_PHONE,
        APPLE,
        FACEBOOK,
        GOOGLE,
        PARTNER,
    }

    /**
     * Gson matches groupType by constant name, so the JSON must carry GROUP_OWNER, GROUP_MEMBER or
     * NONE exactly.
     */
    public enum GroupMemberType{
        GROUP_OWNER,
        GROUP_MEMBER,
        NONE,
    }

    @SerializedName("accountGroupId")
    public String accountGroupId;

    @SerializedName("contact")
    public String contact;

    /**
     * Written to the parcel as a byte, 1 for true and 0 for false.
     */
    @SerializedName("isCurrentUser")
    public boolean isCurrentUser;

    @SerializedName("groupType")
    public GroupMemberType groupType;

    @SerializedName("loginType")
    public LoginType loginType;

    /**
     * Example: "[accountGroupId: g1, contact: c, groupType: GROUP_MEMBER, loginType: GOOGLE,
     * isCurrentUser: false]".
     */
    public String toString(){
        StringBuilder sb = new StringBuilder("[accountGroupId: ");
        sb.append(accountGroupId);
        sb.append(", contact: ");
        sb.append(contact);

        sb.append(", groupType: ");
        // The enum constants are appended as objects, so a null groupType or loginType prints
        // as null.
        sb.append(groupType);
        sb.append(", loginType: ");
        sb.append(loginType);
        sb.append(", isCurrentUser: ");
        sb.append(isCurrentUser);
        sb.append("]");

        return sb.toString();
    }


    /**
     * accountGroupId, contact, isCurrentUser, groupType and loginType travel through the parcel, in that order.
     */
    public GroupMember(Parcel in) {
        accountGroupId = in.readString();
        contact = in.readString();
        isCurrentUser = in.readByte() != 0;
        // readSerializable restores the enum constant; a null written by writeSerializable reads
        // back as null, and the casts must match the types written in writeToParcel.
        groupType = (GroupMemberType) in.readSerializable();
        loginType = (LoginType) in.readSerializable();
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountGroupId);
        dest.writeString(contact);
        dest.writeByte((byte) (isCurrentUser ? 1 : 0));
        dest.writeSerializable(groupType);
        dest.writeSerializable(loginType);
    }
}
