/*
 * Holds one privacy status that Gson reads from the "profile" key. It travels through a Parcel as
 * a 0/1 flag followed, when present, by the enum constant's name.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable

import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus

import com.google.gson.annotations.SerializedName

class GqlPrivacySettings() : Parcelable {

    @JvmField
    @SerializedName("profile")
    var profile: GqlPrivacyStatus? = null

    constructor(profile: GqlPrivacyStatus?) : this() {
        this.profile = profile
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val profile = profile
        // A null status writes only 0, so the reader must not read a string in that case.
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

    companion object CREATOR : Parcelable.Creator<GqlPrivacySettings> {
        override fun createFromParcel(parcel: Parcel): GqlPrivacySettings {
            return GqlPrivacySettings(
                if (parcel.readInt() == 0) null else GqlPrivacyStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<GqlPrivacySettings?> {
            return arrayOfNulls(size)
        }
    }

}
