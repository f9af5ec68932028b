/*
 * Holds the context of one billing step: a fixed log type, a changeable action, and optional error
 * holders for the purchase API, the order API and a raw exception. describe() turns it into
 * multi-line text, adding a section only for each error holder that is set, for use in logs.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.BillingResult
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors

class GpBillingFlowKeyInfo(val billingKeyLogType: GpBillingKeyLogType, var billingKeyLogAction: GpBillingKeyLogAction) {
    var purchaseApiError: PurchaseApiError? = null
    var orderApiError: OrderApiError? = null
    var exception: Exception? = null
    class PurchaseApiError(var billingResult: BillingResult? = null)
    class OrderApiError {
        var throwable: Throwable? = null
        var baseErrors: GqlBaseErrors? = null
        var restoreErrorCode: String? = null
        var restoreErrorMessage: String? = null
    }
    /**
     * Each section is indented four spaces under its heading; for the exception only its message
     * is printed, so a null message prints as "null" and no stack trace is included.
     */
    fun describe() : String {
        val sb = StringBuilder()
        sb.append("GpBillingFlowKeyInfo\n")
        sb.append("billingKeyLogType: ").append(billingKeyLogType).append("\n")
        sb.append("billingKeyLogAction: ").append(billingKeyLogAction).append("\n")
        if (purchaseApiError != null) {
            sb.append("PurchaseApiError\n")
            sb.append("    billingResult: ").append(purchaseApiError?.billingResult).append("\n")
        }
        if (orderApiError != null) {
            sb.append("OrderApiError\n")
            sb.append("    throwable: ").append(orderApiError?.throwable).append("\n")
            sb.append("    baseErrors: ").append(orderApiError?.baseErrors).append("\n")
            sb.append("    restoreErrorCode: ").append(orderApiError?.restoreErrorCode).append("\n")
            sb.append("    restoreErrorMessage: ").append(orderApiError?.restoreErrorMessage).append("\n")
        }
        if (exception != null) {
            sb.append("Exception\n")
            sb.append("    exception: ").append(exception?.message).append("\n")
        }
        return sb.toString()
    }
}
