/*
 * Carries one parsed JSON record, a numeric count plus five optional strings, and lets it travel
 * through an Android Parcel. Gson fills the fields by their serialized keys. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, since the parcel holds values by
 * position only.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotPickOutput(
    @SerializedName("count")
    val count: Long,
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("expiredDate")
    val expiredDate: String?,
    @SerializedName("planName")
    val planName: String?,
    @SerializedName("expiredDescription")
    val expiredDescription: String?,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<HotPickOutput> {
        override fun createFromParcel(parcel: Parcel): HotPickOutput {
            // Reads back in the exact order writeToParcel writes: one long, then the five strings,
            // each of which may come back null.
            return HotPickOutput(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HotPickOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(count)
        dest.writeString(orderId)
        dest.writeString(startDate)
        dest.writeString(expiredDate)
        dest.writeString(planName)
        dest.writeString(expiredDescription)
    }

}
