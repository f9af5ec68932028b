/*
 * Holds an author's profile as four nullable strings that Gson fills from the JSON keys named in
 * each annotation, and that can be passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: userId,
 * displayName, avatarUrl, biography.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Author Profile
 *
 * @param userId user id
 * @param displayName display name
 * @param avatarUrl avatar url
 * @param biography biography
 */
class GqlAuthorProfile(
    @JvmField @SerializedName("userId") var userId: String? = null,
    @JvmField @SerializedName("displayName") var displayName: String? = null,
    @JvmField @SerializedName("avatarUrl") var avatarUrl: String? = null,
    @JvmField @SerializedName("biography") var biography: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go in constructor order. A null is written as a null string and read back as null,
     * so no presence flag is needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(displayName)
        dest.writeString(avatarUrl)
        dest.writeString(biography)
    }

    class Creator : Parcelable.Creator<GqlAuthorProfile> {
        override fun createFromParcel(parcel: Parcel): GqlAuthorProfile {
            return GqlAuthorProfile(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GqlAuthorProfile?> {
            return arrayOfNulls<GqlAuthorProfile>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GqlAuthorProfile> = Creator()
    }
}
