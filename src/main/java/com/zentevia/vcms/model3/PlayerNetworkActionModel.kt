/*
 * Carries one logged player action with an optional network type string, mapped to JSON keys by
 * Gson and made Parcelable for Android. The parcel layout is action type, action second, a 0 or 1
 * flag, the current second only when the flag is 1, then networkType. createFromParcel reads these
 * back in exactly that sequence.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerNetworkActionModel(@SerializedName("actionType") override var actionType: String,
                                    @SerializedName("actionSecond") override var actionSecond: Int,
                                    @SerializedName("currentSecond") override var currentSecond: Int?,
                                    @SerializedName("networkType") var networkType: String?) : LogAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(actionType)
            writeInt(actionSecond)

            // Presence flag followed by the value for the nullable field
            if (currentSecond == null) {
                // A 0 flag on its own stands for a null current second and takes one int slot
                // instead of two.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentSecond!!)
            }
            writeString(networkType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerNetworkActionModel> = object : Parcelable.Creator<PlayerNetworkActionModel> {

            override fun newArray(size: Int): Array<PlayerNetworkActionModel?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): PlayerNetworkActionModel {

                // The reads run in argument order, so the flag read decides whether the next int
                // is taken as currentSecond or skipped in favour of networkType.
                return PlayerNetworkActionModel(parcel.readString()!!, parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                        , parcel.readString())
            }
        }
    }
}
