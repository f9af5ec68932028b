package com.zentevia.asiaplay.media

import android.view.View

fun ItemPageExpandedPreviewPlayerUIController.ItemPageExpandedPreviewPlayerUIStateCoordinator.hideControllers(
    views: Set<View>,
    exView: Set<View>? = null,
    animate: Boolean = true,
    startAlpha: Float? = null,
    startDelay: Long = 0L,
) {
    // Excluded views are skipped entirely, so they are neither faded nor set to GONE.
    val viewsRemoveExcluded = views.filter { exView == null || !exView.contains(it) }
    val animator = doShowHide(
        viewsRemoveExcluded,
        { /*onWillChanged*/ },
        {/*onEndEvent*/
            assignShowHideAnimator(null)
            // Views become GONE only after the fade to alpha 0 ends.
            setViewVisibility(View.GONE, viewsRemoveExcluded.toSet())
        },
        animate = animate,
        startAlpha = startAlpha,
        endAlpha = 0f,
        startDelay = startDelay,
    )
    // A null animator leaves the stored one unchanged.
    animator?.let {
        assignShowHideAnimator(it)
    }
}
