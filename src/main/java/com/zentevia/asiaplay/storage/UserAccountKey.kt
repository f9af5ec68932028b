/*
 * Keeps each account value in the user-data file, keyed by the constant's own name.
 */
package com.zentevia.asiaplay.storage

import com.zentevia.asiaplay.commonlib.storage.StorageKey

/**
 * The signed-in user's account values.
 */
@StorageTarget(StorageFile.USER_DATA)
enum class UserAccountKey : StorageKey {
    AccountId,
    AccountType,
    AccountPhone,
    AccountTerritory,
    UserSocialId,
    UserRightOutput,
    FirstMedia_NotifyEveryday,
    TrackShareReminderRecordTime;

    /**
     * Since the key is the constant name, renaming or retyping a constant such as
     * FirstMedia_NotifyEveryday loses what was saved.
     */
    override val key: String get() = name
    override val isStatic: Boolean get() = true
}
