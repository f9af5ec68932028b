/*
 * Holds item views that a single ConstraintLayout Flow helper either wraps into rows or keeps on
 * one line. addItemView creates each view, records its id in childViewIds and calls refreshFlow,
 * which creates the Flow on first use and hands it the full id list. clearItems removes
 * everything, the Flow included. A layout direction of 1 (right to left) aligns the items and the
 * packed chain to the end, and visibility follows the child count.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.commonlib.util.PropertiesViewItem

class FlowItemsContainerLayout: ConstraintLayout {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created lazily by refreshFlow and set to null by clearItems, because removeAllViews also
     * takes it out of the layout.
     */
    var flow: Flow? = null

    /**
     * Holds item view ids in insertion order. It must match the item children, because the Flow's
     * referenced ids are replaced with this whole list.
     */
    val childViewIds = ArrayList<Int>()

    /**
     * The value is stored even before a Flow exists, so refreshFlow applies it when it creates
     * one.
     */
    var itemsHorizontalGapPixel: Int = DEFAULT_VALUE
        set(value) {
            field = value
            flow?.setHorizontalGap(value)
        }

    var itemsVerticalGapPixel: Int = DEFAULT_VALUE
        set(value) {
            field = value
            flow?.setVerticalGap(value)
        }

    /**
     * Read when the Flow is created and when each item is added, so it should be set before the
     * first addItemView; changing it later does not rebuild an existing Flow.
     */
    var singleLineFlow = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * A null view from createView is skipped. An exception is printed and the item is skipped;
     * this includes a view whose params are not ConstraintLayout params, since the cast then
     * fails. Visibility is updated in every case.
     */
    fun addItemView(item: PropertiesViewItem) {
        try {
            item.apply {
                gravity = if (this@FlowItemsContainerLayout.layoutDirection == 1) {
                    Gravity.END or Gravity.CENTER_VERTICAL
                } else {
                    Gravity.START or Gravity.CENTER_VERTICAL
                }
            }
            PropertiesViewItem.createView(context, item)?.apply {
                val params = layoutParams as LayoutParams
                params.apply {
                    startToStart = this@FlowItemsContainerLayout.id
                    topToTop = this@FlowItemsContainerLayout.id
                    bottomToBottom = this@FlowItemsContainerLayout.id
                    if (!singleLineFlow) {
                        horizontalBias = 0F
                    }
                }
                id = View.generateViewId()
                layoutParams = params
                addView(this)
                childViewIds.add(id)
                refreshFlow()
            }
        } catch (e: Exception) {
            println(e.printStackTrace())
        }
        updateVisibility()
    }

    fun clearItems() {
        removeAllViews()
        flow = null
        childViewIds.clear()
        updateVisibility()
    }

    /**
     * Only the first call after a clear builds the Flow. Every call resets referencedIds to the
     * whole childViewIds list.
     */
    fun refreshFlow() {
        if (flow == null) {
            flow = Flow(context).apply {
                layoutParams = if (!singleLineFlow) {
                    LayoutParams(
                        LayoutParams.MATCH_CONSTRAINT,
                        LayoutParams.WRAP_CONTENT,
                    ).apply {
                        startToStart = this@FlowItemsContainerLayout.id
                        topToTop = this@FlowItemsContainerLayout.id
                    }.also {
                        // WRAP_CHAIN starts a new row when items no longer fit the width.
                        setWrapMode(Flow.WRAP_CHAIN)
                    }
                } else {
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_CONSTRAINT,
                    ).apply {
                        startToStart = this@FlowItemsContainerLayout.id
                        topToTop = this@FlowItemsContainerLayout.id
                        bottomToBottom = this@FlowItemsContainerLayout.id
                    }.also {
                        // WRAP_NONE keeps every item on one row.
                        setWrapMode(Flow.WRAP_NONE)
                    }
                }
                id = View.generateViewId()
                setHorizontalStyle(Flow.CHAIN_PACKED)
                // A bias of 1 pushes the packed chain to the end edge for right-to-left
                // containers; otherwise 0 keeps it at the start.
                setHorizontalBias(if (this@FlowItemsContainerLayout.layoutDirection == 1) 1F else 0F)
                setHorizontalGap(itemsHorizontalGapPixel)
                setVerticalGap(itemsVerticalGapPixel)
                this@FlowItemsContainerLayout.addView(this)
            }
        }
        flow?.referencedIds = childViewIds.toIntArray()
        post { requestLayout() }
    }

    fun updateVisibility() {
        // childCount includes the Flow helper, so one item gives 2 children; after clearItems it
        // is 0 and the container is GONE.
        visibility = if (childCount > 0) VISIBLE else GONE
    }
}
