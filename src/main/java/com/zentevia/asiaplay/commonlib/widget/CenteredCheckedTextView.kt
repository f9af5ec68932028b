/*
 * Draws a checked text view that, when its parent layout's verticalCenterFix is on, moves its text
 * up by a computed offset and resets the bounds of its compound drawables on every draw. With the
 * fix off it draws exactly as its superclass does.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatCheckedTextView

class CenteredCheckedTextView(context: Context, private val parent: CheckedTextLayout) :
    AppCompatCheckedTextView(context, null) {
    override fun onDraw(canvas: Canvas) {
        if (parent.verticalCenterFix) {
            val factor = 0.5f
            //determine center offset
            val centerOffset = ((paint.descent() - paint.ascent()) / 2 - paint.descent()) * factor
            //shift the compound drawables by the offset, alternating direction
            var i = 0
            for (drawable: Drawable? in parent.checkedTextView.getCompoundDrawables()) {
                // The index parity picks the sign. Even slots (left, right) get +offset, which the
                // upward translate below cancels, so they stay in place. Odd slots (top, bottom)
                // get -offset and end up shifted twice as far up.
                var offset = if (i++ % 2 == 0) centerOffset else -1 * centerOffset
                if (drawable != null) {
                    val width = if (parent.drawableSize.x > 0) parent.drawableSize.x else drawable.intrinsicWidth
                    val height = if (parent.drawableSize.y > 0) parent.drawableSize.y else drawable.intrinsicHeight
                    drawable.setBounds(0, offset.toInt(), width, (offset + height).toInt())
                }
            }
            canvas.save()
            canvas.translate(0f, -1 * centerOffset)
            super.onDraw(canvas)
            //restore the canvas status so that the translate would be undone
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
