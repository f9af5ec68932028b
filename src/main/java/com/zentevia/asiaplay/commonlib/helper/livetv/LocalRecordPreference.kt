/*
 * Contract for saving, reading with a default, and deleting integer values by string key, plus
 * clearDefault.
 */
package com.zentevia.asiaplay.commonlib.helper.livetv

interface LocalRecordPreference {
    fun save(key: String, value: Int)
    fun read(key: String, defaultValue: Int): Int
    fun delete(key:String)
    fun clearDefault()
}
