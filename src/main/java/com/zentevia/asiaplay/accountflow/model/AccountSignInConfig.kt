package com.zentevia.asiaplay.accountflow.model

import android.os.Parcel
import android.os.Parcelable

class AccountSignInConfig(
    val initRedirectUrl: String?,
    val loginOptions: MutableList<AccountLoginOption>,
    val mobileHighlight: Boolean           //  If want mobile option highlight in UI or not
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountSignInConfig) return false
        // List equality compares element by element with AccountLoginOption.equals, so the same
        // options in a different order are not equal.
        return (loginOptions == other.loginOptions
                && mobileHighlight == other.mobileHighlight
                && initRedirectUrl == other.initRedirectUrl)
    }

    override fun hashCode(): Int {
        var result = loginOptions.hashCode()
        result = 31 * result + mobileHighlight.hashCode()
        result = 31 * result + (initRedirectUrl?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "AccountSignInConfig(loginOptions=$loginOptions, mobileHighlight=$mobileHighlight, initRedirectUrl=$initRedirectUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many option records follow; options
        // are written inline with no per-item type marker.
        parcel.writeInt(loginOptions.size)
        loginOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (mobileHighlight) 1 else 0)
        parcel.writeString(initRedirectUrl)
    }

    companion object CREATOR : Parcelable.Creator<AccountSignInConfig> {
        override fun createFromParcel(parcel: Parcel): AccountSignInConfig {
            val size = parcel.readInt()
            // The MutableList factory runs the lambda size times in index order, each call
            // consuming one option record; a size of 0 reads nothing and yields an empty list.
            val options = MutableList<com.zentevia.asiaplay.accountflow.model.AccountLoginOption>(size) { AccountLoginOption.CREATOR.createFromParcel(parcel) }
            val mobileHighlight = parcel.readInt() != 0
            val initRedirectUrl = parcel.readString()
            return AccountSignInConfig(
                initRedirectUrl = initRedirectUrl,
                loginOptions = options,
                mobileHighlight = mobileHighlight
            )
        }

        override fun newArray(size: Int): Array<AccountSignInConfig?> {
            return arrayOfNulls(size)
        }
    }
}
