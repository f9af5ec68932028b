/*
 * Receives clock ticks that carry the current time in milliseconds.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

interface ClockTickReceiver {
    fun onTick(currentTimeMillis: Long)
}
