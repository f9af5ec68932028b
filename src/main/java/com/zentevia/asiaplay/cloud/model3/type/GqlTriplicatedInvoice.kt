/*
 * Carries a triplicate invoice's tax ID, title, mailing address and recipient, read from JSON by
 * Gson. Parcelize generates its parcel code, and every field defaults to null.
 */
package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class GqlTriplicatedInvoice constructor(
    // 統一編號
    @SerializedName("taxId") var taxId: String? = null,

    // 抬頭
    @SerializedName("title") var title: String? = null,

    // 發票收件地址
    @SerializedName("address") var address: String? = null,

    // 發票收件人
    @SerializedName("recipient") var recipient: String? = null
) : Parcelable {
}
