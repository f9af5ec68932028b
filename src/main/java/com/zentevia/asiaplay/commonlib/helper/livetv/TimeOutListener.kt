/*
 * Callback contract with a no-argument timeout event and an update carrying the remaining seconds.
 */
package com.zentevia.asiaplay.commonlib.helper.livetv

interface TimeOutListener {
    fun onTimeOut()
    fun onRemainTimeUpdated(remainTimeSecond: Int)
}
