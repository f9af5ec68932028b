/*
 * Shows a placeholder view over a ViewGroup's content through the ViewGroup's overlay and later
 * fades it away. Call setContentView first: it creates the overlay via the subclass's
 * createOverlayView. showOverlay then optionally hides the visible children and adds the overlay,
 * sized to the content. fadeOutOverlay restores exactly the children it hid, fades the overlay and
 * drops it.
 */
package com.zentevia.asiaplay.commonlib.skeletonscreen

import android.view.View
import android.view.ViewGroup

abstract class OverlaySkeleton {

    @JvmField
    var contentView: View? = null
    @JvmField
    var overlayView: View? = null
    /**
     * When true, showOverlay makes the content's VISIBLE children INVISIBLE, so they keep their
     * layout space but are not drawn under the placeholder.
     */
    var hideContent: Boolean = true
    /**
     * Records only the children this class hid, so children that were already hidden stay hidden
     * after fadeOutOverlay.
     */
    private val hiddenChildren = ArrayList<View>()

    abstract fun createOverlayView(): View
    
    /**
     * Detaches any earlier overlay from its parent before creating a new one. createOverlayView
     * runs after contentView is assigned, so the subclass can read it.
     */
    fun setContentView(contentView: View) {
        this.contentView = null
        overlayView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        overlayView = null
        this.contentView = contentView
        overlayView = createOverlayView()
    }

    fun layoutOverlay() {
        val target = contentView
        val overlay = overlayView
        if (overlay == null || target == null)
            return

        // Measures the overlay to exactly the content's current size and places it at the origin
        // so it covers the whole content.
        overlay.measure(
            View.MeasureSpec.makeMeasureSpec(target.width,
                View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(target.height,
                View.MeasureSpec.EXACTLY))
        overlay.layout(0,0, target.width, target.height)
    }

    fun showOverlay() {
        val target = contentView
        val overlay = overlayView

        if (target == null || overlay == null)
            return

        // Only a ViewGroup has an overlay to host the placeholder, so a plain View content does
        // nothing.
        val viewGroup = (target as? ViewGroup)?: return

        if (hideContent) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    child.visibility = View.INVISIBLE
                    hiddenChildren.add(child)
                }
            }
        }

        overlay.visibility = View.VISIBLE
        // Removing before adding keeps repeated showOverlay calls from stacking the same overlay.
        viewGroup.overlay.remove(overlay)
        if (overlay.isLaidOut) {
            viewGroup.overlay.add(overlay)
        } else {
            // A view that has not been laid out yet has no size. Posting defers layoutOverlay
            // until the content has been measured.
            viewGroup.post {
                layoutOverlay()
                viewGroup.overlay.add(overlay)
            }
        }
    }

    fun fadeOutOverlay() {
        val skeletonContainer = contentView
        if (skeletonContainer != null && skeletonContainer.visibility != View.VISIBLE) {
            skeletonContainer.visibility = View.VISIBLE
        }
        // Runs before the fade starts, so the content reappears under the fading overlay.
        hiddenChildren.forEach { it.visibility = View.VISIBLE }
        hiddenChildren.clear()
        overlayView?.run {
            // Fades out over 300 ms, and the view is removed only when the animation ends.
            animate().alpha(0f).setDuration(300L).withEndAction {
                // Detached from its parent and cleared, so a second run finds nothing to remove.
                (overlayView?.parent as? ViewGroup)?.removeView(overlayView)
                overlayView = null
            }
        }
    }
    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
