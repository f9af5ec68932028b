/*
 * Holds two link strings, groupPlanSupport and unavailableItemRedirectUrl, mapped by Gson and
 * parcelled as two strings in that order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlExternalLinks implements Parcelable {

    @SerializedName("groupPlanSupport")
    public String groupPlanSupport;

    @SerializedName("unavailableItemRedirectUrl")
    public String unavailableItemRedirectUrl;

    /**
     * CREATOR is the field Android looks up by name to rebuild instances from a Parcel.
     */
    public static final Creator<GqlExternalLinks> CREATOR = new Creator<GqlExternalLinks>() {
        @Override
        public GqlExternalLinks createFromParcel(Parcel in) {
            return new GqlExternalLinks(in);
        }

        @Override
        public GqlExternalLinks[] newArray(int size) {
            return new GqlExternalLinks[size];
        }
    };

    /**
     * Reads groupPlanSupport before unavailableItemRedirectUrl, mirroring writeToParcel. Swapping
     * either side would put each value into the other field without raising any error.
     */
    public GqlExternalLinks(Parcel in) {
        groupPlanSupport = in.readString();
        unavailableItemRedirectUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupPlanSupport);
        dest.writeString(unavailableItemRedirectUrl);
    }
}
