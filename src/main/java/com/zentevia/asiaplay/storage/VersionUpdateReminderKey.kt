package com.zentevia.asiaplay.storage

import com.zentevia.asiaplay.commonlib.storage.StorageKey

/**
 * When and how often the app-update reminder was shown.
 */
@StorageTarget(StorageFile.RECORD)
enum class VersionUpdateReminderKey : StorageKey {
    ReminderTime,
    ReminderCount,
    ReminderVersionCode,
    ReminderConfigVersion;

    override val key: String get() = name
    override val isStatic: Boolean get() = true
}
