/*
 * Defines the rows a playlist detail screen can hold (a description, a video, a row of recommended
 * playlists and a creator's playlists), each able to pass through an Android Parcel. Rows holding
 * PlayListUIModel values write them inline with its own writeToParcel and read them back through
 * its creator directly, so no class name sits in front of them and reader and writer must use the
 * same layout in the same order. VideoItem is a plain class with hand-written equals, hashCode and
 * toString, so its player state stays out of them.
 */
package com.zentevia.asiaplay.model.social

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.media.PlaylistTrailerPlayerUIController


sealed class PlaylistDetailItem : Parcelable {

    data class DescriptionItem(
        val item: PlayListUIModel

    ) : PlaylistDetailItem(), Parcelable {

        /**
         * Writes the model's fields with no header of its own, so the creator below hands the
         * parcel straight to PlayListUIModel's reader.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            item.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DescriptionItem> {
                override fun createFromParcel(parcel: Parcel) =
                    DescriptionItem(PlayListUIModel.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<DescriptionItem>(size)
            }
        }
    }

    @Keep
    class VideoItem(
        val item: GqlPlaylistItemOutput,
        val isFavorite: Boolean,
        val originalIndex: Int
    ) : PlaylistDetailItem(), Parcelable {

        /**
         * Built new on every construction, including when the creator rebuilds an item, and left
         * out of the parcel, equals, hashCode and toString, so any state it holds is lost on a
         * round trip.
         */
        val playerUi = PlaylistTrailerPlayerUIController.TrailerStatusStorage()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable stores the item's class name first, and readParcelable in the
            // creator needs it to find the item's reader.
            parcel.writeParcelable(item, flags)
            parcel.writeInt(if(isFavorite) 1 else 0)
            parcel.writeInt(originalIndex)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Mixes the three fields with a factor of 31, the way a data class would, so hashCode
         * agrees with equals; the player state is excluded from both.
         */
        override fun hashCode(): Int {
            var result = item.hashCode()
            result = 31 * result + isFavorite.hashCode()
            result = 31 * result + originalIndex.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is VideoItem) return false

            if (item != other.item) return false
            if (isFavorite != other.isFavorite) return false
            if (originalIndex != other.originalIndex) return false

            return true
        }

        override fun toString(): String {
            return "VideoItem(item=$item, isFavorite=$isFavorite, originalIndex=$originalIndex)"
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<VideoItem> = object : Parcelable.Creator<VideoItem> {
                // Arguments are read in write order: the item, the favorite flag as 1 or 0, then
                // originalIndex.
                override fun createFromParcel(parcel: Parcel): VideoItem = VideoItem(
                    parcel.readParcelable(VideoItem::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )

                override fun newArray(size: Int): Array<out VideoItem?> = arrayOfNulls(size)
            }
        }
    }

    data class RecommendPlaylist(
        val pairs: List<Pair<Int, PlayListUIModel?>>
    ) : PlaylistDetailItem(), Parcelable {

        /**
         * The count goes first, then each pair as its Int, a presence flag and the model inline.
         * The reader loops that many times.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            pairs.size.also {
                dest.writeInt(it)
            }
            pairs.forEach {
                dest.writeInt(it.first)
                val model = it.second
                // A null model costs one int, while a present one is the flag 1 followed by the
                // whole PlayListUIModel layout; for example, the pairs (0, null) and (1, m) write
                // 2, 0, 0, 1, 1, then m's fields.
                if (model == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    model.writeToParcel(dest, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RecommendPlaylist> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) =
                RecommendPlaylist(parcel.readInt().let { size ->
                    ArrayList<Pair<Int, PlayListUIModel?>>(size).apply {
                        for (index in 0 until size) {
                            // Fields are read in write order: the Int, the presence flag, then
                            // the model when present.
                            val first = parcel.readInt()
                            add(Pair(first, if (parcel.readInt() == 0) null
                                else PlayListUIModel.CREATOR.createFromParcel(parcel)))
                        }
                    }
                })

            override fun newArray(size: Int) = arrayOfNulls<RecommendPlaylist>(size)
        }

    }

    @Keep
    data class CreatedPlaylist(
        val item: List<PlayListUIModel>?,
        val playlistInfo: PlayListUIModel
    ) : PlaylistDetailItem(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Uses the same flag, size and elements scheme as PlayListUIModel's programList, but
            // the elements are inline models; playlistInfo follows after the list, or after the
            // lone 0 when the list is null.
            item.also { list ->
                if (list == null) parcel.writeInt(0) else parcel.writeInt(1).also {
                    parcel.writeInt(list.size)
                    list.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }

            playlistInfo.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CreatedPlaylist> {
            override fun createFromParcel(parcel: Parcel) =
                CreatedPlaylist(
                    if (parcel.readInt() == 0) null
                    else parcel.readInt().let { size ->
                        ArrayList<PlayListUIModel>(size).apply {
                            // The counter is checked against size before each read, so a size of 0
                            // reads nothing and returns an empty list.
                            var i = 0
                            while (i != size) {
                                i++
                                add(PlayListUIModel.createFromParcel(parcel))
                            }
                        }
                    },
                    PlayListUIModel.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<CreatedPlaylist>(size)
        }
    }
}
