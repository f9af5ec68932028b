/*
 * Holds one sign-in method offered to the user, with its display flags and optional timing
 * windows, and carries it between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: two strings, then two booleans as ints,
 * then each nullable Long as a presence int followed by the value only when present. equals and
 * hashCode both use all six properties, so options with identical values count as equal in lists
 * and sets.
 */
package com.zentevia.asiaplay.accountflow.model

import android.os.Parcel
import android.os.Parcelable

class AccountLoginOption(
    val grantType: String,              //Authorization type
    val title: String?,                 //Display title
    val highlight: Boolean,             // If want this highlight in UI or not
    val profileSetupNecessary: Boolean, //  After logging with this type, should do profile initialization or not
    val expiryPeriodMs: Long?,          // When this grant type time period  expired
    val retryPeriodMs: Long?            // When this grant type can not ask time until period end
) : Parcelable {

    /**
     * Folds the six properties together by multiplying by 31 at each step; a null title or period
     * adds 0, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = grantType.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + highlight.hashCode()
        result = 31 * result + profileSetupNecessary.hashCode()
        result = 31 * result + (expiryPeriodMs?.hashCode() ?: 0)
        result = 31 * result + (retryPeriodMs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountLoginOption(grantType=$grantType, title=$title, highlight=$highlight, profileSetupNecessary=$profileSetupNecessary, expiryPeriodMs=$expiryPeriodMs, retryPeriodMs=$retryPeriodMs)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grantType)
        parcel.writeString(title)
        // Booleans travel as 1 or 0, and createFromParcel reads any nonzero int back as true.
        parcel.writeInt(if (highlight) 1 else 0)
        parcel.writeInt(if (profileSetupNecessary) 1 else 0)
        // A nullable Long is written as a flag followed by the value only when present, for
        // example expiryPeriodMs = 60000 writes 1 then 60000, while null writes just 0.
        if (expiryPeriodMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expiryPeriodMs)
        }

        if (retryPeriodMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(retryPeriodMs)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountLoginOption) return false

        if (grantType != other.grantType) return false
        if (title != other.title) return false
        if (highlight != other.highlight) return false
        if (profileSetupNecessary != other.profileSetupNecessary) return false
        if (expiryPeriodMs != other.expiryPeriodMs) return false
        if (retryPeriodMs != other.retryPeriodMs) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<AccountLoginOption> {
        /**
         * Arguments are evaluated left to right, so each flag int is read just before its Long,
         * exactly mirroring writeToParcel; grantType is asserted non-null, so a null string in the
         * first slot throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): AccountLoginOption {
            return AccountLoginOption(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AccountLoginOption?> {
            return arrayOfNulls(size)
        }
    }
}
