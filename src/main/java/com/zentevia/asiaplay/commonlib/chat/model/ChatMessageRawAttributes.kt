/*
 * Parcelable form of a message's attributes with the message type kept as a raw string, so any
 * value survives without an enum lookup. The highlight list is never null and defaults to empty,
 * which lets the parcel layout drop the presence flag.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatMessageRawAttributes(
        @SerializedName("message_type")
        val messageType: String? = null,
        @SerializedName("sticker_src")
        var stickerSource: String? = null,
        @SerializedName("sticker_id")
        var stickerId: String? = null,
        @SerializedName("highlight")
        var highlight: List<HighlightAttributes> = emptyList()
) : Parcelable
{
  companion object CREATOR : Parcelable.Creator<ChatMessageRawAttributes> {
    override fun createFromParcel(parcel: Parcel): ChatMessageRawAttributes {
      // Three strings come first, then the highlight count, then that many highlights. An empty
      // list round-trips as a count of 0.
      return ChatMessageRawAttributes(
              parcel.readString(),parcel.readString(),parcel.readString(),
              ArrayList<HighlightAttributes>(
                      parcel.readInt().let { size ->
                        (0 until size).map {
                          HighlightAttributes.CREATOR.createFromParcel(parcel)
                        }.toMutableList()
                      }
              )
      )
    }

    override fun newArray(size: Int): Array<ChatMessageRawAttributes?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(messageType)
      writeString(stickerSource)
      writeString(stickerId)
      // writeInt returns Unit, so run only groups the loop. The count must come before the
      // elements so that createFromParcel knows how many to read.
      writeInt(highlight.size).run {
        highlight.forEach {
          it.writeToParcel(parcel,flags)
        }
      }
    }
  }
}
