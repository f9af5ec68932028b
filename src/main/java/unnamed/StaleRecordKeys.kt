package unnamed

import com.zentevia.asiaplay.storage.RecordKey

/**
 * The record-file keys, besides those ending in "_time", that AppVersionUpgradeHelper drops on an
 * upgrade from an old version: the times the cached generic and home-list configurations were
 * fetched. Their names are upper-case, so the helper's "_time" suffix check misses them; without
 * them the new version loads both configurations afresh.
 */
object StaleRecordKeys {
    @JvmField
    val KEYS: List<String> = listOf("GENERIC_CONFIG_TIME", RecordKey.HomeListConfigTime.key)
}
