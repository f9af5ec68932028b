package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import unnamed.bt7

data class ProgramCachePolicy(
    @JvmField
    @bt7("itemCacheDurationSecond")
    val itemCacheDurationSecond: Int,
    @JvmField
    @bt7("hotPickCacheDurationSecond")
    val hotPickCacheDurationSecond: Int,
    @JvmField
    @bt7("summariesCacheDurationSecond")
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
     * The three ints are written in declaration order and read back by position, so
     * createFromParcel must follow the same order. None of them is nullable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemCacheDurationSecond)
        parcel.writeInt(hotPickCacheDurationSecond)
        parcel.writeInt(summariesCacheDurationSecond)
    }
}
