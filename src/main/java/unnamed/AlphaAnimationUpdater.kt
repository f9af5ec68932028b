/*
 * Copies each frame's animated value onto the alpha of the controller's preview view, so a running
 * ValueAnimator fades that view in or out.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController

class AlphaAnimationUpdater(
    private val controller: ItemPagePreviewPlayerUIController.ControlVisibilityController
) : (View, ValueAnimator) -> Unit {

    override fun invoke(view: View, animator: ValueAnimator) {
        controller.bindings.previewLayout.previewView?.alpha =
            animator.animatedValue as Float
    }
}
