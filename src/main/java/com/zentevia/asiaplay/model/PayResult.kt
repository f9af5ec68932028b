/*
 * Payment result mapped by Gson. The status field stays a raw string, and the nested Status enum
 * is not applied to it here.
 */
package com.zentevia.asiaplay.model

import com.google.gson.annotations.SerializedName

class PayResult {
    enum class Status {
        UNKNOWN,
        SUCCESS,
        FAIL,
        PAYING
    }

    /**
     * 訂單狀態
     */
    @SerializedName("status")
    var status: String? = null

    /**
     * 申請的訂單編號
     */
    @SerializedName("orderId")
    var orderId: String? = null

    /**
     * 前往購買網址
     */
    @SerializedName("link")
    var link: String? = null
}
