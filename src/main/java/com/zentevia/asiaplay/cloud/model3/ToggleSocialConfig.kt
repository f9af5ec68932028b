/*
 * Holds the social setting for creating a playlist after watching. It is parcelled as a flag int,
 * followed by the nested object's own parcel data when that object is present.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ToggleSocialConfig(
    @SerializedName("createPlaylistAfterWatch")
    var createPlaylistAfterWatch: CreatePlaylistAfterWatch?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (createPlaylistAfterWatch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because the property is a var, so the null check above does not
            // smart-cast it.
            createPlaylistAfterWatch!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToggleSocialConfig> {
        override fun createFromParcel(parcel: Parcel): ToggleSocialConfig {
            // The flag is read first, and a zero yields null without calling the nested creator.
            return ToggleSocialConfig(
                if (parcel.readInt() == 0) null else CreatePlaylistAfterWatch.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ToggleSocialConfig?> {
            return arrayOfNulls(size)
        }
    }
}
