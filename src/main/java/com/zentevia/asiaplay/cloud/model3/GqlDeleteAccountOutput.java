/*
 * Wraps the deleteAccount result for Gson mapping and Android parcelling; its single field is a
 * nested parcelable, so parcelling simply delegates to GqlDeleteAccountStatus.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlDeleteAccountOutput implements Parcelable {
    @SerializedName("deleteAccount")
    public GqlDeleteAccountStatus deleteAccount;

    public GqlDeleteAccountOutput(Parcel in) {
        // The class loader of GqlDeleteAccountStatus lets readParcelable resolve the class name
        // stored by writeParcelable; a field written as null reads back as null.
        deleteAccount = in.readParcelable(GqlDeleteAccountStatus.class.getClassLoader());
    }

    public static final Creator<GqlDeleteAccountOutput> CREATOR = new Creator<GqlDeleteAccountOutput>() {
        @Override
        public GqlDeleteAccountOutput createFromParcel(Parcel in) {
            return new GqlDeleteAccountOutput(in);
        }

        @Override
        public GqlDeleteAccountOutput[] newArray(int size) {
            return new GqlDeleteAccountOutput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(deleteAccount, flags);
    }
}
