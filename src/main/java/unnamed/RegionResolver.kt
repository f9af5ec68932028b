package unnamed

import android.content.Context
import com.zentevia.asiaplay.analytics.UserTrackEvent

/**
 * The live TV page's reports: the context its launch and close events are tracked in, and the
 * load trace of a channel switch (its label and start time, cleared when the channel is ready).
 */
class RegionResolver(context: Context) {
    @JvmField val tracker: Context = context.applicationContext
    @JvmField val loadTrace = LoadTrace()

    class LoadTrace {
        @JvmField var label: String = ""
        @JvmField var startedAt: Long = 0L
    }
}

/** The page report as an analytics event: the content's title as the item name. */
fun ChannelPageSnapshot.toAnalyticsEvent(): UserTrackEvent = UserTrackEvent().setItemName(contentTitle)
