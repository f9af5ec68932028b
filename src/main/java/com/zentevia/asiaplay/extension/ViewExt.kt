package com.zentevia.asiaplay.extension

import android.view.View
import android.view.ViewTreeObserver

/**
 * Observe a condition on the given view (default: always true) and proceed with the given callback when it's satisfied.
 * If the view is not attached and the condition cannot be satisfied, proceed with the secondary callback (if any).
 *
 * @param targetView the view that will eventually be attached to the window (or already is).
 * @param condition to be satisfied before following callback.
 * @param onConditionSatisfied callback when the view is attached and satisfies condition.
 * @param onNotSatisfied auxiliary callback when condition cannot be satisfied (view is not attached).
 *
 * @return the registered [ViewTreeObserver.OnGlobalLayoutListener], which can be used to manually
 * remove the listener if needed, or null when the view is not attached and no listener was registered.
 * */
fun awaitCondition(
        targetView: View,
        condition: () -> Boolean = { alwaysTrue() },
        onConditionSatisfied: () -> Unit,
        onNotSatisfied: (() -> Unit)? = null
): ViewTreeObserver.OnGlobalLayoutListener? {
    // Checked before registering: if the view is already detached, onNotSatisfied runs
    // synchronously, nothing is registered and null is returned.
    if (!targetView.isAttachedToWindow) {
        // The view is not attached to the window, so no listener is registered.
        onNotSatisfied?.invoke()
        return null
    }

    val observer = targetView.viewTreeObserver

    val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The condition is re-checked on every layout pass. The listener stays registered
            // until the condition holds or the view detaches.
            if (condition()) {
                // Removed before the callback, so a layout pass triggered inside
                // onConditionSatisfied cannot run it a second time.
                observer.removeOnGlobalLayoutListener(this)

                onConditionSatisfied()
            } else if (!targetView.isAttachedToWindow) {
                // The view has been detached before the condition was satisfied.
                observer.removeOnGlobalLayoutListener(this)

                // The condition is checked before attachment, so a detached view whose condition
                // still holds takes the success path.
                onNotSatisfied?.invoke()
            }
        }
    }

    observer.addOnGlobalLayoutListener(onGlobalLayoutListener)

    return onGlobalLayoutListener
}

private fun alwaysTrue(): Boolean = true
