/*
 * Maps thematic widget data types to their string values for Gson and for parcels, using
 * hand-written Parcelable code. writeToParcel stores the value string, and the CREATOR reads it
 * back and resolves it with from. The two must therefore agree on the same text for each entry, or
 * parcelled values come back as null.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class GqlThematicWidgetDataType(val value: String) : Parcelable {

    @SerializedName("LANDSCAPE")
    LANDSCAPE("LANDSCAPE"),

    @SerializedName("PORTRAIT")
    PORTRAIT("PORTRAIT"),

    @SerializedName("CHANNEL")
    CHANNEL("CHANNEL");

    /**
     * Stores value rather than name or ordinal; for each entry here the two strings are the same
     * text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GqlThematicWidgetDataType> =
            object : Parcelable.Creator<GqlThematicWidgetDataType> {

                // Returns null when the read string is null or matches no entry's value.
                override fun createFromParcel(parcel: Parcel): GqlThematicWidgetDataType? {
                    return from(parcel.readString())
                }

                override fun newArray(size: Int): Array<GqlThematicWidgetDataType?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Compares against value exactly and case-sensitively over all three entries, so null or
         * "landscape" gives null.
         */
        fun from(value: String?): GqlThematicWidgetDataType? {
            return entries.find {
                it.value == value
            }
        }
    }
}
