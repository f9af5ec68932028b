/*
 * Describes one channel: Gson fills the fields from the annotated JSON keys, and Parcelable lets
 * the object and its nested tag, rating, poster, player, channel and epg data move between Android
 * components. writeToParcel emits each field in constructor order and Creator.createFromParcel
 * consumes them in that same order, so the two methods form one layout that must change together.
 * Nullable fields use three encodings: strings and string lists carry their own null, Parcelable
 * fields go through writeParcelable, and tagInfo, channelInfo and epg are each prefixed with an
 * int flag.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.google.gson.annotations.SerializedName

/**
 * Serialized class: GqlChannelSummary
 *
 * @param id channel id
 * @param title channel title
 * @param tags list of tags
 * @param synopsis synopsis
 * @param playerInfo player info
 * @param channelInfo channel info
 */
data class GqlChannelSummary(
    @JvmField @SerializedName("id") var id: String?,
    @JvmField @SerializedName("type") var type: String?,
    @JvmField @SerializedName("status") var status: GqlResourceStatus?,
    @JvmField @SerializedName("title") var title: GqlResourceTitle?,
    @JvmField @SerializedName("tags") var tags: List<String>?,
    @JvmField @SerializedName("tagInfo") var tagInfo: GqlTagInfo?,
    @JvmField @SerializedName("synopsis") var synopsis: String?,
    @JvmField @SerializedName("rating") var rating: GqlRating?,
    @JvmField @SerializedName("posters") var posters: GqlPosters?,
    @JvmField @SerializedName("playerInfo") var playerInfo: GqlPlayerInfo?,
    @JvmField @SerializedName("channelInfo") var channelInfo: ChannelInfo?,
    @JvmField @SerializedName("epg") var epg: List<GqlChannelEpg>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        // writeParcelable stores the class name with the data, so status, title, rating, posters
        // and playerInfo can be rebuilt by readParcelable using this class's loader. A null writes
        // only a null marker.
        dest.writeParcelable(status, flags)
        dest.writeParcelable(title, flags)
        dest.writeStringList(tags)
        // tagInfo is written without a class name, so a leading 1 or 0 tells the reader whether
        // GqlTagInfo.CREATOR has data to consume.
        if (tagInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tagInfo!!.writeToParcel(dest, flags)
        }
        dest.writeString(synopsis)
        dest.writeParcelable(rating, flags)
        dest.writeParcelable(posters, flags)
        dest.writeParcelable(playerInfo, flags)
        if (channelInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            channelInfo!!.writeToParcel(dest, flags)
        }
        // A null epg writes only 0. A list writes 1, its size, then each entry, so an empty list
        // (1, 0) comes back empty rather than null. For example, two entries give 1, 2, then six
        // strings.
        if (epg == null) {
            dest.writeInt(0)
        } else {
            var writeIter = epg!!.also { dest.writeInt(1); dest.writeInt(it.size) }.iterator()
            while (writeIter.hasNext()) {
                val element = writeIter.next()
                element.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<GqlChannelSummary> {
        override fun createFromParcel(parcel: Parcel): GqlChannelSummary {
            return GqlChannelSummary(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(GqlChannelSummary::class.java.classLoader),
                parcel.readParcelable(GqlChannelSummary::class.java.classLoader),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else GqlTagInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readParcelable(GqlChannelSummary::class.java.classLoader),
                parcel.readParcelable(GqlChannelSummary::class.java.classLoader),
                parcel.readParcelable(GqlChannelSummary::class.java.classLoader),
                if (parcel.readInt() == 0) null else ChannelInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // This count drives the loop. Each GqlChannelEpg read takes its three strings
                    // in turn, which leaves the parcel positioned just after the last entry.
                    val readInt = parcel.readInt()
                    var epgList = ArrayList<GqlChannelEpg>(readInt).also { workList ->
                        var readIdx = 0
                        while (readIdx != readInt) {
                            workList.add(GqlChannelEpg.CREATOR.createFromParcel(parcel)); readIdx++
                        }
                    }
                    epgList
                }
            )
        }

        override fun newArray(size: Int): Array<GqlChannelSummary?> {
            return arrayOfNulls<GqlChannelSummary>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlChannelSummary> = Creator()
    }
}
