package com.zentevia.asiaplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.widget.listener.OnDispatchTouchEventListener

class TopPageConstraintLayout : ConstraintLayout {

    var onDispatchTouchEventListener: OnDispatchTouchEventListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The listener (the carousel pauses auto-scroll while a finger is down) sees each event
        // first; the event is always passed on to super.
        onDispatchTouchEventListener?.onTouchDispatched(this, event)
        return super.dispatchTouchEvent(event)
    }
}
