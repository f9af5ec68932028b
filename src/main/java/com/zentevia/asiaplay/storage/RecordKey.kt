package com.zentevia.asiaplay.storage

import com.zentevia.asiaplay.commonlib.storage.StorageKey

/**
 * Records under the names that code writing the record file directly also uses.
 */
@StorageTarget(StorageFile.RECORD)
enum class RecordKey(override val key: String) : StorageKey {
    HomeListConfigTime("HOME_LIST_CONFIG_TIME");

    override val isStatic: Boolean get() = true
}
