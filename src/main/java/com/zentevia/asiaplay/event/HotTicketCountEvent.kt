/*
 * Carries a ticket count that can't change after construction.
 */
package com.zentevia.asiaplay.event

class HotTicketCountEvent(ticketCount: Long) {
    val ticketCount: Long

    init {
        this.ticketCount = ticketCount
    }
}
