/*
 * Grid layout manager whose only change is laying out a fixed 300 pixels beyond the visible area
 * before scrolling reaches it.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SeeAllLayoutManager : GridLayoutManager {
    constructor(context: Context?, spanCount: Int, orientation: Int) : super(context, spanCount, orientation, false)

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return 300
    }
}
