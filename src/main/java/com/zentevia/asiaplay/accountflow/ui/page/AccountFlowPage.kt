/*
 * Base class for one step of the account flow. At construction it takes an application context
 * from the host and caps the scroll view's width on tablets. Field errors are routed through
 * AccountFlowPageHelper. Subclasses supply the step, back handling, focus and error clearing, and
 * report user actions by calling intentSubmitter.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.Context
import android.view.View
import android.widget.EditText
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.google.android.material.textfield.TextInputLayout

abstract class AccountFlowPage(
    val host: AccountFlowHost,
    val pageView: View?,
    referralSource: String,
    val intentSubmitter: (AccountIntent) -> Unit,
) {
    val context: Context
    private var referralSource: String
    abstract fun isBackEnabled(): Boolean

    abstract val step: AccountStep

    init {
        val activity = host.activity
        // Prefers the activity's application context and falls back to the fragment's context;
        // requireContext throws if the fragment is not attached.
        context = activity?.applicationContext ?: host.fragment.requireContext()
        this.referralSource = referralSource
        AccountFlowPageHelper.applyMaxContentWidth(pageView?.findViewById<View?>(R.id.scrollView))
    }

    open fun applyArgs(vararg args: Any?) {}

    open fun showFieldErrors(fieldErrors: Map<FieldKey, AccountFlowError>, context: Context) {}
    abstract fun focusInput()
    abstract fun clearFieldError()
    open fun onResume() {}
    open fun onPause() {}
    open fun clearBackground() {
        pageView?.background = null
    }

    abstract fun handleBack(): Boolean

    fun showInputError(layout: TextInputLayout?, message: CharSequence?) {
        AccountFlowPageHelper.showInputError(layout, message)
    }

    fun clearInputError(layout: TextInputLayout?) {
        AccountFlowPageHelper.resetInputField(layout)
    }

    fun getText(editText: EditText?): String? = editText?.text?.toString()

    fun setReferralSource(source: String?) {
        // A null source is stored as an empty string, so the field stays non-null.
        referralSource = source ?: ""
    }

    companion object
}
