package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.bt7

/**
 * Every field defaults to null, so an empty instance can be built.
 */
@Parcelize
data class GqlDonatedInvoice(
    @bt7("code") var donateCode: String? = null,
    @bt7("donateDescription") var donateDescription: String? = null,
    @bt7("donateQueryUrl") var donateQueryUrl: String? = null
) : Parcelable
