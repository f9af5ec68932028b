/*
 * Carries a basic user action as just the three fields it overrides from LogAction. Gson names
 * these fields for JSON, writeToParcel sends them through a Parcel, and CREATOR reads them back in
 * the same order.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserActionModel(
    @SerializedName("actionType")
    override var actionType: String,

    @SerializedName("actionSecond")
    override var actionSecond: Int,

    @SerializedName("currentSecond")
    override var currentSecond: Int?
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
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserActionModel> {

        override fun createFromParcel(parcel: Parcel): UserActionModel {
            // Reads mirror writeToParcel: a null currentSecond was written as the single int 0 and
            // comes back as null, while a 1 means the next int is the value, so 1 then 42 yields
            // 42.
            return UserActionModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<UserActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
