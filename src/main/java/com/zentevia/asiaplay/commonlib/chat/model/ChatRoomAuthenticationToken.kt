/*
 * Holds a chat room session token with its session and token expiry times as strings, an optional
 * list of capabilities and an optional role. Two Date fields are marked transient, so Gson skips
 * them, but the parcel still carries them. writeToParcel and createFromParcel share one order: the
 * token, the two expiry strings, then the capabilities behind a 0/1 flag with a count and their
 * enum names, then the role behind a 0/1 flag as its name, and last the two dates as
 * Serializables.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ChatRoomAuthenticationToken (
        @SerializedName("token" )
        val token:String,

        @SerializedName("sessionExpirationTime" )
        val sessionExpirationTime:String,

        @SerializedName("tokenExpirationTime" )
        val tokenExpirationTime:String,

        @SerializedName("capabilities" )
        val capabilities:List<ChatRoomCapability>?,

        @SerializedName("role" )
        val role: ChatRoomMessageRole?,

        @Transient
        val sessionExpirationDate: Date?,
        @Transient
        val tokenExpirationDate: Date?
):Parcelable{
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(token)
    dest.writeString(sessionExpirationTime)
    dest.writeString(tokenExpirationTime)
    if(capabilities==null)
      dest.writeInt(0)
    else{
      dest.writeInt(1)
      dest.writeInt(capabilities.size)
      // For example, two capabilities write 1, then 2, then two names.
      capabilities.forEach { dest.writeString(it.name) }
    }
    if(role==null)
      dest.writeInt(0)
    else{
      dest.writeInt(1)
      dest.writeString(role.name)
    }
    // writeSerializable accepts null, so a missing date reads back as null through the Date? cast.
    dest.writeSerializable(sessionExpirationDate)
    dest.writeSerializable(tokenExpirationDate)
  }

  override fun describeContents(): Int {
    return 0
  }
  companion object CREATOR : Parcelable.Creator<ChatRoomAuthenticationToken> {
    override fun createFromParcel(parcel: Parcel): ChatRoomAuthenticationToken {
      return ChatRoomAuthenticationToken(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          if(parcel.readInt()==0)
            null
          else{
            val size = parcel.readInt()
            // The list is presized to the count. Each name goes back through valueOf, which throws
            // for a name that is not a ChatRoomCapability constant.
            ArrayList<ChatRoomCapability>(size).let{
              (0 until size).forEach { i -> it.add(ChatRoomCapability.valueOf(parcel.readString()!!)) }
              it
            }
          },
          if(parcel.readInt()==0)
            null
          else
            ChatRoomMessageRole.valueOf(parcel.readString()!!),
          parcel.readSerializable() as Date?,
          parcel.readSerializable() as Date?
      )
    }

    override fun newArray(size: Int): Array<ChatRoomAuthenticationToken?> {
      return arrayOfNulls(size)
    }
  }
}
