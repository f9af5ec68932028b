/*
 * Contract a page uses to reach its screen: the fragment and optional activity, an optional SMS
 * retriever and region, page navigation, keyboard control and ending the flow.
 */
package com.zentevia.asiaplay.accountflow.ui.page

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.register.SMSActivationCodeRetriever

interface AccountFlowHost {
    val fragment: Fragment
    val activity: FragmentActivity?
    val smsRetriever: SMSActivationCodeRetriever?
    val region: String?

    fun navigateToPage(target: AccountFlowPage): Boolean
    fun showKeyboard(editText: EditText?)
    fun hideKeyboard(editText: EditText?)
    fun finishFlow()
    fun onFlowCompleted()
}
