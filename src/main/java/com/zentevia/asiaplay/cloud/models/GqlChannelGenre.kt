/*
 * Holds one genre, with an id, a title and an optional list of channel summaries, read from JSON
 * through the SerializedName keys, and copies it to and from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order: id, title, then the
 * channel list.
 */
package com.zentevia.asiaplay.cloud.models

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.GqlChannelSummary
import com.google.gson.annotations.SerializedName

data class GqlChannelGenre constructor(@SerializedName("id") var id: String?,
                                       @SerializedName("title") var title: String?,
                                       @SerializedName("channels") var channels: MutableList<GqlChannelSummary>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        // The list is written as a presence flag, then a count, then each element, so null and
        // empty stay distinct: null gives 0, while two channels give 1, 2 and then the two
        // summaries.
        val channels = this.channels
        if (channels == null) {
            dest.writeInt(0)
        } else {
            val iterator = channels.also { dest.writeInt(1); dest.writeInt(it.size) }.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
    }

    class Creator : android.os.Parcelable.Creator<GqlChannelGenre> {
        override fun createFromParcel(parcel: Parcel): GqlChannelGenre {
            val id = parcel.readString()
            val title = parcel.readString()
            var channels: ArrayList<GqlChannelSummary>? = null
            // Reading mirrors writeToParcel and restores elements through
            // GqlChannelSummary.CREATOR, so that class's own write and read must also match.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                channels = ArrayList<GqlChannelSummary>(size)
                var index: Int = 0
                while (index != size) {
                    channels.add(GqlChannelSummary.CREATOR.createFromParcel(parcel)); index++
                }
            }
            return GqlChannelGenre(id, title, channels)
        }

        override fun newArray(size: Int): Array<out GqlChannelGenre?> {
            return arrayOfNulls<GqlChannelGenre?>(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField()
        val CREATOR: android.os.Parcelable.Creator<GqlChannelGenre> = Creator()
    }

}
