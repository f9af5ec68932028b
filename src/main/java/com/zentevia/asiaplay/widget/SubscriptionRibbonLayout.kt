/*
 * A horizontal, vertically centred row that shows a ribbon icon and a scrolling comment, with
 * setters for both and a getter for the comment text.
 */
package com.zentevia.asiaplay.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentevia.asiaplay.R

class SubscriptionRibbonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val icon: ImageView
    private val comment: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Without this, getChildDrawingOrder below is not consulted.
        setChildrenDrawingOrderEnabled(true)

        val layoutInflater = LayoutInflater.from(context)

        layoutInflater.inflate(R.layout.view_subscription_ribbon, this, true)

        icon = findViewById(R.id.subscriptionRibbonIcon)
        comment = findViewById(R.id.subscriptionRibbonComment)
        // Marquee scrolling of an overflowing single line runs only while the view is selected.
        comment.isSelected = true
        comment.isSingleLine = true
        comment.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // Reverses the draw order: with 2 children, position 0 draws child 1, so the first child
        // is drawn last and appears on top.
        return childCount - 1 - drawingPosition
    }

    fun setIcon(drawableResId: Int) {
        icon.setImageResource(drawableResId)
    }

    fun setComment(text: CharSequence) {
        comment.text = text
    }

    fun getComment(): String {
        return comment.text.toString()
    }
}
