/*
 * Describes what the player is asked to play, as one of two Parcelable cases: a VOD resource with
 * an optional play token and an elapsed-second position, or a trailer URL with its metadata. Each
 * case writes its fields in a fixed order, and its creator reads them back in exactly that order.
 * A change to one side must therefore be matched on the other, or every later field is misread.
 * Because the class is sealed, a when over it must cover both cases.
 */
package com.zentevia.asiaplay.player

import android.os.Parcel
import android.os.Parcelable

import com.zentevia.asiaplay.cloud.model.MyPlay
import com.zentevia.asiaplay.model.PlayerTrailerMetadata

sealed class PlayMediaRequestItem: Parcelable {

    data class VodRequestItem(
        val resourceId: String,
        val playToken: MyPlay?,
        val elapseSecond: Int
    ): PlayMediaRequestItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(resourceId)
                // writeParcelable also handles a null token, and readParcelable then returns null.
                writeParcelable(playToken, flags)
                writeInt(elapseSecond)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VodRequestItem> = VodRequestItemCreator()
        }

        class VodRequestItemCreator: Parcelable.Creator<VodRequestItem> {

            override fun createFromParcel(source: Parcel): VodRequestItem {
                return VodRequestItem(
                    source.readString()!!,
                    source.readParcelable(VodRequestItem::class.java.classLoader),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<VodRequestItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TrailerRequestItem(
        val trailerUrl: String,
        val metadata: PlayerTrailerMetadata
    ): PlayMediaRequestItem() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(trailerUrl)
                // The metadata is written inline without a class name, so the reader must call
                // PlayerTrailerMetadata.CREATOR directly and not readParcelable.
                metadata.writeToParcel(this, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TrailerRequestItem> = TrailerRequestItemCreator()
        }

        class TrailerRequestItemCreator: Parcelable.Creator<TrailerRequestItem> {

            override fun createFromParcel(source: Parcel): TrailerRequestItem {
                return TrailerRequestItem(
                    source.readString()!!,
                    PlayerTrailerMetadata.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<TrailerRequestItem?> = arrayOfNulls(size)
        }
    }
}
