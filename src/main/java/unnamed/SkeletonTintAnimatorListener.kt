/*
 * Recolours a set of skeleton views on each animator frame. It blends the layout's colorDim toward
 * colorBright by the animated fraction, so fraction 0 gives colorDim and 1 gives colorBright.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout

/**
 * 骨架屏顏色過渡動畫更新監聽器
 * 依據動畫進度（0 ~ 1）讓骨架屏的背景顏色進行平穩的呼吸色彩過渡
 */
class SkeletonTintAnimatorListener(
    private val context: BreathSkeletonLayout, // 提供顏色設定與動畫評估器
    private val bindSkeletonViews: Set<View>   // 目標骨架屏容器的 View 清單
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * 當動畫渲染幀進度發生變化時觸發
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 1. 依據動畫當前的進度百分比，透過顏色評估器即時計算色彩值
        val evaluatedColor = context.argbEvaluator.evaluate(
            animation.animatedFraction,
            context.colorDim,
            context.colorBright
        ) as Int


        // 2. 套用至列表中的所有渲染容器元件
        for (rootView in bindSkeletonViews) {
            val tint = ColorStateList.valueOf(evaluatedColor) // 寫入元件背景 Tint 的色彩

            // A ViewGroup tints only its direct children, not itself or deeper descendants. Any
            // other view is tinted directly.
            if (rootView is ViewGroup) {
              for (child in rootView.children) {
                  child // Block view
                      .backgroundTintList = tint
              }
           }
            else{
                rootView.backgroundTintList = tint
            }


        }
    }
}
