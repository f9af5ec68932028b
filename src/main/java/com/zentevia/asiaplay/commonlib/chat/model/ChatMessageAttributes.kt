/*
 * Holds a message's typed attributes, meaning an optional message type, a sticker source and id,
 * and an optional list of highlights, and carries them across a Parcel. writeToParcel and
 * createFromParcel must read and write the fields in the same order. The type and the list each
 * come after an int flag, where 0 means null and 1 means present, and the type is stored as its
 * enum name.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatMessageAttributes(
        @SerializedName("message_type")
        val messageType: ChatRoomMessageType?,
        @SerializedName("sticker_src")
        val stickerSource: String?,
        @SerializedName("sticker_id")
        val stickerId: String?,
        @SerializedName("highlight")
        val highlight: List<HighlightAttributes>?
) : Parcelable
{
  companion object CREATOR : Parcelable.Creator<ChatMessageAttributes> {
    /**
     * Reads in exactly the order writeToParcel writes. When the type flag is 1, valueOf is applied
     * to the stored name, and it throws if that name is no longer a ChatRoomMessageType constant.
     */
    override fun createFromParcel(parcel: Parcel): ChatMessageAttributes {
      return ChatMessageAttributes(
          parcel.readInt().let{ flag -> if(flag ==0)null else ChatRoomMessageType.valueOf(parcel.readString()!!)} ,
          parcel.readString() ,
          parcel.readString() ,
          if(parcel.readInt()==0)
            null
          else
            ArrayList<HighlightAttributes>(parcel.readInt().let { size->
              (0 until size).map { HighlightAttributes.CREATOR.createFromParcel(parcel) }.toMutableList()
            })
      )
    }

    override fun newArray(size: Int): Array<ChatMessageAttributes?> {
      return arrayOfNulls(size)
    }
  }

  // For example, two highlights write 1, then 2, then each highlight's fields through
  // HighlightAttributes.writeToParcel.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      if(messageType==null)
        writeInt(0)
      else{
        writeInt(1)
        writeString(messageType.name)
      }
      writeString(stickerSource)
      writeString(stickerId)
      // Inside run the receiver is the Parcel, so the qualified this is needed to reach this
      // class's highlight field.
      if(this@ChatMessageAttributes.highlight==null)
        writeInt(0)
      else {
        // presence flag, then the list size, then each element
        writeInt(1)
        writeInt(this@ChatMessageAttributes.highlight.size)
        this@ChatMessageAttributes.highlight.forEach {
          it.writeToParcel(parcel,flags)
        }
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }
}
