/*
 * Names the engineer-mode toggles, each stored in the engineer-mode file under its constant's
 * name.
 */
package com.zentevia.asiaplay.storage

import com.zentevia.asiaplay.commonlib.storage.StorageKey

/**
 * Developer and engineer toggles.
 */
@StorageTarget(StorageFile.ENGINEER_MODE)
enum class DeveloperConfigKey : StorageKey {
    UserRegion,
    EnableLeakcanary,
    BlockAutoRestore,
    BillingPauseState,
    HamiFakeBehavior,
    TestRatingRemind;

    /**
     * Renaming a constant changes its key, so values saved under the old name are no longer read.
     */
    override val key: String get() = name
    override val isStatic: Boolean get() = true
}
