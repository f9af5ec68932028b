/*
 * Holds a playlist's like result, with all three fields mutable and nullable. It passes through a
 * Parcel with an explicit presence flag written before the nullable number and the nullable
 * boolean.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PlaylistLikeResponse(
    @JvmField
    @SerializedName("playlistId")
    var playlistId: String? = null,
    @JvmField
    @SerializedName("likes")
    var likes: Int? = null,
    @JvmField
    @SerializedName("liked")
    var liked: Boolean? = null
): Parcelable {
    companion object CREATOR: Parcelable.Creator<PlaylistLikeResponse> {
        override fun createFromParcel(source: Parcel): PlaylistLikeResponse = PlaylistLikeResponse(
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt() != 0
        )

        override fun newArray(size: Int): Array<PlaylistLikeResponse?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(playlistId)
            if (likes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(likes!!)
            }
            if (liked == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The boolean travels as an int: liked = false writes 1 then 0, while null writes
                // just 0.
                writeInt(if (liked!!) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0
}
