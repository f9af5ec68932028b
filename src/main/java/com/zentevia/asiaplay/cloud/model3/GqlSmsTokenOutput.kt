/*
 * Holds the reply to an SMS token request: a status, a description, the token and two period
 * values kept as strings. The JSON keys expiryPeriod and retryPeriod map to properties with a
 * Duration suffix, so renaming those properties leaves the JSON keys unchanged. writeToParcel
 * writes the status behind a 0/1 flag, then the four strings, and createFromParcel reads them back
 * in that order.
 */
package com.zentevia.asiaplay.cloud.model3

import android.os.Parcel
import android.os.Parcelable
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlResponseStatus
import com.google.gson.annotations.SerializedName

/**
 * Definition of GqlSmsTokenOutput data class
 */
data class GqlSmsTokenOutput (
    @SerializedName("status") var status: ParentalControlResponseStatus?,
    @SerializedName("description") var description: String?,
    @SerializedName("token") var token: String?,
    @SerializedName("expiryPeriod") var expiryPeriodDuration: String?,
    @SerializedName("retryPeriod") var retryPeriodDuration: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dst: Parcel, flags: Int) {
        // The status is stored by its name, and a 1 flag promises that the name string follows,
        // which the reader's !! depends on.
        status?.let {
            dst.writeInt(1)
            dst.writeString(it.name)
        } ?: dst.writeInt(0)

        dst.writeString(description)
        dst.writeString(token)
        dst.writeString(expiryPeriodDuration)
        dst.writeString(retryPeriodDuration)
    }

    /**
     * Compares all five properties. The same reference returns true at once, and any other type is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GqlSmsTokenOutput) return false

        if (status != other.status) return false
        if (description != other.description) return false
        if (token != other.token) return false
        if (expiryPeriodDuration != other.expiryPeriodDuration) return false
        if (retryPeriodDuration != other.retryPeriodDuration) return false

        return true
    }

    /**
     * With only status set, to a value hashing to h, the result is h times 31 to the fourth (in
     * Int arithmetic), since each later null adds 0 after multiplying.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (expiryPeriodDuration?.hashCode() ?: 0)
        result = 31 * result + (retryPeriodDuration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GqlSmsTokenOutput(status=$status, description=$description, token=$token, expiryPeriodDuration=$expiryPeriodDuration, retryPeriodDuration=$retryPeriodDuration)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GqlSmsTokenOutput> = object : Parcelable.Creator<GqlSmsTokenOutput> {

            override fun createFromParcel(src: Parcel): GqlSmsTokenOutput {
                // The flag is read before the name, so flag 0 leaves status null without consuming
                // a string.
                val status = if(src.readInt() == 0) null else ParentalControlResponseStatus.valueOf(src.readString()!!)
                val description = src.readString()
                val token = src.readString()
                val expiryPeriodDuration = src.readString()
                val retryPeriodDuration = src.readString()
                return GqlSmsTokenOutput(status, description, token, expiryPeriodDuration, retryPeriodDuration)
            }

            override fun newArray(size: Int): Array<GqlSmsTokenOutput?> {
                return arrayOfNulls(size)
            }
        }
    }

}
