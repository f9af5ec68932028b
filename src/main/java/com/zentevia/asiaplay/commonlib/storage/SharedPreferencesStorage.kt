/*
 * Backs LocalStorage with one SharedPreferences file, opened in private mode under the given name,
 * with each StorageKey's key string used as the preference name. Every read and write goes through
 * the open preferences property rather than the field, so a subclass overriding it redirects all
 * of them. Writes gather changes on an editor and finish with apply, and values without a native
 * preference type are stored as Gson JSON strings.
 */
package com.zentevia.asiaplay.commonlib.storage

import android.content.Context
import android.content.SharedPreferences
import com.zentevia.asiaplay.cloud.model3.UserRightOutput
import com.google.gson.Gson
import java.util.LinkedHashSet

public open class SharedPreferencesStorage : LocalStorage {
    /**
     * gson
     */
    @JvmField
    public val gson: Gson;
    /**
     * preferences
     */
    public open val preferences: SharedPreferences
        get() = filePreferences
    /**
     * Opened once in the constructor and read only through preferences.
     */
    private val filePreferences: SharedPreferences;
    /**
     * get
     */
    public final override fun get(key: StorageKey): Any? {
        try {
            var fullJson = this.getString(key);
            if (fullJson != null) {
                // The stored string is always parsed as UserRightOutput; an absent key or a parse
                // failure gives null.
                return gson.fromJson(fullJson, UserRightOutput::class.java);
            }
        } catch (e: Exception) {
        }
        return null;
    }
    /**
     * remove
     */
    public final override fun remove(key: StorageKey): Boolean {
        try {
            var editor = this.preferences.edit();
            editor.remove(key.key);
            editor.apply();
            // apply updates memory at once and writes to disk in the background, so true means the
            // edit was queued, not persisted.
            return true;
        } catch (e: Exception) {
            return false;
        }
    }
    /**
     * contains
     */
    public final override fun contains(key: StorageKey): Boolean {
        return this.preferences.contains(key.key);
    }
    /**
     * getInt
     */
    public final override fun getInt(key: StorageKey, defaultValue: Int): Int {
        // SharedPreferences throws ClassCastException when the stored value has another type, such
        // as one saved as a String.
        return this.preferences.getInt(key.key, defaultValue);
    }
    /**
     * getString
     */
    public final override fun getString(key: StorageKey): String? {
        return preferences.getString(key.key, null);
    }
    /**
     * put
     */
    public final override fun <T> put(key: StorageKey, value: T?): Boolean {
        try {
            var editor = this.preferences.edit();
            // Types are checked in order, so only String, Boolean, Int, Long and Float use native
            // putters; a Double such as 1.5 falls to the Gson branch and is stored as the string
            // 1.5.
            if (value is String) {
                editor.putString(key.key, value);
            } else if (value is Boolean) {
                editor.putBoolean(key.key, value);
            } else if (value is Int) {
                editor.putInt(key.key, value);
            } else if (value is Long) {
                editor.putLong(key.key, value);
            } else if (value is Float) {
                editor.putFloat(key.key, value);
            } else if (value == null) {
                editor.remove(key.key);
            } else {
                var fullJson = gson.toJson(value);
                editor.putString(key.key, fullJson);
            }
            editor.apply();
            return true;
        } catch (e: Exception) {
            return false;
        }
    }
    /**
     * getLong
     */
    public final override fun getLong(key: StorageKey, defaultValue: Long): Long {
        return this.preferences.getLong(key.key, defaultValue);
    }
    /**
     * removeAll
     */
    public final override fun removeAll(keys: List<StorageKey>): Boolean {
        try {
            // A set, so a name listed twice or matched by several keys is removed once.
            var allKeys = LinkedHashSet<String>();
            for (key in keys) {
                if (key.isStatic) {
                    allKeys.add(key.key);
                    continue;
                }
                // Dynamic keys remove every stored key that matches their pattern.
                var dynamicKey = key as DynamicStorageKey;
                var regex = dynamicKey.regexForMatch;
                // matches needs the whole stored name to fit the pattern, so a pattern of cart_
                // plus digits takes cart_1 and cart_22 but not cart_1_old.
                allKeys.addAll(preferences.all
                        .keys
                        .filter({ existingKey ->
                            return@filter existingKey.matches(regex);
                        })
                );
            }
            // Removal starts only after every name is collected, so a failure while collecting,
            // such as a non-static key that is no DynamicStorageKey, returns false with nothing
            // removed.
            preferences.edit().let({ editor ->
                for (key in allKeys) {
                    editor.remove(key);
                }
                editor.apply();
            });
        } catch(e: Exception) {
            return false;
        }
        return true;
    }
    /**
     * getBoolean
     */
    public final override fun getBoolean(key: StorageKey, defaultValue: Boolean): Boolean {
        return this.preferences.getBoolean(key.key, defaultValue);
    }
    /**
     * constructor
     */
    public constructor(context: Context, fileName: String, gson: Gson) {
        this.gson = gson;
        this.filePreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
