/*
 * Carries a non-null last watched program id fixed at construction.
 */
package com.zentevia.asiaplay.event

class SocialShareReminderEvent(lastWatchProgramId: String) {
    val lastWatchProgramId: String

    init {
        this.lastWatchProgramId = lastWatchProgramId
    }
}
