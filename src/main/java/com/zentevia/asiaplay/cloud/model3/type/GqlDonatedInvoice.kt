/*
 * Gson-mapped, parcelable holder of invoice donation details, where the JSON key "code" fills
 * donateCode and each field defaults to null.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class GqlDonatedInvoice(
    @SerializedName("code") var donateCode: String? = null,
    @SerializedName("donateDescription") var donateDescription: String? = null,
    @SerializedName("donateQueryUrl") var donateQueryUrl: String? = null
) : Parcelable
