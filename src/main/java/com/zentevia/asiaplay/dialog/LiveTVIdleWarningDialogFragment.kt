/*
 * Presents a full-window countdown warning for idle Live TV playback and reports when the viewer
 * chooses to keep watching. The seconds come from the remainingSeconds argument in onCreate and
 * are drawn once in onCreateView. The window style is applied in onCreateDialog, and both style
 * and match_parent size are applied again in onStart and onConfigurationChanged. The continue
 * button and any other cancel both reach onCancel, where continueSent limits the fragment result
 * to one.
 */
package com.zentevia.asiaplay.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.databinding.LayoutChannelStillWatchingBinding
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.zentevia.asiaplay.utils.ScreenUtils

/**
 * A dialog shown before the Live TV idle timeout fires.
 * Displays the remaining seconds before the channel closes.
 *
 * Cancelling the dialog sets the "live_tv_idle_continue" fragment result.
 */
class LiveTVIdleWarningDialogFragment : BaseDialogFragment() {

    var binding: LayoutChannelStillWatchingBinding? = null
    var remainingSeconds: Int = 0
    /**
     * Set once in onCancel and never cleared, so one instance sends the continue result at most
     * once.
     */
    var continueSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setFullWindowsScreenDialogStyle(this)
        // A missing argument yields 0, and onCreateView then leaves the counter text as the layout
        // defines it.
        remainingSeconds = arguments?.getInt("remainingSeconds", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutChannelStillWatchingBinding.inflate(inflater, container, false)
        this.binding = binding
        if (remainingSeconds > 0) {
            setCountdownText(remainingSeconds)
        }
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateWindowSize()

        binding?.let {
            // Continuing to watch is a cancel: onCancel sets the continue result once.
            it.channelContinueWatchingButton.setOnThrottleClickListener { dialog?.cancel() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        applyWindowStyle(dialog.window)
        return dialog
    }

    fun setCountdownText(seconds: Int) {
        // Returns without change when not attached to an activity.
        val context = activity ?: return
        val resources = context.resources
        val fullText = resources.getString(R.string.Channel_Close_Window, seconds.toString())
        // Only the first occurrence of the digits gets the spans; for a formatted text such as
        // "Closes in 30 s", "30" starts at 10 and endIndex is 12.
        val startIndex = fullText.indexOf(seconds.toString())
        val endIndex = startIndex + seconds.toString().length
        val counterTextSize = resources.getDimensionPixelSize(
            R.dimen.player_channel_counter_count_down_seconds_text_size
        )

        val contentText = SpannableString(fullText).apply {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the number from taking on
            // the bold style or the larger size.
            setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(counterTextSize), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding?.channelWarningCounterTextView?.text = contentText
    }

    /**
     * Forces the window to match_parent in both dimensions. It is reapplied after configuration
     * changes and in onStart.
     */
    fun updateWindowSize() {
        dialog?.apply {
            window?.let { window ->
                val params = window.attributes?.also {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                window.attributes = params
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The style is reapplied before the size, in the same order as in onStart.
        applyWindowStyle(dialog?.window)
        updateWindowSize()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling the dialog is treated the same as continuing to watch.
        if (continueSent) return
        continueSent = true
        // The result carries no data; the key alone tells the listener to continue.
        setFragmentResult("live_tv_idle_continue", Bundle.EMPTY)
    }

    override fun onStart() {
        super.onStart()

        applyWindowStyle(dialog?.window)
        updateWindowSize()
    }

    override fun onDestroyView() {
        // Cleared so that later setCountdownText calls write nothing to a destroyed view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by onCreateDialog, onStart and onConfigurationChanged; a null window is ignored.
         * It makes the background transparent, turns off dimming behind the dialog and hides the
         * system bars, while keeping the decor fitted to the system windows.
         */
        fun applyWindowStyle(window: Window?) {
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                ScreenUtils.hideSystemBars(this)
                WindowCompat.setDecorFitsSystemWindows(this, true)
            }
        }
    }
}
