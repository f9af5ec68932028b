/*
 * Holds one logged player action that carries an HDCP info string, mapped to JSON keys by the Gson
 * annotations and passable through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must use the same field order: action type, action second, a presence flag with the optional
 * current second, then hdcpInfo.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerHDCPActionModel(@SerializedName("actionType") override var actionType: String,
                                 @SerializedName("actionSecond") override var actionSecond: Int,
                                 @SerializedName("currentSecond") override var currentSecond: Int?,
                                 @SerializedName("hdcpInfo") var hdcpInfo: String?) : LogAction(), Parcelable {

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
                // The null check above makes the non-null assertion hold, so the value is written
                // only when the flag is 1.
                writeInt(currentSecond!!)
            }
            writeString(hdcpInfo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerHDCPActionModel> = object : Parcelable.Creator<PlayerHDCPActionModel> {

            override fun newArray(size: Int): Array<PlayerHDCPActionModel?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): PlayerHDCPActionModel {

                // Kotlin evaluates arguments left to right, so the reads follow the write order.
                // For a current second of 42 the parcel holds 1 then 42; for null it holds a lone
                // 0, and no value is read.
                return PlayerHDCPActionModel(parcel.readString()!!, parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                        , parcel.readString())
            }
        }
    }
}
