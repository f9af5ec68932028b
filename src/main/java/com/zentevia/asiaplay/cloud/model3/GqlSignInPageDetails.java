/*
 * Carries the content of a sign-in page: a list of login options, a title, a description and a
 * flag for guest access. Gson maps it from JSON. writeToParcel and the Parcel constructor copy the
 * four fields in one order, with the options list first.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlSignInPageDetails implements Parcelable {
    @SerializedName("options")
    public List<GqlLoginOption> options;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /**
     * Primitive, so it stays false when the JSON lacks this key.
     */
    @SerializedName("guestAcceptable")
    public boolean guestAcceptable;

    public GqlSignInPageDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each option is flattened by its own writeToParcel; a null list is marked and later
        // restored as null.
        dest.writeTypedList(this.options);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeByte(this.guestAcceptable ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds the options through GqlLoginOption.CREATOR, then reads the strings and the flag in
     * write order.
     */
    public GqlSignInPageDetails(Parcel in) {
        this.options = in.createTypedArrayList(GqlLoginOption.CREATOR);
        this.title = in.readString();
        this.description = in.readString();
        // Any nonzero byte counts as true, matching the 1 written for true.
        this.guestAcceptable = in.readByte() != 0;
    }

    public static final Creator<GqlSignInPageDetails> CREATOR = new Creator<GqlSignInPageDetails>() {
        @Override
        public GqlSignInPageDetails createFromParcel(Parcel source) {
            return new GqlSignInPageDetails(source);
        }

        @Override
        public GqlSignInPageDetails[] newArray(int size) {
            return new GqlSignInPageDetails[size];
        }
    };
}
