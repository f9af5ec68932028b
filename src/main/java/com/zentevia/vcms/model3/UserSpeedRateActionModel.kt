/*
 * A playback-speed log action that serializes to JSON through Gson's SerializedName keys and moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSpeedRateActionModel (
        @SerializedName("actionType") override var actionType: String,
        @SerializedName("actionSecond") override var actionSecond: Int,
        @SerializedName("currentSecond") override var currentSecond: Int?,
        @SerializedName("speedRate") var speedRate: Float
) : LogAction(), Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them. The int before currentSecond is a
     * presence flag, so 0 yields null and no value is read after it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readFloat())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSpeedRateActionModel) return false

        if (actionType != other.actionType) return false
        if (actionSecond != other.actionSecond) return false
        if (currentSecond != other.currentSecond) return false
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        if (java.lang.Float.compare(speedRate, other.speedRate) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionType.hashCode()
        result = 31 * result + actionSecond
        result = 31 * result + (currentSecond?.hashCode() ?: 0)
        result = 31 * result + speedRate.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        parcel.writeInt(actionSecond)
        // For currentSecond 12 this writes 1 then 12, and for null it writes only 0.
        if(currentSecond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentSecond!!)
        }
        parcel.writeFloat(speedRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSpeedRateActionModel> {
        override fun createFromParcel(parcel: Parcel): UserSpeedRateActionModel {
            return UserSpeedRateActionModel(parcel)
        }

        override fun newArray(size: Int): Array<UserSpeedRateActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
