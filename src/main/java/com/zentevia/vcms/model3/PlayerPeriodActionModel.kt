/*
 * Records one logged player action with an integer isValid value, mapped to JSON keys by Gson and
 * passable through an Android Parcel. Here the creator is the companion object itself, named
 * CREATOR, which Kotlin exposes as the static CREATOR field that Android's Parcelable lookup
 * expects.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerPeriodActionModel(@SerializedName("actionType") override var actionType: String,
                                   @SerializedName("actionSecond") override var actionSecond: Int,
                                   @SerializedName("currentSecond") override var currentSecond: Int?,
                                   @SerializedName("isValid") var isValid: Int) : LogAction(), Parcelable {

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
            // isValid goes last as a plain int, so createFromParcel reads it as the final value
            // after the optional current second.
            writeInt(isValid)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerPeriodActionModel> {

        override fun createFromParcel(parcel: Parcel): PlayerPeriodActionModel {
            // With a null current second, the ints after the type string are actionSecond, 0,
            // isValid. With a current second of 7, they are actionSecond, 1, 7, isValid.
            return PlayerPeriodActionModel(parcel.readString()!!, parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                    , parcel.readInt())
        }

        override fun newArray(size: Int): Array<PlayerPeriodActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
