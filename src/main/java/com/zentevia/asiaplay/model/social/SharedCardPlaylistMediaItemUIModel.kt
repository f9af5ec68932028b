/*
 * Carries one playlist entry for a share card across a Parcel by writing and reading its three
 * nullable strings by hand.
 */
package com.zentevia.asiaplay.model.social

import android.os.Parcel
import android.os.Parcelable

data class SharedCardPlaylistMediaItemUIModel(
    val title: String?,
    val synopsis: String?,
    val posterUrl: String?
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SharedCardPlaylistMediaItemUIModel> =
            object : Parcelable.Creator<SharedCardPlaylistMediaItemUIModel> {
                // Reads title, synopsis, then posterUrl, the same order writeToParcel writes them;
                // if the two sides ever disagree, values silently land in the wrong fields.
                override fun createFromParcel(parcel: Parcel): SharedCardPlaylistMediaItemUIModel =
                    SharedCardPlaylistMediaItemUIModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<SharedCardPlaylistMediaItemUIModel?> = arrayOfNulls(size)
            }
    }

    /**
     * No file descriptors are held, so the content flags are zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(synopsis)
        dest.writeString(posterUrl)
    }
}
