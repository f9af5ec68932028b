/*
 * An unchecked exception that carries only a message string, with no cause.
 */
package com.zentevia.asiaplay.payment

class GpBillingPaymentException(message: String) : RuntimeException(message)
