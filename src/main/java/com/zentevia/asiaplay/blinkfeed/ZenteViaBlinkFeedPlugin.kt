package com.zentevia.asiaplay.blinkfeed

import com.zentevia.asiaplay.R
import com.htc.blinkfeed.annotation.BlinkFeedPlugin

/**
 * Names ZenteViaTimelineProvider as the class that supplies this plugin's stories.
 */
@BlinkFeedPlugin(filterMode = 1, icon = R.mipmap.ic_launcher, label = R.string.app_name, name = "ZenteVia", timelineProvider = ZenteViaTimelineProvider::class)
class ZenteViaBlinkFeedPlugin {
}
