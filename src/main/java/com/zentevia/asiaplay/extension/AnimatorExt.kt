package com.zentevia.asiaplay.extension

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

/**
 * 基於值比較變化的動畫擴展函數，支援 Int 與 Float 數值
 * 
 * @param fromValue 動畫開始值
 * @param toValue 動畫結束值
 * @param duration 動畫持續時間 (毫秒)
 * @param startDelay 動畫開始延遲 (毫秒)
 * @param onUpdateCallback 每當動畫值更新時的回調
 * @param onAnimationStart 動畫開始時的回調
 * @param onAnimationEnd 動畫結束時的回調
 * @param onAnimationCancel 動畫取消時的回調
 * @param onAnimationRepeat 動畫重複時的回調
 * @return 創建的 ValueAnimator，便於進一步控制；不支援的數值類型則返回 null
 */
fun <T : Number> View.animateValue(
    fromValue: T,
    toValue: T,
    duration: Long = 300L,
    startDelay: Long = 0L,
    onUpdateCallback: View.(animator: ValueAnimator) -> Unit,
    onAnimationStart: (View.(animator: Animator) -> Unit)? = null,
    onAnimationEnd: (View.(animator: Animator) -> Unit)? = null,
    onAnimationCancel: (View.(animator: Animator) -> Unit)? = null,
    onAnimationRepeat: (View.(animator: Animator) -> Unit)? = null
): ValueAnimator? {
    // 根據輸入類型創建適當的 ValueAnimator
    val animator = when (fromValue) {
        is Int -> ValueAnimator.ofInt(fromValue, toValue.toInt())
        is Float -> ValueAnimator.ofFloat(fromValue, toValue.toFloat())
        else -> null
    }

    // Only Int or Float start values produce an animator; any other Number type returns null and
    // nothing runs. The end value is converted to the start value's type, so an end of 2.9f after
    // an Int start becomes 2.
    return animator?.apply {
        this.startDelay = startDelay
        this.duration = duration
        
        // Called on every frame with this view as receiver; animatedValue is an Int or a Float,
        // matching fromValue.
        addUpdateListener {
            onUpdateCallback(this@animateValue, it)
        }
        
        // Listeners are attached before start() so the start callback is not missed.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                onAnimationRepeat?.invoke(this@animateValue, animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke(this@animateValue, animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                onAnimationCancel?.invoke(this@animateValue, animation)
            }

            override fun onAnimationStart(animation: Animator) {
                onAnimationStart?.invoke(this@animateValue, animation)
            }
        })
        
        // The returned animator is already running; callers keep it only to cancel or adjust it.
        start()
    }
}
