package com.zentevia.asiaplay.cloud.model3.type;

/**
 * How many programs a ticket covers.
 */
public enum SubTicketType {
    SINGLE,
    MULTIPLE
}
