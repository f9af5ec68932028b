/*
 * Moves the four colour strings of a tag theme through an Android Parcel. writeToParcel writes
 * them in declaration order and Creator reads them back in that same order, so any added or
 * reordered field must change in both places.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlPricePlanTagTheme(
    @SerializedName("fontColor")
    var fontColor: String? = null,
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("borderColor")
    var borderColor: String? = null,
    @SerializedName("bolderColor")
    var bolderColor: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fontColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(borderColor)
        parcel.writeString(bolderColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GqlPricePlanTagTheme> {
        /**
         * The four readString calls are positional. They fill fontColor, backgroundColor,
         * borderColor and bolderColor only because writeToParcel wrote them in that order.
         */
        override fun createFromParcel(parcel: Parcel): GqlPricePlanTagTheme {
            return GqlPricePlanTagTheme(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GqlPricePlanTagTheme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlPricePlanTagTheme> = Creator()
    }
}
