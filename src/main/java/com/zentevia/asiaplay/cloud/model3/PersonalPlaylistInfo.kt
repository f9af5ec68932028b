/*
 * Holds two integer counts from JSON, saves and maxSaves, and writes them to a Parcel as two ints
 * in that order, which createFromParcel reads back by position.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalPlaylistInfo(
    @SerializedName("saves")
    val saves: Int,
    @SerializedName("maxSaves")
    val maxSaves: Int,
): Parcelable {

    companion object CREATOR: Parcelable.Creator<PersonalPlaylistInfo> {
        override fun createFromParcel(parcel: Parcel): PersonalPlaylistInfo {
            return PersonalPlaylistInfo(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PersonalPlaylistInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Swapping these two writes without changing createFromParcel would silently exchange saves
     * and maxSaves, because both are plain ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(saves)
        parcel.writeInt(maxSaves)
    }
}
