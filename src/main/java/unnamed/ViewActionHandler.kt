/*
 * Serves as one callback whose behaviour type selects: 0 sets a view's height, 1 switches
 * full-screen mode, 2 moves a view's top margin, and any other value handles a share-card
 * fragment. target and value are cast in each branch, so mismatched types throw
 * ClassCastException.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
import com.zentevia.asiaplayplayerkit.uicontroller.IFullScreenSwitchHandler

class ViewActionHandler(val target: Any, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val view = target as View
                val p = (value as Int)
                // Without layout params the height is left alone, but layout is still requested.
                view.layoutParams?.let { param ->
                    param.height = p
                    view.layoutParams = param
                }

                view.requestLayout()
            }

            1 -> {
                val handler: IFullScreenSwitchHandler = target as FullScreenSwitchSupport.Handler

                when (value as FullScreenModeController.Mode) {
                    FullScreenModeController.Mode.FULL_SCREEN -> handler.switchFullScreen(true)
                    FullScreenModeController.Mode.NORMAL -> handler.switchFullScreen(false)
                }
            }

            2 -> {
                val state = target as ToggleState
                // The value is inverted: with maxTopMargin 100, scale 40 and value 0.25, fraction
                // is 0.75 and the margin becomes 100 - 30 = 70.
                val fraction = 1f - value as Float
                val margin = state.maxTopMargin - (fraction * state.scale).toInt()
                val view = state.view
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    this.topMargin = margin
                }.also { view.layoutParams = it }
            }

            else -> {
                val fragment = target as SocialPersonalPlaylistShareCardFragment
                val throwable = value as Throwable
                if (fragment.autoShare) {
                    fragment.executeShare()
                }
                
                // The flag is cleared whatever happened, so a pending automatic share runs at most
                // once.
                fragment.autoShare = false
            }
        }
    }
}
