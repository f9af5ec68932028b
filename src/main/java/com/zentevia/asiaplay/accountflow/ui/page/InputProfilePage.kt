/*
 * Collects the email and an optional nickname for the profile step, then hands them on as a
 * SubmitProfile intent. applyArgs pre-fills both fields from its first two arguments and attaches
 * the edit watchers only after the text is set. From then on, every edit clears the field errors
 * and recomputes whether the complete button is enabled. onSubmit checks the email on the device
 * before submitting. Errors from elsewhere in the flow arrive through showFieldErrors and are set
 * on the EditTexts themselves.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountKind
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.zentevia.asiaplay.accountflow.ui.resolveErrorMessage
import com.zentevia.asiaplay.commonlib.regex.EmailFilter
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.widget.textwatcher.NickNameTextWatcher
import com.google.android.material.textfield.TextInputLayout

internal class InputProfilePage(
    host: AccountFlowHost,
    pageView: View?,
    referralSource: String,
    intentSubmitter: (AccountIntent) -> Unit
) : AccountFlowPage(host, pageView, referralSource, intentSubmitter) {

    override val step: AccountStep = AccountStep.InputProfile

    private val emailLayout: TextInputLayout? = pageView?.findViewById(R.id.input_layout_email)
    private val emailInput: EditText? = pageView?.findViewById(R.id.et_email)
    private val nicknameLayout: TextInputLayout? = pageView?.findViewById(R.id.input_layout_nickname)
    private val nicknameInput: EditText? = pageView?.findViewById(R.id.et_nickname)

    private val completeButton: TextView? = pageView?.findViewById(R.id.btn_complete)

    /**
     * Holds the pre-filled values from applyArgs. They are empty when no pre-fill was given, and
     * onSubmit compares against them to report whether the user changed anything.
     */
    private var initialNickname: String = ""
    private var initialEmail: String = ""
    /**
     * Holds the last NickNameTextWatcher that was added, so that a later applyArgs can remove it
     * before adding a new one. Without this, watchers would pile up on the field.
     */
    private var nicknameWatcher: TextWatcher? = null
    var accountKind: AccountKind? = null


    init {
        // 20 is the same cap that onSubmit applies to a nickname taken from the email.
        nicknameInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        // The hint is the email label with the "must" string appended, which marks email as the
        // required field.
        emailLayout?.hint = "${context.getString(R.string.account_signup_profile_email)}${context.getString(R.string.account_must)}"
        completeButton?.setOnThrottleClickListener { onSubmit() }
        pageView?.findViewById<View>(R.id.btn_back)?.setOnThrottleClickListener { intentSubmitter(AccountIntent.BackPressed) }
    }

    /**
     * One watcher instance is shared by both fields, so an edit in either field clears both errors
     * and re-checks the button.
     */
    private val inputTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            clearFieldError()
            updateCompleteButton()
        }
    }

    /**
     * Only the email length decides this, because the nickname is optional. For example, an empty
     * email with the nickname "kai" leaves the button disabled.
     */
    private fun updateCompleteButton() {
        val emailLength = emailInput?.text?.length ?: 0
        completeButton?.isEnabled = emailLength > 0
    }

    /**
     * The email error is handled second, so when both errors are present the email field ends up
     * holding focus.
     */
    override fun showFieldErrors(
        fieldErrors: Map<FieldKey, AccountFlowError>,
        context: Context
    ) {
        // Show nickname error if present
        fieldErrors[FieldKey.NAME]?.let { error ->
            nicknameInput?.requestFocus()
            nicknameInput?.setError(error.resolveErrorMessage(context), null)
        }

        // Show email error if present
        fieldErrors[FieldKey.EMAIL]?.let { error ->
            emailInput?.requestFocus()
            emailInput?.setError(error.resolveErrorMessage(context), null)
        }
    }

    override fun clearFieldError() {
        clearInputError(emailLayout)
        clearInputError(nicknameLayout)
    }

    /**
     * The keyboard opens on the email field, the one field the button depends on.
     */
    override fun focusInput() {
        host.showKeyboard(emailInput)
    }

    /**
     * args[0] is the nickname and args[1] is the email. A missing or non-String argument becomes
     * "".
     */
    override fun applyArgs(vararg args: Any?) {
        super.applyArgs(*args)
        val prefillName = args.getOrNull(0) as? String
        initialNickname = prefillName ?: ""
        val prefillEmail = args.getOrNull(1) as? String
        initialEmail = prefillEmail ?: ""
        emailInput?.let { input ->
            input.removeTextChangedListener(inputTextWatcher)
            input.setText(initialEmail)
            input.addTextChangedListener(inputTextWatcher)
        }
        nicknameInput?.let { input ->
            nicknameWatcher?.let { input.removeTextChangedListener(it) }
            input.removeTextChangedListener(inputTextWatcher)
            input.setText(initialNickname)
            input.addTextChangedListener(inputTextWatcher)
            // It is added after setText, so it reacts only to later typing and not to the
            // pre-filled value.
            val nickNameTextWatcher = NickNameTextWatcher(nicknameInput, null)
            input.addTextChangedListener(nickNameTextWatcher)
            nicknameWatcher = nickNameTextWatcher
        }
        // This syncs the button with the pre-filled email. For example, a pre-fill of "" leaves it
        // disabled.
        updateCompleteButton()
    }

    override fun isBackEnabled(): Boolean = true
    /**
     * Hides the keyboard and always reports that back was handled.
     */
    override fun handleBack(): Boolean {
        host.hideKeyboard(emailInput)
        return true
    }

    /**
     * Nothing happens while the host has no activity.
     */
    fun onSubmit() {
        val activity = host.activity ?: return
        val email = emailInput?.text?.toString()
        val name = nicknameInput?.text?.toString()
        // tracking profile completion
        val isInfoChanged = name != initialNickname || email != initialEmail
        // Tracking runs before validation, so every tap is recorded, including taps that then fail
        // on a missing or malformed email.
        AccountFlowTrackingHelper.trackProfileCompletion(isInfoChanged)

        val emailFilter = EmailFilter()
        val isMatchable = emailFilter.isMatchable(email)
        if (email.isNullOrEmpty() || !isMatchable) {
            if (email.isNullOrEmpty()) {
                emailInput?.requestFocus()
                showInputError(emailLayout, activity.getString(R.string.SignUpPage_noemail_error))
            } else if (!isMatchable) {
                emailInput?.requestFocus()
                showInputError(emailLayout, activity.getString(R.string.SignUpPage_invalidemail_error))
            }
            return
        }

        // Without a nickname, the part of the e-mail before "@" is used, cut to 20 characters
        val nickname = if (name.isNullOrEmpty()) email.substringBefore("@").take(20) else name
        intentSubmitter(AccountIntent.SubmitProfile(name = nickname, email = email))
    }
}
