/*
 * Holds the published and updated date strings of a curation package, either of which may be null,
 * and writes them to a Parcel and reads them back in that same order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlCurationPackageUpdateTime(
    @JvmField
    @SerializedName("publishedDate")
    val publishedDate: String?,
    @JvmField
    @SerializedName("updatedDate")
    val updatedDate: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // createFromParcel reads the published date first, so swapping these two lines would
            // swap the dates after a round trip.
            writeString(publishedDate)
            writeString(updatedDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlCurationPackageUpdateTime> = object : Parcelable.Creator<GqlCurationPackageUpdateTime> {
            override fun createFromParcel(parcel: Parcel): GqlCurationPackageUpdateTime {
                return GqlCurationPackageUpdateTime(
                    publishedDate = parcel.readString(),
                    updatedDate = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GqlCurationPackageUpdateTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
