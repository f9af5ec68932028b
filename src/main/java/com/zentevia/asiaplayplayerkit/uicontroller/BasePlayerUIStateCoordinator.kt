package com.zentevia.asiaplayplayerkit.uicontroller

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

import androidx.core.view.isVisible

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows and hides overlay views by fading their alpha. It also tracks UIState, the auto-hide job
 * and the running animator.
 */
abstract class BasePlayerUIStateCoordinator: PlayerUIController.PlayerUIStateCoordinator {
    var viewShowHideAnimator: ValueAnimator? = null
    var controlViewVisibleJob: Job? = null

    // The overlay's own show/hide progress (visible->hiding->hidden/hidden->showing->visible),
    // apart from the player's UIState.
    private enum class ControllersVisibility { Visible, Hiding, Hidden, Showing }
    private var controllersVisibility = ControllersVisibility.Visible

    abstract override fun setViewVisibility(visibility: Int, views: Set<View?>)

    abstract override fun setAutoHideTimer()

    abstract override var uiState: UIState?

    /** 隱藏 Normal mode 的畫面 overlay
     * @param viewSet 要被隱藏的 view set of elements
     * @param excludeSet 排除使用這個函式動畫的 view set of elements
     * @param withAnimation 是否使用動畫隱藏
     * @param duration 動畫時間長度
     * @param fromValue 動畫起始值，隱藏 fromValue == 1f toValue == 0f, 反之
     */
    override fun hideControllers(viewSet: Set<View?>, excludeSet: Set<View?>?, withAnimation: Boolean, duration: Long, fromValue: Float?) {
        if (viewSet.isEmpty()) {
            return
        }

        // Dispatchers.Main posts the work, so it runs after this call returns, not inline.
        CoroutineScope(Dispatchers.Main).launch {
            val filteredViewSet = ArrayList<View>()
            // Keeps only the views that are not in excludeSet. A null excludeSet keeps every view.
            viewSet.filterNotNull().forEach { view ->
                val filterFunc = {
                    var include = true
                    if (excludeSet != null && view in excludeSet) {
                        include = false
                    }
                    include
                }

                val includeCondition = filterFunc()
                if (includeCondition) {
                    filteredViewSet.add(view)
                }
            }

            // If every view is excluded, doShowHide returns null. Neither action runs and UIState
            // is left unchanged.
            val animator = doShowHide(
                views = filteredViewSet,
                startAction = {
                    if (isAutoHideTimerActive) {
                        cancelAutoHideTimer()
                    }
                    //visible->hiding->hidden/hidden->showing->visible
                    if (controllersVisibility == ControllersVisibility.Visible) {
                        controllersVisibility = ControllersVisibility.Hiding
                    }
                },
                endAction = {
                    setViewVisibility(View.GONE, filteredViewSet.toSet())
                    controllersVisibility = ControllersVisibility.Hidden
                },
                withAnimation = withAnimation,
                fromValue = fromValue,
                toValue = 0f,
                duration = duration, ) ?: return@launch

            // This is only set when an animation started. Without animation, the previous
            // reference is kept.
            viewShowHideAnimator = animator
        }
    }

    /** 顯示 Normal mode 的畫面 overlay
     * @param viewSet 要被顯示的 view set of elements
     * @param excludeSet 排除使用這個函式動畫的 view set of elements
     * @param withAnimation 是否使用動畫顯示
     * @param toAutoHide 是否在顯示完成後設定自動隱藏計時器
     * @param duration 動畫時間長度
     * @param fromValue 動畫起始值，隱藏 fromValue == 1f toValue == 0f, 反之
     * @param startDelay 動畫延遲時間長度
     */
    override fun showControllers(viewSet: Set<View?>, excludeSet: Set<View?>?, withAnimation: Boolean, toAutoHide: Boolean, duration: Long, fromValue: Float?, startDelay: Long) {
        if (viewSet.isEmpty()) {
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            val filteredViewSet = ArrayList<View>()
            viewSet.filterNotNull().forEach { view ->
                val filterFunc = {
                    var include = true
                    if (excludeSet != null && view in excludeSet) {
                        include = false
                    }
                    include
                }
                val includeCondition = filterFunc()

                if (includeCondition) {
                    filteredViewSet.add(view)
                }
            }

            val animator = doShowHide(
                views = filteredViewSet,
                startAction = {
                    if (isAutoHideTimerActive) {
                        cancelAutoHideTimer()
                    }
                    if (controllersVisibility == ControllersVisibility.Hidden) {
                        controllersVisibility = ControllersVisibility.Showing
                        filteredViewSet.forEach { view ->
                            view.isVisible = true
                        }
                    }
                },
                endAction = {
                    setViewVisibility(View.VISIBLE, filteredViewSet.toSet())
                    controllersVisibility = ControllersVisibility.Visible
                    if (toAutoHide) {
                        // The timer is armed only after the show ends, and also after a cancel,
                        // because endAction ignores its success flag.
                        setAutoHideTimer()
                    }
                },
                withAnimation = withAnimation,
                fromValue = fromValue,
                toValue = 1f,
                duration = duration,
                startDelay = startDelay ) ?: return@launch

            viewShowHideAnimator = animator
        }
    }

    /**
     * 隱藏或顯示 Normal mode 的畫面 overlay
     * @param views 要選擇性被隱藏或顯示的 view list of elements
     * @param startAction 動畫開始前的動作
     * @param endAction 動畫結束後的動作
     * @param withAnimation 是否使用動畫效果
     * @param fromValue 動畫起始值，隱藏 fromValue == 1f toValue == 0f, 反之
     * @param toValue 動畫結束值，隱藏 fromValue == 1f toValue == 0f, 反之
     * @param duration 動畫效果的執行時間
     * @param startDelay 動畫效果開始的延遲執行時間
     * @return 執行動畫的 value animator object; 否則回傳 null.
     * */
    fun doShowHide(views: List<View>,
                   startAction: () -> Unit,
                   endAction: (success: Boolean) -> Unit,
                   withAnimation: Boolean,
                   fromValue: Float? = null,
                   toValue: Float,
                   duration: Long,
                   startDelay: Long = 0L): ValueAnimator? {
        if (views.isEmpty()) {
            return null
        }

        if (withAnimation) {
            // The base version also cancels the running show/hide animator, so two fades never
            // fight over alpha.
            cancelAutoHideTimer()

            // Only the first view drives the animator. The update callback copies its value to
            // every view in the list.
            val master = views[0]  // 主導 view
            // Without fromValue, the fade starts from the first view's current alpha. For example,
            // a hide cut off at 0.4 resumes as a show from 0.4 to 1.
            val alphaFrom = fromValue ?: master.alpha  // 動畫起始值

            // On cancel, Animator reports cancel and then end, so endAction is called for both.
            return startAnimate(
                view = master,
                fromValue = alphaFrom,
                toValue = toValue,
                duration = duration,
                startDelay = startDelay,
                onUpdateCallback =  { view, valueAnimator ->
                    val alpha = valueAnimator.animatedValue as Float
                    views.forEach { view ->
                        view.alpha = alpha
                    }
                },
                onStart = { _, _ -> startAction() },
                onEnd = { _, _ -> endAction(true) },
                onCancel = { _, _ -> endAction(false) }
            )
        } else {
            // Without animation, both actions run at once, in order, and no animator is returned.
            startAction()
            endAction(true)
        }

        return null
    }

    /**
     * 喚起動畫效果
     * @param view 動畫主導 view, 在使用此函式外, 不要對此 view 設定動畫.
     * @param fromValue 動畫起始值
     * @param toValue 動畫結束值
     * @param duration 動畫效果執行的時間
     * @param startDelay 動畫效果開始前的延遲執行時間
     * @param onUpdateCallback 動畫執行每幀結束後執行回呼
     * @param onStart 動畫開始前執行
     * @param onEnd 動畫成功結束後執行
     * @param onCancel 動畫失敗結束後執行
     * @param onRepeat 動畫無限重複執行時每次循環後執行
     * @return 動畫效果的 value animator 物件; 否則回傳 null
     *
     * @sample startAnimate(
     *           view = view,
     *           fromValue = fromValue,
     *           toValue = toValue,
     *           duration = duration,
     *           startDelay = startDelay,
     *           onUpdateCallback =  { view, valueAnimator ->
     *               val value = valueAnimator.animatedValue as Float
     *               view.alpha = value
     *           },
     *           onStart = { view, animator -> /* do something . */ },
     *           onEnd = { view, animator ->  /* do something . */ },
     *           onCancel = { view, animator ->  /* do something . */ },
     *           onRepeat = { view, animator ->  /* do something . */ } )
     * */
    fun startAnimate(view: View?,
                     fromValue: Number,
                     toValue: Number,
                     duration: Long,
                     startDelay: Long = 0L,
                     onUpdateCallback: (v: View, a: ValueAnimator) -> Unit,
                     onStart: ((v: View, a: Animator) -> Unit)? = null,
                     onEnd: ((v: View, a: Animator) -> Unit)? = null,
                     onCancel: ((v: View, a: Animator) -> Unit)? = null,
                     onRepeat: ((v: View, a: Animator) -> Unit)? = null ): ValueAnimator? {
        if (view == null) {
            return null
        }

        var animator: ValueAnimator? = null

        // The animator type follows fromValue, and toValue is converted to match. Any Number other
        // than Float or Int creates no animator and returns null.
        when (fromValue) {
            is Float -> {
                animator = ValueAnimator.ofFloat(fromValue, toValue.toFloat())
            }

            is Int -> {
                animator = ValueAnimator.ofInt(fromValue, toValue.toInt())
            }

            else -> {
            }
        }

        animator?.apply {
            this.setStartDelay(startDelay)

            this.setDuration(duration)

            this.addUpdateListener { onUpdateCallback(view, it) }

            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    onStart?.invoke(view, animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke(view, animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    onCancel?.invoke(view, animation)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    onRepeat?.invoke(view, animation)
                }
            })

            // The animator starts right away. The caller keeps the returned animator in order to
            // cancel it.
            this.start()
        }

        return animator
    }

    val isShowHideAnimationRunning: Boolean
        get() = viewShowHideAnimator?.isRunning ?: false

    val isAutoHideTimerActive: Boolean
        get() = controlViewVisibleJob?.isActive ?: false

    /**
     * Cancels and drops the auto-hide job. The current show/hide animator is cancelled too, only
     * when asked.
     */
    fun cancelAutoHideTimer(cancelRunningAnimator: Boolean) {
        controlViewVisibleJob?.let { job ->
            job.cancel()
            controlViewVisibleJob = null
        }
        if (cancelRunningAnimator) {
            viewShowHideAnimator?.let {
                it.cancel()
                viewShowHideAnimator = null
            }
        }
    }

    override fun cancelAutoHideTimer() {
        cancelAutoHideTimer(cancelRunningAnimator = true)
    }
}
