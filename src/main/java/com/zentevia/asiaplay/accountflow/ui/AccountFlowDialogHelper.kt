/*
 * Sets up the account flow dialog's look: window inset padding, a background and poster image,
 * dialog size and snackbars. applyContentInsets runs only on phones and keeps the content
 * container padded for the status bar, cutout, navigation bar and keyboard, updating again when
 * focus returns and during keyboard animations. loadBackground tries image sources in a fixed
 * order and stops at the first one that loads. applyDialogSize styles tablets and phones
 * differently, and showSnackbar forwards to MessageSnackbar.
 */
package com.zentevia.asiaplay.accountflow.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.accountflow.model.SnackbarIconType
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.repository.HotPickBackgroundRepository
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.view.effect.BlurTransformation
import com.zentevia.asiaplay.widget.MessageSnackbar

object AccountFlowDialogHelper {

    /**
     * Does nothing when the context is null or the device is a tablet, so on tablets the poster
     * margins are left as the layout defines them.
     */
    fun applyContentInsets(
        context: Context?,
        contentContainer: View,
        posterContainer: View? = null,
        poster: View? = null
    ) {
        val ctx = context ?: return
        if (ScreenUtils.isTabletDevice(ctx)) return
        // Pulls the poster container up by the top inset with a negative margin; it is skipped
        // when the container is absent or its params carry no margins.
        fun applyPosterTopMargin(topInsetPx: Int) {
            val posterParams = posterContainer?.layoutParams as? ViewGroup.MarginLayoutParams
            if (posterParams != null) {
                posterParams.topMargin = -topInsetPx
                posterContainer?.layoutParams = posterParams
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(contentContainer) { view, insets ->
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.displayCutout()
            )
            val imeBottomInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top comes from status bars and display cutout only, while the bottom takes the
            // larger of navigation bar and keyboard: with a 48px navigation bar, an open 300px
            // keyboard gives 300 and a closed one gives 48.
            val paddingTop = imeInsets.top
            val paddingBottom = maxOf(systemBarsInsets.bottom, imeBottomInsets.bottom)
            // Padding and the poster container margin are rewritten only when the top or bottom
            // value changed.
            if (view.paddingTop != paddingTop ||
                view.paddingBottom != paddingBottom
            ) {
                view.setPadding(
                    0,
                    paddingTop,
                    0,
                    paddingBottom
                )
                applyPosterTopMargin(paddingTop)
            }
            // The poster margin is set on every pass as the top inset plus the layout dimen, e.g.
            // 24px inset plus 16px dimen gives 40px.
            if (poster != null) {
                val posterTopMargin = paddingTop +
                    ctx.resources.getDimensionPixelSize(R.dimen.accountFlow_poster_layout_marginTop)
                (poster.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = posterTopMargin
            }
            insets
        }

        // Regaining window focus asks for insets again, so the listener above runs with fresh
        // values.
        val windowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                ViewCompat.requestApplyInsets(contentContainer)
            }
        }
        contentContainer.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
        // On the first detach both the focus listener and this listener are removed; attaching
        // again does not add them back.
        contentContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // No-op.
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
                v.removeOnAttachStateChangeListener(this)
            }
        })

        // DISPATCH_MODE_STOP keeps the animation from reaching child views. On each frame the
        // bottom padding follows the moving keyboard, using the same larger-of rule as above,
        // while the left, right and top padding stay as they are.
        ViewCompat.setWindowInsetsAnimationCallback(
            contentContainer,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    applyPosterTopMargin(
                        insets.getInsets(
                            WindowInsetsCompat.Type.statusBars() or
                                WindowInsetsCompat.Type.displayCutout()
                        ).top
                    )
                    val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                    contentContainer.setPadding(
                        contentContainer.paddingLeft,
                        contentContainer.paddingTop,
                        contentContainer.paddingRight,
                        maxOf(systemBarsInsets.bottom, imeInsets.bottom)
                    )
                    return insets
                }
            }
        )
    }

    /**
     * Sources in order: the channel artwork for TW channel configs, then the given config, then
     * the HotPick repository config, then a bundled poster for the territory.
     */
    fun loadBackground(
        fragment: Fragment,
        bgConfig: BackgroundConfig?,
        posterBgView: ImageView,
        posterView: ImageView
    ) {
        val territoryCode = RegionSku.getTerritoryCode()
        if (bgConfig?.isChannel == true && territoryCode == "TW") {
            // The channel key visual sizes its own height instead of filling the fixed poster
            // area.
            posterBgView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            loadDrawable(fragment, posterBgView, R.drawable.onboarding_channel_keyvisual)
            return
        }

        if (loadPosterFromConfig(fragment, bgConfig, posterBgView, posterView)) return

        val hotPickConfig = HotPickBackgroundRepository.backgroundConfig
        if (loadPosterFromConfig(fragment, hotPickConfig, posterBgView, posterView)) return

        // Territories without their own poster fall back to the TW one, so "MY" loads tw1st.
        val localPoster = when (territoryCode) {
            "ID" -> R.drawable.id1st
            "SG" -> R.drawable.sg1st
            "TW" -> R.drawable.tw1st
            else -> R.drawable.tw1st
        }
        loadDrawable(fragment, posterBgView, localPoster)
    }

    fun loadDrawable(
        fragment: Fragment,
        posterBgView: ImageView,
        drawableRes: Int
    ) {
        Glide.with(fragment)
            .load(drawableRes)
            .centerCrop()
            .into(posterBgView)
    }

    /**
     * Returns true only when an image was loaded. Tablets use keyVisualUrl alone. Phones use
     * imageUrl, either as a full background (portrait) or as a poster over a blurred copy of the same image.
     */
    private fun loadPosterFromConfig(
        fragment: Fragment,
        config: BackgroundConfig?,
        posterBgView: ImageView,
        posterView: ImageView
    ): Boolean {
        if (ScreenUtils.isTabletDevice(fragment.context)) {
            // Tablets only load the tablet poster into the poster view
            config?.keyVisualUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                fun enablePosterView() {
                    loadPosterUrl(fragment, url, posterView)
                    posterView.layoutParams.let { params ->
                        if (params is ViewGroup.MarginLayoutParams) {
                            // Tablets set the poster's top margin to zero here, because
                            // applyContentInsets does not adjust it on tablets.
                            params.topMargin = 0
                            posterView.layoutParams = params
                        }
                    }
                }
                enablePosterView()
                return true
            }
            // A missing or empty tablet URL falls through to the next source. imageUrl is never
            // used on tablets.
            return false
        }
        val url = config?.imageUrl
        if (config != null && !url.isNullOrEmpty()) {
            if (config.isPortrait) {
                loadPosterUrl(fragment, url, posterBgView)
            } else {
                loadPosterUrl(fragment, url, posterView)
                loadBlurredPoster(fragment, url, posterBgView)
            }
            return true
        }
        return false
    }

    /**
     * The view becomes visible right away, while Glide loads the image in the background.
     */
    private fun loadPosterUrl(
        fragment: Fragment,
        url: String,
        posterView: ImageView
    ) {
        Glide.with(fragment)
            .load(url)
            .centerCrop()
            .into(posterView)
        posterView.visibility = View.VISIBLE
    }

    /**
     * Center-crop runs first, then the blur, so the blur covers the cropped frame that fills the
     * view.
     */
    private fun loadBlurredPoster(
        fragment: Fragment,
        model: Any?,
        posterBgView: ImageView
    ) {
        Glide.with(fragment)
            .load(model)
            .transform(
                CenterCrop(),
                BlurTransformation()
            )
            .into(posterBgView)
    }

    /**
     * A null dialog is ignored. Tablets get a width applied from dialogMaxWidthPx and a shaped
     * background. Phones get short-edges handling on the window and a solid color.
     */
    fun applyDialogSize(
        dialog: Dialog?,
        rootConstraintLayout: ConstraintLayout?,
        isTablet: Boolean,
        dialogMaxWidthPx: Int
    ) {
        if (dialog == null) return

        if (isTablet) {
            dialog.window?.let { window ->
                ScreenUtils.applyDialogWidth(window, dialogMaxWidthPx)
            }
            rootConstraintLayout?.apply {
                setBackgroundResource(R.drawable.shape_rectangle_solid_ff121212_radius_14dp)
                // The outline comes from the background drawable, and clipToOutline trims the
                // layout and its children to that shape.
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
            }
        } else {
            ScreenUtils.setShortEdgesEnabled(dialog.window)
            rootConstraintLayout?.setBackgroundColor(
                dialog.context.resources.getColor(R.color.gray_ff121212, null)
            )
        }
    }

    /**
     * A thin pass-through, so dialog code shows messages through a single call.
     */
    fun showSnackbar(rootView: View, messageResId: Int, iconType: SnackbarIconType) {
        MessageSnackbar.show(
            rootView,
            messageResId,
            iconType
        )
    }
}
