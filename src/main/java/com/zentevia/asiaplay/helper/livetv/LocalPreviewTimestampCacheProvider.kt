/*
 * Keeps a single process-wide instance of the default preview timestamp cache provider. It is
 * created lazily under double-checked locking on the volatile field.
 */
package com.zentevia.asiaplay.helper.livetv

import android.content.Context
import com.zentevia.asiaplay.commonlib.helper.livetv.DefaultPreviewTimestampCacheProvider

internal class LocalPreviewTimestampCacheProvider(context: Context):
    DefaultPreviewTimestampCacheProvider(context) {

    companion object {
        @Volatile
        private var instance: LocalPreviewTimestampCacheProvider? = null

        fun getOrCreate(context: Context): LocalPreviewTimestampCacheProvider {
            return instance ?: synchronized(this) {
                // Uses the application context so the singleton never holds an Activity. The
                // context passed in later calls is ignored.
                instance ?: LocalPreviewTimestampCacheProvider(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

}
