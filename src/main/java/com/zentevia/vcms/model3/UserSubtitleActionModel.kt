/*
 * A subtitle-language log action that serializes to JSON through Gson's SerializedName keys and
 * passes between Android components as a Parcelable. The Parcel constructor must read fields in
 * the order writeToParcel writes them, and CREATOR builds instances through it.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSubtitleActionModel (
        @SerializedName("actionType") override var actionType: String,
        @SerializedName("actionSecond") override var actionSecond: Int,
        @SerializedName("currentSecond")override  var currentSecond: Int?,
        @SerializedName("subtitleLanguage") var subtitleLanguage: String?
) : LogAction(), Parcelable {

    /**
     * actionType is non-null, so a null string read here throws. The flag int decides whether
     * currentSecond is read, while subtitleLanguage may come back null directly from readString.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSubtitleActionModel) return false

        if (actionType != other.actionType) return false
        if (actionSecond != other.actionSecond) return false
        if (currentSecond != other.currentSecond) return false
        // Two null languages count as equal, and hashCode below maps null to 0 so that it agrees
        // with this.
        if (subtitleLanguage != other.subtitleLanguage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionType.hashCode()
        result = 31 * result + actionSecond
        result = 31 * result + (currentSecond?.hashCode() ?: 0)
        result = 31 * result + (subtitleLanguage?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionType)
        parcel.writeInt(actionSecond)
        // This is a presence flag. A null value writes only 0, while currentSecond 30 writes 1
        // then 30, and the constructor reads them back in that order.
        if(currentSecond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentSecond!!)
        }
        parcel.writeString(subtitleLanguage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSubtitleActionModel> {
        override fun createFromParcel(parcel: Parcel): UserSubtitleActionModel {
            return UserSubtitleActionModel(parcel)
        }

        override fun newArray(size: Int): Array<UserSubtitleActionModel?> {
            return arrayOfNulls(size)
        }
    }


}
