/*
 * Groups one common sticker and a list of system stickers from a Gson-parsed chat response, and
 * makes the group Parcelable. A 0/1 presence flag comes before each field, so the Parcel
 * constructor must read flags and payloads in exactly the order writeToParcel writes them.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class ChatMessageStickerListOutput (
    @SerializedName("common")
    val common: GqlChatMessageStickerOutput?,

    @SerializedName("system")
    val system: List<GqlChatMessageStickerOutput?>?
) : Parcelable {
    /**
     * parcelableCreator finds the sticker type's CREATOR. createTypedArrayList rebuilds the list
     * as an ArrayList from the size and items that writeTypedList wrote.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcelableCreator<GqlChatMessageStickerOutput>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.createTypedArrayList(parcelableCreator<GqlChatMessageStickerOutput>())
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (common == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            common.writeToParcel(parcel, flags)
        }
        if (system == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeTypedList(system)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessageStickerListOutput> {
        override fun createFromParcel(parcel: Parcel): ChatMessageStickerListOutput {
            return ChatMessageStickerListOutput(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessageStickerListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
