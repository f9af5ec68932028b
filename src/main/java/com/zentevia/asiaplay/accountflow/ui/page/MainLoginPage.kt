/*
 * Runs the main login screen: a mobile-number and password form plus a row of third-party sign-in
 * buttons, all bound to views already inflated in pageView. applyArgs is the entry point. It fills
 * preset values, attaches the text watcher, splits loginOptions into the password option and the
 * rest, builds the social buttons, rearranges the constraint layout and binds the terms text, so
 * the screen reflects loginOptions only after it has run. Clicks never act on their own: each one
 * at most validates locally and then hands an AccountIntent to intentSubmitter. Field errors come
 * from submitLogin's own checks or from showFieldErrors, and any edit clears them.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountLoginOption
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.accountflow.presentation.LoginOptionBehaviors
import com.zentevia.asiaplay.accountflow.presentation.SingleThirdPartyButtonConfig
import com.zentevia.asiaplay.accountflow.ui.resolveErrorMessage
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.register.pages.RegisterUtils
import com.zentevia.asiaplay.view.PressedEffectImageView
import com.google.android.material.textfield.TextInputLayout

/**
 * Every view reference below is null when pageView is null or lacks that id, so each access uses a
 * safe call and a missing view just skips its step.
 */
class MainLoginPage(
    host: AccountFlowHost,
    pageView: View?,
    referralSource: String,
    private val loginOptions: List<AccountLoginOption>,
    intentSubmitter: (AccountIntent) -> Unit,
) : AccountFlowPage(host, pageView, referralSource, intentSubmitter) {

    // ---- Constants & computed fields ----
    private val maxVisibleOptions = 4
    /**
     * Read once at construction. first is the minimum length checked in submitLogin, and second
     * caps typing through the length filter.
     */
    private val lengthRange = RegisterUtils.getPhoneLengthRange()
    private val mobileMinLength = lengthRange.first
    private val mobileMaxLength = lengthRange.second

    override val step: AccountStep = AccountStep.MainLogin

    // ---- View references ----
    private val mobileLayout = pageView?.findViewById<TextInputLayout>(R.id.input_layout_mobile_number)
    private val passwordLayout = pageView?.findViewById<TextInputLayout>(R.id.input_layout_password)
    private val mobileInput = pageView?.findViewById<EditText>(R.id.et_mobile_number)
    private val passwordInput = pageView?.findViewById<EditText>(R.id.et_password_input)
    private val passwordToggle = pageView?.findViewById<ImageView>(R.id.btn_toggle_password)
    private val forgotPasswordView = pageView?.findViewById<TextView>(R.id.tv_forgot_password)
    private val continueButton = pageView?.findViewById<View>(R.id.btn_continue)
    /**
     * Lazy, so the lookup runs on first use in applyLayout. It stays null when pageView is null,
     * and applyLayout then logs and returns.
     */
    private val formLayout by lazy {
        pageView?.findViewById<ConstraintLayout>(R.id.form)
    }

    // ---- Init block ----
    init {
        // applyArgs installs the same filter again; assigning filters replaces the whole array, so
        // the two calls do not stack.
        mobileInput?.filters = arrayOf(InputFilter.LengthFilter(mobileMaxLength))
        continueButton?.setOnThrottleClickListener { submitLogin() }
        forgotPasswordView?.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnThrottleClickListener { tapForgotPassword() }
        }
        pageView?.findViewById<View>(R.id.btn_close)?.setOnThrottleClickListener { onBackClick() }
        // The toggle works only when both the field and the icon exist.
        passwordToggle?.setOnThrottleClickListener {
            if (passwordInput != null && passwordToggle != null) {
                PasswordToggleHelper.togglePasswordVisibility(passwordToggle, passwordInput)
            }
        }
    }

    // ---- Login option layout ----
    private fun applyLayout(passwordOption: AccountLoginOption?, thirdPartyOptions: List<AccountLoginOption>) {
        // Shows or hides the mobile group, the social section and the divider, then rewires their
        // top constraints. Password plus two providers with highlight false puts the social row
        // under the title, then the divider, then the mobile input. With highlight true the form
        // stays on top.
        val hasPassword = passwordOption != null
        // A missing password option or a null highlight counts as true and keeps the form-first
        // order; only an explicit false moves the social row above the form.
        val onlyOneLoginMethod = passwordOption?.highlight ?: true

        val contentRoot = formLayout
        if (contentRoot == null) {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "MainLoginPage : applyLayout: contentRoot (R.id.form) not found in pageView")
            }
            return
        }

        val mobileGroup = contentRoot.findViewById<View>(R.id.group_mobile_login)
        mobileGroup?.visibility = if (hasPassword) View.VISIBLE else View.GONE

        val socialSection = contentRoot.findViewById<View>(R.id.social_login_section)
        socialSection?.visibility = if (thirdPartyOptions.isNotEmpty()) View.VISIBLE else View.GONE

        val dividerSection = contentRoot.findViewById<View>(R.id.divider_section)
        // The divider only separates the two kinds of login, so it shows only when both exist.
        dividerSection?.visibility = if (hasPassword && thirdPartyOptions.isNotEmpty()) View.VISIBLE else View.GONE

        // 16dp in pixels for every gap below, e.g. 32px at density 2.0.
        val marginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            contentRoot.resources.displayMetrics
        ).toInt()

        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints, so those not reconnected here survive applyTo.
        constraintSet.clone(contentRoot)

        // The form-first chain is set every time before the branches, so a repeated call starts
        // from the same base even if an earlier call reordered the views.
        constraintSet.connect(R.id.input_layout_mobile_number, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM, marginPx)
        constraintSet.connect(R.id.divider_section, ConstraintSet.TOP, R.id.btn_continue, ConstraintSet.BOTTOM, marginPx)
        constraintSet.connect(R.id.social_login_section, ConstraintSet.TOP, R.id.divider_section, ConstraintSet.BOTTOM, marginPx)

        if (hasPassword && thirdPartyOptions.isNotEmpty() && !onlyOneLoginMethod) {
            constraintSet.connect(R.id.social_login_section, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM, marginPx)
            constraintSet.connect(R.id.divider_section, ConstraintSet.TOP, R.id.social_login_section, ConstraintSet.BOTTOM, marginPx)
            constraintSet.connect(R.id.input_layout_mobile_number, ConstraintSet.TOP, R.id.divider_section, ConstraintSet.BOTTOM, marginPx)
        } else if (!hasPassword && thirdPartyOptions.isNotEmpty()) {
            // Social-only case: the social row moves up under the title, since the form and
            // divider above it are GONE.
            constraintSet.connect(R.id.social_login_section, ConstraintSet.TOP, R.id.tv_title, ConstraintSet.BOTTOM, marginPx)
        }

        constraintSet.applyTo(contentRoot)
    }

    // ---- Social button rendering ----
    private fun applyContainerMargins(container: LinearLayout) {
        // Width 0 under ConstraintLayout means match constraints, so the section stretches between
        // its anchors minus the padding on both sides. It returns unchanged when the params are
        // not ConstraintLayout params.
        val horizontalPaddingPx = pageResources.getDimensionPixelSize(R.dimen.login_page_horizontal_padding)
        val lp = container.layoutParams as? ConstraintLayout.LayoutParams ?: return
        lp.width = 0
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.marginStart = horizontalPaddingPx
        lp.marginEnd = horizontalPaddingPx
        container.layoutParams = lp
    }

    /**
     * Inflated with the container as parent but not attached, so the container's params type
     * applies; the caller adds the view. If ThirdPartyProviderType.from returns null,
     * onThirdPartyProvider ignores the click.
     */
    private fun createSingleSocialButton(
        container: LinearLayout,
        option: AccountLoginOption,
        config: SingleThirdPartyButtonConfig,
    ): LinearLayout {
        val context = pageView?.context ?: this@MainLoginPage.context
        return (LayoutInflater.from(context)
            .inflate(R.layout.layout_single_social_button, container, false) as LinearLayout).apply {
            setBackgroundResource(config.backgroundRes)
            setOnThrottleClickListener {
                onThirdPartyProvider(ThirdPartyProviderType.from(option.grantType))
            }
            findViewById<ImageView>(R.id.iv_social_icon).setImageResource(config.iconRes)
            findViewById<TextView>(R.id.tv_social_label).apply {
                setText(config.labelRes)
                setTextColor(ContextCompat.getColor(context, config.textColorRes))
            }
        }
    }

    /**
     * Builds one circular button of login_social_button_size. Every button but the first gets a
     * start gap, so three buttons have two gaps.
     */
    private fun createSocialOptionButton(option: AccountLoginOption, isFirst: Boolean): FrameLayout {
        val context = pageView?.context ?: this@MainLoginPage.context
        val socialButtonSizePx = pageResources.getDimensionPixelSize(R.dimen.login_social_button_size)
        val socialButtonGapPx = pageResources.getDimensionPixelSize(R.dimen.login_social_button_gap)
        val iconSizePx = pageResources.getDimensionPixelSize(R.dimen.login_social_icon_size)
        return FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(socialButtonSizePx, socialButtonSizePx).apply {
                if (!isFirst) marginStart = socialButtonGapPx
            }
            setBackgroundResource(R.drawable.shape_login_social_circle)
            isClickable = true
            isFocusable = true
            // Resolves the theme's borderless ripple as the press foreground. The TypedArray is
            // recycled right after the drawable is read.
            val attrs = context.obtainStyledAttributes(
                intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
            )
            foreground = attrs.getDrawable(0)
            attrs.recycle()
            setOnThrottleClickListener {
                ThirdPartyProviderType.from(option.grantType)?.let { provider -> onThirdPartyProvider(provider) }
            }
            val iconView = PressedEffectImageView(context, null).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
                contentDescription = null

                val iconRes = LoginOptionBehaviors.getCircleIcon(option.grantType)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
                // A null or 0 icon id leaves a plain white square of login_social_icon_size in the
                // circle instead of an image.
                if (iconRes != null && iconRes != 0) {
                    setImageResource(iconRes)
                } else {
                    layoutParams.width = iconSizePx
                    layoutParams.height = iconSizePx
                    setBackgroundColor(Color.WHITE)
                }
            }
            addView(iconView)
        }
    }

    /**
     * Builds the overflow button. It always follows at least one circle, so it always takes the
     * start gap. Its click opens the remaining options.
     */
    private fun createMoreButton(): FrameLayout {
        val context = pageView?.context ?: this@MainLoginPage.context
        val socialButtonSizePx = pageResources.getDimensionPixelSize(R.dimen.login_social_button_size)
        val socialButtonGapPx = pageResources.getDimensionPixelSize(R.dimen.login_social_button_gap)
        val iconSizePx = pageResources.getDimensionPixelSize(R.dimen.login_social_icon_size)
        return FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(socialButtonSizePx, socialButtonSizePx).apply {
                marginStart = socialButtonGapPx
            }
            setBackgroundResource(R.drawable.shape_login_social_circle)
            isClickable = true
            isFocusable = true
            val attrs = context.obtainStyledAttributes(
                intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
            )
            foreground = attrs.getDrawable(0)
            attrs.recycle()
            setOnThrottleClickListener { showAllOptions() }
            addView(ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(iconSizePx, iconSizePx).apply {
                    gravity = Gravity.CENTER
                }
                contentDescription = null
                setImageResource(R.drawable.ic_more_horiz)
            })
        }
    }

    // ---- Action handlers ----
    private fun onBackClick() {
        intentSubmitter(AccountIntent.BackPressed)
    }

    /**
     * Checks run in order mobile, length, pattern. The first failure focuses its field, shows an
     * error and returns, so only one error shows per tap. The tracking call runs even when
     * validation fails.
     */
    private fun submitLogin() {
        AccountFlowTrackingHelper.trackLoginMethodClick("Mobile")
        val mobile = mobileInput?.text?.toString().orEmpty()
        val password = passwordInput?.text?.toString().orEmpty()
        // Both the minimum length and RegisterUtils' check must pass; the length filter already
        // enforces the maximum.
        val isValidMobile = mobile.length >= mobileMinLength && RegisterUtils.isValidPhoneNumber(mobile)
        if (!isValidMobile) {
            mobileInput?.requestFocus()
            showInputError(mobileLayout, context.getString(R.string.account_invalid_mobile_number))
            return
        }
        // Passwords under 8 characters get the too-short hint before the pattern check runs.
        if (password.length < 8) {
            passwordInput?.requestFocus()
            showInputError(passwordLayout, context.getString(R.string.account_password_short_hint))
            return
        }
        // A password of 8 or more characters that PasswordFilter rejects gets the wrong-password
        // message and no SubmitLogin intent is sent.
        if (!PasswordFilter().isMatchable(password)) {
            passwordInput?.requestFocus()
            showInputError(passwordLayout, context.getString(R.string.account_login_wrong_password))
            return
        }
        intentSubmitter(AccountIntent.SubmitLogin(account = mobile, password = password))
    }

    private fun tapForgotPassword() {
        intentSubmitter(AccountIntent.TapForgotPassword(phone = mobileInput?.text.toString()))
    }

    /**
     * Skips the first three non-password options, the ones shown as circles when the row
     * overflows. With six providers the row shows 1–3 plus More, and More passes 4–6.
     */
    private fun showAllOptions() {
        AccountFlowTrackingHelper.trackLoginMethodClick("others")
        // Options already shown as buttons are skipped
        val nonPasswordOptions = loginOptions
            .filter { it.grantType != "password" }
            .drop(maxVisibleOptions - 1)
        intentSubmitter(AccountIntent.ShowAllLoginOptions(loginOptions = nonPasswordOptions))
    }

    /**
     * A null provider submits nothing and records no tracking.
     */
    private fun onThirdPartyProvider(provider: ThirdPartyProviderType?) {
        if (provider != null) {
            AccountFlowTrackingHelper.trackLoginMethodClick(provider.trackingName)
        }
        provider?.let { intentSubmitter(AccountIntent.TapThirdParty(provider = it)) }
    }

    // ---- Social options & terms ----
    private fun renderSocialOptions(thirdPartyOptions: List<AccountLoginOption>) {
        // Cleared first so repeated applyArgs calls rebuild the row instead of appending to it.
        val container = pageView?.findViewById<LinearLayout>(R.id.social_login_section) ?: return
        container.removeAllViews()

        // One provider with a known button config gets a full-width labelled button. Without a
        // config it falls through to the circular style.
        if (thirdPartyOptions.size == 1) {
            val option = thirdPartyOptions[0]
            val config = LoginOptionBehaviors.getThirdPartyButtonConfig(option.grantType)
            if (config != null) {
                applyContainerMargins(container)
                container.addView(createSingleSocialButton(container, option, config))
                return
            }
        }

        // One slot is kept for More. Five providers show three circles plus More; four providers
        // show four circles and no More.
        val hasOverflow = thirdPartyOptions.size > maxVisibleOptions
        val visibleItems = if (hasOverflow) {
            thirdPartyOptions.take(maxVisibleOptions - 1)
        } else {
            thirdPartyOptions
        }
        visibleItems.forEachIndexed { index, option ->
            container.addView(createSocialOptionButton(option, isFirst = index == 0))
        }
        if (hasOverflow) {
            container.addView(createMoreButton())
        }
    }

    /**
     * Uses the page view's resources and falls back to the page context when pageView is null.
     */
    private val pageResources: Resources
        get() = pageView?.resources ?: context.resources

    /**
     * Strips HTML from the terms string to plain text, then makes the terms and privacy phrases
     * tappable by locating them in that text.
     */
    private fun bindTermsText() {
        val tvTerms = pageView?.findViewById<TextView>(R.id.tv_terms) ?: return
        val context = tvTerms.context
        val rawText = context.getString(R.string.account_signup_tc)
        val cleanText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(rawText, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            @Suppress("DEPRECATION") Html.fromHtml(rawText).toString()
        }
        val tcText = context.getString(R.string.account_signup_tc_tu)
        val ppText = context.getString(R.string.account_signup_tc_pp)
        val highlightColor = ContextCompat.getColor(context, R.color.gray_ff999999)
        val sp = SpannableString(cleanText)

        fun setClickableSpan(target: String, action: () -> Unit) {
            // Only the first occurrence is linked. A phrase missing from the text, for example in
            // a translation that words it differently, stays plain.
            val start = cleanText.indexOf(target).takeIf { it >= 0 } ?: return
            val end = start + target.length
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = highlightColor
                    ds.isUnderlineText = true
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        setClickableSpan(tcText) { intentSubmitter(AccountIntent.TapTerms) }
        setClickableSpan(ppText) { intentSubmitter(AccountIntent.TapPrivacy) }

        tvTerms.text = sp
        // ClickableSpan receives taps only with LinkMovementMethod, and the transparent highlight
        // hides the tap background.
        tvTerms.movementMethod = LinkMovementMethod.getInstance()
        tvTerms.highlightColor = Color.TRANSPARENT
    }

    // ---- Input error handling ----
    private val inputTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Any edit in either field clears both field errors and re-checks the continue button.
        override fun afterTextChanged(editable: Editable?) {
            clearFieldError()
            updateContinueState()
        }
    }

    /**
     * Continue is enabled only when both fields are non-empty; the real validation waits for
     * submitLogin.
     */
    private fun updateContinueState() {
        val mobileLen = mobileInput?.text?.length ?: 0
        val passwordLen = passwordInput?.text?.length ?: 0
        continueButton?.isEnabled = mobileLen > 0 && passwordLen > 0
    }

    /**
     * Both errors can show at once. The password field asks for focus last, so it ends up focused.
     */
    override fun showFieldErrors(fieldErrors: Map<FieldKey, AccountFlowError>, context: Context) {
        fieldErrors[FieldKey.PHONE]?.let { error ->
            mobileInput?.requestFocus()
            showInputError(mobileLayout, error.resolveErrorMessage(context))
        }
        fieldErrors[FieldKey.PASSWORD]?.let { error ->
            passwordInput?.requestFocus()
            showInputError(passwordLayout, error.resolveErrorMessage(context))
        }
    }

    /**
     * Clears both layouts, whichever field produced the error.
     */
    override fun clearFieldError() {
        clearInputError(mobileLayout)
        clearInputError(passwordLayout)
    }

    // ---- Focus & keyboard strategy ----
    override fun focusInput() {
        host.showKeyboard(mobileInput)
    }

    /**
     * Optional args: index 0 presets the mobile number and index 1 the password. Non-String or
     * missing values count as empty and leave the field unchanged.
     */
    override fun applyArgs(vararg args: Any?) {
        super.applyArgs(*args)
        val presetMobile = (args.getOrNull(0) as? String).orEmpty()
        val presetPassword = (args.getOrNull(1) as? String).orEmpty()
        mobileInput?.filters = arrayOf(InputFilter.LengthFilter(mobileMaxLength))
        if (presetMobile.isNotEmpty()) mobileInput?.setText(presetMobile)
        if (presetPassword.isNotEmpty()) passwordInput?.setText(presetPassword)

        // Removing before adding keeps exactly one watcher per field across repeated applyArgs
        // calls.
        mobileInput?.removeTextChangedListener(inputTextWatcher)
        passwordInput?.removeTextChangedListener(inputTextWatcher)
        mobileInput?.addTextChangedListener(inputTextWatcher)
        passwordInput?.addTextChangedListener(inputTextWatcher)

        if (passwordInput != null && passwordToggle != null) {
            PasswordToggleHelper.setupEyeVisibilityWatcher(passwordToggle, passwordInput)
        }

        // Autofill hints exist only from API 26.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mobileInput?.setAutofillHints("username")
            passwordInput?.setAutofillHints("password")
        }

        // The first option with grantType "password" drives the mobile form. Every other option,
        // including any further "password" ones that fail the filter, becomes a social button.
        val passwordOption = loginOptions.firstOrNull { it.grantType == "password" }
        val thirdPartyOptions = loginOptions.filter { it.grantType != "password" }
        renderSocialOptions(thirdPartyOptions)
        applyLayout(passwordOption, thirdPartyOptions)
        bindTermsText()
        updateContinueState()
    }

    // ---- Back strategy ----
    override fun isBackEnabled(): Boolean = false
    /**
     * Hides the keyboard and reports the back press as handled.
     */
    override fun handleBack(): Boolean {
        host.hideKeyboard(mobileInput)
        return true
    }

    companion object
}
