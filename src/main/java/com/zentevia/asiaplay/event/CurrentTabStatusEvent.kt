/*
 * Carries a tab index and a weak reference to the top fragment; get() on that reference may return
 * null.
 */
package com.zentevia.asiaplay.event

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * 取得當前的tab以及當前的fragment tree上最上層的fragment reference
 */
class CurrentTabStatusEvent(
    val tab: Int,
    currentTopFragment: Fragment?
) {
    val currentTopFragment: WeakReference<Fragment>

    init {
        this.currentTopFragment = WeakReference(currentTopFragment)
    }
}
