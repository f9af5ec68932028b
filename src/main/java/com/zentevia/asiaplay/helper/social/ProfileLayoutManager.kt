/*
 * Grid layout manager that builds 300 pixels of off-screen content in advance and disables
 * auto-measure, so RecyclerView skips measuring children to size itself.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ProfileLayoutManager : GridLayoutManager {
    constructor(context: Context?, spanCount: Int, orientation: Int) : super(context, spanCount, orientation, false)

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return 300
    }

    override fun isAutoMeasureEnabled(): Boolean {
        // False hands sizing to the layout manager's own onMeasure.
        return false
    }
}
