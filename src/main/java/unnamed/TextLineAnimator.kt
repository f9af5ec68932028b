package unnamed

import android.animation.ObjectAnimator
import android.widget.TextView

/**
 * Animates a text view's line limit from what it shows now to a given number of lines, as the
 * social profile's introduction does when it is expanded or collapsed.
 */
class TextLineAnimator(private val durationMillis: Long = 200L) {

    fun animateTo(textView: TextView, lines: Int) {
        val from = textView.lineCount.coerceAtMost(textView.maxLines).coerceAtLeast(1)
        ObjectAnimator.ofInt(textView, "maxLines", from, lines).setDuration(durationMillis).start()
    }
}
