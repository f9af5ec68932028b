/*
 * Detects the soft keyboard being shown and hidden for a view's window by comparing the visible
 * display frame with a screen size cached in CommonCache. attach registers a
 * LocalOnGlobalLayoutListener on the view's ViewTreeObserver. Each global layout recomputes the
 * keyboard height and flips keyboardVisible when the height crosses 15% of the reference size,
 * then forwards the events to the KeyboardListener. detach unregisters the listener and drops the
 * view, observer and listener. After that, attach does nothing because targetView is null.
 */
package com.zentevia.asiaplay.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.zentevia.asiaplay.cache.CommonCache
import java.lang.ref.WeakReference

class KeyboardWatcherMaxApi29(view: View?, keyboardListener: KeyboardWatcher.KeyboardListener?, isL: Boolean) {
    private var targetView: View?
    private var observer: ViewTreeObserver? = null
    private var listener: KeyboardWatcher.KeyboardListener?
    private var keyboardHeight: Int
    /**
     * Null until the first layout pass, so that pass always reports either shown or hidden.
     */
    private var keyboardVisible: Boolean? = null
    private var isListening: Boolean
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var useAlternateHeight = false

    init {
        keyboardHeight = 0
        isListening = false
        this.targetView = view
        this.listener = keyboardListener
        setUseAlternateHeight(isL)
    }

    fun attach() {
        addLayoutListener()
    }

    fun addLayoutListener() {
        if (targetView == null) return
        if (listener == null) return
        if (layoutListener == null) {
            layoutListener = LocalOnGlobalLayoutListener(this)
        }
        // Keeps repeated attach calls from registering the same listener twice.
        if (isListening) return
        observer = targetView!!.viewTreeObserver
        if (observer == null) return
        // Calling a ViewTreeObserver that is no longer alive throws IllegalStateException, so
        // registration is skipped instead.
        if (!observer!!.isAlive) return
        observer!!.addOnGlobalLayoutListener(layoutListener)
        isListening = true
    }

    fun detach() {
        if (layoutListener != null) {
            // Removal has to go to the same observer instance the listener was added to, which is
            // why that observer is stored.
            if (isListening && observer != null) {
                if (observer!!.isAlive()) {
                    observer!!.removeOnGlobalLayoutListener(layoutListener)
                    isListening = false
                }
            }
        }
        listener = null
        targetView = null
        observer = null
    }

    fun setUseAlternateHeight(isL: Boolean) {
        useAlternateHeight = isL // 因應螢幕判定為角度旋轉,如果為L 用來判斷的 screen 資料規格要與正常模式反過來判斷
    }

    inner class LocalOnGlobalLayoutListener(watcher: KeyboardWatcherMaxApi29) :
        ViewTreeObserver.OnGlobalLayoutListener {
        private val watcherRef: WeakReference<KeyboardWatcherMaxApi29>
        private val visibleFrame: Rect

        init {
            this.watcherRef = WeakReference(watcher)
            visibleFrame = Rect()
        }

        override fun onGlobalLayout() {
            val watcher = watcherRef.get()
            if (watcher == null || watcher.targetView == null || watcher.listener == null) {
                return
            }
            checkKeyboardState()
        }

        fun checkKeyboardState() {
            val watcher = watcherRef.get()
            if (watcher == null || watcher.targetView == null || watcher.listener == null) {
                return
            }
            watcher.targetView!!.getWindowVisibleDisplayFrame(visibleFrame)

            // When useAlternateHeight is false the reference is the cached screen width; when it
            // is true, the cached screen height.
            val screenHeight: Int = if (watcher.useAlternateHeight) {
                CommonCache.getInstance().screenHeight
            } else {
                CommonCache.getInstance().screenWidth
            }

            // Example: a reference of 2000 and a visible bottom of 1400 give 600, which is above
            // 2000 × 0.15 = 300, so the keyboard counts as shown; a bottom of 1900 gives 100 and
            // counts as hidden.
            val keyboardHeight = screenHeight - visibleFrame.bottom
            this@KeyboardWatcherMaxApi29.keyboardHeight = keyboardHeight
            if (keyboardHeight > screenHeight * 0.15) { // 鍵盤彈出
                // Shown and hidden fire only on a change of state, while onKeyboardHeightChanged
                // below fires on every layout pass.
                if (watcher.keyboardVisible == null || !watcher.keyboardVisible!!) {
                    watcher.keyboardVisible = true
                    watcher.listener?.onKeyboardShown()
                }
            } else {
                if (watcher.keyboardVisible == null || watcher.keyboardVisible!!) {
                    watcher.keyboardVisible = false
                    watcher.listener?.onKeyboardHidden()
                }
            }
            watcher.listener?.onKeyboardHeightChanged(keyboardHeight)
        }
    }
}
