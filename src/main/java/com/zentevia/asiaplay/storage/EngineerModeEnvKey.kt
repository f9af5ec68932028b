package com.zentevia.asiaplay.storage

import com.zentevia.asiaplay.commonlib.storage.StorageKey

/**
 * The backend environment chosen in engineer mode.
 */
@StorageTarget(StorageFile.ENGINEER_MODE_ENV)
enum class EngineerModeEnvKey : StorageKey {
    Env;

    override val key: String get() = name
    override val isStatic: Boolean get() = true
}
