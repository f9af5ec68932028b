/*
 * Carries one watch-log report whose fields Gson maps by the @SerializedName keys, and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel flattens the constructor
 * fields in a fixed order and Creator.createFromParcel reads them back in that same order, so the
 * two must change together.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class WatchLogDetailV3Input (
    @SerializedName("userId") var userId: String,
    @SerializedName("reportId") var reportId: String,
    @SerializedName("category") var category: String,
    @SerializedName("currentSecond") var currentSecond: Int? = null,
    @SerializedName("actionSecond") var actionSecond: Int = 0,
    @SerializedName("territory") var territory: String,
    @SerializedName("videoId") var videoId: String,
    @SerializedName("errorProperties") var errorModel: ErrorModel? = null
) : Parcelable {

    // Not part of the constructor, so left out of equals/hashCode/toString and the parcel
    @SerializedName("playerAction") var playerAction: JsonElement? = null
    @SerializedName("userAction") var userAction: JsonElement? = null

    class Creator : Parcelable.Creator<WatchLogDetailV3Input> {
        override fun createFromParcel(parcel: Parcel): WatchLogDetailV3Input {
            // Nullable fields use a leading flag: 0 means null; otherwise the value follows, so
            // currentSecond 42 reads as 1 then 42.
            return WatchLogDetailV3Input(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ErrorModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WatchLogDetailV3Input?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchLogDetailV3Input> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(reportId)
        dest.writeString(category)
        // A null currentSecond writes only the 0 flag and no value.
        if (currentSecond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentSecond!!)
        }
        dest.writeInt(actionSecond)
        dest.writeString(territory)
        dest.writeString(videoId)
        if (errorModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            errorModel!!.writeToParcel(dest, flags)
        }
    }

    /**
     * Returning 0 declares no file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
