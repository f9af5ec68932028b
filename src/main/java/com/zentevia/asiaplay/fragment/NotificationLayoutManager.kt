package com.zentevia.asiaplay.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotificationLayoutManager(vertical: Int): LinearLayoutManager(vertical) {
    /**
     * Lays out an extra 300 pixels beyond the visible area, so rows near the edge are built before
     * they scroll in.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        return 300
    }
}
