/*
 * Wraps an optional user identity from a Gson-parsed identity check and makes it Parcelable. It
 * writes a 0/1 presence flag and, when the identity is present, the enum constant's name.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckIdentityResult(
    @SerializedName("userIdentity")
    val userIdentity: UserIdentityType?
) : Parcelable {

    /**
     * valueOf turns the stored name back into the constant and throws IllegalArgumentException if
     * UserIdentityType has no constant with that name.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            null
        else
            parcel.readString()!!.let { userIdentityType ->
                UserIdentityType.valueOf(userIdentityType)
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userIdentity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(userIdentity.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckIdentityResult> {
        override fun createFromParcel(parcel: Parcel): CheckIdentityResult = CheckIdentityResult(parcel)

        override fun newArray(size: Int): Array<CheckIdentityResult?> = arrayOfNulls(size)
    }
}
