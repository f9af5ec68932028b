/*
 * Lists the purchase kinds and parcels each one by its constant name.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

public enum GqlPurchaseType implements Parcelable {
    CONSUMABLE, NON_CONSUMABLE, RENEWABLE_SUBSCRIPTION, NON_RENEWABLE_SUBSCRIPTION, FREE, UNKNOWN;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Storing the name means that reordering the constants does not change what a parcel reads
        // back as.
        dest.writeString(name());
    }

    public static final Creator<GqlPurchaseType> CREATOR = new Creator<GqlPurchaseType>() {
        @Override
        public GqlPurchaseType createFromParcel(Parcel in) {
            // Reading falls back to UNKNOWN when the name is null or matches no constant. valueOf
            // throws for an unknown name such as GIFT, and the catch keeps UNKNOWN instead of
            // failing the read.
            final String name = in.readString();
            GqlPurchaseType purchaseType = UNKNOWN;
            if (name != null) {
                try {
                    purchaseType = GqlPurchaseType.valueOf(name);
                } catch (Exception ignored) {
                }
            }
            return purchaseType;
        }

        @Override
        public GqlPurchaseType[] newArray(int size) {
            return new GqlPurchaseType[size];
        }
    };
}
