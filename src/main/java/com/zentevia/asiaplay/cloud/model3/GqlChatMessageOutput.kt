/*
 * Chat message model that Gson fills from JSON by the SerializedName keys and that Android passes
 * between components as a Parcelable. writeToParcel writes the seven fields in a fixed order, and
 * the Parcel constructor reads them back in that same order, so the two must change together. The
 * sender is nested as its own Parcelable, and the attributes JSON tree is flattened to text and
 * parsed again on read.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

data class GqlChatMessageOutput(
    @SerializedName("id")
    val id: String?,
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("sender")
    val sender: ChatMessageSenderOutput?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("sendTime")
    val sendTime: String?,
    @SerializedName("requestId")
    val requestId: String?,
    @SerializedName("attributes")
    val attributes: JsonElement?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, this uses the typed overload; older versions use the untyped call
            // with the same class loader.
            parcel.readParcelable(
                ChatMessageSenderOutput::class.java.classLoader, ChatMessageSenderOutput::class.java
            )
        } else {
            parcel.readParcelable<ChatMessageSenderOutput>(ChatMessageSenderOutput::class.java.classLoader)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // attributes travel through the parcel as their JSON text
        parcel.readString()?.let {
            // This text came from JsonElement.toString in writeToParcel, so it parses back to an
            // equal tree, while a null string keeps attributes null.
            JsonParser.parseString(it)
        }
    )

    /**
     * Android finds this Creator by the CREATOR name to rebuild messages and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<GqlChatMessageOutput> {
        override fun createFromParcel(parcel: Parcel): GqlChatMessageOutput {
            return GqlChatMessageOutput(parcel)
        }

        override fun newArray(size: Int): Array<GqlChatMessageOutput?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.eventName)
        // A null sender is written as a null marker, and readParcelable turns it back into null.
        parcel.writeParcelable(this.sender, flags)
        parcel.writeString(this.content)
        parcel.writeString(this.sendTime)
        parcel.writeString(this.requestId)
        parcel.writeString(this.attributes?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }
}
