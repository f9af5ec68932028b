/*
 * Renders any Drawable into a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
package com.zentevia.asiaplay.commonlib.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    // Drawables without an intrinsic size report -1 or 0, so each such dimension falls back to 1
    // pixel, giving at least a 1x1 bitmap.
    val bitmap = Bitmap.createBitmap(
        if (intrinsicWidth > 0) intrinsicWidth else 1,
        if (intrinsicHeight > 0) intrinsicHeight else 1,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
