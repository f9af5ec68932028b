/*
 * Holds a parental-control outcome as a behavior type plus a title and message, parcelled as the
 * enum followed by the two strings. GqlPlayScenarioOutput carries one of these in its
 * parentalControl field and parcels it with writeParcelable, which ends up calling writeToParcel
 * here.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlParentalControl implements Parcelable {
    @SerializedName("behaviorType")
    public ParentalControlBehaviorType behaviorType;
    /**
     * title and message are plain text; null values are parcelled and restored as null.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum goes through ParcelUtils. It must be read back with
        // ParcelUtils.readEnum for the same enum class, before the two strings.
        ParcelUtils.writeEnum(this.behaviorType, dest);
        dest.writeString(this.title);
        dest.writeString(this.message);
    }

    public GqlParentalControl(Parcel in) {
        this.behaviorType = ParcelUtils.readEnum(ParentalControlBehaviorType.class, in);
        this.title = in.readString();
        this.message = in.readString();
    }

    /**
     * readParcelable finds this CREATOR by class name when a GqlPlayScenarioOutput is unparcelled,
     * so it must stay public static and named CREATOR.
     */
    public static final Creator<GqlParentalControl> CREATOR = new Creator<GqlParentalControl>() {
        @Override
        public GqlParentalControl createFromParcel(Parcel source) {
            return new GqlParentalControl(source);
        }

        @Override
        public GqlParentalControl[] newArray(int size) {
            return new GqlParentalControl[size];
        }
    };
}
