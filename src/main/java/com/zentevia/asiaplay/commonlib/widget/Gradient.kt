/*
 * Builds a rectangle drawable filled with a vertical gradient. It runs from baseColor at the top
 * to the same RGB at alpha 128 at height pixels down, so opaque 0xFFFF0000 fades to 0x80FF0000.
 * CLAMP repeats the end colors beyond that range.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

object Gradient {
    fun createGradientDrawable(baseColor: Int, height: Float): ShapeDrawable {
        val transparentColor = Color.argb(128, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
        val gradientDrawable = ShapeDrawable(RectShape())
        val gradient = LinearGradient(0f,0f,0f,height,baseColor,transparentColor, Shader.TileMode.CLAMP)
        val paint = gradientDrawable.paint
        paint.setShader(gradient)
        return gradientDrawable
    }
}
