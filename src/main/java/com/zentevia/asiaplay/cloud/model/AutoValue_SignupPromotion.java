/*
 * Lets a signup promotion value travel through an Android Parcel. writeToParcel flattens its two
 * fields into the parcel, and CREATOR rebuilds an instance by reading them back in the same order.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SignupPromotion extends $AutoValue_SignupPromotion {

    public AutoValue_SignupPromotion(
            boolean showPromotion,
            InitializedFeatureInfo featureInfo) {
        super(showPromotion, featureInfo);
    }

    public static final Parcelable.Creator<AutoValue_SignupPromotion> CREATOR = new Parcelable.Creator<AutoValue_SignupPromotion>() {
        @Override
        public AutoValue_SignupPromotion createFromParcel(Parcel in) {
            // The reads must match writeToParcel's order: the int comes first, then the
            // parcelable. The boolean is stored as 1 or 0, and any int other than 1 reads back as
            // false. SignupPromotion's class loader is used to resolve the nested
            // InitializedFeatureInfo.
            return new AutoValue_SignupPromotion(
                    in.readInt() == 1,
                    (InitializedFeatureInfo) in.readParcelable(SignupPromotion.class.getClassLoader()));
        }

        @Override
        public AutoValue_SignupPromotion[] newArray(int size) {
            return new AutoValue_SignupPromotion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showPromotion() ? 1 : 0);
        dest.writeParcelable(featureInfo(), flags);
    }

}
