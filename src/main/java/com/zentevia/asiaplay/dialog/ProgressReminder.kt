/*
 * Contract for a progress reminder that reports availability and can be dismissed.
 */
package com.zentevia.asiaplay.dialog

interface ProgressReminder{
    fun isAvailable(): Boolean
    fun dismiss()
}
