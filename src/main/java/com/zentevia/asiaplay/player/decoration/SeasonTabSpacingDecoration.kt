package com.zentevia.asiaplay.player.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Season Tab item spacing: left spacing for every item but the first.
 */
class SeasonTabSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Only the first item gets no left gap, so the spacing sits between tabs. Views without a
        // position (NO_POSITION is -1) are skipped as well.
        if (position != RecyclerView.NO_POSITION && position > 0) {
            outRect.left = spacing
        }
    }
}
