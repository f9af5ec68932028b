package com.zentevia.asiaplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.HotPickCarousel
import unnamed.OnDispatchTouchEventListener
import unnamed.TouchListenerHolder

class TopPageConstraintLayout : ConstraintLayout {

    var onDispatchTouchEventListener: OnDispatchTouchEventListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        onDispatchTouchEventListener?.let {
            // Assumes the listener is a TouchListenerHolder holding a HotPickCarousel. Anything
            // else throws ClassCastException on every touch.
            val carousel = (it as TouchListenerHolder).carousel as HotPickCarousel

            // Auto-scroll pauses while a finger is down and resumes on lift. The event is always
            // passed on to super.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> carousel.stopAutoScroll()
                MotionEvent.ACTION_UP -> carousel.onResumed()
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
