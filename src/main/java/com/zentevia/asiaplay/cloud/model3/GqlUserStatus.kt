package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

/**
 * This class has no @SerializedName names, unlike its neighbours. The dates stay unparsed
 * strings, and all three fields are read in write order.
 */
data class GqlUserStatus(
    val statusDescription: String? = null,
    val startDate: String? = null,
    val endDate: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GqlUserStatus> {
        override fun createFromParcel(parcel: Parcel): GqlUserStatus {
            return GqlUserStatus(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GqlUserStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(statusDescription)
        dest.writeString(startDate)
        dest.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

}
