/*
 * Holds a playlist item's required id and optional synopsis. Gson fills them through the
 * serialized names, and the item passes between Android components as a Parcelable. writeToParcel
 * and CREATOR must write and read the two strings in the same order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlPlaylistItem(
    @JvmField @SerializedName("id") var id: String,
    @JvmField @SerializedName("synopsis") var synopsis: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(synopsis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlPlaylistItem> {
        override fun createFromParcel(parcel: Parcel): GqlPlaylistItem {
            return GqlPlaylistItem(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GqlPlaylistItem?> {
            return arrayOfNulls(size)
        }
    }
}
