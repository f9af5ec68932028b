/*
 * Base for buffers of LogAction entries: subclasses define how save, clear and export act on the
 * shared dataList, while isEmpty reads it directly.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3.storage

import com.zentevia.vcms.model3.LogAction

import java.util.ArrayList

/**
 * 暫存區
 */
abstract class ActionStorage {
    val dataList: MutableList<LogAction> = ArrayList()

    /**
     * 溢寫、暫存
     */
    abstract fun save(data: LogAction)

    /**
     * 清空資料
     */
    abstract fun clear()

    abstract fun export(): List<LogAction>?

    fun isEmpty(): Boolean {
        return dataList.isEmpty()
    }
}
