/*
 * Contract that maps a StorageKey to its file and LocalStorage, and deletes a storage file,
 * reporting the outcome as a Boolean.
 */
package com.zentevia.asiaplay.commonlib.storage

import android.content.Context

interface LocalStorageFactory {
    fun getStorageName(keyType: StorageKey): LocalStorageFile
    fun getLocalStorage(context: Context, keyType: StorageKey): LocalStorage
    fun clearStorageFile(context: Context, storageFile: LocalStorageFile): Boolean
}
