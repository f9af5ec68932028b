/*
 * Shows a pacman progress dialog over a FragmentActivity, optionally full screen and optionally
 * auto-dismissed. createAndShow, which the Builder also uses, schedules showIfAlive on the UI
 * thread. show then builds the dialog and arms a main-looper LocalHandler whose timed message
 * calls dismissSafely. Each dismissal runs the listener and drops any pending timer message.
 */
package com.zentevia.asiaplay.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import java.lang.ref.WeakReference

class PacManProgressReminder {

    /**
     * Weak, so holding the reminder doesn't keep the activity alive; dismissSafely treats a
     * cleared or never-set reference as not alive.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var dialog: AppCompatDialog? = null
    private var dismissListener: OnDismissListener? = null
    private var autoDismissDelay = -1
    private var cancelable = false
    private var fullScreen = false
    private var dialogLayout: View? = null
    private val dismissMessage = 100
    private var handler: Handler? = null

    private fun showIfAlive(
        activity: FragmentActivity,
        isCancelable: Boolean,
        autoDismissDelayed: Int,
        isFullScreen: Boolean
    ) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            show(activity, isCancelable, autoDismissDelayed, isFullScreen)
        }
    }

    private fun show(activity: FragmentActivity, isCancelable: Boolean, autoDismissDelayed: Int, isFullScreen: Boolean) {
        // Bound to the main looper so the timed dismiss runs on the UI thread.
        handler = LocalHandler(this, Looper.getMainLooper())
        cancelable = isCancelable
        autoDismissDelay = autoDismissDelayed
        fullScreen = isFullScreen
        val rootView = LayoutInflater.from(activity).inflate(R.layout.pacman, null)
        activityRef = WeakReference(activity)
        dialog = AppCompatDialog(activity).apply {
            setContentView(rootView)
        }
        // Example: a delay of 3000 queues the dismiss message for 3 seconds later; 0, the default,
        // or a negative value queues nothing.
        if (autoDismissDelay > 0) {
            handler?.sendEmptyMessageDelayed(dismissMessage, autoDismissDelay.toLong())
        }
        if (fullScreen) {
            // Full screen clears the inner dialogLayout background and lets the window's
            // dark_cover_bg colour fill the whole screen instead.
            dialogLayout = rootView.findViewById<View>(R.id.dialogLayout)?.apply {
                background = null
            }
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(activity.resources.getColor(R.color.dark_cover_bg)))
        } else {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCancelable(cancelable)
        // Runs for user cancel, timer or dismissSafely alike; removing the message keeps an
        // earlier dismissal from leaving a stale timer.
        dialog?.setOnDismissListener(DialogInterface.OnDismissListener { di ->
            dismissListener?.onDismiss()
            handler?.removeMessages(dismissMessage)
        })
        dialog?.show()
    }

    /**
     * Dismisses the dialog on the main thread if its activity is still alive.
     */
    fun dismissSafely() {
        // Off the main thread the same check and dismiss are posted to the main looper, so the
        // activity state is read when it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val activityAlive = activityRef?.get()?.isDestroyed?.not() ?: false
            if (activityAlive) {
                dialog?.takeIf { it.isShowing }?.dismiss()
            }
        } else {
            Handler(Looper.getMainLooper()).post(Runnable {
                val activityAlive = activityRef?.get()?.isDestroyed?.not() ?: false
                if (activityAlive) {
                    dialog?.takeIf { it.isShowing }?.dismiss()
                }
            })
        }
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    /**
     * The listener is read when the dialog dismisses, so setting it after createAndShow still
     * takes effect.
     */
    fun setOnDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createAndShow(
            activity: FragmentActivity?,
            isCancelable: Boolean,
            autoDismissDelayed: Int = 0,
            fullScreen: Boolean = false
        ): PacManProgressReminder {
            val reminder = PacManProgressReminder()
            // The returned reminder may not be showing yet when called off the UI thread; a null
            // activity shows nothing and isShowing stays false.
            activity?.runOnUiThread {
                reminder.showIfAlive(activity, isCancelable, autoDismissDelayed, fullScreen)
            }
            return reminder
        }
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Holds the reminder weakly, so a pending delayed message doesn't keep it reachable; once the
     * reminder is collected the message does nothing.
     */
    class LocalHandler(reminder: PacManProgressReminder, looper: Looper) : Handler(looper) {
        private val reminderRef: WeakReference<PacManProgressReminder> = WeakReference(reminder)
        override fun handleMessage(msg: Message) {
            reminderRef.get()?.run {
                dismissSafely()
            }
        }
    }

    /**
     * Defaults are not cancelable, not full screen and no auto-dismiss; build shows through
     * createAndShow exactly as a direct call would.
     */
    class Builder(private val activity: FragmentActivity) {
        private var cancelable = false
        private var fullScreen = false
        private var dismissDelay = 0
        fun setFullScreen(isFullScreen: Boolean): Builder {
            fullScreen = isFullScreen
            return this
        }

        fun setDismissDelay(dismissDelayed: Int): Builder {
            dismissDelay = dismissDelayed
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun build(): PacManProgressReminder {
            return PacManProgressReminder.createAndShow(activity, cancelable, dismissDelay, fullScreen)
        }
    }
}
