/*
 * Clips a view to a rounded rectangle that covers its full current width and height, with the
 * radius in pixels.
 */
package com.zentevia.asiaplay.media

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圓角 provider
 * @property radius Float
 */
class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
