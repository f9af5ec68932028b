/*
 * Carries a single flag telling whether a channel's chat room is enabled, decoded by Gson and
 * passed through Android parcels.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChannelInfo(
    @SerializedName("chatRoomEnabled")
    val chatRoomEnabled: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as an int, 1 for true and 0 for false, and createFromParcel turns
        // any nonzero value back into true, so both sides must stay int-based.
        dest.writeInt(if (chatRoomEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(parcel: Parcel): ChannelInfo {
            return ChannelInfo(
                chatRoomEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChannelInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelInfo> = Creator()
    }
}
