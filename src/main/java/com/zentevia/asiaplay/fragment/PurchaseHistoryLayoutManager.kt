/*
 * A vertical, non-reversed linear layout manager that always requests 300 pixels of extra layout
 * space beyond the visible area.
 */
package com.zentevia.asiaplay.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PurchaseHistoryLayoutManager(context: Context?) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return 300
    }

}
