package com.zentevia.asiaplay.helper

import android.content.Context
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.utils.CategoryTab

/**
 * Helper class to encapsulate tracking logic for the Live TV page.
 */
object LiveTvTrackingHelper {

    /**
     * Read from CPApplication on every access, not cached.
     */
    val appContext: Context get() = CPApplication.applicationContext

    /**
     * Tracks a genre click event in the Live TV page.
     */
    fun trackGenreClick(genreTitle: String, seqNumber: Int) {
        val trackEvent = UserTrackEvent()
            .setGenre(genreTitle)
            .setSeqNumber(seqNumber)

        sendTrackEvent("ChannelGenreClick", trackEvent)
    }

    /**
     * Tracks a switch between channel tabs in the Live TV page.
     */
    fun onTabSwitched(
        newTab: CategoryTab,
        previousTab: CategoryTab?
    ) {
        val mode: String = getChannelMode(newTab)

        // Null when there is no previous tab, and it is tracked as such.
        val previousMode: String? = previousTab?.let { getChannelMode(it) }

        trackChannelModeSwitch(mode, previousMode)
    }

    /**
     * Tracks a channel mode switch event.
     * @param mode The current mode ("cptv" or "lite")
     * @param previousMode The previous mode (nullable)
     */
    fun trackChannelModeSwitch(
        mode: String = "cptv",
        previousMode: String? = null
    ) {
        CPLog.d(
            "LiveTvTrackingHelper",
            "onChannelModeSwitch: mode:$mode, previousMode:$previousMode"
        )

        val trackEvent = UserTrackEvent()
            .setMode(mode)
            .setPreviousMode(previousMode)
        sendTrackEvent("ChannelModeSwitch", trackEvent)
    }

    /**
     * Synchronized on the object, so tracks from different threads run one at a time.
     */
    @Synchronized
    fun sendTrackEvent(eventName: String, trackEvent: UserTrackEvent) {
        trackEvent.track(appContext, eventName)
    }

    /**
     * Only categoryId "200001" maps to "lite". Any other id, or a null tab, maps to "cptv".
     */
    fun getChannelMode(newTab: CategoryTab?) = if (newTab?.categoryId == "200001")
        "lite" else "cptv"
}
