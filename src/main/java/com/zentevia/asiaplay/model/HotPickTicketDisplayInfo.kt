/*
 * Holds one ticket row for display: its count, plan name, expiry text and order id.
 */
package com.zentevia.asiaplay.model

data class HotPickTicketDisplayInfo(
    val count: Long,
    val planName: String?,
    var expiredStatement: String?,
    var orderId: String?,
)
