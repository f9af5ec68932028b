/*
 * Models a resource's publication state as four parcelable singletons, one more than the privacy
 * states (DELETED), and parses raw names into them.
 */
package com.zentevia.asiaplay.model.social

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ResourceStatus : Parcelable {

    @Parcelize
    data object UNPUBLISHED : ResourceStatus()
    @Parcelize
    data object PUBLISHED : ResourceStatus()
    @Parcelize
    data object HIDDEN : ResourceStatus()
    @Parcelize
    data object DELETED : ResourceStatus()

    companion object {
        /**
         * 字串 → ResourceStatus（未知值或 null 為 UNPUBLISHED）
         */
        fun fromString(raw: String?): ResourceStatus {
            // Names must match exactly, including case, so a spelling such as "deleted" falls to
            // UNPUBLISHED rather than DELETED.
            return when (raw) {
                "UNPUBLISHED" -> UNPUBLISHED
                "PUBLISHED" -> PUBLISHED
                "HIDDEN" -> HIDDEN
                "DELETED" -> DELETED
                else -> UNPUBLISHED
            }
        }
    }
}
