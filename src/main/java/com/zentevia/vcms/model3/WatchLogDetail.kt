/*
 * One watch-log report for a user and a video, combining identifying strings, playback positions,
 * an optional error and optional lists of user and player LogAction entries. Gson maps it to JSON,
 * with errorModel appearing under the key errorProperties, and Parcelable moves it between Android
 * components. writeToParcel and the Parcel constructor follow the same field sequence, using a 0/1
 * flag before every nullable non-string field and a count before each list's elements. CREATOR
 * builds instances through that constructor, and equals and hashCode cover all ten properties.
 */
package com.zentevia.vcms.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WatchLogDetail (
    @SerializedName("userId") var userId: String,
    @SerializedName("reportId") var reportId: String,
    @SerializedName("category") var category: String,
    @SerializedName("currentSecond") var currentSecond: Int? = 0,
    @SerializedName("actionSecond") var actionSecond: Int = 0,
    @SerializedName("territory") var territory: String,
    @SerializedName("videoId") var videoId: String,
    @SerializedName("errorProperties") var errorModel: ErrorModel? = null,
    @SerializedName("userAction") var userAction: List<LogAction>? = null,
    @SerializedName("playerAction") var playerAction: List<LogAction>? = null
) : Parcelable {

    /**
     * Each readString()!! throws if the Parcel holds null for a non-null string, so the writer and
     * the reader must stay aligned field by field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ErrorModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else {
                // Reads the element count written by writeToParcel, then that many elements.
                // readParcelable finds each element's creator from the class name that
                // writeParcelable stored, loading it through this class's loader.
                val n = parcel.readInt()
                ArrayList<LogAction?>(n).apply {
                    for (i in 0 until n)
                        add(parcel.readParcelable(WatchLogDetail::class.java.classLoader))
                } as List<LogAction>
            },
            if (parcel.readInt() == 0) null else {
                // This uses the same layout as userAction. For two player actions the Parcel holds
                // 1, then 2, then both elements.
                val n = parcel.readInt()
                ArrayList<LogAction?>(n).apply {
                    for (i in 0 until n)
                        add(parcel.readParcelable(WatchLogDetail::class.java.classLoader))
                } as List<LogAction>
            }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatchLogDetail) return false

        if (userId != other.userId) return false
        if (reportId != other.reportId) return false
        if (category != other.category) return false
        if (currentSecond != other.currentSecond) return false
        if (actionSecond != other.actionSecond) return false
        if (territory != other.territory) return false
        if (videoId != other.videoId) return false
        // errorModel and the lists compare through their own equals, and List equality is
        // element-wise and order-sensitive.
        if (errorModel != other.errorModel) return false
        if (userAction != other.userAction) return false
        if (playerAction != other.playerAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + reportId.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + (currentSecond?.hashCode() ?: 0)
        result = 31 * result + actionSecond
        result = 31 * result + territory.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + (errorModel?.hashCode() ?: 0)
        result = 31 * result + (userAction?.hashCode() ?: 0)
        result = 31 * result + (playerAction?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(reportId)
        parcel.writeString(category)
        if(currentSecond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentSecond!!)
        }
        parcel.writeInt(actionSecond)
        parcel.writeString(territory)
        parcel.writeString(videoId)
        // errorModel is written inline without a class name, which matches the direct
        // ErrorModel.CREATOR call used on read.
        if(errorModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            errorModel!!.writeToParcel(parcel, flags)
        }
        // A null list writes only 0, while an empty list writes 1 then 0, so null and empty stay
        // distinct across the round trip.
        if(userAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userAction!!.size)
            userAction!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if(playerAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(playerAction!!.size)
            playerAction!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchLogDetail> {
        override fun createFromParcel(parcel: Parcel): WatchLogDetail {
            return WatchLogDetail(parcel)
        }

        override fun newArray(size: Int): Array<WatchLogDetail?> {
            return arrayOfNulls(size)
        }
    }

}
