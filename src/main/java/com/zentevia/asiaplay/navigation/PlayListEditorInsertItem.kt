/*
 * Carries a playlist item's id and optional title between Android components as a Parcelable.
 * writeToParcel writes the id and then the title, and CREATOR reads them back in that same order,
 * so the two sides must stay aligned.
 */
package com.zentevia.asiaplay.navigation

import android.os.Parcel
import android.os.Parcelable

class PlayListEditorInsertItem(val id: String, val title: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayListEditorInsertItem> =
            object : Parcelable.Creator<PlayListEditorInsertItem> {
                override fun createFromParcel(parcel: Parcel): PlayListEditorInsertItem {
                    // The id is asserted non-null with !!, so a parcel whose first string is null
                    // throws here, while a null title passes through.
                    return PlayListEditorInsertItem(parcel.readString()!!, parcel.readString())
                }

                override fun newArray(size: Int): Array<PlayListEditorInsertItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
