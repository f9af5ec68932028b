/*
 * Holds one notification action's type, default value, value and argument list as an immutable
 * Parcelable data class. The Parcel constructor and writeToParcel handle the four fields in the
 * same order, and CREATOR builds instances through that constructor.
 */
package com.zentevia.asiaplay.model.notification

import android.os.Parcel
import android.os.Parcelable

data class CpNotificationAction(
    val type: String?,
    val defaultValue: String?,
    val value: String?,
    val arguments: ArrayList<String>?,
) : Parcelable {

    constructor() : this(
        type = null,
        defaultValue = null,
        value = null,
        arguments = null
    )

    /**
     * Reads must follow writeToParcel's order. A null argument list written by writeStringList
     * comes back as null from createStringArrayList.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        defaultValue = parcel.readString(),
        value = parcel.readString(),
        arguments = parcel.createStringArrayList()
    )

    /**
     * Prints defaultValue under the label "default".
     */
    override fun toString(): String {
        return "CpNotificationAction(type=$type, default=$defaultValue, value=$value, arguments=$arguments)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type)
        parcel.writeString(this.defaultValue)
        parcel.writeString(this.value)
        parcel.writeStringList(this.arguments)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Covers the same four fields the data-class defaults would; arguments are compared element by
     * element as lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpNotificationAction) return false

        if (type != other.type) return false
        if (defaultValue != other.defaultValue) return false
        if (value != other.value) return false
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in with the factor 31 and uses 0 for null, so the no-argument instance
        // hashes to 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (arguments?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CpNotificationAction> {
            override fun createFromParcel(source: Parcel): CpNotificationAction {
                return CpNotificationAction(source)
            }

            override fun newArray(size: Int): Array<CpNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
