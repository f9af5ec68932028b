/*
 * Stores Hawk's entries in a private SharedPreferences file named Hawk2 (mode 0 is
 * Context.MODE_PRIVATE). Every value is written as its toString() text and read back as that
 * stored string, cast unchecked to T. A value therefore round-trips only if callers expect its
 * text form.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.content.SharedPreferences
import com.orhanobut.hawk.Storage

class HawkSharedPreferencesStorage(context: Context) : Storage {

    companion object {
        private const val PREFERENCES_NAME = "Hawk2"
    }

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, 0)

    override fun <T> put(key: String, value: T): Boolean {
        return putValue(key, value)
    }

    override fun <T> get(key: String): T? {
        return preferences.getString(key, null) as T?
    }

    override fun delete(key: String): Boolean {
        return remove<Any>(key)
    }

    override fun deleteAll(): Boolean {
        return clearAll<Any>()
    }

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    override fun count(): Long = preferences.all.size.toLong()

    /**
     * Commits with apply(), which writes asynchronously, so true comes back without knowing
     * whether the disk write succeeded; remove and putValue work the same way.
     */
    private fun <T> clearAll(): Boolean {
        getEditor().clear().apply()
        return true
    }

    private fun getEditor(): SharedPreferences.Editor {
        return preferences.edit()
    }

    private fun <T> remove(key: String?): Boolean {
        getEditor().remove(key).apply()
        return true
    }

    private fun <T> putValue(key: String?, value: T): Boolean {
        checkNotNull(key, value)
        getEditor().putString(key, value.toString()).apply()
        return true
    }

    /**
     * Rejects a null value and puts its key in the message; the key itself is not checked.
     */
    @Throws(NullPointerException::class)
    private fun <T> checkNotNull(key: String?, value: T) {
        if (value == null) {
            throw NullPointerException("$key should not be null")
        }
    }


}
