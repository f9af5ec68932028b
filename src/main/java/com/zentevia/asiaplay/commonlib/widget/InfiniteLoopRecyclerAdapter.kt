/*
 * Positions map onto data by modulo. While infinite is on, the count is the data size times 1025,
 * and once attached the list jumps to the middle copy, where a SnapVisibleItemToCenterHelper
 * centers it. enableInfinite refreshes the whole list and centers again only when switching from
 * finite to infinite.
 */
package com.zentevia.asiaplay.commonlib.widget

import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.SnapVisibleItemToCenterHelper

/**
 * Adapter that repeats its data items many times to imitate endless scrolling,
 * starting from the middle of the repeated range.
 */
abstract class InfiniteLoopRecyclerAdapter<E, VH : RecyclerView.ViewHolder>(
    private val dataList: List<E>, enableInfinite: Boolean = true
) : RecyclerView.Adapter<VH>() {
    private val INFINITE_EXPASIVE_VALUE = 1025
    /**
     * Lists with zero or one item never loop.
     */
    var infinite = enableInfinite && dataList.size > 1
    private var recyclerView: RecyclerView? = null
    private var snapVisibleItemToCenterHelper: SnapVisibleItemToCenterHelper? =
        null

    private fun getDataItemPosition(position: Int): Int {
        val dataListSize = dataList.size
        if (dataListSize <= 0) return -1
        // With 3 items, position 1538 maps to 1538 % 3 = 2.
        return if (dataListSize == 1) 0 else position % dataListSize
    }

    private fun getInfiniteCenterItemPosition(): Int {
        // Integer division gives 512 copies before the center, so with 3 items the center is 1536,
        // which maps to data item 0.
        return dataList.size * (INFINITE_EXPASIVE_VALUE / 2)
    }

    private fun moveFirstDataItemToCenterOfInfiniteAdapter(helper: SnapVisibleItemToCenterHelper?) {
        // recyclerView is set on attachment and never cleared, and both callers post this only
        // after attachment.
        if (infinite && itemCount > 0) {
            val infiniteCenterPosition = getInfiniteCenterItemPosition()
            // scroll to the center item first, then snap it to the center once laid out
            recyclerView!!.scrollToPosition(infiniteCenterPosition)
            recyclerView!!.post { helper?.scrollToCenter(infiniteCenterPosition) }
        }
    }

    fun enableInfinite(enabled: Boolean): Boolean {
        val wasInfinite = infinite
        infinite = if (enabled) dataList.size > 1 else false
        notifyDataSetChanged()
        val attachedRecyclerView = recyclerView
        // Centering only on the switch from off to on keeps the current position when
        // enableInfinite(true) is called again.
        if (infinite && !wasInfinite && attachedRecyclerView != null) {
            if (snapVisibleItemToCenterHelper == null) {
                snapVisibleItemToCenterHelper = SnapVisibleItemToCenterHelper().apply {
                    attachToRecyclerView(attachedRecyclerView)
                }
            }
            attachedRecyclerView.post {
                moveFirstDataItemToCenterOfInfiniteAdapter(snapVisibleItemToCenterHelper)
            }
        }
        return infinite
    }

    fun getItem(position: Int): E? {
        val dataPosition = getDataItemPosition(position)
        return if (dataPosition < 0) null else dataList[dataPosition]
    }

    override fun getItemCount(): Int {
        // For example, 4 items give 4100 positions while infinite.
        return if (infinite) dataList.size * INFINITE_EXPASIVE_VALUE else dataList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        if (infinite) {
            if (snapVisibleItemToCenterHelper == null) {
                snapVisibleItemToCenterHelper = SnapVisibleItemToCenterHelper().apply {
                    attachToRecyclerView(recyclerView)
                }
            }
            recyclerView.post {
                moveFirstDataItemToCenterOfInfiniteAdapter(snapVisibleItemToCenterHelper)
            }
        }
    }
}
