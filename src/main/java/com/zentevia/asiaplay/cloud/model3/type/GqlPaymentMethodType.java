package com.zentevia.asiaplay.cloud.model3.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A way to pay for a plan. Parcelled as its name, so GqlPaymentMethod can keep a typed list of it.
 */
public enum GqlPaymentMethodType implements Parcelable {
    GOOGLE_IAP,
    WEB;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlPaymentMethodType> CREATOR = new Creator<GqlPaymentMethodType>() {
        @Override
        public GqlPaymentMethodType createFromParcel(Parcel in) {
            return valueOf(in.readString());
        }

        @Override
        public GqlPaymentMethodType[] newArray(int size) {
            return new GqlPaymentMethodType[size];
        }
    };
}
