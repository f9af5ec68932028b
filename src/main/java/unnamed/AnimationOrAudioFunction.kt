/*
 * Adapts two unrelated callbacks to one two-argument function, chosen by kind. Kind 0 passes the
 * ValueAnimator's current animated value from p2 to a float consumer. Any other kind looks up the
 * preferred audio language from p1 and p2.
 */
package unnamed

import android.animation.ValueAnimator
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.commonlib.helper.AudioHelper

class AnimationOrAudioFunction(val target: Any, val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?,p2:Any?): Any? {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val animationUpdater = this.target as (Float) -> Unit
                animationUpdater((p2 as ValueAnimator).animatedValue as Float)
                return Unit
            }

            else -> {
                // The result is null when AudioHelper finds no preferred audio; a null target
                // throws at the !! below.
                val activity = this.target as ShortDramaPlayerActivity?
                return AudioHelper.getUserPreferAudio(
                    activity!!.getApplicationContext(),
                    p1 as String?,
                    p2 as String?
                )?.language
            }
        }
    }
}
