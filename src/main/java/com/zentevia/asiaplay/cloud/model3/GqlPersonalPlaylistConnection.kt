/*
 * Holds one page of personal playlists with a total count, and copies it across Android Parcels.
 * Both fields are optional, and each is written behind a presence int that the Parcel constructor
 * checks before it reads the value.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * PersonalPlaylistConnection
 */
class GqlPersonalPlaylistConnection(
    @SerializedName("totalCount") var totalCount: Long? = null,
    @SerializedName("records") var records: List<GqlPersonalPlaylistOutput>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> readLong()
            }
        },
        if (parcel.readInt() == 0) null
        else ArrayList<GqlPersonalPlaylistOutput>().apply {
            (0 until parcel.readInt()).forEach { add(GqlPersonalPlaylistOutput.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            totalCount.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeLong(it)
                    }
                }
            }
            records.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    // The size comes before the records so the reader knows how many to take. A
                    // null list writes only 0, while an empty list writes 1 then 0.
                    writeInt(it.size)
                    it.forEach { output -> output.writeToParcel(dest, flags) }
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GqlPersonalPlaylistConnection> {
        override fun createFromParcel(parcel: Parcel): GqlPersonalPlaylistConnection = GqlPersonalPlaylistConnection(parcel)
        override fun newArray(size: Int): Array<GqlPersonalPlaylistConnection?> = arrayOfNulls(size)
    }
}
