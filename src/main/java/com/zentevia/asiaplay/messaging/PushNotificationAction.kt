/*
 * Carries one push notification action as four optional fields, which Gson fills from the JSON
 * keys type, value, default and arguments, and which Android can pass between components as a
 * Parcelable. writeToParcel and CREATOR form a pair: the fields are written and read back in the
 * same order, so a change to one side needs the same change to the other. equals and hashCode
 * compare all four fields, so two actions built from the same payload are equal.
 */
package com.zentevia.asiaplay.messaging

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PushNotificationAction (
    @SerializedName("type")
    val type: String?,

    @SerializedName("value")
    val value: String?,

    @SerializedName("default")
    val defaultValue: String?,

    arguments: ArrayList<String>?
) : Parcelable {
    /**
     * The constructor takes an ArrayList, but the property exposes it as a read-only List. The
     * annotation sits here because the constructor parameter itself is not a property.
     */
    @SerializedName("arguments")
    val arguments: List<String>? = arguments

    override fun toString(): String {
        return "PushNotificationAction(actionType=$type, actionValue=$value, actionDefault=$defaultValue, actionArguments=$arguments)"
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushNotificationAction) return false

        if (type != other.type) return false
        if (value != other.value) return false
        if (defaultValue != other.defaultValue) return false
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + (arguments?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
        dest.writeString(defaultValue)
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // null and empty arguments stay distinct after a round trip.
        dest.writeStringList(arguments)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationAction?> = object : Parcelable.Creator<PushNotificationAction?> {
            override fun createFromParcel(parcel: Parcel): PushNotificationAction? {
                return PushNotificationAction(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<PushNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
