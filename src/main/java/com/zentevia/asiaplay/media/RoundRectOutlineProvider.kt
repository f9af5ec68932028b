/*
 * Gives a view a rounded-rectangle outline over its whole current size, with one fixed corner
 * radius.
 */
package com.zentevia.asiaplay.media

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
