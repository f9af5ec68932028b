/*
 * Carries the fields for saving a personal playlist, mapped to JSON through the SerializedName
 * keys and flattened into an Android Parcel. writeToParcel and createFromParcel must handle the
 * fields in the same order: three strings, then a flagged privacy status, then a flagged item
 * list. Equality, hashing and the string form cover all five fields.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.google.gson.annotations.SerializedName

data class GqlSavePersonalPlaylistInput (
    @SerializedName("playlistId") var playlistId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("synopsis") var synopsis: String? = null,
    @SerializedName("privacyStatus") var privacyStatus: GqlPrivacyStatus? = null,
    @SerializedName("playlistItems") var playlistItems: List<GqlPlaylistItem>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(playlistId)
        dst.writeString(title)
        dst.writeString(synopsis)
        val privacyStatus = this.privacyStatus
        if (privacyStatus == null) {
            // A 0 flag alone stands for null, while 1 is followed by the status name, which
            // createFromParcel turns back into a value with valueOf.
            dst.writeInt(0)
        } else {
            dst.writeInt(1)
            dst.writeString(privacyStatus.name)
        }
        val list = playlistItems
        if (list == null) {
            dst.writeInt(0)
        } else {
            // presence flag followed by the item count
            dst.writeInt(1)
            dst.writeInt(list.size)
            for (item in list) {
                // Each item writes itself with the same flags. The reader rebuilds the items one
                // at a time through GqlPlaylistItem.CREATOR, so the count written above must match
                // the number of items that follow.
                item.writeToParcel(dst, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GqlSavePersonalPlaylistInput) return false

        if (playlistId != other.playlistId) return false
        if (title != other.title) return false
        if (synopsis != other.synopsis) return false
        if (privacyStatus != other.privacyStatus) return false
        if (playlistItems != other.playlistItems) return false

        return true
    }

    /**
     * Combines the five field hashes with multiplier 31, and a null field adds 0. With every field
     * null, the result is 0.
     */
    override fun hashCode(): Int {
        var result = playlistId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (synopsis?.hashCode() ?: 0)
        result = 31 * result + (privacyStatus?.hashCode() ?: 0)
        result = 31 * result + (playlistItems?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GqlSavePersonalPlaylistInput(playlistId=$playlistId, title=$title, synopsis=$synopsis, privacyStatus=$privacyStatus, playlistItems=$playlistItems)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GqlSavePersonalPlaylistInput> = object : Parcelable.Creator<GqlSavePersonalPlaylistInput> {

            override fun createFromParcel(src: Parcel): GqlSavePersonalPlaylistInput {
                val playlistId = src.readString()
                val title = src.readString()
                val synopsis = src.readString()
                // The !! relies on the writer always following a 1 flag with a non-null name.
                val privacyStatus = if (src.readInt() == 0) null else GqlPrivacyStatus.valueOf(src.readString()!!)
                // A null list and an empty list stay distinct: flag 0 gives null, while flag 1
                // with size 0 gives an empty ArrayList.
                val playlistItems = if (src.readInt() == 0) null else {
                    val size = src.readInt()
                    val items = ArrayList<GqlPlaylistItem>(size)
                    var i = 0
                    while (i != size) {
                        items.add(GqlPlaylistItem.CREATOR.createFromParcel(src))
                        i++
                    }
                    items
                }

                return GqlSavePersonalPlaylistInput(playlistId,title,synopsis,privacyStatus,playlistItems)
            }

            override fun newArray(size: Int): Array<GqlSavePersonalPlaylistInput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
