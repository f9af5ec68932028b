/*
 * Runs the forgot-password new-password screen. applyArgs shows the phone number, installs the
 * password input filters and the eye-toggle watcher, and attaches a TextWatcher so Continue is
 * enabled only while the field has text. Continue runs submitPassword, which validates locally and
 * either shows an inline error on passwordLayout or sends the password to the flow as
 * SubmitPassword. PASSWORD errors reported by the flow arrive through showFieldErrors and appear
 * in the same layout.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.zentevia.asiaplay.accountflow.ui.resolveErrorMessage
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.tool.CommonUtils
import com.google.android.material.textfield.TextInputLayout

class ForgotResetPasswordPage(
    host: AccountFlowHost,
    view: View?,
    referralSource: String,
    intentSubmitter: (AccountIntent) -> Unit
) : AccountFlowPage(host, view, referralSource, intentSubmitter) {

    override val step: AccountStep = AccountStep.ForgotSetPassword

    private val phoneNumberView = view?.findViewById<TextView>(R.id.et_mobile_number)
    private val passwordLayout = view?.findViewById<TextInputLayout>(R.id.input_layout_password)
    private val passwordInput = view?.findViewById<EditText>(R.id.et_password_input)
    private val togglePasswordButton = view?.findViewById<ImageView>(R.id.btn_toggle_password)
    private val continueButton = view?.findViewById<TextView>(R.id.btn_continue)

    /**
     * Runs after every edit: it clears any shown error and re-evaluates Continue, so typing
     * removes a stale message.
     */
    private val inputTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            clearFieldError()
            updateContinueState()
        }
    }

    init {
        togglePasswordButton?.setOnThrottleClickListener {
            resetPasswordToggle()
        }
        continueButton?.setOnThrottleClickListener {
            submitPassword()
        }
        view?.findViewById<View>(R.id.btn_back)?.setOnThrottleClickListener {
            intentSubmitter(AccountIntent.BackPressed)
        }
    }

    private fun updateContinueState() {
        // True only for a non-null, non-empty field, so a missing input view leaves Continue
        // disabled.
        val hasInput = passwordInput?.text?.isNotEmpty() == true
        continueButton?.isEnabled = hasInput
    }

    fun bindPhoneNumber(phoneNumber: String) {
        phoneNumberView?.text = phoneNumber
        // Replaces the field's input filters with those built by PasswordFilter each time a phone
        // number is bound.
        passwordInput?.filters = PasswordFilter().createInputFilters()
        // The eye toggle needs both views; if either is missing from the layout, no watcher is set
        // up.
        if (passwordInput != null && togglePasswordButton != null) {
            PasswordToggleHelper.setupEyeVisibilityWatcher(togglePasswordButton, passwordInput)
        }
    }

    fun resetPasswordToggle() {
        if (passwordInput != null && togglePasswordButton != null) {
            PasswordToggleHelper.togglePasswordVisibility(togglePasswordButton, passwordInput)
        }
    }

    override fun showFieldErrors(fieldErrors: Map<FieldKey, AccountFlowError>, context: Context) {
        // Only a PASSWORD error is shown: focus moves to the field and the message is resolved
        // against the given context.
        fieldErrors[FieldKey.PASSWORD]?.let { error ->
            passwordInput?.requestFocus()
            showInputError(passwordLayout, error.resolveErrorMessage(context))
        }
    }

    override fun clearFieldError() {
        clearInputError(passwordLayout)
    }

    override fun focusInput() {
        host.showKeyboard(passwordInput)
    }

    override fun applyArgs(vararg args: Any?) {
        super.applyArgs(*args)
        val phone = args.getOrNull(0) as? String ?: ""
        bindPhoneNumber(phone)
        // Removing the watcher before adding it keeps a single copy attached when applyArgs runs
        // more than once.
        passwordInput?.removeTextChangedListener(inputTextWatcher)
        passwordInput?.addTextChangedListener(inputTextWatcher)
        // Syncs Continue with any text already in the field; for example, an empty field leaves it
        // disabled.
        updateContinueState()
    }

    override fun isBackEnabled(): Boolean = true

    override fun handleBack(): Boolean {
        host.hideKeyboard(passwordInput)
        return true
    }

    fun submitPassword() {
        val password = passwordInput?.text?.toString().orEmpty()
        // The checks run in order and stop at the first failure: empty, then
        // isValidPasswordLength, then the PasswordFilter pattern. Length and pattern failures
        // share one message and both move focus back to the field.
        when {
            TextUtils.isEmpty(password) -> {
                passwordInput?.requestFocus()
                showInputError(passwordLayout, context.getString(R.string.ForgetPasswordReset_noPassword_error))
            }

            !CommonUtils.isValidPasswordLength(password) -> {
                passwordInput?.requestFocus()
                showInputError(passwordLayout, context.getString(R.string.ForgetPasswordReset_invalidPassword_error))
            }

            !PasswordFilter().isMatchable(password) -> {
                passwordInput?.requestFocus()
                showInputError(passwordLayout, context.getString(R.string.ForgetPasswordReset_invalidPassword_error))
            }

            else -> intentSubmitter(AccountIntent.SubmitPassword(password))
        }
    }
}
