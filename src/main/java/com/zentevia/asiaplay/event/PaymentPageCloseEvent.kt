package com.zentevia.asiaplay.event

/**
 * Close the payment page.
 */
class PaymentPageCloseEvent
