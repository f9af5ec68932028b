/*
 * Bundles a flat channel list, a list of genres that each carry their own channels, and an update
 * date string, as read from JSON, and copies the whole tree through an Android Parcel.
 * writeToParcel writes channels, then genres, then updatedDate. Creator.createFromParcel reads
 * them in exactly that order and hands each genre to GqlChannelGenre.CREATOR, which in turn reads
 * that genre's nested summaries. A change to either side has to be made to the other.
 */
package com.zentevia.asiaplay.cloud.models

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.GqlChannelSummary
import com.google.gson.annotations.SerializedName

data class GqlChannelPackage constructor(@SerializedName("channels") var channels: MutableList<GqlChannelSummary>?,
                                         @SerializedName("channelGenres") var channelGenres: MutableList<GqlChannelGenre>?,
                                         @SerializedName("updatedDate") var updatedDate: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val channels = this.channels
        if (channels == null) {
            dest.writeInt(0)
        } else {
            val iterator = channels.also { dest.writeInt(1); dest.writeInt(it.size) }.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        // Genres use the same flag-and-count layout as channels; a null list writes only the 0, so
        // the date string comes straight after it.
        val channelGenres = this.channelGenres
        if (channelGenres == null) {
            dest.writeInt(0)
        } else {
            val iterator = channelGenres.also { dest.writeInt(1); dest.writeInt(it.size) }.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.updatedDate)
    }

    class Creator : android.os.Parcelable.Creator<GqlChannelPackage> {
        override fun createFromParcel(parcel: Parcel): GqlChannelPackage {
            // A flag of 0 leaves the list null rather than empty, so a round trip gives back what
            // was written.
            var channels: ArrayList<GqlChannelSummary>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                channels = ArrayList<GqlChannelSummary>(size)
                var index: Int = 0
                while (index != size) {
                    channels.add(GqlChannelSummary.CREATOR.createFromParcel(parcel)); index++
                }
            }
            var channelGenres: ArrayList<GqlChannelGenre>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                channelGenres = ArrayList<GqlChannelGenre>(size)
                var index: Int = 0
                while (index != size) {
                    channelGenres.add(GqlChannelGenre.CREATOR.createFromParcel(parcel)); index++
                }
            }
            // updatedDate is read last because it was written after both lists.
            return GqlChannelPackage(channels, channelGenres, parcel.readString())
        }

        override fun newArray(size: Int): Array<out GqlChannelPackage?> {
            return arrayOfNulls<GqlChannelPackage?>(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField()
        val CREATOR: android.os.Parcelable.Creator<GqlChannelPackage> = Creator()
    }

}
