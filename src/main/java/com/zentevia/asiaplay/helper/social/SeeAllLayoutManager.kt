package com.zentevia.asiaplay.helper.social

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SeeAllLayoutManager : GridLayoutManager {
    constructor(spanCount: Int, orientation: Int) : super(spanCount, orientation)

    /**
     * Lays out 300 extra pixels past the visible area before scrolling.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return 300
    }
}
