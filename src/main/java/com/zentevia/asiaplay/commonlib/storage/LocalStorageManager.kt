/*
 * Hands out one LocalStorage per storage file name, creating each on first use through the
 * injected LocalStorageFactory and caching it in a concurrent map, so put and remove act on the
 * shared instance for their key's file.
 */
package com.zentevia.asiaplay.commonlib.storage

import android.content.Context
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

public abstract class LocalStorageManager {
    /**
     * context
     */
    @JvmField
    public val context: Context;
    /**
     * storages
     */
    @JvmField
    public val storages: ConcurrentHashMap<String, LocalStorage>;
    /**
     * localStorageFactory
     */
    @JvmField
    public val localStorageFactory: LocalStorageFactory;
    /**
     * constructor
     */
    public constructor(context: Context, localStorageFactory: LocalStorageFactory, gson: Gson) {
        this.storages = ConcurrentHashMap<String, LocalStorage>();
        this.context = context;
        this.localStorageFactory = localStorageFactory;
    }
    /**
     * getStorage
     */
    public fun getStorage(keyType: StorageKey): LocalStorage {
        var storage: Any?;
        // The resolved target's fileName picks the cached instance, so every key resolving to
        // the same name shares one storage.
        var target = localStorageFactory.getStorageName(keyType);
        var name = target.fileName;
        val storages = this.storages;
        var existing = storages[name];
        if (existing == null) {
            var created = localStorageFactory.getLocalStorage(this.context, keyType);
            // putIfAbsent settles a race between threads that both missed the cache. The first
            // instance stored wins and a later caller's fresh instance is dropped. The winner is
            // returned, so every caller gets the same object, and null back means this call's
            // instance went in.
            storage = storages.putIfAbsent(name, created);
            if (storage == null) {
                storage = created;
            }
        } else {
            storage = existing;
        }
        return (storage as LocalStorage);
    }
    /**
     * put
     */
    public fun put(key: StorageKey, value: String) {
        getStorage(key).put<String>(key, value);
    }
    /**
     * remove
     */
    public fun remove(key: StorageKey): Boolean {
        return getStorage(key).remove(key);
    }
}
