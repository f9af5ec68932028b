package com.zentevia.asiaplay.commonlib.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines the possible actions that can be performed on a specific item.
 *
 * This enum is [Parcelable] and is written to a [Parcel] by its name.
 */
enum class ViewItemAction : Parcelable {
    NONE,
    TRAILER,
    WATCH;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The constant's name is written, not its ordinal, so reordering the constants keeps parcels
     * readable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ViewItemAction> {
        /**
         * Throws when the parcel holds null or a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): ViewItemAction =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ViewItemAction?> =
            arrayOfNulls(size)
    }
}
