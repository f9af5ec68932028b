/*
 * Describes one channel entry, with its title, rating, tags, posters, EPG schedule, player
 * settings and chat settings, as Gson decodes it and as a Parcelable. A Parcel carries no field
 * names, so writeToParcel and Creator.createFromParcel must keep the same field order; any
 * mismatch shifts every later read. Nested objects travel in three ways: some go through
 * writeParcelable and readParcelable with this class's loader. tagInfo and channelInfo go as a 0/1
 * presence int followed by their own fields, and epg goes as a presence int, a count and then each
 * entry. playerInfo and channelInfo are var, so they can be replaced after construction.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.google.gson.annotations.SerializedName

data class ChannelProgram(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("status")
    val status: GqlResourceStatus?,
    @SerializedName("title")
    val title: GqlResourceTitle?,
    @SerializedName("synopsis")
    val synopsis: String?,
    @SerializedName("rating")
    val rating: GqlRating?,
    @SerializedName("tags")
    val tags: List<String?>?,

    @SerializedName("tagInfo")
    val tagInfo: GqlTagInfo?,

    @SerializedName("posters")
    val posters: GqlPosters?,

    @SerializedName("epg")
    val epg: List<GqlChannelEpg>?,

    @SerializedName("playerInfo")
    var playerInfo: GqlPlayerInfo?,

    @SerializedName("channelInfo")
    var channelInfo: ChannelInfo?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeParcelable(status, flags)
        dest.writeParcelable(title, flags)
        dest.writeString(synopsis)
        dest.writeParcelable(rating, flags)
        dest.writeStringList(tags)

        // A 0 or 1 marker comes before tagInfo so the reader can tell null from present. The
        // fields are written inline with no class name, so the Creator has to call
        // GqlTagInfo.CREATOR directly.
        if (tagInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tagInfo.writeToParcel(dest, flags)
        }

        dest.writeParcelable(posters, flags)
        val epg = this.epg
        if (epg == null) {
            dest.writeInt(0)
        } else {
            // Writes 1, then the size, then each entry inline. Two entries produce 1, 2, entry,
            // entry, while a null list writes only 0.
            val epgIterator = epg.also { dest.writeInt(1); dest.writeInt(it.size) }.iterator()
            while (epgIterator.hasNext()) {
                epgIterator.next().writeToParcel(dest, flags)
            }
        }

        dest.writeParcelable(playerInfo, flags)

        // channelInfo is a var, so the null check cannot smart-cast it and the write uses a safe
        // call.
        if (channelInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            channelInfo?.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<ChannelProgram> {
        override fun createFromParcel(parcel: Parcel): ChannelProgram {
            val id = parcel.readString()
            val type = parcel.readString()
            val status = parcel.readParcelable<GqlResourceStatus>(
                ChannelProgram::class.java.classLoader
            )
            val title = parcel.readParcelable<GqlResourceTitle>(
                ChannelProgram::class.java.classLoader
            )
            val synopsis = parcel.readString()
            val rating = parcel.readParcelable<GqlRating>(
                ChannelProgram::class.java.classLoader
            )
            // Pairs with writeStringList and yields null when a null list was written.
            val tags: MutableList<String?>? = parcel.createStringArrayList()
            val tagInfo = if (parcel.readInt() == 0) null else GqlTagInfo.CREATOR.createFromParcel(parcel)
            val posters = parcel.readParcelable<GqlPosters>(
                ChannelProgram::class.java.classLoader
            )
            // Mirrors the epg write: 0 means null, and otherwise a count is followed by that many
            // entries, read in order.
            val epg = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                MutableList(size) {
                    GqlChannelEpg.CREATOR.createFromParcel(parcel)
                }
            }
            val playerInfo = parcel.readParcelable<GqlPlayerInfo>(
                ChannelProgram::class.java.classLoader
            )
            // Reads the presence marker last, matching its position at the end of writeToParcel.
            val channelInfo = if (parcel.readInt() == 0) null else ChannelInfo.CREATOR.createFromParcel(parcel)

            return ChannelProgram(
                id = id,
                type = type,
                status = status,
                title = title,
                synopsis = synopsis,
                rating = rating,
                tags = tags,
                tagInfo = tagInfo,
                posters = posters,
                epg = epg,
                playerInfo = playerInfo,
                channelInfo = channelInfo
            )
        }

        override fun newArray(size: Int): Array<ChannelProgram?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelProgram> = Creator()
    }
}
