/*
 * Carries the URL a call-to-action opens, which Gson reads from the JSON key url. It is passed
 * between Android components as a Parcel holding that single nullable string.
 */
package com.zentevia.asiaplay.cloud.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GqlAdCtaInfo(
    // CTA 跳轉的 url
    @SerializedName("url")
    var url: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<GqlAdCtaInfo> {
        override fun createFromParcel(parcel: Parcel): GqlAdCtaInfo {
            // readString returns null where null was written, so a missing URL survives the round
            // trip.
            return GqlAdCtaInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<GqlAdCtaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
