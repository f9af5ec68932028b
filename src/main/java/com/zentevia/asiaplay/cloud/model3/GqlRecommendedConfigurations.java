/*
 * Wraps a single behaviorContent configuration object parsed from JSON so it can be parceled
 * between Android components. The parcel holds only that one nested object.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlRecommendedConfigurations implements Parcelable {
    @SerializedName("behaviorContent")
    public GqlBehaviorContentConfigurations behaviorContent;

    public GqlRecommendedConfigurations(Parcel in) {
        // The nested object is written with writeParcelable, which stores its class name.
        // readParcelable uses that name with this class loader to rebuild the object, or returns
        // null if null was written.
        behaviorContent = in.readParcelable(GqlBehaviorContentConfigurations.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(behaviorContent, flags);
    }

    public static final Creator<GqlRecommendedConfigurations> CREATOR = new Creator<GqlRecommendedConfigurations>() {
        @Override
        public GqlRecommendedConfigurations createFromParcel(Parcel in) {
            return new GqlRecommendedConfigurations(in);
        }

        @Override
        public GqlRecommendedConfigurations[] newArray(int size) {
            return new GqlRecommendedConfigurations[size];
        }
    };
}
