package com.zentevia.asiaplay.cloud.model3.type;

/**
 * The kind of a ticket a price plan scenario offers.
 */
public enum TicketType {
    TRYME
}
