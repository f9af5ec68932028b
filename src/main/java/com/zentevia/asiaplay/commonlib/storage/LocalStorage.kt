/*
 * Contract for a key-addressed store. Each call takes a StorageKey, the typed getters take the
 * default to return when nothing is stored, and get and getString return null instead. put, remove
 * and removeAll report with a Boolean whether the change went through.
 */
package com.zentevia.asiaplay.commonlib.storage

public interface LocalStorage {
    /**
     * get
     */
    public abstract fun get(key: StorageKey): Any?;
    /**
     * getBoolean
     */
    public abstract fun getBoolean(key: StorageKey, defaultValue: Boolean): Boolean;
    /**
     * getInt
     */
    public abstract fun getInt(key: StorageKey, defaultValue: Int): Int;
    /**
     * getLong
     */
    public abstract fun getLong(key: StorageKey, defaultValue: Long): Long;
    /**
     * getString
     */
    public abstract fun getString(key: StorageKey): String?;
    /**
     * put
     */
    public abstract fun <T> put(key: StorageKey, value: T?): Boolean;
    /**
     * contains
     */
    public abstract fun contains(key: StorageKey): Boolean;
    /**
     * remove
     */
    public abstract fun remove(key: StorageKey): Boolean;
    /**
     * removeAll
     *
     */
    public abstract fun removeAll(keys: List<StorageKey>): Boolean;
}
