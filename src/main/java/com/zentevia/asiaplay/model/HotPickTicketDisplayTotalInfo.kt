/*
 * Groups ticket display rows together with a total count that is stored separately from the list.
 */
package com.zentevia.asiaplay.model

data class HotPickTicketDisplayTotalInfo(
    val totalCount: Long,
    val ticketInfoList: List<HotPickTicketDisplayInfo>,
)
