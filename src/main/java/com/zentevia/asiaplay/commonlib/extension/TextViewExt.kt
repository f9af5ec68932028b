package com.zentevia.asiaplay.commonlib.extension

import android.text.StaticLayout
import android.widget.TextView

/**
 * Reports how many lines [text] takes in this view once the view has its width; null when there
 * is no text or the view has no room.
 */
fun TextView.measureLineCountLazy(text: CharSequence?, onMeasured: (Int?) -> Unit) {
    post {
        val available = width - compoundPaddingLeft - compoundPaddingRight
        if (text == null || available <= 0) {
            onMeasured(null)
        } else {
            onMeasured(StaticLayout.Builder.obtain(text, 0, text.length, paint, available).build().lineCount)
        }
    }
}
