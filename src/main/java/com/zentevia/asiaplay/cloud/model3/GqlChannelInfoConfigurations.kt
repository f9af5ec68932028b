/*
 * Wraps a single nullable previewDuration, kept as the raw JSON string with no parsing, so Gson
 * can read it and Android components can pass it as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Serialized class: GqlChannelInfoConfigurations
 */
data class GqlChannelInfoConfigurations(
    @SerializedName("previewDuration") val previewDuration: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This one string is the whole parcel layout. A new field must be written here and read at the
     * same position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(previewDuration)
    }

    class Creator : Parcelable.Creator<GqlChannelInfoConfigurations> {
        override fun createFromParcel(parcel: Parcel): GqlChannelInfoConfigurations {
            return GqlChannelInfoConfigurations(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GqlChannelInfoConfigurations?> {
            return arrayOfNulls<GqlChannelInfoConfigurations>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlChannelInfoConfigurations> = Creator()
    }
}
