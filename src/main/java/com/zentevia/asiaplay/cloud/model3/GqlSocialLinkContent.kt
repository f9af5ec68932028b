/*
 * Wraps one possibly null URL and sends it through a Parcel as a single string, rebuilt by
 * createFromParcel. It has the same shape as GqlSocialLink but is a separate type. Being a plain
 * class, it compares by reference, not by url.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Definition of GqlSocialLinkContent class
 */
class GqlSocialLinkContent  (
    @SerializedName("url") var url: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(url)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GqlSocialLinkContent> = object : Parcelable.Creator<GqlSocialLinkContent> {

            override fun createFromParcel(src: Parcel): GqlSocialLinkContent {
                val url = src.readString()
                return GqlSocialLinkContent(url)
            }

            override fun newArray(size: Int): Array<GqlSocialLinkContent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
