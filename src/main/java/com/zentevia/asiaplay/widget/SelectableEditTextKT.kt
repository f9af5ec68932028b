/*
 * An EditText that calls each SelectionListener in its list after the platform has handled a
 * selection change.
 */
package com.zentevia.asiaplay.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SelectableEditTextKT : AppCompatEditText {
    // Still null while the superclass constructor triggers onSelectionChanged
    private val selectionListeners: MutableList<SelectionListener>? = ArrayList()

    /**
     * The first constructor accepts null attrs; the second requires them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val listeners = selectionListeners
        if (listeners != null) {
            for (listener in listeners) {
                listener.onSelectionChanged()
            }
        }
    }

    /**
     * Listeners get no arguments, so a listener that needs the range must read selectionStart and
     * selectionEnd from the view.
     */
    interface SelectionListener {
        fun onSelectionChanged()
    }
}
