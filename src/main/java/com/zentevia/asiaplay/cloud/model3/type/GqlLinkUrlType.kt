package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a short link points to.
 */
@Parcelize
enum class GqlLinkUrlType : Parcelable {
    PROGRAM,
    ARTICLE,
    PLAYLIST,
    URL
}
