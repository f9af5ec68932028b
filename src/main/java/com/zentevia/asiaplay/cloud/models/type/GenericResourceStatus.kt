package com.zentevia.asiaplay.cloud.models.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The publishing status of a program as the generic models hold it; the Gql status without HIDDEN and DELETED.
 */
@Parcelize
enum class GenericResourceStatus : Parcelable {
    INITIAL,
    METADATA_READY,
    APPROVED,
    PUBLISHED,
    UNPUBLISHED
}
