/*
 * Records a player action as a type string, an action second and an optional current second, and
 * it can be serialized by both Gson and an Android Parcel. It overrides the three properties of
 * LogAction, so it can be used wherever a LogAction is expected.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerActionModel(
    @SerializedName("actionType")
    override var actionType: String,
    @SerializedName("actionSecond")
    override var actionSecond: Int,
    @SerializedName("currentSecond")
    override var currentSecond: Int?) : LogAction(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionType)
        dest.writeInt(actionSecond)
        // The value is copied to a local so the smart cast to Int holds, since a var property
        // could change between the null check and the write.
        val tmpCurrentSecond = currentSecond
        if (tmpCurrentSecond == null) {
            dest.writeInt(0)
        } else {
            // presence flag followed by the value
            dest.writeInt(1)
            dest.writeInt(tmpCurrentSecond)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerActionModel> {
        override fun createFromParcel(parcel: Parcel): PlayerActionModel {
            return PlayerActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlayerActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
