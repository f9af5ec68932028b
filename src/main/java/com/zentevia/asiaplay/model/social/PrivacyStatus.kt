/*
 * Models a profile's privacy as three parcelable singleton states and parses raw status names into
 * them, with null or any unrecognized name becoming UNPUBLISHED.
 */
package com.zentevia.asiaplay.model.social

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PrivacyStatus : Parcelable {
    @Parcelize
    data object UNPUBLISHED : PrivacyStatus()

    @Parcelize
    data object PUBLISHED : PrivacyStatus()

    @Parcelize
    data object HIDDEN : PrivacyStatus()

    companion object {
        /**
         * Matching is exact and case-sensitive, so "published" also yields UNPUBLISHED.
         */
        fun fromString(raw: String?): PrivacyStatus {
            return when (raw) {
                "UNPUBLISHED" -> UNPUBLISHED
                "PUBLISHED" -> PUBLISHED
                "HIDDEN" -> HIDDEN
                else -> UNPUBLISHED
            }
        }
    }
}
