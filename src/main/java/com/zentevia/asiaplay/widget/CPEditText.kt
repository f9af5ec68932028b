/*
 * An EditText that, when it is disabled or not clickable and allowParentClickWhenDisabled is set,
 * swallows touches itself and turns each finger lift into a click on its parent view.
 */
package com.zentevia.asiaplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zentevia.asiaplay.R

class CPEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var allowParentClickWhenDisabled: Boolean = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // This parses as (isEnabled && isClickable) || !allowParentClickWhenDisabled, so normal
        // touch handling applies unless the flag is on.
        if (isEnabled && isClickable || !allowParentClickWhenDisabled) {
            return super.onTouchEvent(event)
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            val parent = parent
            if (parent != null && parent is View) {
                parent.performClick()
            }
        }
        return true
    }
}
