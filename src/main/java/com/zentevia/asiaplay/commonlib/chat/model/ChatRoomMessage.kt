/*
 * Represents one chat message that can be passed as a Parcelable. writeToParcel and CREATOR must
 * handle the same fields in the same order, with a 0/1 flag before each nullable nested object.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ChatRoomMessage(
    val id: String?,
    val requestId: String?,
    val attributes: ChatMessageRawAttributes?,
    val content: String,
    val sender: RoomClient?,
    val timeStamp: Date?
) : Parcelable {

    /**
     * The order is id, requestId, attributes, content, sender, timestamp; any change here must
     * match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(requestId)
        // Writes 0 for null, or 1 followed by the object, so the reader knows whether to parse it.
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes.writeToParcel(dest, flags)
        }
        dest.writeString(content)
        if (sender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sender.writeToParcel(dest, flags)
        }
        // A null timestamp round-trips as null.
        dest.writeSerializable(timeStamp)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<ChatRoomMessage> {
            override fun createFromParcel(parcel: Parcel): ChatRoomMessage {
                // The non-null assertion on content holds because content is a non-null property
                // and is always written.
                return ChatRoomMessage(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ChatMessageRawAttributes.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) RoomClient.CREATOR.createFromParcel(parcel) else null,
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<ChatRoomMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
