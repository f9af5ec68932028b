/*
 * Runs the main login screen: a mobile-number and password form, plus a row of social login
 * buttons built from the given login options. The init block wires the fixed listeners once:
 * continue, forgot password, close and the password visibility toggle. bind may run many times.
 * Each run fills in any prefilled credentials, reattaches the shared text watcher and rebuilds the
 * social section from scratch. It then shows or hides the form, divider and social parts, reorders
 * them with a ConstraintSet and makes the terms and privacy text clickable. User actions are not
 * handled here: each is forwarded to intentSubmitter as ACTION_CLICK plus a label.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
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
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountLoginOption
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.view.PressedEffectImageView
import com.google.android.material.textfield.TextInputLayout

/**
 * 登入表單 Holder
 */
class AccountLoginFormHolder(
    dialog: AccountFlowDialog,
    view: View?,
    private val loginOptions: ArrayList<AccountLoginOption>,
    private val intentSubmitter: FormActionListener
) : BaseFlowView(dialog, view, "", intentSubmitter) {
    companion object {
        /**
         * Upper bound on circular slots in the social row. With more options than this, only
         * MAX_SOCIAL_BUTTONS - 1 icons are drawn and the last slot becomes a "more" button; for
         * example, 6 options give 3 icons plus more.
         */
        private const val MAX_SOCIAL_BUTTONS = 4

    }

    /**
     * Assigned once in init from the first component of the pair returned by
     * CellNumberValidator.getPageSizes().
     */
    private val horizontalPadding: Int

    /**
     * Marks this holder as the MainLogin step of the flow.
     */
    override val step: LoginStep = LoginStep.MainLogin


    /**
     * Looked up once at construction. Each is null when view is null or lacks the id, so every use
     * below goes through a safe call.
     */
    private val mobileNumberLayout: TextInputLayout? = view?.findViewById(R.id.input_layout_mobile_number)
    private val passwordLayout: TextInputLayout? = view?.findViewById(R.id.input_layout_password)
    private val mobileNumberInput: EditText? = view?.findViewById(R.id.et_mobile_number)
    private val passwordInput: EditText? = view?.findViewById(R.id.et_password_input)
    private val togglePasswordButton: ImageView? = view?.findViewById(R.id.btn_toggle_password)
    private val forgotPasswordView: TextView? = view?.findViewById(R.id.tv_forgot_password)
    private val continueButton: View? = view?.findViewById(R.id.btn_continue)

    /**
     * Lazy cast of view to ConstraintLayout. It is null when view is null or is another layout
     * type, and then bind skips all visibility and constraint changes.
     */
    private val rootLayoutHolder = lazy {
        view as? ConstraintLayout
    }

    /**
     * One shared watcher instance serves both inputs. Any edit clears the field errors and
     * recomputes whether continue is enabled.
     */
    private val phoneFieldWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            clearFieldErrors()
            updateContinueButtonState()
        }
    }


    init {
        // The second value of the pair caps the phone field through a LengthFilter, so typed or
        // pasted text beyond that length is cut off.
        val (padding, maxPhoneInputLength) = CellNumberValidator.getPageSizes()
        horizontalPadding = padding

        mobileNumberInput?.filters = arrayOf(InputFilter.LengthFilter(maxPhoneInputLength))

        // setAutofillHints only exists from API 26, so older devices get no hints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mobileNumberInput?.setAutofillHints(View.AUTOFILL_HINT_USERNAME)
            passwordInput?.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }

        // Continue button
        continueButton?.setOnThrottleClickListener({
            // Continue only emits the intent; validation results come back later through
            // showFieldErrors.
            intentSubmitter.action(ACTION_CLICK, ACTION_CONTINUE)
        })

        // Forgot password
        forgotPasswordView?.apply {
            // ORing the flag keeps any paint flags already set on the view.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnThrottleClickListener({
                // clearAllErrors runs before the forgot-password action is sent.
                clearAllErrors()
                intentSubmitter.action(ACTION_CLICK, ACTION_FORGOT_PASSWORD)
            })
        }

        // Close button
        view?.findViewById<View>(R.id.btn_close)?.setOnThrottleClickListener({
            intentSubmitter.action(ACTION_CLICK, ACTION_CLOSE)
        })

        // Password toggle (show/hide)
        val passwordInput = passwordInput
        val toggleButton = togglePasswordButton
        if (toggleButton != null) {
            // PasswordVisibilityWatcher is attached only when both the input and the toggle exist.
            if (passwordInput != null) {
                passwordInput.addTextChangedListener(
                    PasswordVisibilityWatcher(passwordInput, toggleButton)
                )
            }

            toggleButton.setOnThrottleClickListener({
                if (passwordInput != null) {
                    // The current state is read from the transformation method. If it is the
                    // password singleton, the text is hidden, so this click reveals it with
                    // HideReturnsTransformationMethod; otherwise it masks again. The icon is
                    // swapped to match.
                    val isPasswordHidden =
                        passwordInput.transformationMethod ==
                                PasswordTransformationMethod.getInstance()
                    toggleButton.setImageResource(
                        if (isPasswordHidden) {
                            R.drawable.password_hide_selector
                        } else {
                            R.drawable.password_show_selector
                        }
                    )
                    passwordInput.transformationMethod =
                        if (isPasswordHidden) {
                            HideReturnsTransformationMethod.getInstance()
                        } else {
                            PasswordTransformationMethod.getInstance()
                        }
                    // Swapping the transformation method can move the caret, so the selection is
                    // put back at the end of the text.
                    passwordInput.setSelection(passwordInput.length())
                }
            })
        }
    }

    /**
     * The login step cannot be skipped.
     */
    override fun canSkip(): Boolean = false

    /**
     * Hides the keyboard and returns true to report the back press as consumed. eventListener must
     * be a FlowPresenter here, or the cast throws.
     */
    override fun onBackPressed(): Boolean {
        (eventListener as FlowPresenter).hideKeyboard(mobileNumberInput)
        return true
    }

    /**
     * Clears both input layouts. The text watcher calls this on every edit, so an error disappears
     * as soon as the user types.
     */
    override fun clearFieldErrors() {
        clearError(mobileNumberLayout)
        clearError(passwordLayout)
    }

    /**
     * Each key that is present gets focus and a formatted error. When both are present the
     * password field requests focus last, so it ends up focused.
     */
    override fun showFieldErrors(
        fieldErrors: Map<FieldKey, AccountError>,
        context: Context
    ) {
        fieldErrors[FieldKey.PHONE]?.let { formatted ->
            mobileNumberInput?.requestFocus()
            InputFieldStyler.showError(
                mobileNumberLayout, AccountErrorFormatter.format(formatted, context)
            )
        }
        fieldErrors[FieldKey.PASSWORD]?.let { formatted ->
            passwordInput?.requestFocus()
            InputFieldStyler.showError(
                passwordLayout, AccountErrorFormatter.format(formatted, context)
            )
        }
    }

    /**
     * Index 0 is the phone number and index 1 the password. A missing, null or non-String arg
     * becomes "" and leaves that field untouched; for example, bind("0812", null) fills only the
     * phone field.
     */
    override fun bind(vararg args: Any?) {
        super.bind(*args)

        // Empty strings never overwrite text that is already in a field.
        val cellNumber = args.getOrNull(0) as? String ?: ""
        val password = args.getOrNull(1) as? String ?: ""

        if (cellNumber.isNotEmpty()) {
            mobileNumberInput?.setText(cellNumber)
        }
        if (password.isNotEmpty()) {
            passwordInput?.setText(password)
        }

        // bind can run repeatedly, so the watcher is removed before it is added. Each field then
        // holds exactly one copy of it.
        mobileNumberInput?.removeTextChangedListener(phoneFieldWatcher)
        passwordInput?.removeTextChangedListener(phoneFieldWatcher)
        mobileNumberInput?.addTextChangedListener(phoneFieldWatcher)
        passwordInput?.addTextChangedListener(phoneFieldWatcher)

        // The first option whose grantType is "password" controls the form. Every other option
        // becomes a social button, kept in list order.
        val passwordLoginOption = loginOptions.firstOrNull { it.grantType == "password" }
        val socialOptions = loginOptions.filter { it.grantType != "password" }

        // 社群按鈕動態渲染
        rootLayout?.findViewById<LinearLayout>(R.id.social_login_section)?.let { section ->
            section.removeAllViews()

            // 只有一個第三方登入時，渲染成全寬樣式
            if (socialOptions.size == 1) {
                // Reached only when exactly one social option exists.
                val option = socialOptions[0]
                // Maps the grant type to a full-width style. Any unknown type yields null and
                // falls through to the circular button row below.
                val fullStyle = when (option.grantType) {
                    "social_google" -> SocialButtonStyle(
                        backgroundRes = R.drawable.shape_login_social_full_button_google,
                        iconRes = R.drawable.login_option_google,
                        colorRes = R.color.gray_ff1f1f1f,
                        labelRes = R.string.account_continue_google
                    )

                    "social_apple" -> SocialButtonStyle(
                        backgroundRes = R.drawable.shape_login_social_full_button_apple,
                        iconRes = R.drawable.login_option_apple,
                        colorRes = R.color.white_ffffffff,
                        labelRes = R.string.account_continue_apple
                    )

                    "social_facebook" -> SocialButtonStyle(
                        backgroundRes = R.drawable.shape_login_social_full_button_facebook,
                        iconRes = R.drawable.login_option_facebook,
                        colorRes = R.color.white_ffffffff,
                        labelRes = R.string.account_continue_facebook
                    )

                    else -> null
                }
                if (fullStyle != null) {
                    // The section is stretched between its horizontal constraints, with equal
                    // start and end margins taken from the dimension resource.
                    val horizontalPadding =
                        resources().getDimensionPixelSize(R.dimen.login_page_horizontal_padding)
                    (section.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        marginStart = horizontalPadding
                        marginEnd = horizontalPadding
                        section.layoutParams = this
                    }
                    // Uses the root layout's context when the root exists and falls back to
                    // hostContext otherwise.
                    val context = rootLayout?.context ?: hostContext
                    val fullButton = LayoutInflater.from(context).inflate(
                        R.layout.layout_single_social_button, section, false
                    ) as LinearLayout
                    fullButton.setBackgroundResource(fullStyle.backgroundRes)
                    // The click reports the analytic label derived from the option's grant type.
                    fullButton.setOnThrottleClickListener({
                        intentSubmitter.action(ACTION_CLICK, LoginOptions.getAnalyticLabel(option.grantType))
                    })
                    fullButton.findViewById<ImageView>(R.id.iv_social_icon)
                        .setImageResource(fullStyle.iconRes)
                    fullButton.findViewById<TextView>(R.id.tv_social_label).apply {
                        setText(fullStyle.labelRes)
                        setTextColor(context.getColor(fullStyle.colorRes))
                    }
                    section.addView(fullButton)
                    // Leaves the let block, so neither the circular row nor the more button is
                    // drawn. The visibility and constraint steps after the block still run.
                    return@let
                }
            }

            // For example, 3 options give 3, 4 options give 4, and 5 options give 3, with the
            // fourth slot going to the more button below.
            val visibleCount =
                if (socialOptions.size > MAX_SOCIAL_BUTTONS) MAX_SOCIAL_BUTTONS - 1 else socialOptions.size

            // Each button is a fixed square. All but the first get a start margin equal to the
            // gap, so the gap appears only between buttons.
            socialOptions.take(visibleCount).forEachIndexed { index, option ->
                val isFirst = index == 0
                // 使用 rootLayout 的 context，如果 null 則使用 hostContext
                val context = rootLayout?.context ?: hostContext

                val buttonSize = resources().getDimensionPixelSize(
                    R.dimen.login_social_button_size
                )
                val buttonGap =
                    resources().getDimensionPixelSize(R.dimen.login_social_button_gap)
                resources().getDimensionPixelSize(
                    R.dimen.login_social_icon_size
                )

                val button = FrameLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        buttonSize,
                        buttonSize
                    ).apply {
                        if (!isFirst) {
                            marginStart = buttonGap
                        }
                    }
                    setBackgroundResource(R.drawable.shape_login_social_circle)
                    isClickable = true
                    isFocusable = true

                    // 為每個按鈕設置獨立的 foreground drawable
                    val typedArray = context.obtainStyledAttributes(
                        intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
                    )
                    // The borderless ripple comes from the theme attribute. The TypedArray is
                    // recycled right after the drawable is read, and each button gets its own
                    // instance.
                    val rippleDrawable = typedArray.getDrawable(0)
                    typedArray.recycle()
                    foreground = rippleDrawable
                    setOnThrottleClickListener({
                        intentSubmitter.action(
                            ACTION_CLICK, LoginOptions.getAnalyticLabel(option.grantType)
                        )
                    })
                }

                // 每個按鈕都設置圖標
                val imageView = PressedEffectImageView(context, null, 0, 0).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    contentDescription = null

                    // 從 LoginOptions.LOGIN_OPTIONS_MAP 取得對應的 iconRes
                    val iconRes =
                        LoginOptions.LOGIN_OPTIONS_MAP[option.grantType]?.iconRes

                    val imageViewLayoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    this.layoutParams = imageViewLayoutParams
                    // When the map has no entry or the icon id is 0, the view shows a white
                    // background instead of an image.
                    if (iconRes != null && iconRes != 0) {
                        setImageResource(iconRes)
                    } else {
                        setBackgroundColor(0xFFFFFFFF.toInt()) // 白色背景
                    }
                }

                button.addView(imageView)
                section.addView(button)
            }

            // The more button always follows at least MAX_SOCIAL_BUTTONS - 1 icons, so it always
            // takes the leading gap.
            if (socialOptions.size > MAX_SOCIAL_BUTTONS) {
                // 使用 rootLayout 的 context，如果 null 則使用 hostContext
                val context = rootLayout?.context ?: hostContext

                // The icon size is used here to give the more icon fixed dimensions, unlike the
                // wrap-content icons above.
                val buttonSize = resources().getDimensionPixelSize(R.dimen.login_social_button_size)
                val buttonGap = resources().getDimensionPixelSize(R.dimen.login_social_button_gap)
                val iconSize = resources().getDimensionPixelSize(R.dimen.login_social_icon_size)

                val moreButton = FrameLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(buttonSize, buttonSize).apply {
                        marginStart = buttonGap
                    }
                    setBackgroundResource(R.drawable.shape_login_social_circle)
                    isClickable = true
                    isFocusable = true

                    val typedArray = context.obtainStyledAttributes(
                        intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
                    )
                    foreground = typedArray.getDrawable(0)
                    typedArray.recycle()

                    setOnThrottleClickListener({
                        // Sends ACTION_MORE rather than a grant-type label, so the caller decides
                        // how to show the remaining options.
                        intentSubmitter.action(ACTION_CLICK, ACTION_MORE)
                    })
                }
                val imageView = ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(iconSize, iconSize).apply {
                        gravity = Gravity.CENTER
                    }
                    contentDescription = null
                    setImageResource(R.drawable.ic_more_horiz)
                }
                moreButton.addView(imageView)
                section.addView(moreButton)
            }
        }

        // 根據條件顯示 UI
        val showPasswordLogin = passwordLoginOption != null
        // Also decides whether the divider is shown, together with showPasswordLogin.
        val hasSocialButtons = socialOptions.isNotEmpty()
        // Defaults to true when there is no password option. It only affects layout when both the
        // form and the social buttons are visible.
        val highlightSms = passwordLoginOption?.highlight ?: true

        // Runs only when the root view is a ConstraintLayout.
        rootLayoutHolder.value?.let { layout ->
            layout.findViewById<View>(R.id.group_mobile_login)?.visibility =
                if (showPasswordLogin) View.VISIBLE else View.GONE
            layout.findViewById<View>(R.id.social_login_section)?.visibility =
                if (hasSocialButtons) View.VISIBLE else View.GONE
            // The divider shows only when both the form and the social buttons are visible.
            layout.findViewById<View>(R.id.divider_section)?.visibility =
                if (showPasswordLogin && hasSocialButtons) View.VISIBLE else View.GONE

            // Converts 16dp to pixels; for example, at density 2.0 this is 32px.
            val standardMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    layout.resources.displayMetrics
                ).toInt()

            // Clones the current constraints, then first restores the default order: title, phone
            // input, continue, divider, social. The branches below may override this order.
            ConstraintSet().apply {
                clone(layout)
                connect(
                    R.id.input_layout_mobile_number,
                    ConstraintSet.TOP,
                    R.id.tv_title,
                    ConstraintSet.BOTTOM,
                    standardMargin
                )
                connect(
                    R.id.divider_section,
                    ConstraintSet.TOP,
                    R.id.btn_continue,
                    ConstraintSet.BOTTOM,
                    standardMargin
                )
                connect(
                    R.id.social_login_section,
                    ConstraintSet.TOP,
                    R.id.divider_section,
                    ConstraintSet.BOTTOM,
                    standardMargin
                )
                // A later connect on the same anchor replaces the earlier one. This branch flips
                // the order to title, social, divider, phone input, putting the social buttons
                // first.
                if (showPasswordLogin && hasSocialButtons && !highlightSms) {
                    connect(
                        R.id.social_login_section,
                        ConstraintSet.TOP,
                        R.id.tv_title,
                        ConstraintSet.BOTTOM,
                        standardMargin
                    )
                    connect(
                        R.id.divider_section,
                        ConstraintSet.TOP,
                        R.id.social_login_section,
                        ConstraintSet.BOTTOM,
                        standardMargin
                    )
                    connect(
                        R.id.input_layout_mobile_number,
                        ConstraintSet.TOP,
                        R.id.divider_section,
                        ConstraintSet.BOTTOM,
                        standardMargin
                    )
                } else if (!showPasswordLogin && hasSocialButtons) {
                    // With the form hidden, the social section is anchored directly under the
                    // title.
                    connect(
                        R.id.social_login_section,
                        ConstraintSet.TOP,
                        R.id.tv_title,
                        ConstraintSet.BOTTOM,
                        standardMargin
                    )
                }
                // Writes the edited constraints back onto the layout.
                applyTo(layout)
            }

        }

        /* ===== Terms & Privacy links ===== */

        rootLayout?.findViewById<TextView>(R.id.tv_terms)?.let { termsText ->

            val context = termsText.context

            /** Resources */
            val fullTermsHtml =
                context.getString(R.string.account_signup_tc)

            // The HTML is flattened to plain text, so the indexOf searches and the spans all use
            // the same string. From API 24, fromHtml requires a mode flag.
            val fullTerms =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html
                        .fromHtml(fullTermsHtml, Html.FROM_HTML_MODE_LEGACY)
                        .toString()
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(fullTermsHtml).toString()
                }

            val standardTerms =
                context.getString(R.string.account_signup_tc_tu)

            val privacyPolicy =
                context.getString(R.string.account_signup_tc_pp)

            /** Link color */
            val linkColor = context.getColor(R.color.gray_ff999999)

            /** Build span */
            val spannable = SpannableString(fullTerms)

            // Terms of Use
            val termsStart =
                fullTerms.indexOf(standardTerms)

            // A span is added only when the substring is found, and indexOf marks only its first
            // occurrence. For example, a start of 10 with a 12-character label gives the span [10,
            // 22).
            if (termsStart >= 0) {
                spannable.setSpan(
                    ColoredClickableSpan(
                        linkColor,
                        TermsLinkAction(this)
                    ),
                    termsStart,
                    termsStart + standardTerms.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Privacy Policy
            val privacyStart =
                fullTerms.indexOf(privacyPolicy)

            // Same rule as the terms link: no span if the privacy label is absent from the
            // flattened text.
            if (privacyStart >= 0) {
                spannable.setSpan(
                    ColoredClickableSpan(
                        linkColor,
                        PrivacyLinkAction(this)
                    ),
                    privacyStart,
                    privacyStart + privacyPolicy.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // 設置 TextView
            termsText.text = spannable
            // LinkMovementMethod lets the clickable spans receive taps. A highlight colour of 0
            // stops a tapped link from being tinted.
            termsText.movementMethod = LinkMovementMethod.getInstance()
            termsText.highlightColor = 0
        }

        // The prefill may run while the watcher is detached, so the button state is recomputed
        // once more after all setup.
        updateContinueButtonState()
    }

    /**
     * Shows the keyboard for the phone field. This has the same FlowPresenter cast requirement as
     * onBackPressed.
     */
    override fun focusInput() {
        (eventListener as FlowPresenter).showKeyboard(mobileNumberInput)
    }

    /**
     * Prefers the root layout's resources and falls back to hostContext when there is no root.
     */
    fun resources(): Resources {
        return rootLayout?.resources ?: hostContext.resources
    }

    /**
     * Continue is enabled only when both fields hold at least one character, and whitespace
     * counts. A missing view counts as length 0, which keeps the button disabled.
     */
    fun updateContinueButtonState() {
        val phoneReady = (mobileNumberInput?.text?.length ?: 0) > 0
        val passwordReady = (passwordInput?.text?.length ?: 0) > 0
        continueButton?.isEnabled = phoneReady && passwordReady
    }

}
