/*
 * Carries live chat room settings that Gson reads from JSON, and passes them between Android
 * components as a Parcelable. The parcel stores no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable number or
 * boolean is stored as a presence flag followed by its value.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ToggleLiveChatRoomConfig(
    @SerializedName("defaultTurnOn")
    val defaultTurnOn: Boolean?,
    @SerializedName("awsRegion")
    val awsRegion: String?,
    @SerializedName("maxMessageCache")
    val maxMessageCache: Int?,
    @SerializedName("delayExitTime")
    val delayExitTime: String?,
    @SerializedName("textLimit")
    val textLimit: Int?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null Boolean writes only a 0. A set one writes 1 and then 1 for true or 0 for
            // false, so false becomes the ints 1, 0.
            if (defaultTurnOn == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (defaultTurnOn) 1 else 0)
            }
            // No flag is needed for strings, because writeString and readString keep null
            // themselves.
            writeString(awsRegion)
            if (maxMessageCache == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxMessageCache)
            }
            writeString(delayExitTime)
            if (textLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(textLimit)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToggleLiveChatRoomConfig> {
        /**
         * Each takeIf reads the flag and reads a second int only when the flag is non-zero. A null
         * field therefore uses one int and a set field uses two.
         */
        override fun createFromParcel(parcel: Parcel): ToggleLiveChatRoomConfig {
            return ToggleLiveChatRoomConfig(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            )
        }

        override fun newArray(size: Int): Array<ToggleLiveChatRoomConfig?> {
            return arrayOfNulls(size)
        }
    }
}
