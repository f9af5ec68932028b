package com.zentevia.asiaplay.storage

import com.zentevia.asiaplay.commonlib.storage.LocalStorageFile

/**
 * The preference files the app's StorageKeys are kept in; [StorageTarget] names one per key enum.
 */
enum class StorageFile(override val fileName: String) : LocalStorageFile {
    /** Device-level records, kept when the user signs out. */
    RECORD("record"),
    ENGINEER_MODE("engineer_mode"),
    ENGINEER_MODE_ENV("engineer_mode_env"),
    /** The signed-in user's data, cleared when the user signs out. */
    USER_DATA("user_data")
}
