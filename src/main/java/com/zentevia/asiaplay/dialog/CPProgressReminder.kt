/*
 * Shows a modal loading dialog with a Lottie animation over a FragmentActivity and hides it on
 * request or after an optional timeout. The companion factories and the Builder all go through
 * createAndShow, which moves to the UI thread and calls show only while the activity is alive.
 * show builds the dialog, sizes its window and animation, then arms a delayed message on a
 * LocalHandler, whose handleMessage calls dismiss. The dialog's dismiss listener notifies
 * dismissListener and removes any pending timeout message, so a timer armed before a manual
 * dismiss does not fire later.
 */
package com.zentevia.asiaplay.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.utils.ScreenUtils
import java.lang.ref.WeakReference

class CPProgressReminder : ProgressReminder {

    /**
     * Held weakly so the reminder does not keep a finished activity in memory; dismiss reads it to
     * skip work once the activity is collected or destroyed.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var dialog: AppCompatDialog? = null
    private var dialogLayout: View? = null
    private var loadingView: LottieAnimationView? = null
    private var handler: Handler? = null
    private var cancelable = false
    /**
     * Milliseconds before the dialog closes itself; show arms the timer only when this is above
     * zero, so both the -1 default and 0 mean no timeout.
     */
    private var autoDismissDelay = -1
    /**
     * The what code of the timeout message, also used to remove that message when the dialog is
     * dismissed.
     */
    private val dismissMessage = 100
    private var fullScreen = false

    /** Listener for when the dialog is dismissed. */
    private var dismissListener: OnProgressReminderDismissListener? = null

    /**
     * Builder for constructing a CPProgressReminder with flexible configuration.
     */
    class Builder(private val activity: FragmentActivity) {
        private var cancelable: Boolean = false
        /**
         * Zero leaves auto-dismiss off, because show arms the timer only for positive delays.
         */
        private var dismissDelay: Int = 0
        private var fullScreen: Boolean = false

        fun setFullScreen(full: Boolean): Builder {
            fullScreen = full
            return this
        }

        fun setDismissDelay(delay: Int): Builder {
            dismissDelay = delay
            return this
        }

        fun setCancelable(cancel: Boolean): Builder {
            cancelable = cancel
            return this
        }

        /**
         * Each call creates and shows a new reminder, so calling build twice puts up two dialogs.
         */
        fun build(): CPProgressReminder {
            return CPProgressReminder.createAndShow(activity, cancelable, dismissDelay, fullScreen)
        }
    }

    companion object {
        @JvmStatic
        fun create(activity: FragmentActivity?, cancelable: Boolean): CPProgressReminder {
            return createAndShow(activity, cancelable)
        }

        @JvmStatic
        fun createWithDelay(
            activity: FragmentActivity?,
            cancelable: Boolean,
            dismissDelayed: Int
        ): CPProgressReminder {
            return createAndShow(activity, cancelable, dismissDelayed)
        }

        /**
         * The reminder is returned at once; when called off the UI thread, show runs later, so
         * isShowing can still be false right after this returns. A null activity yields a reminder
         * that never shows.
         */
        fun createAndShow(
            activity: FragmentActivity?,
            cancelable: Boolean,
            dismissDelayed: Int = 0,
            fullScreen: Boolean = false
        ): CPProgressReminder {
            val reminder = CPProgressReminder()
            activity?.runOnUiThread {
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    reminder.show(activity, cancelable, dismissDelayed, fullScreen)
                }
            }
            return reminder
        }
    }

    /**
     * Dismiss the dialog. Ensures UI thread execution.
     */
    override fun dismiss() {
        // On the main looper the dismissal runs inline; from any other thread the same check is
        // posted to the main thread, where dialogs must be touched.
        when (Looper.myLooper()) {
            Looper.getMainLooper() -> {
                val activity = activityRef?.get()
                // Nothing happens when the activity is gone or destroyed or the dialog is not
                // showing, so a second dismiss call does nothing.
                if (activity != null && !activity.isDestroyed) {
                    dialog?.takeIf { it.isShowing }?.dismiss()
                }
            }
            else -> Handler(Looper.getMainLooper()).post {
                val activity = activityRef?.get()
                if (activity != null && !activity.isDestroyed) {
                    dialog?.takeIf { it.isShowing }?.dismiss()
                }
            }
        }
    }

    /**
     * Builds the dialog with the given configuration and shows it.
     */
    private fun show(
        activity: FragmentActivity,
        cancelable: Boolean,
        autoDismissDelayed: Int,
        fullScreen: Boolean
    ) {
        // A new handler on the main looper for each show; it refers back to this reminder only
        // weakly.
        handler = LocalHandler(this, Looper.getMainLooper())
        this.cancelable = cancelable
        this.autoDismissDelay = autoDismissDelayed
        this.fullScreen = fullScreen

        // Inflated with no parent, so the root's own layout params are not applied; the window
        // size is set explicitly further down instead.
        val view = LayoutInflater.from(activity).inflate(R.layout.cp_progress_reminder, null)
        this.activityRef = WeakReference(activity)

        dialog = AppCompatDialog(activity).apply {
            setContentView(view)
            // Dims what lies behind the dialog at 0.8 while the window background stays
            // transparent, so only the inflated layout is drawn over the dim.
            window?.setDimAmount(0.8f)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window?.let {
                ScreenUtils.applyEdgeToEdgeToDialog(this)
            }
        }

        // Example: a delay of 3000 posts dismissMessage to arrive after 3000 ms; the dismiss
        // listener below removes it if the dialog closes earlier.
        if (autoDismissDelay > 0) {
            handler?.sendEmptyMessageDelayed(dismissMessage, autoDismissDelay.toLong())
        }

        dialogLayout = view.findViewById<View>(R.id.dialogLayout)?.apply {
            background = null
        }

        // Apply full-screen layout if enabled
        if (fullScreen) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Adjust Lottie animation size for tablet or mobile
        loadingView = view.findViewById(R.id.loadingAnimationView)
        loadingView?.let {
            // getDimensionPixelSize returns pixels, so the value is used directly as both width
            // and height, giving a square animation view.
            val sizeDp = if (ScreenUtils.isTabletDevice(activity)) {
                    activity.resources.getDimensionPixelSize(R.dimen.cp_loading_animation_size_tablet)
                } else {
                    activity.resources.getDimensionPixelSize(R.dimen.cp_loading_animation_size_mobile)
                }

            val params = it.layoutParams
            params.width = sizeDp
            params.height = sizeDp
            it.layoutParams = params
        }


        dialog?.apply {
            setCancelable(cancelable)
            // Runs on every way the dialog closes: the timeout, dismiss, or a user cancel when
            // cancelable is true.
            setOnDismissListener {
                this@CPProgressReminder.dismissListener?.onDismiss()
                this@CPProgressReminder.handler?.removeMessages(this@CPProgressReminder.dismissMessage)
            }
            // If the activity is destroyed, the dialog object is kept but never shown, so
            // isShowing and isAvailable stay false.
            if (!PageLifeUtils.isActivityDestroyed(activity)) {
                show()
            }
        }
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    fun setDismissListener(listener: OnProgressReminderDismissListener?) {
        this.dismissListener = listener
    }

    class LocalHandler(reminder: CPProgressReminder, looper: Looper) :
        Handler(looper) {

        val reminderRef = WeakReference<CPProgressReminder>(reminder)

        /**
         * Any message triggers dismiss, though only dismissMessage is ever sent; if the reminder
         * has been collected, nothing happens.
         */
        override fun handleMessage(msg: Message) {
            val progress = reminderRef.get()
            progress?.dismiss()
        }
    }

    override fun isAvailable(): Boolean {
        return dialog?.isShowing == true
    }
}
