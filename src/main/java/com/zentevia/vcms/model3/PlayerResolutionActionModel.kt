/*
 * Describes one logged player action that reports resolution, bitrate and bandwidth as ints, with
 * Gson JSON keys and Android Parcel support. writeToParcel emits action type, action second, a
 * presence flag with the optional current second, then the three ints. The companion object named
 * CREATOR reads them back in the same order and serves as the static creator field.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerResolutionActionModel(@SerializedName("actionType") override var actionType: String,
                                       @SerializedName("actionSecond") override var actionSecond: Int,
                                       @SerializedName("currentSecond") override var currentSecond: Int?,
                                       @SerializedName("resolution") var resolution: Int,
                                       @SerializedName("bitrate") var bitrate: Int,
                                       @SerializedName("bandwidth") var bandwidth: Int) : LogAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(actionType)
            writeInt(actionSecond)

            // Presence flag followed by the value for the nullable field
            if (currentSecond == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentSecond!!)
            }

            // These three ints are read by position, so reordering them here without changing
            // createFromParcel to match would swap the resolution, bitrate and bandwidth values.
            writeInt(resolution)
            writeInt(bitrate)
            writeInt(bandwidth)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerResolutionActionModel> {

        override fun createFromParcel(parcel: Parcel): PlayerResolutionActionModel {
            // For a current second of 30, resolution 720, bitrate 2000 and bandwidth 5000, the
            // ints read after the string are actionSecond, 1, 30, 720, 2000, 5000.
            return PlayerResolutionActionModel(parcel.readString()!!, parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                    , parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PlayerResolutionActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
