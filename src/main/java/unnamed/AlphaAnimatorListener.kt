/*
 * Drives a view's fade by copying each animation frame's value into the alpha of the coordinator's
 * animated view.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController

class AlphaAnimatorListener(val coordinator: ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator) :
    (View, ValueAnimator) -> Unit {
    override fun invoke(view: View, valueAnimator: ValueAnimator) {
        // The alpha goes to the animator's current target view, not to the view argument; with no
        // target the frame is dropped.
        val view = coordinator.playerUIController.viewShowHideAnimator.targetView
        if (view != null) {
            // The animator must produce Float values, or this cast throws.
            view.alpha = valueAnimator.getAnimatedValue() as Float
        }
    }
}
