/*
 * Shows a welcome screen after sign-up, with a region-specific description, a poster background
 * and two buttons that both just close it. onCreate reads the BackgroundConfig from the
 * "background_config" argument and switches phone-sized layouts to a full-screen style.
 * onCreateView inflates the layout, checks that every required view exists, builds the binding and
 * fills in text and background. onResume then styles the window, as a width-limited rounded panel
 * on large screens or edge-to-edge otherwise, and records a screen view. The binding lives only
 * from onCreateView to onDestroyView.
 */
package com.zentevia.asiaplay.accountflow.ui

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.region.RegionSku
import unnamed.SheetLayoutBinding

class AccountSignUpCompletePageDialog : SpringDialogFragment2() {
    // Account Sign Up
    var backgroundConfig: BackgroundConfig? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var completeButton: TextView
    lateinit var descriptionView: TextView

    /**
     * Non-null only between onCreateView and onDestroyView; callers outside that span get null.
     */
    var binding: SheetLayoutBinding? = null
    /**
     * Evaluated on first use in onResume or onConfigurationChanged, when the fragment is attached
     * and resources are available.
     */
    val dialogMaxWidth = lazy { resources.getDimensionPixelSize(R.dimen.accountFlow_dialog_maxWidth_tablet) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.contentLayout?.let {
            val ctx = it.context
            // Only large-screen layouts cap the content width at accountFlow_content_maxWidth.
            if (ctx != null && ScreenUtils.isLargeScreenLayout(ctx)) {
                val maxWidth = ctx.resources.getDimensionPixelSize(R.dimen.accountFlow_content_maxWidth)
                // In a ConstraintLayout parent, matchConstraintMaxWidth limits the width only when
                // it is set to match constraints.
                if (it.layoutParams is ConstraintLayout.LayoutParams) {
                    val cParams = it.layoutParams as ConstraintLayout.LayoutParams
                    cParams.matchConstraintMaxWidth = maxWidth
                    it.layoutParams = cParams
                } else {
                    // Other parents are handled after each layout pass: with a max of 600 and a
                    // view spanning 0 to 900, the width is forced to 600, and the next pass sees
                    // 600, which is not greater, so it does not loop.
                    it.addOnLayoutChangeListener { v, left, _, right, _, _, _, _, _ ->
                        if (right - left > maxWidth) {
                            v.layoutParams.width = maxWidth
                            v.requestLayout()
                        }
                    }
                }

            }
        }
    }

    /**
     * Allowing state loss lets the dismiss go through even after the host's state was saved.
     */
    override fun onCloseRequested() {
        dismissAllowingStateLoss()
    }

    override fun animationType(): SpringDialogFragment2.AnimationType {
        return SpringDialogFragment2.AnimationType.TRANSITION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phone-sized layouts get the full-screen style, while large screens keep a dialog window
        // that onResume sizes.
        if (!ScreenUtils.isLargeScreenLayout(requireActivity())) {
            ScreenUtils.setFullScreenDialogStyle(this)
        }
        // Null when there are no arguments or no such key; loadBackground then receives null.
        backgroundConfig = arguments?.getParcelable("background_config")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_welcome_signup, container, false)

        // Every view below is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_close)
            ?: missingView(R.id.btn_close)
        val btnExploreNow = ViewBindings.findChildViewById<TextView>(view, R.id.btn_explore_now)
            ?: missingView(R.id.btn_explore_now)
        ViewBindings.findChildViewById<ImageView>(view, R.id.deco_plus_left)
            ?: missingView(R.id.deco_plus_left)
        ViewBindings.findChildViewById<ImageView>(view, R.id.deco_plus_right)
            ?: missingView(R.id.deco_plus_right)
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = view as ConstraintLayout
        val form = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.form)
            ?: missingView(R.id.form)
        ViewBindings.findChildViewById<Space>(view, R.id.guideline_title)
            ?: missingView(R.id.guideline_title)
        val overlayBottom = ViewBindings.findChildViewById<View>(view, R.id.overlayBottom)
            ?: missingView(R.id.overlayBottom)
        val poster = ViewBindings.findChildViewById<ImageView>(view, R.id.poster)
            ?: missingView(R.id.poster)
        val posterBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.posterBackground)
            ?: missingView(R.id.posterBackground)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.posterContainer)
            ?: missingView(R.id.posterContainer)
        ViewBindings.findChildViewById<ImageView>(view, R.id.posterOverlay)
            ?: missingView(R.id.posterOverlay)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_zentevia_plus)
            ?: missingView(R.id.tv_zentevia_plus)
        val tvDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tv_description)
            ?: missingView(R.id.tv_description)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_welcome_to)
            ?: missingView(R.id.tv_welcome_to)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.welcome_banner)
            ?: missingView(R.id.welcome_banner)

        // The binding keeps only the views that later code uses; the others were looked up just to
        // prove they exist.
        binding = SheetLayoutBinding(rootLayout, btnClose, btnExploreNow, form, overlayBottom, poster, posterBackground, tvDescription)
        ScreenUtils.applyEdgeToEdgeToDialogFragment(this)

        val ctx = context
        completeButton = btnExploreNow
        descriptionView = tvDescription

        // Both buttons use a throttled listener, so rapid repeat taps do not fire dismiss
        // repeatedly.
        completeButton.setOnThrottleClickListener { dismissAllowingStateLoss() }
        btnClose.setOnThrottleClickListener { dismissAllowingStateLoss() }

        val countryCode = RegionSku.territoryCode
        // The territory code picks the description: "ID", "TW" and "SG" each map to their own
        // string, and any other value, including null, gives no resource and so empty text.
        val resId = when {
            TextUtils.equals(countryCode, "ID") -> {
                R.string.account_signup_welcome_desc_id
            }
            TextUtils.equals(countryCode, "TW") -> {
                R.string.account_signup_welcome_desc_tw
            }
            TextUtils.equals(countryCode, "SG") -> {
                R.string.account_signup_welcome_desc_sg
            }
            else -> {
                null
            }
        }

        // A null context also leads to the empty description.
        val description = resId?.let {
            ctx?.getString(it)
        } ?: ""
        descriptionView.text = description

        // Background handle
        AccountFlowDialogHelper.applyContentInsets(requireActivity(), form, posterBackground, poster)
        AccountFlowDialogHelper.loadBackground(this, backgroundConfig, posterBackground, poster)
        return rootLayout
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change only large-screen layouts reapply the panel width; phone
        // layouts keep the full-screen window.
        if (ScreenUtils.isLargeScreenLayout(requireActivity())) {
            dialog?.window?.let { win -> ScreenUtils.applyDialogWidth(win, dialogMaxWidth.value) }
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before the superclass call so no view references outlive the
        // view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Window and background styling run before super.onResume, each time the dialog resumes.
        val dialog = dialog
        val root: View? = binding?.rootLayout
        val isPanelView = ScreenUtils.isLargeScreenLayout(requireActivity())
        val maxWidth = dialogMaxWidth.value
        if (dialog != null) {
            // Panel mode limits the window width and clips the root to its rounded background, so
            // children do not draw past the corners.
            if (isPanelView) {
                dialog.window?.let {
                    ScreenUtils.applyDialogWidth(it, maxWidth)
                }

                root?.let {
                    it.setBackgroundResource(R.drawable.shape_rectangle_solid_ff121212_radius_14dp)
                    it.outlineProvider = ViewOutlineProvider.BACKGROUND
                    it.clipToOutline = true
                }
            } else {
                // Phone mode lets content extend into the short-edge display cutout area and
                // paints a solid background.
                ScreenUtils.setShortEdgesEnabled(dialog.window)
                root?.let { it.setBackgroundColor(dialog.context.resources.getColor(R.color.gray_ff121212, null)) }
            }
        }

        super.onResume()

        val activity = activity
        val params = Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, "SignupPage")
        }
        // The screen view is recorded after super.onResume on every resume, so returning to this
        // dialog records it again.
        AnalyticsTrackManager.getInstance().trackScreenView(activity, "SignUpSuccessPage", params)
    }
}
