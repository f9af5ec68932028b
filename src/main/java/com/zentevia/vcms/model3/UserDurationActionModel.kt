/*
 * Records an action that carries a duration, adding that Int to the action type and seconds it
 * overrides from LogAction. Gson names each field for JSON, while writeToParcel and
 * CREATOR.createFromParcel move the fields through a Parcel in one shared order.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDurationActionModel(
    @SerializedName("actionType")
    override var actionType: String,

    @SerializedName("actionSecond")
    override var actionSecond: Int,

    @SerializedName("currentSecond")
    override var currentSecond: Int?,

    @SerializedName("duration")
    var duration: Int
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
        // duration goes after the currentSecond flag and value, so the reader reaches it only
        // after the flag has settled whether one or two ints came before it.
        dest.writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDurationActionModel> {

        override fun createFromParcel(parcel: Parcel): UserDurationActionModel {
            return UserDurationActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserDurationActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
