/*
 * Makes sets of player views visible and fades them in, through an extension on the expanded
 * coordinator or the ShowControllers callable for the regular coordinator. Both drop excluded
 * views and set the rest VISIBLE before the animation runs. At the end they force alpha to 1 and
 * clear the stored animator. They arm the auto-hide timer only when autoHide is set and the end
 * callback's flag is true.
 */
package com.zentevia.asiaplay.media

import android.view.View
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerUIStateCoordinator

fun ItemPageExpandedPreviewPlayerUIController.ItemPageExpandedPreviewPlayerUIStateCoordinator.showControllers(
    views: Set<View>,
    exView: Set<View>? = null,
    animate: Boolean = true,
    startAlpha: Float? = null,
    startDelay: Long = 0L,
    duration: Long,
    autoHide: Boolean = false,
) {
    // Uses the same exclusion rule as hiding: a null exView keeps all views.
    val viewsRemoveExcluded = views.filter { exView == null || !exView.contains(it) }
    // Views must be VISIBLE when the fade starts, or the rise toward alpha 1 would not be seen.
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


class ShowControllers(
        private val views: Set<View?>,
        private val coordinator: ItemPagePreviewPlayerUIStateCoordinator,
        private val animated: Boolean,
        private val duration: Float? = null,
        private val durationMillis: Long,
        private val delayMillis: Long,
        private val excluded: Set<View>?,
        private val autoHide: Boolean
) : () -> Unit {
    override fun invoke() {
        // Nulls are removed first, so the exclusion check and callbacks only handle real views.
        val list = views.filterNotNull().filter { !(excluded?.contains(it) ?: false) } //排除不要變化的
        val animator = coordinator.startShowHideAnimation(list, { showStart(list) }, { showAnimationEnd(list, autoHide, it) }, animated, duration, 1f, durationMillis, delayMillis)
        animator?.let { coordinator.assignShowHideAnimator(animator) }

    }

    //----------------------------------------------------------------------------------------------
    /**
     * 顯示播放器介面的動畫執行前準備
     */
    private fun showStart(list: List<View?>) {
        // Runs as the start callback, before any alpha change.
        coordinator.setViewVisibility(View.VISIBLE, list.toList())
    }

    /**
     * 顯示播放器介面動畫的結尾處理
     */
    private fun showAnimationEnd(
        list: List<View?>,
        autoHide: Boolean,
        cancel: Boolean
    ) {
        // Alpha is set to 1 on each view, so the views end fully opaque however the animation
        // finished.
        list.forEach { it?.alpha = 1f }
        coordinator.assignShowHideAnimator(null)
        // The timer starts only when both the callback's flag and autoHide are true.
        if (cancel && autoHide) coordinator.setAutoHideTimer()
    }
}
