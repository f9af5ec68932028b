/*
 * Wraps the Hawk key-value store so that each call first makes sure Hawk is built on
 * HawkSharedPreferencesStorage. Overloads that take a Context can build Hawk on first use. The
 * overloads without one pass null, so they work only after an earlier call has supplied a Context.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import com.orhanobut.hawk.Hawk

object HawkHelper {

    @JvmStatic
    fun isInitialized(): Boolean {
        return Hawk.isBuilt()
    }

    /**
     * Synchronized so that concurrent first calls build Hawk only once. It does nothing when the
     * context is null or Hawk is already built.
     */
    @JvmStatic
    @Synchronized
    fun initHawk(context: Context?) {
        if (!isInitialized() && context != null) {
            Hawk.init(context)
                .setStorage(HawkSharedPreferencesStorage(context))
                .build()
        }
    }

    @JvmStatic
    fun <T> get(context: Context?, key: String?, defaultValue: T?): T? {
        initHawk(context)
        // With a null default, the one-argument Hawk.get is used, so no default is passed through.
        return if (defaultValue != null) Hawk.get(key, defaultValue) else Hawk.get(key)
    }

    @JvmStatic
    fun <T> get(key: String?, defaultValue: T?): T? {
        return get(null, key, defaultValue)
    }

    @JvmStatic
    fun <T> put(context: Context?, key: String?, value: T): Boolean {
        initHawk(context)
        return Hawk.put(key, value)
    }

    @JvmStatic
    fun <T> put(key: String?, value: T): Boolean {
        return put(null, key, value)
    }

    @JvmStatic
    fun contains(context: Context?, key: String?): Boolean {
        initHawk(context)
        return Hawk.contains(key)
    }

    @JvmStatic
    fun contains(key: String?): Boolean {
        return contains(null, key)
    }

    @JvmStatic
    fun delete(context: Context?, key: String?): Boolean {
        initHawk(context)
        return Hawk.delete(key)
    }

    @JvmStatic
    fun delete(key: String?): Boolean {
        return delete(null, key)
    }

    @JvmStatic
    fun clear(context: Context?): Boolean {
        initHawk(context)
        return Hawk.deleteAll()
    }

}
