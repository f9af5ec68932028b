/*
 * Supplies the progress reminder every handler uses unless another factory is injected, creating
 * and showing it on the given activity.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.dialog.CPProgressReminder
import com.zentevia.asiaplay.dialog.ProgressReminder

object CPProgressReminderFactory : ProgressReminderFactory {
    override fun createProgressReminder(activity: FragmentActivity): ProgressReminder {
        return CPProgressReminder.createAndShow(activity, false, 15000)
    }
}
