package com.zentevia.asiaplay.media

import android.view.View

fun ItemPageExpandedPreviewPlayerUIController.ItemPageExpandedPreviewPlayerUIStateCoordinator.showControllers(
    views: Set<View>,
    exView: Set<View>? = null,
    animate: Boolean = true,
    startAlpha: Float? = null,
    startDelay: Long = 0L,
    duration: Long,
    autoHide: Boolean = false,
) {
    // Excluded views keep their current visibility and alpha.
    val viewsRemoveExcluded = views.filter { exView == null || !exView.contains(it) }
    // Views are made VISIBLE before the fade so it can be seen. At the end, alpha is forced to 1,
    // and auto-hide is armed only when the end flag and autoHide are both true.
    val animator = startShowHideAnimator(
        targets = viewsRemoveExcluded,
        onWillChanged = {
            setViewVisibility(View.VISIBLE, targets = viewsRemoveExcluded.toSet())
        },//onWillChanged
        onEndEvent = {/*onEndEvent*/
            viewsRemoveExcluded.forEach { it.alpha = 1f }
            assignShowHideAnimator(null)
            if (it && autoHide) setAutoHideTimer()
        },
        animate = animate,
        startAlpha = startAlpha,
        endAlpha = 1f,
        startDelay = startDelay,
        duration = duration,
    )
    animator?.let {
        assignShowHideAnimator(it)
    }
}
