/*
 * A Parcelable pair of strings, code and name, that Gson fills by key and that is passed between
 * components through a Parcel.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The promotion applied to an order.
 */
public class GqlPromotionOutput implements Parcelable {
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;

    public GqlPromotionOutput() {
    }

    /**
     * The order must match writeToParcel, code then name; since both are strings, swapping the
     * order on one side alone would exchange the two values without failing.
     */
    protected GqlPromotionOutput(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlPromotionOutput> CREATOR = new Creator<GqlPromotionOutput>() {
        @Override
        public GqlPromotionOutput createFromParcel(Parcel in) {
            return new GqlPromotionOutput(in);
        }

        @Override
        public GqlPromotionOutput[] newArray(int size) {
            return new GqlPromotionOutput[size];
        }
    };
}
