/*
 * Gathers helpers that read display size and orientation from Android resources, style or hide
 * system bars, measure inset heights and size dialog windows. The inset readers go through
 * observeInsetValue or observeWindowInsets, which answer at once when the decor view is already
 * laid out and otherwise wait for one layout pass; getWindowInsets is their single source of root
 * insets. Status-bar styling for activities and dialog fragments goes through applyStatusBarStyle,
 * which branches on isEdgeToEdgeEnforced. The three dialog sizing helpers each write
 * window.attributes, then set a transparent background and a 0.8 dim.
 */
package com.zentevia.asiaplay.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Size
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import java.lang.ref.WeakReference
import kotlin.math.min

object ScreenUtils {

    /** The display's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The display's height in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * True only when the device runs API 35 or newer and the app's targetSdkVersion is also at
     * least 35; either one alone gives false.
     */
    @JvmStatic
    fun isEdgeToEdgeEnforced(context: Context): Boolean {
        val targetSdkEnforcesEdgeToEdge = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM
        return targetSdkEnforcesEdgeToEdge
    }

    // No-op.
    @JvmStatic
    fun applyEdgeToEdge(window: Window) {
    }

    /* ---------------------------------------------------------------------
     *  Screen configuration helpers
     * ------------------------------------------------------------------- */

    fun isLandscape(resources: android.content.res.Resources): Boolean =
        resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    // Large-screen (foldable / tablet) hint based on width threshold.
    fun isTabletWidth(context: Context): Boolean {
        // Uses smallestScreenWidthDp, which does not change with rotation, so a 600dp-wide tablet
        // gives the same answer in both orientations.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    // Check via layout-size qualifier.
    fun isLargeScreenLayout(context: Context): Boolean {
        val sizeBits = context.resources.configuration.screenLayout and
                android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
        return sizeBits >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * A null context counts as not a tablet, so the edge-to-edge helpers below return early for a
     * detached fragment.
     */
    @JvmStatic
    fun isTabletDevice(context: Context?): Boolean {
        context ?: return false
        return isTabletWidth(context)
    }

    @JvmStatic
    fun makeStatusBarTransparent(activity: Activity) {
        applyStatusBarStyle(activity, activity.window, Color.TRANSPARENT)
    }

    /** Shared helper used by both Activity and DialogFragment helpers. */
    @JvmStatic
    fun applyStatusBarStyle(
        context: Context,
        window: Window,
        color: Int
    ) {
        // On the enforced path the color argument is ignored; only the system-bar background flag
        // is added.
        if (isEdgeToEdgeEnforced(context)) {
            // Skip manual status-bar tweaks on Android 15+ where edge-to-edge is enforced.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
            // These layout flags let content draw under the status bar, so a transparent color
            // shows the window content behind it.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // A translucent status flag would override statusBarColor, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the color to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    @JvmStatic
    fun applyDialogStatusBar(dialog: DialogFragment) =
        applyDialogStatusBarColor(dialog, Color.TRANSPARENT)

    /**
     * Does nothing until the fragment's dialog has a window and the fragment has a context, so it
     * has an effect only after the dialog is created.
     */
    fun applyDialogStatusBarColor(dialog: DialogFragment, color: Int) {
        dialog.dialog?.window?.let { window ->
            dialog.context?.let { ctx -> applyStatusBarStyle(ctx, window, color) }
        }
    }

    /**
     * DialogFragment.setStyle only affects a dialog created afterwards, so this must run before
     * onCreateDialog, for example in onCreate.
     */
    @JvmStatic
    fun setFullScreenDialogStyle(dialog: DialogFragment) {
        dialog.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.full_screen_dialog
        )
    }

    @JvmStatic
    fun setFullWindowsScreenDialogStyle(dialog: DialogFragment) {
        dialog.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.full_windows_screen_dialog
        )
    }

    /**
     * Passing FLAG_FULLSCREEN as both value and mask sets that one flag and leaves the other
     * window flags untouched.
     */
    @JvmStatic
    fun hideStatusBar(activity: Activity) {
        val window = activity.window
        window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
    }

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    @JvmStatic
    fun hideSystemBars(window: Window?) {
        window ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Returns null, not false, when the activity, its window or the root insets are missing, so
     * callers can tell unknown from hidden.
     */
    @JvmStatic
    fun isStatusBarVisible(activity: Activity?): Boolean? {
        val window = activity?.window ?: return null
        val insets = getWindowInsets(window) ?: return null
        return insets.isVisible(WindowInsetsCompat.Type.statusBars())
    }

    @JvmStatic
    fun isNavigationBarVisible(activity: Activity?): Boolean? {
        // Null when the window or root insets are unavailable, as isStatusBarVisible.
        val window = activity?.window ?: return null
        val insets = getWindowInsets(window) ?: return null
        return insets.isVisible(WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * The view's height is set once, when the inset is first read, and is not updated on later
     * inset changes.
     */
    @JvmStatic
    fun bindStatusBarHeight(activity: Activity, view: View) {
        observeStatusBarHeight(activity) { height ->
            applyViewHeight(view, activity, height)
        }
    }

    /**
     * The target must already have layout params; they are edited in place and reassigned so the
     * view requests a new layout.
     */
    private fun applyViewHeight(target: View, activity: Activity, height: Int) {
        val layoutParams = target.layoutParams

        layoutParams.height =
            when (height) {
                // A zero height, which comes from a hidden status bar, missing insets or a null
                // activity, is replaced by the status_bar_height dimension.
                0 -> activity.resources.getDimensionPixelSize(R.dimen.status_bar_height)
                else -> height
            }

        target.layoutParams = layoutParams
    }


    /**
     * Each of these three helpers returns early unless isTabletDevice is true, then passes the
     * window to applyEdgeToEdge.
     */
    @JvmStatic
    fun applyEdgeToEdgeToDialog(dialog: Dialog) {
        if (!isTabletDevice(dialog.context)) return
        dialog.window?.let { applyEdgeToEdge(it) }
    }

    @JvmStatic
    fun applyEdgeToEdgeToDialogFragment(dialogFragment: DialogFragment) {
        if (!isTabletDevice(dialogFragment.context)) return
        dialogFragment.dialog?.window?.let { applyEdgeToEdge(it) }
    }

    @JvmStatic
    fun applyEdgeToEdgeToActivity(activity: FragmentActivity) {
        if (!isTabletDevice(activity)) return
        val window = activity.window
        applyEdgeToEdge(window)
    }


    /**
     * Sensor landscape lets the device turn between both landscape directions; lockPortrait below
     * fixes a single portrait direction and does nothing for a null activity.
     */
    @JvmStatic
    fun lockLandscape(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    @JvmStatic
    fun lockPortrait(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Display cutout modes exist from API 28 (P), so older devices and a null window return
     * without change.
     */
    @JvmStatic
    fun setShortEdgesEnabled(window: Window?) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

        val attrs = window.attributes
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // The attributes copy must be assigned back to the window for the new cutout mode to
        // apply.
        window.attributes = attrs
    }

    @JvmStatic
    fun setDialogWindowSize(window: Window) {
        val context = window.context ?: return
        val params = window.attributes
        // Width is the shorter screen side minus the margin on both sides; with a 1080x2400 screen
        // and a 40 px margin it is 1080 - 80 = 1000.
        params.width = getShorterSide(context) - context.resources
            .getDimensionPixelSize(R.dimen.common_dialog_fragment_margin) * 2
        // With that screen the height is 2400 * 4 / 5 = 1920, whatever the orientation.
        params.height = getLongerSide(context) * 4 / 5 // 80% of the longer side
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.8f)
    }


    /**
     * A null activity or window makes the callback run at once with 0.
     */
    @JvmStatic
    fun observeStatusBarHeight(activity: Activity?, callback: (Int) -> Unit) {
        activity?.window?.let { window ->
            observeInsetValue(window, callback, WindowInsetsCompat.Type.statusBars(), ::getTopInset)
        } ?: callback(0)
    }

    /**
     * Returns 0 while the status bar is hidden, not the size it would have if shown.
     */
    private fun getTopInset(insets: WindowInsetsCompat, type: Int): Int =
        if (insets.isVisible(type)) insets.getInsets(type).top else 0

    fun getScreenSize(context: Context?): Size? {
        return context?.let {
            val displayMetrics = context.resources.displayMetrics
            Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    @JvmStatic
    fun getLongerSide(context: Context): Int =
        getScreenSize(context)?.let { maxOf(it.width, it.height) } ?: -1

    @JvmStatic
    fun getShorterSide(context: Context): Int =
        getScreenSize(context)?.let { minOf(it.width, it.height) } ?: -1

    /**
     * Returns 0 for a null context. Any orientation other than landscape counts as portrait and
     * gives the shorter side, so a 1080x2400 display gives 1080, while in landscape it gives the
     * longer side, 2400.
     */
    fun getPortraitDimension(context: Context?) : Int {
        if (context == null) return 0

        val resources = context.resources
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        return if (isPortrait) {
            minOf(width, height)
        } else {
            maxOf(width, height)
        }

    }


    /**
     * The callback runs once: immediately if layout is complete, or on the first later layout
     * change; missing insets report 0.
     */
    fun observeInsetValue(
        window: Window,
        callback: (Int) -> Unit,
        type: Int,
        valueSelector: (WindowInsetsCompat, Int) -> Int
    ) {
        val decorView = WeakReference(window.decorView).get() ?: return
        // A view that is laid out with no pending layout request already has its root insets, so
        // there is no layout pass left to wait for.
        if (decorView.isLaidOut && !decorView.isLayoutRequested) {
            getWindowInsets(window)
                ?.let { callback(valueSelector(it, type)) }
                ?: callback(0)
            return
        }

        // The listener removes itself on its first call, so later layout changes do not call the
        // callback again.
        decorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v!!.removeOnLayoutChangeListener(this)
                val insets = getWindowInsets(window)
                val value = insets?.let { valueSelector(it, type) } ?: 0
                callback(value)
            }
        })
    }

    /**
     * A null activity or window reports 0 at once, as in observeStatusBarHeight.
     */
    fun observeNavigationBarHeight(activity: Activity?, callback: (Int) -> Unit) {
        activity?.window?.let { window ->
            observeInsetValue(window, callback, WindowInsetsCompat.Type.navigationBars(), ::getBottomInsetOrZero)
        } ?: callback(0)
    }

    /**
     * Unlike getTopInset, the bottom-inset selectors do not check visibility; they report whatever
     * bottom value the navigation-bar insets hold.
     */
    fun observeBottomInset(window: Window, listener: (Int) -> Unit) {
        observeInsetValue(window, listener, WindowInsetsCompat.Type.navigationBars(), ::getBottomInset)
    }


    private fun getBottomInset(insets: WindowInsetsCompat, type: Int): Int {
        return insets.getInsets(type).bottom
    }

    private fun getBottomInsetOrZero(insets: WindowInsetsCompat, type: Int): Int {
        return insets.getInsets(type).bottom
    }

    /**
     * Returns null while the decor view is not attached, since it has no root insets then.
     */
    fun getWindowInsets(window: Window): WindowInsetsCompat? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.rootWindowInsets?.let { WindowInsetsCompat.toWindowInsetsCompat(it) }
        } else {
            ViewCompat.getRootWindowInsets(window.decorView)
        }
    }



    /**
     * Same wait-for-layout path as observeInsetValue, but hands over the whole insets object,
     * which may be null.
     */
    fun observeWindowInsets(window: Window, callback: (WindowInsetsCompat?) -> Unit) {
        val decorView = window.decorView

        if (decorView.isLaidOut && !decorView.isLayoutRequested) {
            // Layout already finished, call callback immediately
            callback(getWindowInsets(window))
        } else {
            // Wait for layout to finish
            decorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)  // Clean up
                    callback(getWindowInsets(window))
                }
            })
        }
    }


    /**
     * Sizes a dialog from the portrait-ordered screen so the result is the same whichever way the
     * device is held; an absent context or size leaves the window unchanged.
     */
    fun applyDialogWidth(window: Window, maxWidthPx: Int?) {
        val context = window.context ?: return
        val screenSize = getScreenSize(context) ?: return

        val margin = context.resources.getDimensionPixelSize(
            R.dimen.common_dialog_fragment_margin
        ) * 2

        val orientation = context.resources.configuration.orientation
        val isPortrait = orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT

        // Always get dimensions in portrait-like order
        val (portraitWidth, portraitHeight) =
            if (isPortrait)
                // Only ORIENTATION_PORTRAIT counts as portrait here, unlike getPortraitDimension,
                // so an undefined orientation swaps the sides.
                screenSize.width to screenSize.height
            else
                screenSize.height to screenSize.width

        val availableWidth = portraitWidth - margin

        // A null maxWidthPx leaves the width at the screen width minus both margins.
        val finalWidth = maxWidthPx?.let { min(availableWidth, it) } ?: availableWidth
        val params = window.attributes

        // In portrait the height is 80% of the long side; in landscape the dialog is square. For
        // example, on a 2400x1080 landscape screen with a 40 px margin and a 720 cap, available
        // width is 1080 - 80 = 1000, final width 720, and height 720.
        if (isPortrait) {
            params.width = finalWidth
            params.height = portraitHeight * 4 / 5
        } else {
            params.width = finalWidth
            params.height = finalWidth
        }
        window.attributes = params

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.8f)
    }


    /**
     * Uses the current screen width and height as they are, so the dialog's shape follows
     * orientation; a 1080x2400 screen gives 993 by 1920, since 993.6 is truncated.
     */
    fun setDialogSizeRatio(window: Window) {
        val context = window.context ?: return
        val screenSize = getScreenSize(context) ?: return

        val width = screenSize.width
        val height = screenSize.height

        val params = window.attributes
        params.width = (width * 0.92).toInt()   // 92% of screen width
        params.height = (height * 0.80).toInt() // 80% of screen height

        window.attributes = params

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.8f)
    }
}
