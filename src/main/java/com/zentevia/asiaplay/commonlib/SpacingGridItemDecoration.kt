/*
 * Sets spacing offsets for items of a RecyclerView laid out by a GridLayoutManager, using one
 * DecorationSpacing given at construction. getItemOffsets finds each item's column from its
 * adapter position and the span count. From that it decides which edges get spacing and writes the
 * four offsets. With any other layout manager, the zero offsets from the superclass call remain.
 */
package com.zentevia.asiaplay.commonlib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingGridItemDecoration(
    private val spacing: DecorationSpacing
) : RecyclerView.ItemDecoration() {

    /**
     * A value type: equals and hashCode compare all four offsets, so two instances holding the
     * same numbers are equal.
     */
    class DecorationSpacing(
        val left: Int = 0,
        val top: Int = 0,
        val right: Int = 0,
        val bottom: Int = 0
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DecorationSpacing) return false
            return left == other.left && top == other.top && right == other.right && bottom == other.bottom
        }

        override fun hashCode(): Int {
            var result = left
            result = 31 * result + top
            result = 31 * result + right
            result = 31 * result + bottom
            return result
        }

        override fun toString(): String {
            return "DecorationSpacing(left=$left, top=$top, right=$right, bottom=$bottom)"
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager

        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val orientation = layoutManager.orientation
            // Computed as if every item takes one span: with spanCount 3, position 7 lands in
            // column 1.
            val column = position % spanCount

            val count = parent.adapter?.itemCount ?: 0
            val isLeft = false
            val isRight =
                if (orientation == RecyclerView.VERTICAL) {
                    column == spanCount - 1
                } else {
                    // With 10 items and spanCount 3, only position 9 qualifies; with 9 items, none
                    // does.
                    position >= count - count % spanCount
                }

            // Both orientations use the same test: with spanCount 3, positions 2, 5 and 8 get top
            // spacing.
            val isTop =
                if (orientation == RecyclerView.VERTICAL) {
                    (position + 1).rem(spanCount) == 0
                } else {
                    (position + 1).rem(spanCount) == 0
                }

            // Items in the last column (or last group) get no right spacing.
            if (orientation == RecyclerView.VERTICAL) {
                // isLeft is fixed to false, so every item gets a left offset of 0, while bottom
                // spacing applies to all items.
                outRect.left = if (isLeft) spacing.left else 0
                outRect.top = if (isTop) spacing.top else 0
                outRect.right = if (isRight) 0 else spacing.right
                outRect.bottom = spacing.bottom
            } else {
                outRect.left = if (isLeft) spacing.left else 0
                outRect.top = if (isTop) spacing.top else 0
                outRect.right = if (isRight) 0 else spacing.right
                outRect.bottom = spacing.bottom
            }
        }
    }
}
