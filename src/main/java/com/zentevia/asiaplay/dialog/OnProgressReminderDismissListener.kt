/*
 * Single-method callback for a progress reminder's dismissal, usable as a lambda.
 */
package com.zentevia.asiaplay.dialog

fun interface OnProgressReminderDismissListener {
    fun onDismiss()
}
