/*
 * Holds a watch duration ratio and a reminder interval string, parsed by Gson under those JSON
 * names and passed as a Parcelable. Both properties are mutable.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreatePlaylistAfterWatch(
    @SerializedName("watchDurationRatio")
    var watchDurationRatio: Float?,

    @SerializedName("reminderIntervalDuration")
    var reminderIntervalDuration: String?
) : Parcelable {
    /**
     * A primitive float cannot carry null, so a 0/1 flag before it tells the reader whether a
     * float follows. The string then uses Parcel's own null handling.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (watchDurationRatio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No smart cast applies to a mutable property, so !! is needed even after the null
            // check.
            parcel.writeFloat(watchDurationRatio!!)
        }
        parcel.writeString(reminderIntervalDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatePlaylistAfterWatch> {
        override fun createFromParcel(parcel: Parcel): CreatePlaylistAfterWatch {
            return CreatePlaylistAfterWatch(parcel)
        }

        override fun newArray(size: Int): Array<CreatePlaylistAfterWatch?> {
            return arrayOfNulls(size)
        }
    }
}
