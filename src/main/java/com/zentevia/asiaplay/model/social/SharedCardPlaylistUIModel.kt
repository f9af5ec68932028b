/*
 * Packs a playlist and its owner for a share card into a Parcel, and builds one from a listed
 * playlist. writeToParcel emits seven nullable strings, then an item count, then each item through
 * the item's own writeToParcel. The CREATOR reads everything back in that same sequence and hands
 * each item to the item class's CREATOR. The extension at the end maps a PlayListUIModel onto this
 * shape and takes the cover from the first program.
 */
package com.zentevia.asiaplay.model.social

import android.os.Parcel
import android.os.Parcelable

data class SharedCardPlaylistUIModel(
    /*playlist*/
    val id: String?,
    val title: String?,
    val description: String?,
    val photoUrl: String?,
    /*owner*/
    val authorId: String?,
    val authorName: String?,
    val authorPhotoUrl: String?,
    val playlistItemList: List<SharedCardPlaylistMediaItemUIModel>
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SharedCardPlaylistUIModel> =
            object : Parcelable.Creator<SharedCardPlaylistUIModel> {
                // Each read advances the parcel's position, so these reads must keep the exact
                // order of writeToParcel; otherwise every later value shifts.
                override fun createFromParcel(parcel: Parcel): SharedCardPlaylistUIModel {
                    val id = parcel.readString()
                    val title = parcel.readString()
                    val description = parcel.readString()
                    val photoUrl = parcel.readString()
                    val authorId = parcel.readString()
                    val authorName = parcel.readString()
                    val authorPhotoUrl = parcel.readString()
                    // Item count followed by each item's own parcel data
                    val size = parcel.readInt()
                    // The count read here sizes the list up front; with zero the loop body never
                    // runs and the list stays empty.
                    val items = ArrayList<SharedCardPlaylistMediaItemUIModel>(size)
                    var index = 0
                    while (index != size) {
                        // Items are read inline from the same parcel, which works because
                        // writeToParcel writes them inline right after the count rather than as
                        // nested parcelables.
                        items.add(SharedCardPlaylistMediaItemUIModel.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    return SharedCardPlaylistUIModel(
                        id,
                        title,
                        description,
                        photoUrl,
                        authorId,
                        authorName,
                        authorPhotoUrl,
                        items
                    )
                }

                override fun newArray(size: Int): Array<SharedCardPlaylistUIModel?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(photoUrl)
        dest.writeString(authorId)
        dest.writeString(authorName)
        dest.writeString(authorPhotoUrl)
        // Writing the size first tells createFromParcel how many item records follow; for example,
        // three items give the int 3 followed by nine strings.
        dest.writeInt(playlistItemList.size)
        for (item in playlistItemList) {
            item.writeToParcel(dest, flags)
        }
    }
}

/**
 * The share card of a listed playlist: its poster is the first item's key visual, each item shows
 * its large poster, as the share-card page builds them from a fetched playlist.
 */
fun PlayListUIModel.toSharedCardPlaylistUIModel(): SharedCardPlaylistUIModel =
    SharedCardPlaylistUIModel(
        id = id,
        title = title,
        description = synopsis,
        photoUrl = programList?.getOrNull(0)?.posters?.keyVisual?.photoUrl,
        authorId = authorId,
        authorName = authorName,
        authorPhotoUrl = authorPhotoUrl,
        playlistItemList = programList?.map {
            SharedCardPlaylistMediaItemUIModel(
                title = it.title,
                synopsis = it.synopsis,
                posterUrl = it.posters?.large?.photoUrl,
            )
        } ?: emptyList()
    )
