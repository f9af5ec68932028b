/*
 * Holds a role id and name for one cast or crew entry, read by Gson and parcelled as two strings.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The role of a cast or crew entry; the ids are those of CastAndCrew.RoleId.
 */
public class Role implements Parcelable {
    @SerializedName("roleId")
    public String roleId;
    @SerializedName("roleName")
    public String roleName;

    public Role() {
    }

    /**
     * Reads roleId then roleName in the order writeToParcel writes them; both are strings, so a
     * swap on one side only would not fail but would exchange the values.
     */
    protected Role(Parcel in) {
        roleId = in.readString();
        roleName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleId);
        dest.writeString(roleName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };
}
