/*
 * Runs the payment-method step of a state-driven checkout. `navigate` either steps back or
 * validates the chosen price plan and login; it then shows the method picker through
 * `onStateChanged`, or, when only one method exists, selects it and calls `execute`. `execute`
 * stores the method and creates a server order. It then either hands a redirect URL to the next
 * state or, for Google in-app billing, starts the billing flow through
 * `GpBillingConnectionManager`. Billing updates return through `handlePurchasesUpdated`, which
 * processes the purchase and advances, resets on cancel, or advances on other failures. All shared
 * data lives in `PaymentContext`; errors go to `stateListener` as string codes, and tracking and
 * loading signals go to `interceptActionListener`.
 */
package com.zentevia.asiaplay.payment.cppay

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.cloud.model3.CreateOrderInput
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType
import com.zentevia.asiaplay.cloud.model3.type.GqlPaymentMethodType
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.CollectionUtils
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.event.MyProfileEvent
import com.zentevia.asiaplay.event.PurchaseHappenEvent
import com.zentevia.asiaplay.payment.GpBillingConnectionManager
import com.zentevia.asiaplay.payment.GpBillingLogManager
import com.zentevia.asiaplay.payment.GpBillingProductItem
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.zentevia.asiaplay.payment.PaymentContext
import com.zentevia.asiaplay.payment.PaymentMethodState
import com.zentevia.asiaplay.payment.getPriorityPaymentMethodType
import com.zentevia.asiaplay.tool.RecordTool
import org.greenrobot.eventbus.EventBus

class CpPayPaymentMethodState(context: PaymentContext) : PaymentMethodState(context) {
    override fun reset() {
        CPLog.d(logTag, "goBackwardState")
        // Removes this state's entry before moving to the previous state, so the stack no longer
        // lists it once the move happens; with no previous state it reports
        // NOT_FOUND_AVAILABLE_STATE instead.
        paymentContext.getPreviousStateOf(getStateClass())?.let { preState ->
            CPLog.d(logTag, "goBackwardState, previousPaymentState: ${preState::class.java.simpleName}")
            paymentContext.removeState(getStateClass())
            paymentContext.moveToPreviousState(preState)
            return
        }
        CPLog.d(logTag, "goBackwardState failed, previousPaymentState == null")
        paymentContext.stateListener!!.onStateError(getStateClass(), null, "NOT_FOUND_AVAILABLE_STATE", null, null)
    }

    override fun execute(activity: FragmentActivity?, data: Bundle?) {
        CPLog.d(logTag, "goForwardState")
        try {
            // The successor is looked up before any order is created, so a missing next state
            // fails early. The same value is captured by the order callback and later passed to
            // `moveToNextState`.
            val nextState = paymentContext.getNextStateOf(getStateClass())
            if (nextState == null) {
                CPLog.d(logTag, "goForwardState, nextPaymentState == null")
                paymentContext.stateListener!!.onStateError(getStateClass(), data, "NOT_FOUND_AVAILABLE_STATE", null, null)
                return
            }
            // The selected method must arrive in `data` under "paymentMethod"; `navigate` puts it
            // there when a plan offers exactly one method.
            val paymentMethod = data?.getParcelable<GqlPaymentMethod>("paymentMethod")
            if (paymentMethod == null) {
                CPLog.d(logTag, "goForwardState, paymentMethod == null")
                paymentContext.stateListener!!.onStateError(getStateClass(), data,
                    "NOT_FOUND_SELECTED_PAYMENT_METHOD", null, null)
                return
            }
            paymentContext.paymentMethod = paymentMethod
            // `data` is non-null here because `paymentMethod` was read from it; `getBoolean`
            // yields false when the key is absent.
            val saveFlag = data?.getBoolean("selectedPaymentSavedFlag")
            paymentContext.savedFlag = saveFlag

            // The plan id comes from the price plan already stored in the context, and the method
            // id comes from the method just assigned; an empty id is treated the same as a missing
            // one.
            val selectedPlanId = paymentContext.pricePlan?.id
            val selectedMethodId = paymentContext.paymentMethod?.id
            if (selectedPlanId.isNullOrEmpty() || selectedMethodId.isNullOrEmpty()) {
                CPLog.d(logTag, "goForwardState, selectedPlanId or selectedMethodId == null")
                paymentContext.stateListener!!.onStateError(getStateClass(), null,
                    "NOT_FOUND_SELECTED_PAYMENT_METHOD", null, null)
                return
            }
            CPLog.d(logTag, "create order input")
            val input = CreateOrderInput()
            input.pricePlanKey = selectedPlanId!!
            input.paymentMethodId = selectedMethodId!!
            // `programId` is copied onto the order input only when non-empty, so an empty string
            // leaves the input's default untouched.
            paymentContext.programId?.let { sequence ->
                if (sequence.isNotEmpty())
                    input.programId = sequence
            }

            input.iapPackageName = "com.zentevia.asiaplay"
            PaymentApiHelper.createOrder(CPApplication.instance, input,
                object : PaymentApiHelper.OrderDataCallback {

                    // An empty `orderId` ends the callback without calling `stateListener`, so the
                    // flow stays on this state.
                    override fun onOrderCreated(orderId: String?, url: String?) {
                        CPLog.d(logTag, "createOrder onSuccess")
                        if (orderId.isNullOrEmpty()) {
                            return
                        }

                        paymentContext.orderId = orderId
                        val methodTypes: List<GqlPaymentMethodType>? = paymentContext.paymentMethod?.methodTypes
                        CPLog.d(logTag, "create order methodTypes: " + methodTypes?.joinToString())
                        // `getPriorityPaymentMethodType` reduces the method's type list to one
                        // type; only GOOGLE_IAP takes the native billing path, and every other
                        // result expects a redirect URL.
                        val targetMethodType = getPriorityPaymentMethodType(methodTypes)
                        CPLog.d(logTag, "targetMethodType: ${targetMethodType?.name}")
                        if (targetMethodType == GqlPaymentMethodType.GOOGLE_IAP) {
                            // query the billing library purchase for the created order
                            queryPurchaseByOrder(activity, data)
                        } else {
                            CPLog.d(logTag, "create order methodTypes not native")

                            // With no URL the callback returns without an error, just like the
                            // empty-order case.
                            if (url.isNullOrEmpty()) {
                                return
                            }
                            // Tracking runs before the move, so it reports the upcoming state
                            // class together with the original selection data.
                            trackCheckoutProgress(data)
                            paymentContext.paymentRedirectUrl = url
                            paymentContext.moveToNextState(nextState)
                        }
                    }

                    override fun onError(throwable: Throwable?, apiError: GqlBaseErrors?) {
                        // Only the first entry of the API error list is read, for code and message
                        // alike.
                        val errorCode = apiError?.errors?.get(0)?.code
                        val errorMessage: String? = apiError?.errors?.get(0)?.message
                        CPLog.d(logTag, "createOrder failed \n"
                                + ", selectedPlanId: $selectedPlanId\n"
                                + ", selectedMethodId: $selectedMethodId\n"
                                + ", throwable: ${throwable?.message}\n"
                                + ", statusCode: ${apiError?.code}\n"
                                + ", errorMessage: ${apiError?.message}\n"
                                + ", apiError errorCode :${errorCode}\n"
                                + ", apiError errorMessage: ${errorMessage}\n")
                        // Every order-creation failure is reported as PRICE_PLANS_EMPTY, whatever
                        // the throwable or API error was.
                        paymentContext.stateListener!!.onStateError(getStateClass(), null,
                            "PRICE_PLANS_EMPTY", null, null)
                    }
                }
            )

        } catch (e: Exception) {
            CPLog.d(logTag, "exception: ${e.printStackTrace()}")
        }
    }

    override fun navigate(activity: FragmentActivity?, directionData: Bundle?) {
        // A missing bundle leaves `directionForward` null, and since the check below tests `==
        // false`, null counts as forward.
        directionForward = directionData?.getBoolean("directionForward")

        // going backward while this state is on the stack: clear the selection and step back
        if (directionForward == false && paymentContext.containsState(getStateClass())) {
            // The method and order data are cleared before `reset`, so the previous state never
            // sees a stale selection or order id.
            paymentContext.clearPaymentMethod()
            paymentContext.clearOrderData()
            reset()
            return
        }

        // going forward
        paymentContext.clearPaymentMethod()
        paymentContext.clearOrderData()
        val pricePlan = paymentContext.pricePlan
        val packageType = paymentContext.pricePlanPackageType
        // The price plan is checked only after clearing, so even a failed forward attempt drops
        // any earlier method and order data.
        if (pricePlan == null) {
            paymentContext.stateListener!!.onStateError(getStateClass(), null, "NOT_FOUND_SELECTED_PRICE_PLAN", null, null)
            return
        }
        // A guest user gets ERROR_LOGIN_NECESSARY with a bundle holding the plan id, the in-app
        // flag and isFromAllPlan=true for the listener to act on.
        if (!paymentContext.isLogin) {
            val inApp = paymentContext.isInApp
            paymentContext.stateListener!!.onStateError(getStateClass(), Bundle().apply {
                putString("pricePlanId", pricePlan.id)
                putBoolean("inApp", inApp)
                putBoolean("isFromAllPlan", true)
            }, "ERROR_LOGIN_NECESSARY", null, null)
            return
        }
        val programId = paymentContext.programId
        val trackedProgramTitle = paymentContext.programTitle

        // These parameters feed the picker through `onStateChanged`; in the single-method case
        // they are reused as the `execute` input.
        val params = Bundle()
        params.putParcelable("pricePlan", pricePlan)
        params.putParcelable("pricePlanPackageType", packageType)
        params.putString("programId", programId)
        params.putString("trackedProgramTitle", trackedProgramTitle)


        // only one payment method available: select it directly
        val paymentGroups = pricePlan.paymentGroups
        // Auto-selection needs exactly one group holding exactly one non-null method. For example,
        // one group with two methods, or two groups, falls through to the picker.
        if (paymentGroups != null && paymentGroups.size == 1) {
            val methods = paymentGroups[0].methods
            if (methods != null && methods.size == 1) {
                val onlyMethod = methods[0]

                if (onlyMethod != null) {
                    // This state is pushed only on the auto-select path, so a later
                    // `containsState` check or `reset` can find it.
                    paymentContext.addState(getStateClass())
                    params.putParcelable("paymentMethod", onlyMethod)
                    // `isSavedPaymentMethod` reads the first method of the first group, which here
                    // is the single method just chosen.
                    params.putBoolean("selectedPaymentSavedFlag", isSavedPaymentMethod(pricePlan))
                    execute(activity, params)
                    return
                }
            }
        }
        paymentContext.stateListener!!.onStateChanged(getStateClass(), params)
    }

    /**
     * Used after billing outcomes to move forward with no data; it repeats the successor check
     * from `execute` because the context may have changed since the order was created.
     */
    private fun advanceState(data: Bundle?) {
        val nextState = paymentContext.getNextStateOf(getStateClass())
        if (nextState == null) {
            CPLog.d(logTag, "goForwardState, nextPaymentState == null")
            paymentContext.stateListener!!.onStateError(getStateClass(), data, "NOT_FOUND_AVAILABLE_STATE", null, null)
            return
        }
        paymentContext.moveToNextState(nextState)
    }

    // ----------------------------------CpPay Payment Sync Mechanism----------------------------------

    private fun postMyProfileEvent(pricePlanInfo: GpBillingProductItem?) {
        // Posts a profile refresh of kind ALL on the default EventBus; the product item passed in
        // is not read.
        val myProfileEvent = MyProfileEvent(MyProfileEvent.Kind.ALL, true, null)
        val busInstance = EventBus.getDefault()
        busInstance?.post(myProfileEvent)
    }

    /**
     * The profile refresh is posted before the purchase event.
     */
    private fun handlePurchaseFinished(finishedBillingProductItem: GpBillingProductItem) {
        postMyProfileEvent(finishedBillingProductItem)
        postPurchaseHappenEvent(finishedBillingProductItem)
    }

    private fun postPurchaseHappenEvent(pricePlanInfo: GpBillingProductItem?) {
        // `valueOf` throws for an empty or unknown name; the catch turns that into null, which
        // leads to the UNKNOWN event below.
        val purchaseType = try {
            GqlPurchaseType.valueOf(pricePlanInfo?.cpPricePlanPurchaseType ?: "")
        } catch (e: Exception) {
            null
        }
        // Either subscription type maps to PAY_PLAN. CONSUMABLE with a program id maps to
        // PAY_VIDEO carrying that id; for example, CONSUMABLE with an empty program id ends up as
        // UNKNOWN.
        val purchaseHappenEvent: PurchaseHappenEvent = if (purchaseType == GqlPurchaseType.RENEWABLE_SUBSCRIPTION
            || purchaseType == GqlPurchaseType.NON_RENEWABLE_SUBSCRIPTION) {
            PurchaseHappenEvent(PurchaseHappenEvent.PurchaseType.PAY_PLAN)
        } else {
            val programId = pricePlanInfo?.cpProgramId
            if (purchaseType == GqlPurchaseType.CONSUMABLE && !programId.isNullOrEmpty()) {
                PurchaseHappenEvent(PurchaseHappenEvent.PurchaseType.PAY_VIDEO).also { it.productId = programId }
            } else {
                PurchaseHappenEvent(PurchaseHappenEvent.PurchaseType.UNKNOWN)
            }
        }
        val bus = EventBus.getDefault()
        bus?.post(purchaseHappenEvent)
    }

    private fun isSavedPaymentMethod(pricePlan: GqlPricePlan): Boolean {
        // Reads `savedFlag` from the first method of the first group, and returns false when the
        // groups or methods are null.
        pricePlan.paymentGroups?.get(0)?.let { paymentOptionGroup ->
            paymentOptionGroup.methods?.get(0)?.let { paymentOptionMethod ->
                val isSaved = paymentOptionMethod.savedFlag
                return isSaved
            }
        }
        return false
    }

    private fun queryPurchaseByOrder(activity: FragmentActivity?, data: Bundle?) {
        CPLog.d(logTag, "queryPurchaseByOrder")

        val userAccountId = RecordTool.getUserAccountId()
        val orderId = paymentContext.orderId
        val pricePlan = paymentContext.pricePlan
        // When any prerequisite is missing, the pending intercept action is completed and the
        // method returns without reporting an error to `stateListener`.
        if (userAccountId.isNullOrEmpty() || pricePlan == null || orderId.isNullOrEmpty() || PageLifeUtils.isActivityDestroyed(activity)) {
            paymentContext.interceptActionListener?.onComplete()
            return
        }

        // A new connection manager is created for each query, so no billing connection is shared
        // with the later purchase handling.
        val gpBillingConnectionManager = GpBillingConnectionManager()
        gpBillingConnectionManager.purchaseDetailByOrder(activity as Activity,
            userAccountId,
            pricePlan,
            orderId,
            object : GpBillingConnectionManager.BillingConnectListener {
                // Completes the pending action first, then maps the result code to an error
                // string.
                override fun onConnectFailed(billingResult: BillingResult?) {
                    CPLog.d(logTag, "queryPurchaseByOrder billingConnect onFail")
                    trackBillingResult(billingResult)
                    paymentContext.interceptActionListener?.onComplete()
                    // The codes OK, USER_CANCELED and ITEM_ALREADY_OWNED are reported as
                    // BILLING_CONNECTION_COMMON_FAILED; any other code, or a null result, becomes
                    // BILLING_CONNECTION_ACCOUNT_FAILED.
                    if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK
                        || billingResult?.responseCode == BillingClient.BillingResponseCode.USER_CANCELED
                        || billingResult?.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                    ) {
                        paymentContext.stateListener!!.onStateError(getStateClass(), null, "BILLING_CONNECTION_COMMON_FAILED", null, null)
                    } else {
                        paymentContext.stateListener!!.onStateError(getStateClass(), null, "BILLING_CONNECTION_ACCOUNT_FAILED", null, null)

                    }
                }

                // A successful connection is only tracked; the pending action stays open until one
                // of the flow callbacks below completes it.
                override fun onConnected(billingResult: BillingResult?) {
                    CPLog.d(logTag, "queryPurchaseByOrder billingConnect onSuccess")
                    trackBillingResult(billingResult)
                }
            },
            object : GpBillingConnectionManager.SkuListQueryListener {
                // Launching the flow completes the pending action but does not advance; advancing
                // waits for the purchase update.
                override fun onFlowLaunched(billingResult: BillingResult?) {
                    CPLog.d(logTag, "querySkuDetailByOrder onFinish")
                    trackBillingResult(billingResult)
                    trackCheckoutProgress(data)
                    paymentContext.interceptActionListener?.onComplete()
                }

                // A failed launch still tracks checkout progress before reporting
                // BILLING_CONNECTION_COMMON_FAILED.
                override fun onFlowFailed(billingResult: BillingResult?) {
                    CPLog.d(logTag, "querySkuDetailByOrder onFail")
                    trackBillingResult(billingResult)
                    trackCheckoutProgress(data)
                    paymentContext.interceptActionListener?.onComplete()
                    paymentContext.stateListener!!.onStateError(getStateClass(), null, "BILLING_CONNECTION_COMMON_FAILED", null, null)
                }
            },
            PurchasesUpdatedListener { billingResult, purchases ->
                trackBillingResult(billingResult)
                // Each purchase update is tracked first, then handed to `handlePurchasesUpdated`,
                // which ignores it unless this state is current.
                handlePurchasesUpdated(billingResult, purchases)
            })
    }

    private fun trackBillingResult(billingResult: BillingResult?) {
        // Wraps a single non-null result in a list so one tracking path serves both single and
        // batched results.
        billingResult?.let { trackBillingResults(CollectionUtils.makeArrayList(it)) }
    }

    private fun trackBillingResults(billingResults: MutableList<BillingResult>?) {
        // A null or empty list sends nothing. For example, two results with codes 0 and 7 send a
        // "billingResultCode" list of [0, 7].
        if ((billingResults?.size ?: 0) > 0) {
            val bundle = Bundle()
            val arrayList = arrayListOf<Int>()
            billingResults?.let {
                for (br in billingResults) {
                    arrayList.add(br.responseCode)
                }
            }
            bundle.putIntegerArrayList("billingResultCode", arrayList)
            paymentContext.interceptActionListener?.onAction("TRACKING_BILLING_RESPONSE", getStateClass(), bundle)
        }
    }

    private fun trackCheckoutProgress(data: Bundle?) {
        // Reports the class of the following state, via `getNextState`, as the checkout step;
        // nothing is sent when there is no successor.
        val nextStateClass = paymentContext.getNextState(getStateClass())
        if (nextStateClass != null) {
            paymentContext.interceptActionListener?.onAction("TRACKING_CHECKOUT_PROGRESS", nextStateClass, data)
        }
    }


    private fun handlePurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        CPLog.d(logTag, "onPurchasesUpdated")
        // Updates that arrive while another state is current are dropped, so a late billing
        // callback cannot act on a flow that has already moved on.
        if (paymentContext.currentState != this) {
            return
        }

        // An OK code with a null purchase list does not enter this branch; it falls to the final
        // branch, which advances.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            GpBillingLogManager.logNonFatal("onPurchasesUpdated handle purchases")

            // The application instance stands in for an activity here, unlike the order query,
            // which used the caller's activity.
            val activity = CPApplication.instance
            val userAccountId = RecordTool.getUserAccountId()
            val orderId = paymentContext.orderId
            val pricePlan = paymentContext.pricePlan
            val paymentMethod = paymentContext.paymentMethod
            val programId = paymentContext.programId

            // The intercept listener is closed before processing starts; each outcome below still
            // calls `onComplete`.
            paymentContext.interceptActionListener?.onClose()

            val gpBillingConnectionManager = GpBillingConnectionManager()
            gpBillingConnectionManager.handleUpdatePurchaseByOrder(activity!!, userAccountId, orderId, pricePlan, paymentMethod, programId, purchases,
                object : GpBillingConnectionManager.BillingConnectListener {
                    // A failed reconnection while processing the update is reported as
                    // BILLING_CONNECTION_COMMON_FAILED and does not advance.
                    override fun onConnectFailed(billingResult: BillingResult?) {
                        CPLog.d(logTag, "handleUpdatePurchaseByOrder billingConnect onFail")
                        trackBillingResult(billingResult)
                        paymentContext.interceptActionListener?.onComplete()
                        paymentContext.stateListener!!.onStateError(getStateClass(), null, "BILLING_CONNECTION_COMMON_FAILED", null, null)
                    }

                    override fun onConnected(billingResult: BillingResult?) {
                        CPLog.d(logTag, "handleUpdatePurchaseByOrder billingConnect onSuccess")
                        trackBillingResult(billingResult)
                    }
                },
                object : GpBillingConnectionManager.PurchaseProcessListener {
                    // A failed purchase process still advances to the next state, with no data;
                    // the context keeps whatever purchase was stored earlier.
                    override fun onProcessFailed(failedBillingProductItem: GpBillingProductItem?, billingResults: MutableList<BillingResult>?) {
                        CPLog.d(logTag, "updatePurchaseByOrder purchaseProcessListener onFail")
                        trackBillingResults(billingResults)
                        paymentContext.interceptActionListener?.onComplete()
                        advanceState(null)
                    }

                    override fun onProcessFinished(finishedBillingProductItem: GpBillingProductItem, billingResults: MutableList<BillingResult>?) {
                        CPLog.d(logTag, "updatePurchaseByOrder purchaseProcessListener onFinish")
                        trackBillingResults(billingResults)
                        paymentContext.interceptActionListener?.onComplete()
                        // The purchase is stored before advancing so the next state can read it
                        // from the context; the events are posted only after the move.
                        paymentContext.purchase = finishedBillingProductItem.purchase
                        advanceState(null)
                        handlePurchaseFinished(finishedBillingProductItem)
                    }

                })

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            GpBillingLogManager.logNonFatal("onPurchasesUpdated canceled")
            paymentContext.interceptActionListener?.onComplete()
            // A cancel steps back only when this state was pushed on the stack; otherwise it just
            // completes the pending action.
            if (paymentContext.containsState(getStateClass())) {
                reset()
            }
        } else {
            GpBillingLogManager.logNonFatal("onPurchasesUpdated failed")
            paymentContext.interceptActionListener?.onComplete()
            // Any other non-OK code, or OK with no purchases, completes the pending action and
            // advances with no data.
            advanceState(null)
        }

    }

    companion object {
        /**
         * A single tag shared by every log call in this class.
         */
        private val logTag = CpPayPaymentMethodState::class.java.simpleName
    }



}
