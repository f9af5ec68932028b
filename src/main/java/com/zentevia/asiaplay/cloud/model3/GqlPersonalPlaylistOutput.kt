/*
 * Describes one personal playlist with its counters, flags, author and items, and copies it across
 * Android Parcels. writeToParcel and the Parcel constructor walk the same twelve fields in
 * declaration order, so the two must change together. Strings are written directly and status goes
 * through writeParcelable. privacyStatus goes by its name, and every other optional value is
 * preceded by a presence int of 0 or 1. The author and each playlist item are nested inline and
 * read back through their own CREATOR, so the reader must know their exact class.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.google.gson.annotations.SerializedName

/**
 * PersonalPlaylistOutput
 */
class GqlPersonalPlaylistOutput(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("status") var status: GqlResourceStatus? = null,
    @SerializedName("privacyStatus") var privacyStatus: GqlPrivacyStatus? = null,
    @SerializedName("synopsis") var synopsis: String? = null,
    @SerializedName("likes") var likes: Long? = null,
    @SerializedName("saves") var saves: Long? = null,
    @SerializedName("liked") var liked: Boolean? = null,
    @SerializedName("saved") var saved: Boolean? = null,
    @SerializedName("author") var author: GqlAuthorProfile? = null,
    @SerializedName("playlistItems") var playlistItems: List<GqlPlaylistItemOutput>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(GqlPersonalPlaylistOutput::class.java.classLoader),
        if (parcel.readInt() == 0) {
            null
        } else GqlPrivacyStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> (readInt() != 0)
            }
        },
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> (readInt() != 0)
            }
        },
        if (parcel.readInt() == 0) null else GqlAuthorProfile.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else ArrayList<GqlPlaylistItemOutput>().apply {
            (0 until parcel.readInt()).forEach { add(GqlPlaylistItemOutput.CREATOR.createFromParcel(parcel)) }
        },
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(type)
            writeString(title)
            writeParcelable(status, flags)
            // privacyStatus is written by name behind a flag. The reader passes that name to
            // valueOf, so it must match a constant there.
            privacyStatus.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeString(it.name)
                    }
                }
            }
            writeString(synopsis)
            // Counts are written as a presence int, then a long. For example, likes of 42 writes 1
            // then 42, and null likes writes only 0.
            likes.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeLong(it)
                    }
                }
            }
            saves.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeLong(it)
                    }
                }
            }
            liked.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
            }
            saved.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
            }
            // author is written inline without a class name, which is why the constructor reads it
            // through GqlAuthorProfile.CREATOR.
            author.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            playlistItems.let {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    // The item count precedes the items so the constructor's loop knows how many
                    // to read. Three items write 1, 3, then each item's fields.
                    writeInt(it.size)
                    it.forEach { item -> item.writeToParcel(dest, flags) }
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GqlPersonalPlaylistOutput> {
        override fun createFromParcel(parcel: Parcel): GqlPersonalPlaylistOutput = GqlPersonalPlaylistOutput(parcel)
        override fun newArray(size: Int): Array<GqlPersonalPlaylistOutput?> = arrayOfNulls(size)
    }
}
