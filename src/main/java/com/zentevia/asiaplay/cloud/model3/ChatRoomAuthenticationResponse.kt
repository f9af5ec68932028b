/*
 * Holds the token, expiry times, capabilities and role from a chat room authentication, parsed by
 * Gson and made Parcelable. The three leading strings are written without flags. Capabilities and
 * role may be null and rely on Parcel's own null encoding for strings and string lists.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatRoomAuthenticationResponse (
    @SerializedName("token")
    val token: String,

    @SerializedName("sessionExpirationTime")
    val sessionExpirationTime: String,

    @SerializedName("tokenExpirationTime")
    val tokenExpirationTime: String,

    @SerializedName("capabilities")
    val capabilities: List<String>?,

    @SerializedName("role")
    val role: String?

) : Parcelable {
    /**
     * Reads in writeToParcel's order. The !! on the first three strings turns a null read into a
     * NullPointerException, so those slots must hold the token and expiry values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(sessionExpirationTime)
        parcel.writeString(tokenExpirationTime)
        parcel.writeStringList(capabilities)
        parcel.writeString(role)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatRoomAuthenticationResponse> {
        override fun createFromParcel(parcel: Parcel): ChatRoomAuthenticationResponse {
            return ChatRoomAuthenticationResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChatRoomAuthenticationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
