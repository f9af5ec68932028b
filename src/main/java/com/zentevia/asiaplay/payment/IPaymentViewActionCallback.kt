/*
 * Callbacks a payment view invokes for its confirm and cancel actions.
 */
package com.zentevia.asiaplay.payment

interface IPaymentViewActionCallback {
    fun onConfirm()
    fun onCancel()
}
