/*
 * Shows a fixed set of placeholder cards in a grid. Each card animates while bound and stops when
 * it is detached or recycled. Card size is computed from the screen width and spanCount, and is
 * applied both at creation and at every bind. updateSpanCount recomputes the sizes and rebinds all
 * rows so each card takes the new size.
 */
package com.zentevia.asiaplay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.holder.DummyContentListViewHolder

class DummyContentRecyclerAdapter(val context: Context?) :
    RecyclerView.Adapter<DummyContentRecyclerAdapter.LocalListViewHolder>() {

    /**
     * Starts at two columns until updateSpanCount changes it.
     */
    private var spanCount = 2
    private var itemWidth = 0
    private var itemHeight = 0
    private var imageHeight = 0

    init {
        // With a null context the sizes stay at 0.
        computeItemSize()
    }

    private fun computeItemSize() {
        context?.let {
            val res = it.resources
            val parentWidth = res.displayMetrics.widthPixels
            val itemPadding = res.getDimensionPixelSize(R.dimen.item_see_all_margin_dp)
            // One margin per column is subtracted before splitting the width. For example, a 1080
            // px width with a 16 px margin and 2 columns gives (1080 - 32) / 2 = 524.
            itemWidth = (parentWidth - itemPadding * spanCount) / spanCount
            // compute item height
            imageHeight = (itemWidth * 9 / 16).toFloat().toInt()
            // Card height is the 16:9 image height plus a fixed text height. For a 524 px width,
            // 524 * 9 / 16 uses integer division and gives 294.
            itemHeight = imageHeight + res.getDimensionPixelSize(R.dimen.item_see_all_text_height_dp)
        }
    }

    /**
     * Sizes are applied when a holder is created and on each bind. A view without layoutParams is
     * left unsized.
     */
    private fun applyItemSize(holder: LocalListViewHolder) {
        holder.itemView.layoutParams?.apply {
            width = itemWidth
        }
        holder.itemView.layoutParams?.apply {
            height = itemHeight
        }
    }

    class LocalListViewHolder(view: View) : DummyContentListViewHolder(view) {

        fun bind() {
            startAnimation()
        }

        fun release() {
            stopAnimation()
        }
    }

    override fun getItemCount(): Int {
        // The card count is always 20, whatever the data.
        return 20
    }

    override fun onBindViewHolder(holder: LocalListViewHolder, position: Int) {
        applyItemSize(holder)
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalListViewHolder {
        return LocalListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_dummy,
            parent,
            false)).also {
            applyItemSize(it)
        }
    }

    override fun onViewAttachedToWindow(holder: LocalListViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: LocalListViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Releasing on detach as well as on recycle stops the animation of any card that leaves
        // the screen.
        holder.release()
    }

    override fun onViewRecycled(holder: LocalListViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    fun updateSpanCount(spanCount: Int, isLandscape: Boolean) {
        this.spanCount = spanCount
        computeItemSize()
        // Rebinding every row runs applyItemSize again, so the new width and height reach cards
        // that are already bound.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
