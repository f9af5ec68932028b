package unnamed

import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.player.FirebaseAnalyticsIMATracker
import com.zentevia.asiaplayplayerkit.ima.CPIMATrackListener

/** Makes the ad tracker of one live TV session: the app's IMA tracker, told which channel plays. */
class LiveTvImaTrackerFactory {
    fun create(request: PlayerRequest): CPIMATrackListener {
        val channel = request.metadata.channel
        return FirebaseAnalyticsIMATracker(CPApplication.getAppContext()).apply { setProgramInfo(channel.id, channel.name, channel.contentType) }
    }
}
