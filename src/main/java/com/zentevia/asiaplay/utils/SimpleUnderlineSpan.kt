/*
 * Draws a line under each text line it covers, and can travel in a Parcel. drawBackground saves
 * the Paint's color, style and stroke width, then draws a stroke from left to right at baseline +
 * strokeWidth + offset. Afterwards it restores those values, since the same Paint goes on to draw
 * the text. Parcel order is color, width, offset.
 */
package com.zentevia.asiaplay.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.style.LineBackgroundSpan

class SimpleUnderlineSpan(val strokeWidth: Float, val color: Int, val offset: Int) :
    LineBackgroundSpan, Parcelable {

    override fun drawBackground(
        c: Canvas, p: Paint, left: Int, right: Int,
        top: Int, baseline: Int, bottom: Int, text: CharSequence,
        start: Int, end: Int, lnum: Int
    ) {

        // Remember initial values
        val paintColor = p.color
        val paintStyle = p.style
        val paintStrokeWidth = p.strokeWidth

        // Setup paint
        p.style = Paint.Style.STROKE
        p.color = color
        p.strokeWidth = strokeWidth

        // Draw line
        val underlineY = (baseline + strokeWidth + offset)
        c.drawLine(left.toFloat(), underlineY, (right).toFloat(), underlineY, p)

        // Restore paints initial values
        p.style = paintStyle
        p.color = paintColor
        p.strokeWidth = paintStrokeWidth
    }

    @Suppress("DEPRECATION")
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read in this same order, even though the constructor takes width
     * first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeFloat(strokeWidth)
        parcel.writeInt(offset)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleUnderlineSpan> = SpanCreator()
    }

    class SpanCreator : Parcelable.Creator<SimpleUnderlineSpan> {
        override fun createFromParcel(parcel: Parcel): SimpleUnderlineSpan {
            val color = parcel.readInt()
            val width = parcel.readFloat()
            val offset = parcel.readInt()
            return SimpleUnderlineSpan(width, color, offset)
        }

        override fun newArray(size: Int): Array<SimpleUnderlineSpan?> {
            return arrayOfNulls(size)
        }
    }
}
