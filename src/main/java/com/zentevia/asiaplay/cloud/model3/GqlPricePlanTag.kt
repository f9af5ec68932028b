/*
 * Holds a price plan tag message and a theme object, filled by Gson and passed through a Parcel.
 * The message is written as a plain string, and the theme is written as a nested Parcelable. The
 * Creator reads them back in the same order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlPricePlanTag(
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("theme") var theme: PricePlanTagTheme? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // writeParcelable records the theme's class name before its contents, and a null theme is
        // written so that reading it gives back null.
        dest.writeParcelable(theme, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GqlPricePlanTag> {
        override fun createFromParcel(parcel: Parcel): GqlPricePlanTag {
            return GqlPricePlanTag(
                parcel.readString(),
                parcel.readParcelable<PricePlanTagTheme>(GqlPricePlanTag::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<GqlPricePlanTag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlPricePlanTag> = Creator()
    }
}
