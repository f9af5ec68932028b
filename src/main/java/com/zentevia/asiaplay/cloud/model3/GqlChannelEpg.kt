/*
 * Holds one entry of a channel's epg list: a title plus start and end values kept as raw, unparsed
 * strings. Gson reads it from JSON, and as a Parcelable its three fields are written and read back
 * in the same order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Serialized class: GqlChannelEpg
 */
data class GqlChannelEpg (
    @JvmField @SerializedName("epgTitle") val epgTitle: String?,
    @JvmField @SerializedName("startDate") val startDate: String?,
    @JvmField @SerializedName("endDate") val endDate: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(epgTitle)
        dest.writeString(startDate)
        dest.writeString(endDate)
    }

    class Creator : Parcelable.Creator<GqlChannelEpg> {
        /**
         * Reads epgTitle, startDate and endDate in the order writeToParcel wrote them.
         * GqlChannelSummary also calls this directly for each epg entry.
         */
        override fun createFromParcel(parcel: Parcel): GqlChannelEpg {
            return GqlChannelEpg(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GqlChannelEpg?> {
            return arrayOfNulls<GqlChannelEpg>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlChannelEpg> = Creator()
    }
}
