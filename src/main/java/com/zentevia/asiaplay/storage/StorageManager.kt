/*
 * Exposes one process-wide LocalStorageManager built on StorageFactory and its shared Gson.
 */
package com.zentevia.asiaplay.storage

import android.content.Context
import com.zentevia.asiaplay.commonlib.storage.LocalStorageFactory
import com.zentevia.asiaplay.commonlib.storage.LocalStorageManager
import com.google.gson.Gson

class StorageManager private constructor(
    context: Context,
    localStorageFactory: LocalStorageFactory,
    gson: Gson
) :
    LocalStorageManager(context, localStorageFactory, gson) {

    companion object {
        @Volatile
        private var instance: StorageManager? = null

        @JvmStatic
        fun getInstance(context: Context): StorageManager =
            instance ?: synchronized(this) {
                instance ?: StorageManager(context.applicationContext, StorageFactory, StorageFactory.getGson())
                    .also { instance = it }
            }
    }
}
