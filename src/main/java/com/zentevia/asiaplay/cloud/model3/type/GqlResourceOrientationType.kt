package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The poster orientation of a program; portrait programs (short dramas) open their own pages.
 */
@Parcelize
enum class GqlResourceOrientationType : Parcelable {
    PORTRAIT,
    LANDSCAPE
}
