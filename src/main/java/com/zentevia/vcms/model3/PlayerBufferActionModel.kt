/*
 * Adds an integer bandwidth to the same three action fields, under the same Gson keys. In the
 * Parcel, bandwidth is written last.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerBufferActionModel(
    @SerializedName("actionType")
    override var actionType: String,
    @SerializedName("actionSecond")
    override var actionSecond: Int,
    @SerializedName("currentSecond")
    override var currentSecond: Int?,
    @SerializedName("bandwidth")
    var bandwidth: Int) : LogAction(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionType)
        dest.writeInt(actionSecond)
        val tmpCurrentSecond = currentSecond
        if (tmpCurrentSecond == null) {
            dest.writeInt(0)
        } else {
            // presence flag followed by the value
            dest.writeInt(1)
            dest.writeInt(tmpCurrentSecond)
        }
        // Because bandwidth follows the optional current second, a reader must first consume the
        // presence flag, and the value when the flag is 1, before reaching it.
        dest.writeInt(bandwidth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerBufferActionModel> {
        override fun createFromParcel(parcel: Parcel): PlayerBufferActionModel {
            // When currentSecond is null, the parcel holds type, second, 0 and then bandwidth.
            // When it is 12, the parcel holds type, second, 1, 12 and then bandwidth.
            return PlayerBufferActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlayerBufferActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
