package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.bt7

/**
 * Every field is nullable with a null default, so an empty invoice is valid.
 */
@Parcelize
data class GqlTriplicatedInvoice constructor(
    // 統一編號
    @bt7("taxId") var taxId: String? = null,

    // 抬頭
    @bt7("title") var title: String? = null,

    // 發票收件地址
    @bt7("address") var address: String? = null,

    // 發票收件人
    @bt7("recipient") var recipient: String? = null
) : Parcelable {
}
