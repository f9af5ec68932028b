/*
 * Always returns null, so handlers using this factory get no progress reminder.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.dialog.ProgressReminder

object SilentReminderFactory: ProgressReminderFactory {

    override fun createProgressReminder(activity: FragmentActivity): ProgressReminder? {
        return null
    }
}
