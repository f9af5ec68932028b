/*
 * Subclasses GradientDrawable with no added behavior and an empty companion object.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.graphics.drawable.GradientDrawable

class RectangleGradientDrawable: GradientDrawable() {
    companion object
}
