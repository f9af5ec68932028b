/*
 * Gives every chat row a top inset of topSpacing pixels.
 */
package com.zentevia.asiaplay.fragment.livetv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChatListItemDecoration(
    private var topSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // set replaces any offsets that super wrote, so left, right and bottom are always zero.
        outRect.set(0, topSpacing, 0, 0)
    }
}
