/*
 * Lists tag kinds as a parcelable enum with Parcelize-generated parceling; no entry carries a
 * custom value or serialized name, so entry names are used as they stand.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class GqlTagType : Parcelable {

    COMING_SOON,
    EXCLUSIVE,
    NEW_SEASON,
    FREE,
    CINEMA_PREMIER,
    NEW_EP_WEEKLY,
    UHD,
    PVOD,
    SINGLE_RENTAL_ONLY,
    CP_LOGO,
    HBO_LOGO,
    ON_THE_HOUSE,
    THEMATIC,
    AVOD,
    AVOD_ONLY,
    LOGIN_REQUIRED,
    PAY_REQUIRED,
    GUEST_WATCH,

    SHORTS,

    EXPIRE_SOON;
}
