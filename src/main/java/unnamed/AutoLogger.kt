/*
 * Wraps an event logger so that events are sent only while the SDK's automatic app-event logging
 * is on, and keeps a per-key history of encoded user data. The history is held in UserDataCache as
 * comma-joined strings of at most five values. After a batch of updates, the whole map is
 * serialized and handed to the SDK executor. Each stage runs under ExceptionGuard, so a thrown
 * error is passed to its handler instead of escaping.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk

/**
 * Each constructor builds its own EventLogger; the one-argument form passes a null application id.
 */
internal class AutoLogger {
    private val logger: EventLogger

    constructor(context: Context?) {
        logger = EventLogger(context, null)
    }

    constructor(context: Context?, applicationId: String?) {
        logger = EventLogger(context, applicationId)
    }

    /**
     * Events are silently dropped when automatic logging is disabled at call time.
     */
    fun logAutoEvent(bundle: Bundle?, eventName: String?) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            logger.logEvent(bundle, eventName)
        }
    }

    object UserDataUpdater {
        @JvmStatic
        fun saveUserData(userDataMap: HashMap<String, String>) {
            val cachedUserData = UserDataCache.cachedUserData
            val store = UserDataCache
            if (ExceptionGuard.isCrashing(UserDataCache::class.java)) {
                return
            }
            try {
                // The store must be initialized before the cached map is read or written below.
                if (!UserDataCache.initialized.get()) {
                    store.initStore()
                }
                for ((key, value) in userDataMap) {
                    // Values are trimmed, normalized per key and encoded before being compared, so
                    // stored entries are in the same encoded form.
                    val encodedValue = SdkUtils.encodeValue(store.normalizeData(key, value.trim()))
                    if (cachedUserData.containsKey(key)) {
                        val previousData = cachedUserData[key]
                        val previousValues: Array<String> =
                            previousData?.split(",".toRegex())?.toTypedArray() ?: arrayOf()
                        val previousValueSet = mutableSetOf(*previousValues)
                        if (previousValueSet.contains(encodedValue)) {
                            // A value already stored is skipped and processing moves on to the
                            // next key.
                            continue
                        }
                        val builder = StringBuilder()
                        // Splitting a non-null string always gives at least one element, so this
                        // branch is taken only when the cached entry is null.
                        if (previousValues.isEmpty()) {
                            builder.append(encodedValue)
                        } else if (previousValues.size < 5) {
                            builder.append(previousData)
                            builder.append(",")
                            builder.append(encodedValue)
                        } else {
                            // At most five values are kept: the oldest one is dropped
                            for (i in 1 until 5) {
                                builder.append(previousValues[i])
                                builder.append(",")
                            }
                            builder.append(encodedValue)
                            previousValueSet.remove(previousValues[0])
                        }
                        cachedUserData[key] = builder.toString()
                    } else {
                        cachedUserData[key] = encodedValue
                    }
                }
                // The full cache is serialized, including keys not in this batch.
                val serializedData = SdkUtils.mapToString(cachedUserData)
                if (ExceptionGuard.isCrashing(store)) {
                    return
                }
                try {
                    // Persistence runs off the calling thread; only the string snapshot is passed,
                    // not the map.
                    FacebookSdk.getExecutor().execute(SerializedDataTask(serializedData, 2))
                } catch (e: Throwable) {
                    ExceptionGuard.handle(e, store)
                }
            } catch (e: Throwable) {
                ExceptionGuard.handle(e, UserDataCache::class.java)
            }
        }
    }
}
