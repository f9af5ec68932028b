/*
 * A highlight span on a message. Gson reads it from JSON and it can travel in an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same order: text, a type flag, the type
 * name when present, then url.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HighlightAttributes(
  @SerializedName("text")
  val text: String?,
  @SerializedName("type")
  val type: HighlightAttributesType?,
  @SerializedName("url")
  val url: String?
) : Parcelable {
  /**
   * Reads the fields in the order they were written. A flag of 0 gives a null type; otherwise the
   * next string is resolved by enum name and throws if no entry has that name.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readInt().takeIf {
      it != 0
    }?.let {
      parcel.readString()!!
    }?.let {
      HighlightAttributesType.valueOf(it)
    },
    parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    // The int flag tells the reader whether a type-name string follows.
    if (type == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(type.name)
    }
    parcel.writeString(url)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<HighlightAttributes> {
      override fun createFromParcel(parcel: Parcel): HighlightAttributes {
        return HighlightAttributes(parcel)
      }

      override fun newArray(size: Int): Array<HighlightAttributes?> {
        return arrayOfNulls(size)
      }
    }
  }
}
