/*
 * Wraps a single profile privacy status read by Gson from the "profile" key. It is parcelled as a
 * presence flag plus the enum name, the same way on both sides.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus

import com.google.gson.annotations.SerializedName

class GqlProfilePrivacy() : Parcelable {

    @JvmField
    @SerializedName("profile")
    var profile: GqlPrivacyStatus? = null

    constructor(profile: GqlPrivacyStatus?) : this() {
        this.profile = profile
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val profile = profile
        // Writing only 0 for null keeps the reader from expecting a name string.
        if (profile == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeString(profile.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GqlProfilePrivacy> {
        override fun createFromParcel(parcel: Parcel): GqlProfilePrivacy {
            // The name is turned back into the constant with valueOf, so renaming a
            // GqlPrivacyStatus constant breaks reading parcels written before the rename.
            return GqlProfilePrivacy(
                if (parcel.readInt() == 0) null else GqlPrivacyStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<GqlProfilePrivacy?> {
            return arrayOfNulls(size)
        }
    }
}
