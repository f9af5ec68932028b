/*
 * Carries five optional URL strings keyed web, app, tv, other and android for Gson, and writes
 * them to a Parcel and reads them back in that fixed order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlDeviceUrl(
    @SerializedName("web")
    val web: String?,
    @SerializedName("app")
    val app: String?,
    @SerializedName("tv")
    val tv: String?,
    @SerializedName("other")
    val other: String?,
    @SerializedName("android")
    val android: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any of the five may be null; writeString records null and readString returns null, so no
        // presence flags are needed.
        dest.writeString(web)
        dest.writeString(app)
        dest.writeString(tv)
        dest.writeString(other)
        dest.writeString(android)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlDeviceUrl> = object : Parcelable.Creator<GqlDeviceUrl> {
            override fun createFromParcel(parcel: Parcel): GqlDeviceUrl {
                // Kotlin evaluates named arguments in the order they are written, so these reads
                // run top to bottom and match the write order.
                return GqlDeviceUrl(
                    web = parcel.readString(),
                    app = parcel.readString(),
                    tv = parcel.readString(),
                    other = parcel.readString(),
                    android = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GqlDeviceUrl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
