/*
 * Customizes Material Snackbars: it finds the message TextView, moves the bar to the top-right
 * corner, adds margins and a leading icon, and replaces the show and hide motion with a slide from
 * the right edge. The animation helper parks the view off screen, slides it in when shown, then
 * slides it out shortly before the normal timeout and dismisses the bar when that exit finishes.
 * The layout helpers only act when the view's layout params are FrameLayout params and otherwise
 * leave the bar unchanged.
 */
package com.zentevia.asiaplay.commonlib.extension

import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.getSnackbarTextView(): TextView? {
    val snackbarView = this.view
    return snackbarView.findViewById<TextView?>(R.id.snackbar_text)
}

fun Snackbar.setAnimationFlyInOutToRight() {
    this.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
    // Posted so the width is measured first; 1.2 times the width puts the whole bar past the right
    // edge before it appears.
    this.view.post {
        this.view.translationX = this.view.width * 1.2f
    }

    this.addCallback(object : Snackbar.Callback() {

        // Visible times per length in ms; the exit animation time is subtracted from them when the
        // exit is scheduled.
        val snackBarShortDurationMs = 1500L
        val snackBarLongDurationMs = 2750L
        val enterAnimationDuration = 300L
        val exitAnimationDuration = 200L

        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            super.onDismissed(snackbar, event)
        }

        override fun onShown(snackbar: Snackbar?) {
            super.onShown(snackbar)

            val snackbarView = snackbar?.view ?: return

            snackbarView.apply {
                clearAnimation()
                // Starts transparent so the fade-in runs together with the slide in from the
                // off-screen offset.
                alpha = 0f
            }

            snackbarView.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(enterAnimationDuration)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // Determine display duration
            val timeoutDuration = when (snackbar?.duration) {
                // Example: LENGTH_SHORT schedules the exit at 1500 - 200 = 1300 ms and LENGTH_LONG
                // at 2550 ms; any other value, including indefinite or custom durations, uses the
                // long time.
                Snackbar.LENGTH_SHORT -> snackBarShortDurationMs
                Snackbar.LENGTH_LONG -> snackBarLongDurationMs
                else -> snackBarLongDurationMs
            }

            // Schedule exit animation before it is auto dismissed
            snackbarView.postDelayed({
                // Skips the exit if the bar was already dismissed during the delay.
                if (snackbar?.isShown == true) {
                    snackbarView.animate()
                        .translationX(snackbarView.width * 1.2f)
                        .alpha(0f)
                        .setDuration(exitAnimationDuration)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction {
                            snackbar.dismiss()
                        }
                        .start()
                }
            }, (timeoutDuration - exitAnimationDuration))
        }
    })
}

fun Snackbar.setShowOnTopRight() {
    val params = this.view.layoutParams as? FrameLayout.LayoutParams
    if (params != null) {
        params.gravity = Gravity.TOP or Gravity.END
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.view.layoutParams = params
    }
}

fun Snackbar.setStartDrawable(
    @DrawableRes drawableResId: Int,
    drawableSize: Int,
    drawableSpacing: Int
) {
    val textView = getSnackbarTextView() ?: return
    // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are set to a
    // drawableSize square first; a missing resource leaves the start slot empty.
    val drawable = ContextCompat.getDrawable(textView.context, drawableResId)?.apply {
        setBounds(0, 0, drawableSize, drawableSize)
    }

    textView.compoundDrawablePadding = drawableSpacing
    textView.setCompoundDrawablesRelative(drawable, null, null, null)
}

fun Snackbar.setViewMargin(marginHorizontal: Int, marginVertical: Int) {
    val view = this.view
    // Returns without change when the layout params are not FrameLayout params.
    val params = view.layoutParams as? FrameLayout.LayoutParams ?: return

    params.setMargins(
        marginHorizontal,
        marginVertical,
        marginHorizontal,
        marginVertical
    )
    view.layoutParams = params
}
