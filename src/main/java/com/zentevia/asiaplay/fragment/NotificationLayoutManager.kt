/*
 * A vertical LinearLayoutManager for the notification list that lays out extra space beyond the
 * screen.
 */
package com.zentevia.asiaplay.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotificationLayoutManager(context: Context?, vertical: Int): LinearLayoutManager(context, vertical, false) {
    /**
     * Always 300 pixels, whatever the scroll state.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        return 300
    }
}
