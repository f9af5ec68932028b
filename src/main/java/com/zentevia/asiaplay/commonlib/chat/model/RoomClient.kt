/*
 * The sender of a message, parsed by Gson and carried through Android Parcels. The constructor and
 * writeToParcel share one order: id, username, avatar, then a role flag and the role name.
 * Changing the order on only one side would shift every later read.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomClient(
  @SerializedName("id")
  var id: String?,
  @SerializedName("username")
  val username: String?,
  @SerializedName("avatar")
  val avatar: String?,
  @SerializedName("role")
  val role: ChatRoomMessageRole?,
) : Parcelable {
  /**
   * A role flag of 0 gives a null role. Otherwise the next string goes through valueOf, which
   * matches the enum name, not fromValue's value string.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt().takeIf {
      it != 0
    }?.let {
      parcel.readString()!!
    }?.let {
      ChatRoomMessageRole.valueOf(it)
    }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(username)
    parcel.writeString(avatar)
    // The role is written by enum name so valueOf can restore it, and the flag means no null
    // string is written.
    if (role == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(role.name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<RoomClient> {
      override fun createFromParcel(parcel: Parcel): RoomClient {
        return RoomClient(parcel)
      }

      override fun newArray(size: Int): Array<RoomClient?> {
        return arrayOfNulls(size)
      }
    }
  }
}
