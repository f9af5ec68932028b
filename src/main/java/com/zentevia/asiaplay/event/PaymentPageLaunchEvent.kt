package com.zentevia.asiaplay.event

/**
 * Jump to the payment page.
 */
class PaymentPageLaunchEvent
