/*
 * Holds a chat message sender's avatar, username and role, decoded by Gson and passed through
 * Android parcels. The Parcelable methods write and read the three strings in the same order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatMessageSenderAttributesOutput(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("role")
    val role: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(username)
        // role is written even though it is declared non-null, so the reader always finds a string
        // slot at this position.
        dest.writeString(role)
    }

    class Creator : Parcelable.Creator<ChatMessageSenderAttributesOutput> {
        override fun createFromParcel(parcel: Parcel): ChatMessageSenderAttributesOutput {
            return ChatMessageSenderAttributesOutput(
                avatar = parcel.readString(),
                username = parcel.readString(),
                role = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatMessageSenderAttributesOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessageSenderAttributesOutput> = Creator()
    }
}
