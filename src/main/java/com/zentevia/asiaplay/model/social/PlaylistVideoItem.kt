/*
 * Models the entries of a playlist list, where each playlist is shown or hidden, plus a
 * placeholder entry with an optional message, all parcelable. VisibleItem and HiddenItem write the
 * same bytes, just the wrapped playlist's own layout. Which one comes back therefore depends on
 * the class name a caller's writeParcelable stores in front, or on which creator the caller picks.
 * id is the playlist's id for both, and null for EmptyItem.
 */
package com.zentevia.asiaplay.model.social

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

sealed class PlaylistVideoItem : Parcelable {

    /**
     * Null only for EmptyItem; the other two forward the wrapped playlist's id, which is a
     * non-null String.
     */
    abstract val id: String?
    @Keep
    data class VisibleItem(
            val playList: PlayListUIModel

    ) : PlaylistVideoItem(), Parcelable {

        override val id: String
            get() = playList.id

        override fun toString(): String {
            return "VisibleItem(playList=$playList)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            playList.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VisibleItem> {
            override fun createFromParcel(parcel: Parcel) =
                VisibleItem(PlayListUIModel.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<VisibleItem>(size)
        }
    }

    @Keep
    data class HiddenItem(
        val playList: PlayListUIModel

    ) :  PlaylistVideoItem(), Parcelable {

        override val id: String
            get() = playList.id

        override fun toString(): String {
            return "HiddenItem(playList=$playList)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            playList.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<HiddenItem> {
            override fun createFromParcel(parcel: Parcel) =
                HiddenItem(PlayListUIModel.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<HiddenItem>(size)
        }
    }
    @Keep
    data class EmptyItem(val message: String? = null)  :  PlaylistVideoItem(), Parcelable {

        override val id: String?
            get() = null


        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString and readString carry a null message as null, so EmptyItem() comes back
            // with its message still null.
            dest.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EmptyItem> {
            override fun createFromParcel(parcel: Parcel) =
                EmptyItem(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<EmptyItem>(size)
        }
    }
}
