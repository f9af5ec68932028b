/*
 * Carries a user's contact and status details and copies them across Android Parcels. Each
 * nullable non-string field is written behind a presence int, 0 for null or 1 before the value.
 * The Parcel constructor reads the same fields in the same order, so adding or moving a field
 * means changing both sides together.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo
import com.google.gson.annotations.SerializedName

/**
 * UserProfile
 */
data class GqlParentalControlUserProfile(
    @SerializedName("cellPhone") val cellPhone: String? = null,
    @SerializedName("status") val status:GroupManagementInfo.UserStatus? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("emailValid") val emailValid: Boolean? = null,
    @SerializedName("tokenReceiveMethod") val tokenReceiveMethod: GqlUserProfileTokenReceiveMethod? = null,
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            // The status is rebuilt from the name that writeToParcel stored, through valueOf, so
            // that name must match a constant.
            if (it == 0) null else GroupManagementInfo.UserStatus.valueOf(parcel.readString()!!)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt() != 0
        },
        if (parcel.readInt() == 0) null else GqlUserProfileTokenReceiveMethod.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(cellPhone)
            status.let {
                if (it == null) writeInt(0) else { writeInt(1); writeString(it.name) }
            }
            writeString(type)
            writeString(email)
            emailValid.let {
                // emailValid true writes 1 then 1, false writes 1 then 0, and null writes only 0,
                // so false stays distinct from absent.
                if (it == null) writeInt(0) else { writeInt(1); writeInt(if (it) 1 else 0) }
            }
            tokenReceiveMethod.let {
                if (it == null) writeInt(0) else { writeInt(1); it.writeToParcel(dest, flags) }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GqlParentalControlUserProfile> {
        override fun createFromParcel(parcel: Parcel): GqlParentalControlUserProfile = GqlParentalControlUserProfile(parcel)
        override fun newArray(size: Int): Array<GqlParentalControlUserProfile?> = arrayOfNulls(size)
    }
}
