package com.zentevia.asiaplay.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.widget.TwoDimGridLayoutManager

abstract class TwoDimGridAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var items: List<T> = ArrayList()
    var recyclerView: RecyclerView? = null
        private set


    fun getItems() = items
    abstract val columnCount: Int
    abstract val rowCount: Int

    /**
     * The count is rows times columns, not items.size, so every grid cell gets a position. An
     * empty item list always yields 0, whatever the row and column counts.
     */
    override fun getItemCount(): Int {
        if (items.isEmpty()) {
            return 0
        }
        return rowCount * columnCount
    }

    /**
     * This does nothing while detached. With no items it only notifies and leaves the span count
     * as it is.
     */
    fun updateColumns() {
        val rv = recyclerView ?: return
        if (items.isEmpty()) {
            if (rv.isComputingLayout) rv.post { notifyDataSetChanged() } else notifyDataSetChanged()
            return
        }

        // When isComputingLayout is true the column update is posted to run on a later pass instead of now;
        // otherwise it runs at once.
        if (rv.isComputingLayout) {
            rv.post { updateColumnsInternal() }
        } else {
            updateColumnsInternal()
        }
    }

    private fun updateColumnsInternal() {
        // The RecyclerView may have been detached by the time a posted update runs
        val layoutManager = recyclerView?.layoutManager as? TwoDimGridLayoutManager

        layoutManager?.apply {
            spanCount = this@TwoDimGridAdapter.columnCount
        }
        // This notifies even when the layout manager is not a TwoDimGridLayoutManager and no
        // column count was applied.
        notifyDataSetChanged()
    }

    fun setItems(value: List<T>) {
        items = value
        updateColumns()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
