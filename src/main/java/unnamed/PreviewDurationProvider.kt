/*
 * Works as a no-argument function that returns a boxed Int. The configuration is read again on
 * every call, and nothing is cached. A missing or unparseable preview duration gives 0.
 */
package unnamed

import com.zentevia.asiaplay.cache.CommonCache
import kotlin.jvm.internal.FunctionReference
import kotlin.time.Duration

/**
 * Reads the Live TV preview duration, in seconds, from the client configuration.
 */
class PreviewDurationProvider(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        val appConfig = CommonCache.getInstance().getAppInitializedInfo()
        var seconds = 0
        val previewDuration = appConfig?.clientConfigurations?.streaming?.channelInfo?.previewDuration
        if (previewDuration != null) {
            val duration = Duration.parseOrNull(previewDuration)
            if (duration != null) {
                // For example, "PT1M30S" or "1m 30s" parses to 90; any fraction of a second is
                // dropped.
                seconds = duration.inWholeSeconds.toInt()
            }
        }
        return seconds
    }
}
