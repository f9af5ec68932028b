/*
 * Represents one search suggestion (photo URL, name, id and orientation) and parcels the four
 * values in that fixed order. The three strings are written directly and may be null, and
 * orientation is written as a nested Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.google.gson.annotations.SerializedName

data class GqlSearchSuggestion (
        @SerializedName("photoUrl") val photoUrl: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("orientation") val orientation: GqlResourceOrientationType?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(photoUrl)
        dst.writeString(name)
        dst.writeString(id)
        // writeParcelable also records the object's class, so readParcelable below needs a class
        // loader to rebuild it. A null orientation is allowed.
        dst.writeParcelable(orientation, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GqlSearchSuggestion> = object : Parcelable.Creator<GqlSearchSuggestion> {

            override fun createFromParcel(src: Parcel) = GqlSearchSuggestion(
                    photoUrl = src.readString(),
                    name = src.readString(),
                    id = src.readString(),
                    orientation = src.readParcelable<GqlResourceOrientationType>(GqlSearchSuggestion::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<GqlSearchSuggestion?> = arrayOfNulls(size)
        }
    }

}
