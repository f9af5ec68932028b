/*
 * Mirrors the view model's speed text onto the speed button: Hidden removes its container from
 * layout, and Shown makes it visible and sets its label.
 */
package com.zentevia.asiaplay.activity

import android.view.View
import com.zentevia.asiaplay.R
import kotlinx.coroutines.flow.collectLatest
import unnamed.SpeedText

internal suspend fun ShortDramaPlayerActivity.observeSpeedText() {
    requireViewModel().speedText.collectLatest {
        when (it) {
            is SpeedText.Hidden -> {
                viewHolder?.binding?.playbackSpeedBtnContainer?.visibility = View.GONE
            }
            is SpeedText.Shown -> {
                viewHolder?.binding?.playbackSpeedBtnContainer?.visibility = View.VISIBLE

                // At exactly 1x, the localized speed label replaces the raw text, while other
                // speeds are shown as given.
                if (it.text == "1x") {
                    val string = getString(R.string.portraitplayer_speed)
                    viewHolder?.binding?.playbackSpeedText?.text = string
                } else {
                    viewHolder?.binding?.playbackSpeedText?.text = it.text
                }
            }
        }
    }
}
