/*
 * Collects the profile fields a user can change. Every field is nullable and mutable, so a caller
 * can set only the ones it means to send. Gson maps them to JSON keys of the same names, and the
 * Parcelable code writes and reads them in one fixed order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GqlUpdateProfileInput(
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("biography")
    var biography: String? = null,
    @SerializedName("privacy")
    var privacy: GqlProfilePrivacy? = null,
    @SerializedName("socialLinks")
    var socialLinks: GqlSocials? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(biography)
        // Nested objects get a 1 or 0 flag first, so createFromParcel knows whether to call the
        // nested CREATOR or return null, while strings need no flag because Parcel.writeString
        // stores null itself.
        with(privacy) {
            dest.writeInt(if (this == null) 0 else 1)
            this?.writeToParcel(dest, flags)
        }
        with(socialLinks) {
            dest.writeInt(if (this == null) 0 else 1)
            this?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlUpdateProfileInput> {
        override fun createFromParcel(parcel: Parcel): GqlUpdateProfileInput {
            return GqlUpdateProfileInput(
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else GqlProfilePrivacy.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else GqlSocials.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<GqlUpdateProfileInput?> {
            return arrayOfNulls(size)
        }
    }

}
