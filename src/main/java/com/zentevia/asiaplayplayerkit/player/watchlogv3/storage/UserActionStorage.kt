/*
 * Keeps LogAction entries in the inherited list, taking the instance lock to add, clear or copy
 * them; export returns a snapshot, or null when nothing is held.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3.storage

import com.zentevia.vcms.model3.LogAction

internal class UserActionStorage : ActionStorage() {
    override fun export(): List<LogAction>? {
        if (dataList.isEmpty()) return null

        synchronized(this) {
            // toList builds a new list, so the caller's copy is unaffected by later save or clear.
            return dataList.toList()
        }
    }

    override fun save(data: LogAction) {
        synchronized(this) {
            dataList.add(data)
        }
    }

    override fun clear() {
        if (dataList.isEmpty()) return

        synchronized(this) {
            dataList.clear()
        }
    }
}
