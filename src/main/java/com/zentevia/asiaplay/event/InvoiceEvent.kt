/*
 * Empty marker event; subscribers react to its type alone.
 */
package com.zentevia.asiaplay.event

class InvoiceEvent
