/*
 * Holds one playback-start event. It adds HDCP info, speed rate, network type and audio and
 * subtitle languages to the action type and seconds it overrides from LogAction. Gson maps each
 * property to the JSON key in its annotation. writeToParcel and CREATOR.createFromParcel carry the
 * same fields through a Parcel in one fixed order, so the two must always be changed together.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerStartActionModel(
    @SerializedName("actionType")
    override var actionType: String,

    @SerializedName("actionSecond")
    override var actionSecond: Int,

    @SerializedName("currentSecond")
    override var currentSecond: Int?,

    @SerializedName("hdcpInfo")
    var hdcpInfo: String?,

    @SerializedName("speedRate")
    var speedRate: Float,

    @SerializedName("networkType")
    var networkType: String?,

    @SerializedName("audioLanguage")
    var audioLanguage: String?,

    @SerializedName("subtitleLanguage")
    var subtitleLanguage: String?
) : LogAction() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionType)
        dest.writeInt(actionSecond)
        // Nullable int: presence flag followed by the value
        currentSecond?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        // The remaining strings are written as nullable strings, so a null hdcpInfo, networkType
        // or language survives the round trip.
        dest.writeString(hdcpInfo)
        dest.writeFloat(speedRate)
        dest.writeString(networkType)
        dest.writeString(audioLanguage)
        dest.writeString(subtitleLanguage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerStartActionModel> {

        override fun createFromParcel(parcel: Parcel): PlayerStartActionModel {
            // Reads follow exactly the write order: when currentSecond was null, only the 0 flag
            // is read, so the next read goes to hdcpInfo. actionType must have been written
            // non-null, or the !! throws.
            return PlayerStartActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlayerStartActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
