/*
 * Holds a required userId plus optional offset and limit values under the same Gson key names, and
 * carries them through a Parcel. Each optional Long is written as a presence flag, followed by the
 * value only when it is present, and createFromParcel reads the flag before deciding whether to
 * read a long.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GqlGetPersonalPlaylistsInput(
    @JvmField
    @SerializedName("userId")
    var userId: String,
    @JvmField
    @SerializedName("offset")
    var offset: Long? = null,
    @JvmField
    @SerializedName("limit")
    var limit: Long? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(userId)
            // For example, offset 20 with limit null writes userId, 1, 20, 0, and the reader
            // rebuilds offset 20 and limit null.
            if (offset == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(offset ?: 0L)
            }
            if (limit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(limit ?: 0L)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlGetPersonalPlaylistsInput> =
            object : Parcelable.Creator<GqlGetPersonalPlaylistsInput> {
                override fun createFromParcel(parcel: Parcel): GqlGetPersonalPlaylistsInput = with(parcel) {
                    GqlGetPersonalPlaylistsInput(
                        userId = readString()!!,
                        offset = if (readInt() == 0) null else readLong(),
                        limit = if (readInt() == 0) null else readLong(),
                    )
                }

                override fun newArray(size: Int): Array<GqlGetPersonalPlaylistsInput?> = arrayOfNulls(size)
            }
    }
}
