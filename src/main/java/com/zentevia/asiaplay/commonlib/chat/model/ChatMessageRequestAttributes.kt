/*
 * Attributes of a sticker message: a message type, sticker source and sticker id. They serialize
 * to JSON under the wire keys shown and parcel as three strings in declaration order. Every field
 * defaults to an empty string, not null.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/***
 *
 *
 * "attributes": {
 *     "message_type": "STICKER",
 *     "sticker_src":"(URL)",
 *     "sticker_id": "(STICKER_ID)"
 *     }
 */
data class ChatMessageRequestAttributes(
        @SerializedName("message_type")
        val messageType: String = "",
        @SerializedName("sticker_src")
        var stickerSource: String = "",
        @SerializedName("sticker_id")
        var stickerId: String = ""
):Parcelable{
  companion object CREATOR : Parcelable.Creator<ChatMessageRequestAttributes> {
    /**
     * Each string is read with !! in write order. This works because the fields are non-null, so
     * writeToParcel never writes a null.
     */
    override fun createFromParcel(parcel: Parcel): ChatMessageRequestAttributes {
      return ChatMessageRequestAttributes(
              parcel.readString()!!,
              parcel.readString()!!,
              parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ChatMessageRequestAttributes?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.run{
        writeString(messageType)
        writeString(stickerSource)
        writeString(stickerId)
      }
  }

}
