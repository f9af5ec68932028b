package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.bt7

/**
 * carrierType is the only required field; the other two default to null.
 */
@Parcelize
data class GqlDuplicatedInvoice(
    @bt7("carrierType") var carrierType: GqlInvoiceCarrierType,
    @bt7("carrierTypeDescription") var carrierTypeDescription: String? = null,
    @bt7("carrierNumber") var carrierNumber: String? = null,
) : Parcelable
