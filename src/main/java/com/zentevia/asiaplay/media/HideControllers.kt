/*
 * Fades sets of player views out and then marks them GONE, through an extension on the expanded
 * coordinator or the HideControllers callable for the regular coordinator. Both drop excluded
 * views and start the coordinator's show/hide animation toward alpha 0. The returned animator is
 * registered on the coordinator, and the end callback clears it and sets visibility to GONE.
 */
package com.zentevia.asiaplay.media

import android.view.View
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerUIStateCoordinator

fun ItemPageExpandedPreviewPlayerUIController.ItemPageExpandedPreviewPlayerUIStateCoordinator.hideControllers(
    views: Set<View>,
    exView: Set<View>? = null,
    animate: Boolean = true,
    startAlpha: Float? = null,
    startDelay: Long = 0L,
) {
    // A null exView keeps every view; for example, views {a, b, c} with exView {b} animates only a
    // and c.
    val viewsRemoveExcluded = views.filter { exView == null || !exView.contains(it) }
    val animator = doShowHide(
        viewsRemoveExcluded,
        { /*onWillChanged*/ },
        {/*onEndEvent*/
            // Clearing the stored animator first means the coordinator no longer holds a finished
            // animation once the views are gone.
            assignShowHideAnimator(null)
            setViewVisibility(View.GONE, viewsRemoveExcluded.toSet())
        },
        animate = animate,
        startAlpha = startAlpha,
        endAlpha = 0f,
        startDelay = startDelay,
    )
    // Only a non-null animator is registered; the end callback resets it to null.
    animator?.let {
        assignShowHideAnimator(it)
    }
}


/**
 * 真正隱藏，設定為 GONE
 * */
class HideControllers(
        private val views: Set<View?>,
        private val coordinator: ItemPagePreviewPlayerUIStateCoordinator,
        private val animated: Boolean,
        private val duration: Float? = null,
        private val durationMillis: Long,
        private val excluded: Set<View>?
) : () -> Unit {

    override fun invoke() {
        // Null entries are removed before the exclusion check, so excluded is only tested against
        // real views.
        val list = views.filterNotNull().filter { !(excluded?.contains(it) ?: false) } //排除不要變化的
        val animator = coordinator.doShowHide(list, {}, { onHideAnimationEnd(list, it) }, animated, duration, 0f, durationMillis)
        animator?.let { coordinator.assignShowHideAnimator(animator) }
    }

    //----------------------------------------------------------------------------------------------
    /**
     * 隱藏播放器介面動畫結束後的收尾
     */
    private fun onHideAnimationEnd(list: List<View?>, cancel: Boolean) {
        coordinator.assignShowHideAnimator(null)
        // The same filtered list that was animated is set GONE, so excluded views keep their
        // current visibility.
        coordinator.setViewVisibility(View.GONE, list.toList())
    }
}
