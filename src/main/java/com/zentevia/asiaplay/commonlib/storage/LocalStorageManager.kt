package com.zentevia.asiaplay.commonlib.storage

import android.content.Context
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import unnamed.PreferenceKey
import unnamed.StorageRegistry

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
     * constructor
     */
    public constructor(context: Context, gson: Gson) {
        this.storages = ConcurrentHashMap<String, LocalStorage>();
        this.context = context;
    }
    /**
     * getStorage
     */
    public fun getStorage(keyType: StorageKey): LocalStorage {
        var storage: Any?;
        // The resolved target's storageName picks the cached instance, so every key resolving to
        // the same name shares one storage.
        var target = StorageRegistry.resolveStorageTarget(keyType);
        var name = target.storageName();
        val storages = this.storages;
        var existing = storages[name];
        if (existing == null) {
            var created = StorageRegistry.createStorage(this.context, keyType);
            // putIfAbsent keeps whichever instance another thread stored first; in that race the
            // locally created one is dropped and the stored one returned.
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
    public fun put(key: PreferenceKey, value: String) {
        getStorage(key).put<String>(key, value);
    }
    /**
     * remove
     */
    public fun remove(key: StorageKey): Boolean {
        return getStorage(key).remove(key);
    }
}
