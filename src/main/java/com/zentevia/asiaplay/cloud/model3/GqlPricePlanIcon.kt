/*
 * Holds a price plan icon's type and text strings, filled by Gson from JSON and passed through a
 * Parcel. writeToParcel writes type then text, and the nested Creator reads them in that order, so
 * both sides must change together.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlPricePlanIcon(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("text") val text: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GqlPricePlanIcon> {
        /**
         * Reads by position, so the first string read becomes type and the second becomes text.
         */
        override fun createFromParcel(parcel: Parcel): GqlPricePlanIcon {
            return GqlPricePlanIcon(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<GqlPricePlanIcon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlPricePlanIcon> = Creator()
    }
}
