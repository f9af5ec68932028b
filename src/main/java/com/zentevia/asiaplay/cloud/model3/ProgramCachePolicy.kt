/*
 * Carries three integer cache durations parsed from JSON, one each for items, hot picks and
 * summaries, exposed as Java fields through @JvmField.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgramCachePolicy(
    @JvmField
    @SerializedName("itemCacheDurationSecond")
    val itemCacheDurationSecond: Int,
    @JvmField
    @SerializedName("hotPickCacheDurationSecond")
    val hotPickCacheDurationSecond: Int,
    @JvmField
    @SerializedName("summariesCacheDurationSecond")
    val summariesCacheDurationSecond: Int,
): Parcelable {
    companion object CREATOR: Parcelable.Creator<ProgramCachePolicy> {
        override fun createFromParcel(parcel: Parcel): ProgramCachePolicy {
            return ProgramCachePolicy(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProgramCachePolicy?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as three ints in declaration order. createFromParcel reads them by position, so
     * reordering either side would put, for example, the hot-pick duration into the item field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemCacheDurationSecond)
        parcel.writeInt(hotPickCacheDurationSecond)
        parcel.writeInt(summariesCacheDurationSecond)
    }
}
