package com.zentevia.asiaplay.accountflow.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Only the top offset is ever set here; the left, right and bottom offsets are left as passed in.
 */
internal class VerticalSpaceItemDecoration(val spaceHeight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item except the first gets the spacing on top
        if (parent.getChildAdapterPosition(view) != 0) outRect.top = spaceHeight
    }
}
