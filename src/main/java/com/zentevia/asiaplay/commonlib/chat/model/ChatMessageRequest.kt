/*
 * A message to send: its content text plus raw attributes, which default to no type, no sticker
 * and no highlights. In the parcel, the content string is followed by the attributes' own fields
 * inline, with no flag.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatMessageRequest (
        @SerializedName("content")
        val content:String = "",
        @SerializedName("attributes")
        val attributes: ChatMessageRawAttributes = ChatMessageRawAttributes(null,null,null)
) : Parcelable{
  @Transient
  internal var requestId:String ? = null

  companion object CREATOR : Parcelable.Creator<ChatMessageRequest> {
    override fun createFromParcel(parcel: Parcel): ChatMessageRequest {
      // The !! relies on writeToParcel always writing a non-null content string first.
      return ChatMessageRequest(
              parcel.readString()!!,
              ChatMessageRawAttributes.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<ChatMessageRequest?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(content)
      attributes.writeToParcel(parcel,flags)
    }
  }
}
