/*
 * Gson-mapped, parcelable holder of an invoice carrier; carrierType is the only required
 * constructor argument, and both string fields default to null.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class GqlDuplicatedInvoice(
    @SerializedName("carrierType") var carrierType: GqlInvoiceCarrierType,
    @SerializedName("carrierTypeDescription") var carrierTypeDescription: String? = null,
    @SerializedName("carrierNumber") var carrierNumber: String? = null,
) : Parcelable
