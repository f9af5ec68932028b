/*
 * Placeholder row holder whose background pulses between two colors while it is on screen. The
 * init block builds one infinitely repeating color animator per holder and ties it to the view's
 * window attachment: attaching starts it if it is not already started, and detaching ends it.
 */
package com.zentevia.asiaplay.adapter.holder

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R

open class DummyContentListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var animator: ObjectAnimator? = null

    init {
        animator = createAnimator(itemView).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
            )
        }

        itemView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startAnimation()
            }

            // The animator repeats infinitely, so stopping on detach keeps it from running for a
            // view that is off screen; it starts again when the view comes back.
            override fun onViewDetachedFromWindow(v: View) {
                stopAnimation()
            }
        })
    }

    /**
     * Animates the backgroundColor property with ArgbEvaluator, so the color ints blend per
     * channel, one second each way, reversing forever. The start delay is a random whole step of
     * 100 ms from 0 to 900. For example, 0.47 * 10 truncates to 4, giving 400 ms, which staggers
     * holders against each other.
     */
    private fun createAnimator(target: View): ObjectAnimator {
        val startColor = ContextCompat.getColor(target.context, R.color.dummy_effect_see_all_start_color);
        val endColor = ContextCompat.getColor(target.context, R.color.dummy_effect_see_all_end_color);
        val anim = ObjectAnimator.ofInt(target, "backgroundColor", startColor, endColor).apply {
            duration = 1000L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            startDelay = (Math.random() * 10).toInt() * 100L
            setEvaluator(ArgbEvaluator())
        }
        return anim
    }

    /**
     * The isStarted guard keeps a repeated attach from restarting a pulse that is already running.
     */
    fun startAnimation() {
        animator?.run {
            if (!isStarted) start()
        }
    }

    /**
     * isStarted is already true during the start delay, so a holder detached before its first
     * frame is still ended.
     */
    fun stopAnimation() {
        animator?.run {
            if (isStarted) end()
        }
    }


}
