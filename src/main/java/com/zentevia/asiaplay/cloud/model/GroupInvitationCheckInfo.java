/*
 * Invitation details filled by Gson: a plan title and order date range, the owning member, error
 * fields and a list of notice strings. Instances are rebuilt from a Parcel by CREATOR, with the
 * owner nested as a GroupMember parcelable.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GroupInvitationCheckInfo implements Parcelable {
    @SerializedName("planTitle")
    public String planTitle;

    @SerializedName("orderStartDate")
    public String orderStartDate;

    @SerializedName("orderEndDate")
    public String orderEndDate;

    @SerializedName("owner")
    public GroupMember owner;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("notice")
    public List<String> notice;


    /**
     * Fields are read in the order writeToParcel writes them; a mismatch shifts every later read.
     */
    public GroupInvitationCheckInfo(Parcel in) {
        planTitle = in.readString();
        orderStartDate = in.readString();
        orderEndDate = in.readString();
        // readParcelable needs GroupMember's class loader to find its CREATOR; a null owner
        // written by writeParcelable comes back null.
        owner = in.readParcelable(GroupMember.class.getClassLoader());
        errorCode = in.readString();
        errorMessage = in.readString();
        // A null notice list written by writeStringList reads back as null rather than empty.
        notice = in.createStringArrayList();
    }

    public static final Creator<GroupInvitationCheckInfo> CREATOR = new Creator<GroupInvitationCheckInfo>() {
        @Override
        public GroupInvitationCheckInfo createFromParcel(Parcel in) {
            return new GroupInvitationCheckInfo(in);
        }

        @Override
        public GroupInvitationCheckInfo[] newArray(int size) {
            return new GroupInvitationCheckInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planTitle);
        dest.writeString(orderStartDate);
        dest.writeString(orderEndDate);
        dest.writeParcelable(owner, flags);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeStringList(notice);
    }
}
