/*
 * A confirmation page shown once a password has been updated. The OK and close buttons both submit
 * BackPressed. The field-error hooks do nothing, and the page reports that it neither enables nor
 * handles back.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.content.Context
import android.view.View
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener

internal class PasswordUpdatedPage(
    host: AccountFlowHost,
    pageView: View?,
    referralSource: String,
    intentSubmitter: (AccountIntent) -> Unit
) : AccountFlowPage(host, pageView, referralSource, intentSubmitter) {

    override val step: AccountStep = AccountStep.PasswordUpdated

    init {
        // Both buttons send the same intent, so either one leaves the page in the same way.
        pageView?.findViewById<View>(R.id.btn_ok)?.setOnThrottleClickListener { intentSubmitter(AccountIntent.BackPressed) }
        pageView?.findViewById<View>(R.id.btn_close)?.setOnThrottleClickListener { intentSubmitter(AccountIntent.BackPressed) }
    }

    override fun showFieldErrors(
        fieldErrors: Map<FieldKey, AccountFlowError>,
        context: Context
    ) {
        // No-op: PasswordUpdatedPage doesn't use input fields
    }

    override fun clearFieldError() {
        // No-op: PasswordUpdatedPage doesn't use input fields
    }

    override fun focusInput() {
        // PasswordUpdatedPage has no input field to focus
        host.showKeyboard(null)
    }

    override fun isBackEnabled(): Boolean = false
    override fun handleBack(): Boolean = false
}
