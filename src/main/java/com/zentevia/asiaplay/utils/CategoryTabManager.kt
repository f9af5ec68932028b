/*
 * Process-wide holder of the category tab list, created lazily with double-checked locking and
 * filled once through initialize2. obtainInstance and getInstanceWithTabs initialize it on first
 * access, using the two preset tabs unless a list is passed; later calls never replace the list.
 * Every lookup goes through getTabs, which throws IllegalStateException until a non-empty list has
 * been stored.
 */
package com.zentevia.asiaplay.utils

import com.zentevia.asiaplay.commonlib.util.CPLog
import java.util.Objects

/**
 * Category tab manager
 */
class CategoryTabManager private constructor() {

    /**
     * Stays null until initialize2 stores a non-empty list. It is volatile so other threads see
     * the stored list without taking the lock.
     */
    @Volatile private var tabs: List<CategoryTab>? = null

    fun isInitialized(): Boolean {
        return tabs != null
    }

    /**
     * Throws as getTabs does before initialization; otherwise returns true when any tab's
     * categoryId equals key.
     */
    fun hasTabWithKey(key: String): Boolean {
        // Check if a tab with key is available
        val categoryTabs = getTabs()
        if (Objects.nonNull(categoryTabs) && categoryTabs.isEmpty()) return false
        categoryTabs.forEach { tab -> if (tab.categoryId == key) return true }

        return false
    }

    fun findTabByType(modeType: CategoryTabType): CategoryTab? {
        var filtered: CategoryTab? = null

        getTabs()
            .firstOrNull { item -> item.type == modeType }
            ?.let { filtered = it }

        return filtered
    }

    fun findTabByKey(key: String): CategoryTab? {
        var filtered: CategoryTab? = null

        getTabs()
            .firstOrNull { item -> item.categoryId == key }
            ?.let { filtered = it }

        return filtered
    }

    fun getTabs(): List<CategoryTab> {
        return tabs ?: throw IllegalStateException("CategoryTabManager not initialized. Call initialize() first.")
    }

    /**
     * With the preset tabs this returns standardTab (id 100001). A list without a Standard tab
     * yields its last element, which exists because stored lists are never empty.
     */
    fun getDefaultTab(): CategoryTab {
        val defaultTab =
            findTabByType(CategoryTabType.Standard)
                ?: getTabs().last() // Default to last tab if 'standard' not found

        return defaultTab
    }

    fun initialize2(categoryTabs: List<CategoryTab>): Boolean {
        synchronized(this) {
            // The check runs under the lock, so when two threads race through getInstanceWithTabs
            // only the first stores its list. The second logs a warning and returns false, and an
            // empty list leaves the manager uninitialized.
            if (tabs == null) {
                if (categoryTabs.isEmpty()) {
                    CPLog.e(TAG, "categoryTabs cannot be empty")
                    return false
                }
                tabs = categoryTabs
                return true
            } else {
                CPLog.w(TAG, "CategoryTabManager already initialized, ignoring")
            }
        }

        return false
    }

    companion object {
        private const val TAG = "CategoryTabManager"

        // === Singleton ===
        @Volatile private var instance: CategoryTabManager? = null

        @JvmStatic
        fun obtainInstance(): CategoryTabManager {
            return getInstanceWithTabs()
        }

        /**
         * Get category tab manager instance with the given tabs.
         */
        fun getInstanceWithTabs(categoryTabs: List<CategoryTab> = CategoryTabManager.defaultTabs): CategoryTabManager {
            val manager = getOrCreateInstance()

            // The result of initialize2 is ignored, so an empty list here leaves getTabs throwing
            // later.
            if (manager.isInitialized().not()) {
                manager.initialize2(categoryTabs)
            }

            return manager
        }

        private val defaultTabs: List<CategoryTab> =
            listOf<CategoryTab>(
                CategoryTab.standardTab,
                CategoryTab.filteredTab
            )

        // Double-check locking
        private fun getOrCreateInstance(): CategoryTabManager {
            return instance ?: synchronized(this) {
                instance ?: CategoryTabManager().also { instance = it }
            }
        }
    }
}
