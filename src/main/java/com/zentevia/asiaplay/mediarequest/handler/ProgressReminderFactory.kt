/*
 * Declares a single-method factory, usable as a lambda, which may return no ProgressReminder for a
 * given activity.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.dialog.ProgressReminder

fun interface ProgressReminderFactory {
    fun createProgressReminder(activity: FragmentActivity): ProgressReminder?
}
