/*
 * Builds the content of a cancel-plan dialog from an order: its text, its buttons and, for one
 * payment method, an Intent that opens a support page. createCancelPlanAction fills a mutable
 * CancelPlanAction and takes the first matching case, checking the payment method before
 * cancelability. getSupportUri picks the page's locale from the region code.
 */
package com.zentevia.asiaplay.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.constants.PaymentMethodCode
import com.zentevia.asiaplay.cloud.model3.GqlOrder

class MyPlanDetailViewModel : ViewModel() {

    /**
     * Fields that a branch does not set keep their defaults, so a 0 resource id here means no
     * string was chosen.
     */
    class CancelPlanAction() {
        var cancelable: Boolean = false
        var titleRes: Int = 0
        var cancelWordings: CharSequence? = null
        var intent: Intent? = null
        var positiveButtonRes: Int = 0
        var negativeButtonRes: Int = 0
    }

    fun createCancelPlanAction(order: GqlOrder, regionCode: String?): CancelPlanAction {
        val action = CancelPlanAction().also {
            it.cancelWordings = order.cancelBehavior?.cancelWordings?.joinToString(separator = "\n")
            // The order's cancelBehavior flag takes precedence; userCancelable is used only when
            // that flag is null, and if both are missing the result is false.
            it.cancelable = order.cancelBehavior?.cancelable ?: (order.userCancelable?.toBoolean() ?: false)
        }
        // This check runs before cancelability, so a cancelable SONET or Apple IAP order still
        // gets its method-specific dialog.
        if (PaymentMethodCode.SONET.matchCode(order.methodCode) ||
            PaymentMethodCode.SoNetMicro.matchCode(order.methodCode)) {
            action.titleRes = R.string.cancel_plan_remind_cancel_sonet_micro_pay
            action.positiveButtonRes = R.string.cancel_plan_confirm_button_yes
            action.negativeButtonRes = R.string.cancel_plan_confirm_button_no
        }
        else if (PaymentMethodCode.Apple_IAP.matchCode(order.methodCode)) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = getSupportUri(regionCode)
            }
            action.intent = intent
            action.positiveButtonRes = R.string.Plan_NonIAP_Android_Cancel_Itunes
            action.negativeButtonRes = R.string.Plan_NonIAP_Android_Cancel_Later
        }
        else if (action.cancelable) {
            action.titleRes = R.string.payment_cancel_success_msg
            action.positiveButtonRes = R.string.cancel_plan_confirm_button_yes
            action.negativeButtonRes = R.string.cancel_plan_confirm_button_no
        }
        else {
            action.positiveButtonRes = R.string.word_button_close
            action.negativeButtonRes = 0
        }
        return action
    }

    fun getSupportUri(regionCode: String?): Uri {
        // Any other region falls back to zh-tw; for example, "MY" and null both give zh-tw.
        val code = when(regionCode) {
            "SG" -> "en-sg"
            "ID" -> "id-id"
            else -> "zh-tw"
        }
        return Uri.parse("https://support.apple.com/$code/HT202039")
    }
}
