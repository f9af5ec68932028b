/*
 * Holds a price plan background (a color string and two image URLs) that Gson fills by the
 * serialized names and that Android can pass through a Parcel. Both sides use the same order,
 * color, normalSizeUrl, largeSizeUrl, because createFromParcel reads the three strings back by
 * position.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlPricePlanDetailBackground(
    @field:SerializedName("color") val color: String? = null,
    @field:SerializedName("normalSizeUrl") val normalSizeUrl: String? = null,
    @field:SerializedName("largeSizeUrl") val largeSizeUrl: String? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(normalSizeUrl)
        dest.writeString(largeSizeUrl)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<GqlPricePlanDetailBackground> {

        override fun createFromParcel(parcel: Parcel): GqlPricePlanDetailBackground {
            return GqlPricePlanDetailBackground(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<GqlPricePlanDetailBackground?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlPricePlanDetailBackground> = Creator()
    }
}
