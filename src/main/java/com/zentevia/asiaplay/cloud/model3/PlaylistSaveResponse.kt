/*
 * Mirrors the like response shape for saves: an optional playlist id, save count and saved flag.
 * It is parceled with a 0/1 presence marker before each nullable value.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PlaylistSaveResponse(
    @JvmField
    @SerializedName("playlistId")
    var playlistId: String? = null,
    @JvmField
    @SerializedName("saves")
    var saves: Int? = null,
    @JvmField
    @SerializedName("saved")
    var saved: Boolean? = null
): Parcelable {
    companion object CREATOR: Parcelable.Creator<PlaylistSaveResponse> {
        override fun createFromParcel(source: Parcel): PlaylistSaveResponse = PlaylistSaveResponse(
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt() != 0
        )

        override fun newArray(size: Int): Array<PlaylistSaveResponse?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(playlistId)
            if (saves == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For saves = 3 the parcel gets 1, 3; for saves = null it gets only 0, so the
                // field width in the parcel is not fixed.
                writeInt(saves!!)
            }
            if (saved == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (saved!!) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0
}
