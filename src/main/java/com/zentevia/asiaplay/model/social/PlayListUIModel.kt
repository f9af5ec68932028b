/*
 * Holds one playlist as the UI shows it, with like and save state that screens change in place,
 * and turns it into an Android Parcel and back. The reader has no tags to go by, so
 * createFromParcel must read fields in exactly the order writeToParcel writes them, and other
 * models in this package embed this layout inline. A data class copy passes the same references,
 * so copyOf shares programList with its source.
 */
package com.zentevia.asiaplay.model.social

import android.os.Parcel
import android.os.Parcelable

import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput

data class PlayListUIModel(val id: String,
                           val title: String,
                           var status: ResourceStatus,
                           val synopsis:String,
                           var likedCount: Int?,
                           var liked: Boolean,
                           var savedCount: Int?,
                           var saved: Boolean,
                           val authorId: String,
                           val authorName: String,
                           val authorPhotoUrl: String,
                           val authorBiography: String,
                           val programList: List<GqlPlaylistItemOutput>?
)  : Parcelable{

    /**
     * UI-only selection mark that comes back false after a parcel round trip or copyOf, since
     * neither carries it.
     */
    var selected = false

    /**
     * Set on the stand-in the detail page shows for a playlist it may not open; like selected, it
     * stays out of equals, copy and the parcel.
     */
    var unavailable = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeParcelable(status, flags)
        parcel.writeString(synopsis)
        // Nullable values are preceded by 1 when present and 0 when null
        likedCount.also { count ->
            if(count == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(count) }
        }
        // Booleans go as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if(liked) 1 else 0)
        // Same flag scheme as likedCount: a savedCount of 7 becomes 1, 7 and null becomes a lone
        // 0.
        savedCount.also { count ->
            if(count == null) parcel.writeInt(0) else parcel.writeInt(1).also { parcel.writeInt(count) }
        }
        parcel.writeInt(if(saved) 1 else 0)
        parcel.writeString(authorId)
        parcel.writeString(authorName)
        parcel.writeString(authorPhotoUrl)
        parcel.writeString(authorBiography)
        // The list goes as a flag, then its size, then each item through writeParcelable, which
        // also records the item's class name; three items give 1, 3 and three entries, and a null
        // list gives a single 0.
        programList.also { program ->
            if(program == null) parcel.writeInt(0) else parcel.writeInt(1).also {
                parcel.writeInt(program.size)
                program.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayListUIModel> {
        override fun createFromParcel(parcel: Parcel): PlayListUIModel {
            // Kotlin evaluates named arguments in the order written here, so this order must match
            // writeToParcel exactly, and moving one argument shifts every later read. Each !!
            // holds because the writer never writes a null string or status.
            return PlayListUIModel(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                status = parcel.readParcelable(PlayListUIModel::class.java.classLoader)!!,
                synopsis = parcel.readString()!!,
                likedCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                liked = parcel.readInt() != 0,
                savedCount =  if (parcel.readInt() == 0) null else parcel.readInt(),
                saved = parcel.readInt() !=0,
                authorId = parcel.readString()!!,
                authorName = parcel.readString()!!,
                authorPhotoUrl = parcel.readString()!!,
                authorBiography = parcel.readString()!!,
                programList = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<GqlPlaylistItemOutput>(size).apply {
                        // Reads exactly the count written before it, so an empty list comes back
                        // as an empty ArrayList, not null.
                        for (index in 0 until size) {
                            add(parcel.readParcelable(PlayListUIModel::class.java.classLoader)!!)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PlayListUIModel?> {
            return arrayOfNulls(size)
        }

        /**
         * A new model with the same values, so a copied list can change a playlist's flags and
         * counts without touching the list it came from.
         */
        @JvmStatic
        fun copyOf(model: PlayListUIModel): PlayListUIModel = model.copy()
    }


}
