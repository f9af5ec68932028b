/*
 * Page where the user enters a mobile number to start resetting a forgotten password. applyArgs
 * binds the title, hint and a prefilled number. A text watcher clears any shown error and enables
 * the get-code button while the field is non-empty. Tapping the button checks length and format
 * locally, then either submits the number as an intent or shows an inline error. Phone errors from
 * elsewhere in the flow arrive through showFieldErrors.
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
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.zentevia.asiaplay.accountflow.ui.resolveErrorMessage
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.register.pages.RegisterUtils
import com.google.android.material.textfield.TextInputLayout

class ForgotInputPhonePage(
    host: AccountFlowHost,
    pageView: View?,
    referralSource: String,
    intentSubmitter: (AccountIntent) -> Unit,
) : AccountFlowPage(host, pageView, referralSource, intentSubmitter) {
    override val step: AccountStep = AccountStep.ForgotInputPhone
    private val titleView = pageView?.findViewById<TextView?>(R.id.tv_title)
    private val subtitleView = pageView?.findViewById<TextView?>(R.id.tv_subtitle)
    private val mobileInputLayout = pageView?.findViewById<TextInputLayout?>(R.id.input_layout_mobile_number)
    private val mobileEditText = pageView?.findViewById<EditText?>(R.id.et_mobile_number)
    private val getCodeButton = pageView?.findViewById<View?>(R.id.btn_get_verification_code)
    /**
     * Bounds come from RegisterUtils: maxLength limits typing through an input filter, and
     * minLength is checked on submit.
     */
    private val minLength: Int
    private val maxLength: Int
    /**
     * Runs after each edit, including the setText in bindForm, so a prefilled number also clears
     * the error and updates the button.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            clearFieldError()
            updateSubmitEnabled()
        }
    }

    init {
        val range = RegisterUtils.getPhoneLengthRange()
        minLength = range.first
        maxLength = range.second
        getCodeButton?.setOnThrottleClickListener { submitPhone() }
        pageView?.findViewById<View?>(R.id.btn_back)?.setOnThrottleClickListener {
            intentSubmitter(AccountIntent.BackPressed)
        }
    }

    override fun isBackEnabled(): Boolean = true

    // Arguments: title, hint, phone
    override fun applyArgs(vararg args: Any?) {
        super.applyArgs(*args)
        // Missing or non-String arguments become empty strings, which bindForm treats as leaving
        // that view unchanged.
        val title = args.getOrNull(0) as? String ?: ""
        val hint = args.getOrNull(1) as? String ?: ""
        val phone = args.getOrNull(2) as? String ?: ""
        // Removing first keeps a single watcher attached when applyArgs runs again on the same
        // page.
        mobileEditText?.removeTextChangedListener(textWatcher)
        mobileEditText?.addTextChangedListener(textWatcher)
        bindForm(title, hint, phone)
    }

    override fun showFieldErrors(fieldErrors: Map<FieldKey, AccountFlowError>, context: Context) {
        val phoneError = fieldErrors[FieldKey.PHONE] ?: return
        // Only the PHONE key is handled; the field takes focus before the error is shown.
        mobileEditText?.requestFocus()
        showInputError(mobileInputLayout, phoneError.resolveErrorMessage(context))
    }

    override fun clearFieldError() {
        clearInputError(mobileInputLayout)
    }

    override fun focusInput() {
        host.showKeyboard(mobileEditText)
    }

    override fun handleBack(): Boolean {
        host.hideKeyboard(mobileEditText)
        // Returns true in every case after hiding the keyboard.
        return true
    }

    fun bindForm(title: String, hint: String, phone: String) {
        mobileEditText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        if (title.isNotEmpty()) {
            subtitleView?.text = title
        }
        if (hint.isNotEmpty()) {
            mobileEditText?.hint = hint
        }
        if (phone.isNotEmpty()) {
            mobileEditText?.setText(phone)
        }
        // Indonesia replaces the title with the forget-password string; other regions keep the
        // layout's title.
        if (RegionSku.isIndonesia()) {
            titleView?.setText(R.string.LogInPage_ForgetPassword)
        }
        updateSubmitEnabled()
    }

    private fun updateSubmitEnabled() {
        val len = mobileEditText?.text?.length ?: 0
        // Any non-empty text enables the button; length and format are checked later in
        // submitPhone.
        getCodeButton?.isEnabled = len > 0
    }

    private fun submitPhone() {
        val phone = getText(mobileEditText)
        // Null text shows the no-number error. Text shorter than minLength or failing
        // isValidPhoneNumber shows the invalid-number error instead of being submitted; for
        // example, with minLength 9, "12345" is rejected.
        if (phone != null) {
            val valid = phone.length >= minLength &&
                    RegisterUtils.isValidPhoneNumber(phone)
            if (valid) {
                intentSubmitter(AccountIntent.SubmitPhone(phone))
                return
            }
            showPhoneError(R.string.account_invalid_mobile_number)
            return
        }
        showPhoneError(R.string.Forgotpassword_nomobilenumber_error)
    }

    private fun showPhoneError(messageRes: Int) {
        mobileEditText?.requestFocus()
        showInputError(mobileInputLayout, context.getString(messageRes))
    }
}
