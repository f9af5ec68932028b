package com.zentevia.asiaplay.mediarequest.handler

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.payment.GpBillingConnectionManager
import com.zentevia.asiaplay.payment.GpBillingProductItem
import com.zentevia.asiaplay.payment.RestorePurchaseManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Restores Google Play purchases of the logged-in user before passing the work load on.
 */
open class RestorePurchaseOrderHandler(activity: FragmentActivity, val userId: String?, userInfoControl: PaymentControlUserInfoControl?, uiControl: PaymentControlUIController?, val googleIAPRestoredEnabled : Boolean) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    companion object {
        /**
         * The emitter only ever receives true or false, never an error. Connection failure,
         * restore failure and a restore that cannot start all give false.
         */
        fun restorePurchase(context: Context, userId: String?, emitter: SingleEmitter<Boolean>) {
            val result = RestorePurchaseManager.restorePurchase(context, userId, object : GpBillingConnectionManager.BillingConnectListener {
                // A successful connection emits nothing. The result comes from onConnectFailed or
                // the restore listener.
                override fun onConnected(billingResult: BillingResult?) {}
                override fun onConnectFailed(billingResult: BillingResult?) {
                    emitter.onSuccess(false)
                }
            }, object : GpBillingConnectionManager.AllOrderRestoreListener {
                // Success is reported even when failRestoredOrders is not empty.
                override fun onRestoreSuccess(successRestoredOrders: ArrayList<GpBillingProductItem>, failRestoredOrders: ArrayList<GpBillingProductItem>) {
                    emitter.onSuccess(true)
                }

                override fun onRestoreFailure(successRestoredOrders: ArrayList<GpBillingProductItem>, failRestoredOrders: ArrayList<GpBillingProductItem>, apiErrorCodes: ArrayList<String>?) {
                    emitter.onSuccess(false)
                }
            }, true)
            // A restore that cannot start (no user, logged out) calls neither listener.
            if (result == RestorePurchaseManager.RequestProcessResult.FAIL) {
                emitter.onSuccess(false)
            }
        }
    }

    override fun execute(workLoad: WorkLoad) {
        // With restore disabled, the work load passes on without contacting billing.
        if (!googleIAPRestoredEnabled) {
            passToNext(workLoad)
            return
        }
        // Restore runs only for a logged-in user with a user id. Its true or false result does not
        // change the flow.
        if (workLoad.material.user && workLoad.material.identity != null) {
            addDisposable(obtainRestorePurchaseSingle(workLoad, activity, workLoad.material.identity)
                    .subscribe {
                        // the restore result does not change the flow, just continue to the next handler
                        passToNext(workLoad)
                    })
        } else {
            passToNext(workLoad)
        }
    }
    /**
     * Open, so subclasses can supply a different restore result.
     */
    open fun obtainRestorePurchaseSingle(workLoad: WorkLoad, context: Context, userId: String): Single<Boolean> {
        return Single.create{emitter: SingleEmitter<Boolean> -> restorePurchase(context, userId, emitter) }
    }
}
