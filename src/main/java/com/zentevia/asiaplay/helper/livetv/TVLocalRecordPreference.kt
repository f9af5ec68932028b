/*
 * Adapts SharedPreferences to the LocalRecordPreference interface, storing values as ints. Each
 * write or delete goes through its own editor and apply().
 */
package com.zentevia.asiaplay.helper.livetv

import android.content.SharedPreferences
import com.zentevia.asiaplay.commonlib.helper.livetv.LocalRecordPreference

class TVLocalRecordPreference(val preferences: SharedPreferences) : LocalRecordPreference {
    override fun delete(key: String) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    override fun clearDefault() {}

    /**
     * Returns defaultValue when the key has never been saved or has been deleted.
     */
    override fun read(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read straight
     * after sees the new value.
     */
    override fun save(key: String, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

}
