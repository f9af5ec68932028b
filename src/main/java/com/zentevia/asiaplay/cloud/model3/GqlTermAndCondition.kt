/*
 * Holds one terms-and-conditions entry that Gson fills from JSON keys matching the field names,
 * and lets it travel between Android components inside a Parcel. writeToParcel writes title, type,
 * forceDisplay, important and hint in that order, and Creator.createFromParcel reads them back in
 * the same order, so any field change must touch both. CREATOR exposes the Creator under the
 * static name that Parcelable requires.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlTermAndCondition(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("forceDisplay")
    var forceDisplay: Boolean = false,

    @SerializedName("important")
    var important: Boolean = false,

    @SerializedName("hint")
    var hint: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(type)
        // Booleans go into the parcel as 1 or 0, and the reader maps any nonzero int back to true.
        dest.writeInt(if (forceDisplay) 1 else 0)
        dest.writeInt(if (important) 1 else 0)
        dest.writeString(hint)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GqlTermAndCondition> {
        override fun createFromParcel(parcel: Parcel): GqlTermAndCondition {
            // Arguments are positional and must follow the write order exactly; swapping two reads
            // would silently put the wrong values into the fields.
            return GqlTermAndCondition(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GqlTermAndCondition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlTermAndCondition> = Creator()
    }
}
