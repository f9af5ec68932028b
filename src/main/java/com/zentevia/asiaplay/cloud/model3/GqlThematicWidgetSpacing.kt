/*
 * Holds a top and bottom spacing pair that Gson fills from JSON keys of the same names and that
 * Android can pass through a Parcel as two ints.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GqlThematicWidgetSpacing(
    @SerializedName("top")
    val top: Int = 0,
    @SerializedName("bottom")
    val bottom: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GqlThematicWidgetSpacing> {
        override fun createFromParcel(parcel: Parcel): GqlThematicWidgetSpacing {
            return GqlThematicWidgetSpacing(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GqlThematicWidgetSpacing?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes top then bottom, and createFromParcel reads them back by position in that order, so
     * the two methods must stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(top)
        dest.writeInt(bottom)
    }

}
