/*
 * Carries the code, state and id token read from the redirect query, and crosses Android component
 * boundaries as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, or values arrive in the wrong properties.
 */
package com.zentevia.asiaplay.commonlib.helper.apple.signin

import android.os.Parcel
import android.os.Parcelable

class AppleSignInCredential(
    val code: String? = null,
    val state: String? = null,
    val idToken: String? = null
) : Parcelable {

    override fun toString(): String {
        return "AppleSignInCredential(code=$code, state=$state, idToken=$idToken)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order here is code, state, idToken; writeString accepts null, so missing values stay
        // null after the round trip.
        parcel.writeString(code)
        parcel.writeString(state)
        parcel.writeString(idToken)
    }

    override fun describeContents(): Int {
        // Zero means the contents hold no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleSignInCredential) return false
        if (code != other.code) return false
        if (state != other.state) return false
        if (idToken != other.idToken) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a credential with all three fields null hashes to 0.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (idToken?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<AppleSignInCredential> {
        override fun createFromParcel(parcel: Parcel): AppleSignInCredential {
            // Each readString call consumes the next string, so the arguments follow the write
            // order.
            return AppleSignInCredential(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AppleSignInCredential?> {
            return arrayOfNulls(size)
        }
    }
}
