/*
 * Holds a Program, which stays null until a caller sets it.
 */
package com.zentevia.asiaplay.event

import com.zentevia.asiaplay.cloud.model2.Program

/**
 * 啟動進入支付流程
 */
class RequestLaunchPaymentEvent {
    var program: Program? = null
}
