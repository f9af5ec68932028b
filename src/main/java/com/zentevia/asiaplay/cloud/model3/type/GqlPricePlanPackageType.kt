/*
 * Lists price plan package kinds as a parcelable enum whose parceling code Parcelize generates.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class GqlPricePlanPackageType : Parcelable {

    TVOD,

    PVOD,

    MOVIE_PACK,

    TICKET_PACK,

    SVOD,

    SVOD_LITE,

    SPECIAL_PLAN,

    GROUP_PLAN,

    FREE,

    TV;
}
