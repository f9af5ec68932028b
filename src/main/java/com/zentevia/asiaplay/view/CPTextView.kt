/*
 * With clickableSpanInterruptEnabled, a finger lifted over a ClickableSpan in Spannable text is
 * handled here. The touch point is moved into layout coordinates and mapped to a line and
 * character offset. Each span at that offset then gets onClick, and the event is consumed. Any
 * other event, or a lift away from a link, goes to AppCompatTextView.
 */
package com.zentevia.asiaplay.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

open class CPTextView : AppCompatTextView {
    var clickableSpanInterruptEnabled: Boolean = false

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (clickableSpanInterruptEnabled && ev?.action == MotionEvent.ACTION_UP) {
            val text = this.text

            if(text.isNotEmpty() && text is Spannable) {
                // Padding is subtracted and scroll added, so with 16 px left padding and 10 px
                // horizontal scroll, a touch at x 50 is x 44 in the layout.
                val x: Float = ev.x - this.totalPaddingLeft + this.scrollX
                val y: Float = ev.y - this.totalPaddingTop + this.scrollY

                val currentLayout = this.layout
                val currentLine = currentLayout.getLineForVertical(y.toInt())
                val currentOffset = currentLayout.getOffsetForHorizontal(currentLine, x)

                val links = text.getSpans(currentOffset, currentOffset, ClickableSpan::class.java)
                // A tap beside the line's text is on no link, even where a link ends the line.
                if (links.isNotEmpty() && x in currentLayout.getLineLeft(currentLine)..currentLayout.getLineRight(currentLine)) {
                    links.forEach { it.onClick(this) }
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
