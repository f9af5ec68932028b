/*
 * Wraps a single, possibly null, URL and parcels it as one string, which CREATOR reads back. As a
 * plain class rather than a data class, it compares by reference, so two links with the same url
 * are not equal.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Definition of GqlSocialLink class
 */
class GqlSocialLink  (
    @SerializedName("url") var url: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(url)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GqlSocialLink> = object : Parcelable.Creator<GqlSocialLink> {

            override fun createFromParcel(src: Parcel): GqlSocialLink {
                val url = src.readString()
                return GqlSocialLink(url)
            }

            override fun newArray(size: Int): Array<GqlSocialLink?> {
                return arrayOfNulls(size)
            }
        }
    }

}
