/*
 * Records an audio-related action, adding the audio language and a bitrate to the action type and
 * seconds it overrides from LogAction. Gson names each field for JSON. writeToParcel and
 * CREATOR.createFromParcel must keep one field order so that a Parcel round trip restores the same
 * values.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAudioActionModel(
    @SerializedName("actionType")
    override var actionType: String,

    @SerializedName("actionSecond")
    override var actionSecond: Int,

    @SerializedName("currentSecond")
    override var currentSecond: Int?,

    @SerializedName("audioLanguage")
    var audioLanguage: String?,

    @SerializedName("bitrate")
    var bitrate: Int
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
        dest.writeString(audioLanguage)
        // bitrate is a plain Int written last, so it is always present and has no presence flag,
        // unlike currentSecond.
        dest.writeInt(bitrate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAudioActionModel> {

        override fun createFromParcel(parcel: Parcel): UserAudioActionModel {
            // A null audioLanguage reads back as null, while actionType must be non-null or the !!
            // throws.
            return UserAudioActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserAudioActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
