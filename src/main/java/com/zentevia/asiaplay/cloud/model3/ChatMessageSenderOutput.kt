/*
 * Holds a chat message sender's user id and optional attributes, filled from JSON by Gson field
 * names and carried between Android components as a Parcelable. Writing and reading must mirror
 * each other: the id string first, then a 0/1 presence flag, then the attributes' own fields only
 * when the flag is 1.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatMessageSenderOutput(
        @SerializedName("userId")
        val userId: String?,

        @SerializedName("attributes")
        val attributes: ChatMessageSenderAttributesOutput?

) : Parcelable {
    /**
     * A 0 flag gives null attributes, and nothing more is read for them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else ChatMessageSenderAttributesOutput.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        if (attributes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessageSenderOutput> {
        override fun createFromParcel(parcel: Parcel): ChatMessageSenderOutput {
            return ChatMessageSenderOutput(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessageSenderOutput?> {
            return arrayOfNulls(size)
        }
    }
}
