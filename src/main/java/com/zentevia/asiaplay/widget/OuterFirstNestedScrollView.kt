/*
 * A NestedScrollView that relays a child's nested scroll to its own nested-scrolling parent:
 * accepting or stopping a child's scroll starts or stops a matching scroll upward with the same
 * axes and type.
 */
package com.zentevia.asiaplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class OuterFirstNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : NestedScrollView(context, attrs, defStyle) {

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        super.onNestedScrollAccepted(child, target, axes, type)
        startNestedScroll(axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    // Offers the scroll to the outer parent first and reports only what it consumed
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val parentConsumed = IntArray(2)
        // With no nested-scrolling parent, parentConsumed stays zero, so this view reports nothing
        // consumed and the child keeps the full delta.
        dispatchNestedPreScroll(dx, dy, parentConsumed, null, type)
        consumed[0] = parentConsumed[0]
        consumed[1] = parentConsumed[1]
    }

}
