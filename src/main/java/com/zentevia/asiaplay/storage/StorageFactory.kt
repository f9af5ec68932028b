/*
 * Picks a LocalStorage backend for a StorageKey. It reads the StorageTarget annotation on the
 * key's class to get a StorageFile, then opens that file. getLocalStorage resolves the file name
 * first and then builds the backend. One lazily created Gson is shared by every
 * SharedPreferencesStorage made here and by StorageManager.
 */
package com.zentevia.asiaplay.storage

import android.content.Context
import com.zentevia.asiaplay.commonlib.storage.DynamicStorageKey
import com.zentevia.asiaplay.commonlib.storage.LocalStorage
import com.zentevia.asiaplay.commonlib.storage.LocalStorageFactory
import com.zentevia.asiaplay.commonlib.storage.LocalStorageFile
import com.zentevia.asiaplay.commonlib.storage.SharedPreferencesStorage
import com.zentevia.asiaplay.commonlib.storage.StorageKey
import com.google.gson.Gson

/**
 * 基于 [LocalStorageManager] 的储存类别实作
 *
 * 此类别继承 [LocalStorageFactory]，依 StorageKey 所标注的 StorageFile 开启对应的实作
 */
object StorageFactory: LocalStorageFactory {
    /**
     * The Gson is built on the first getGson call. The default lazy mode is synchronized, so
     * concurrent callers get the same instance.
     */
    private val gsonLazy = lazy { createGson() }
    private fun createGson(): Gson {
        return Gson()
    }

    fun getGson(): Gson {
        return gsonLazy.value
    }

    /**
     * A new wrapper is built on every call. Only the four listed files are supported, and any
     * other StorageFile throws.
     */
    private fun createStorage(context: Context, storageFile: StorageFile): LocalStorage {
        return when (storageFile) {
            StorageFile.RECORD,
            StorageFile.ENGINEER_MODE,
            StorageFile.ENGINEER_MODE_ENV,
            StorageFile.USER_DATA ->
                SharedPreferencesStorage(context, storageFile.fileName, getGson())
            else -> throw IllegalArgumentException("Unknown storage: $storageFile")
        }
    }

    /**
     * apply() writes asynchronously, so true means the clear was queued. false is returned only
     * when opening or editing the preferences throws.
     */
    override fun clearStorageFile(context: Context, storageFile: LocalStorageFile): Boolean {
        try {
            val sharedPreference =
                context.getSharedPreferences(storageFile.fileName, Context.MODE_PRIVATE)
            val editor = sharedPreference.edit()
            editor.clear()
            editor.apply()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    override fun getStorageName(keyType: StorageKey): StorageFile {
        // A DynamicStorageKey is unwrapped so that the annotation is read from its original key's
        // class.
        val storageKey = (keyType as? DynamicStorageKey)?.originalKey ?: keyType
        storageKey::class.java.getAnnotation(StorageTarget::class.java)?.value?.let { return it }
        throw IllegalArgumentException("StorageTarget annotation not found for key: ${keyType.key}")
    }

    override fun getLocalStorage(context: Context, keyType: StorageKey): LocalStorage {
        return createStorage(context, getStorageName(keyType))
    }
}
