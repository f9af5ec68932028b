/*
 * Carries a profile's share-card data, including an app link, across a Parcel as five nullable
 * strings that are written and read by hand.
 */
package com.zentevia.asiaplay.model.social

import android.os.Parcel
import android.os.Parcelable

data class SharedCardProfileUIModel(
    val id: String?,
    val name: String?,
    val description: String?,
    val photoUrl: String?,
    val appLinkUrl: String?
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SharedCardProfileUIModel> =
            object : Parcelable.Creator<SharedCardProfileUIModel> {
                // Reads id, name, description, photoUrl and appLinkUrl by position, in the order
                // writeToParcel writes them. A field added to the class must be added at the same
                // spot on both sides.
                override fun createFromParcel(parcel: Parcel): SharedCardProfileUIModel =
                    SharedCardProfileUIModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<SharedCardProfileUIModel?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(photoUrl)
        dest.writeString(appLinkUrl)
    }
}
