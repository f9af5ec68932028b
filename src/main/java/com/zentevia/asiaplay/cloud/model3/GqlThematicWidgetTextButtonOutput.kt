/*
 * Carries a text button's title, on/off status, styles and redirect target, which Gson fills from
 * matching JSON keys and which can be passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must list the six fields in the same order, because the
 * parcel holds no field names.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GqlThematicWidgetTextButtonOutput(
    @SerializedName("title")
    val title: String?,
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("styles")
    val styles: String?,
    @SerializedName("redirectType")
    val redirectType: String?,
    @SerializedName("redirectUrl")
    val redirectUrl: String?,
    @SerializedName("deviceUrl")
    val deviceUrl: GqlDeviceUrl?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GqlThematicWidgetTextButtonOutput> {
        override fun createFromParcel(parcel: Parcel): GqlThematicWidgetTextButtonOutput {
            return GqlThematicWidgetTextButtonOutput(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                with(parcel) { if (readInt() == 0) null else GqlDeviceUrl.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<GqlThematicWidgetTextButtonOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (status) 1 else 0)
        dest.writeString(styles)
        dest.writeString(redirectType)
        dest.writeString(redirectUrl)
        with(deviceUrl) {
            dest.writeInt(if (this == null) 0 else 1)
            this?.writeToParcel(dest, flags)
        }
    }
}
