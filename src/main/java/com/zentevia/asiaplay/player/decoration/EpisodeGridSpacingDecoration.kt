package com.zentevia.asiaplay.player.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing between items: right spacing for all but the last column,
 * top spacing for all but the first row.
 */
class EpisodeGridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * spanCount must be positive, or the modulo below throws.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, keep their offsets
        // untouched.
        if (position == RecyclerView.NO_POSITION) return

        // The column is position % spanCount. With spanCount 3, positions 2, 5 and 8 are in the
        // last column and get no right gap.
        if (position % spanCount < spanCount - 1) {
            outRect.right = spacing
        }
        // Positions 0 until spanCount form the first row.
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
