/*
 * Animation update callback that copies a ValueAnimator's current value, cast to Float, onto the
 * alpha of the coordinator's state view, and does nothing when that view is null.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.zentevia.asiaplay.media.PlaylistTrailerPlayerUIController

class TrailerAlphaUpdater(private val uiHolder: PlaylistTrailerPlayerUIController.TrailerUIStateCoordinator) : (View, ValueAnimator) -> Unit {

    override fun invoke(overlay: View, animation: ValueAnimator) {
        val uiStateView = uiHolder.init().controls.uiStateView
        if (uiStateView != null) {
            uiStateView.alpha = animation.animatedValue as Float
        }
    }
}
