/*
 * Replaces the view's background with a fade from the first shape to the second over 300 ms.
 */
package com.zentevia.asiaplay.commonlib.extension

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View

fun View.crossfadeBackground(from: ShapeDrawable, to: ShapeDrawable) {
    val transition = TransitionDrawable(arrayOf(from, to))
    setBackground(transition)
    transition.startTransition(300)
}
