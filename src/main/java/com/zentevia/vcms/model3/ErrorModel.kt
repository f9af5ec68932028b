/*
 * Holds an error's code, message and stack trace as text. Gson maps the fields to JSON keys, and
 * the class can also travel through an Android Parcel.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorModel(
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("stackTrace")
    var stackTrace: String? = null) : Parcelable {

  /**
   * Writes the three strings in field order, and createFromParcel reads them back in that same
   * order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(code)
    dest.writeString(message)
    dest.writeString(stackTrace)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<ErrorModel> {
    override fun createFromParcel(parcel: Parcel): ErrorModel =
        ErrorModel(parcel.readString(), parcel.readString(), parcel.readString())

    override fun newArray(size: Int): Array<ErrorModel?> = arrayOfNulls(size)
  }
}
