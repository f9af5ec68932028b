package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The publishing status of a resource (program, playlist); only PUBLISHED, and for owners METADATA_READY and APPROVED, are shown.
 */
@Parcelize
enum class GqlResourceStatus : Parcelable {
    INITIAL,
    METADATA_READY,
    APPROVED,
    PUBLISHED,
    UNPUBLISHED,
    HIDDEN,
    DELETED
}
