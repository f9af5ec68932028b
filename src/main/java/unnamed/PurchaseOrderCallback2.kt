/*
 * Handles the result of a create-order request during checkout. onError sends the checkout host to
 * CheckoutStepFragment with the "PRICE_PLANS_EMPTY" argument. onSuccess stores the new order id on
 * the host activity and picks a payment method type. For GOOGLE_IAP it checks the user, order and
 * price plan, clears billing log keys, and starts a chain of billing flow steps over a new
 * PurchaseFlowState. For other types it opens the payment web page when a redirect URL was
 * returned.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlCreateOrderOutput
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType
import com.zentevia.asiaplay.cloud.model3.type.GqlPaymentMethodType
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.tool.RecordTool

class PurchaseOrderCallback2(
    val paymentHandler: CheckoutPaymentFragment.PaymentHandler,
    tag: String
) : BaseCallback(tag) {
    override fun onError(throwable: Throwable?, error: GqlBaseErrors?) {
        val fragment = paymentHandler.fragment
        if (throwable != null) {
            throwable.message
        }
        if (error != null) {
            val endPointErrors = error.errors
            if (endPointErrors != null) {
                endPointErrors[0]
            }
        }
        if (error != null) {
            val endPointErrors = error.errors
            if (endPointErrors != null) {
                endPointErrors[0]
            }
        }
        CPLog.level
        // Whatever the error was, the user lands on the checkout step screen. The navigator is
        // asserted non-null, so the host must have one by this point.
        fragment.checkoutHost.navigator!!.navigate(
            CheckoutStepFragment::class,
            null,
            "PRICE_PLANS_EMPTY",
            null
        )
    }

    override fun onSuccess(payload: Any?) {
        val orderOutput = payload as GqlCreateOrderOutput?
        val orderId: String? = orderOutput?.id
        val orderPaymentWebViewRedirectURL: String? = orderOutput?.paymentWebViewRedirectURL
        val bundle: Bundle? = paymentHandler.bundle
        val fragment = paymentHandler.fragment
        val activity = fragment.checkoutHost
        CPLog.level
        // A null or empty order id makes onSuccess do nothing.
        if (orderId != null && orderId.isNotEmpty()) {
            activity.orderId = orderId
            val paymentMethod: GqlPaymentMethod? = activity.paymentMethod
            val methodTypes = paymentMethod?.methodTypes
            if (methodTypes != null) {
                methodTypes.joinToString()
            }
            // pickMethodType picks one type from the payment method's list, and only GOOGLE_IAP
            // takes the in-app billing path.
            val paymentMethodType = PaymentMethodUtils.pickMethodType(methodTypes)
            paymentMethodType?.name
            if (paymentMethodType == GqlPaymentMethodType.GOOGLE_IAP) {
                val activity2: FragmentActivity = paymentHandler.activity
                val userId =
                    RecordTool.getUserAccountId()
                // This reads back the id that was just stored on the host activity.
                val orderId = activity.orderId
                val pricePlan: GqlPricePlan? = activity.pricePlan
                // If the user id, price plan or order id is missing, or the activity is destroyed,
                // onPurchaseUnavailable is reported and billing is not started.
                if (userId == null || userId.isEmpty() || pricePlan == null || orderId == null || orderId.isEmpty() || PageLifeUtils.isActivityDestroyed(
                        activity2
                    )) {
                    val callback: PaymentCallback? = activity.purchaseCallback
                    callback?.onPurchaseUnavailable()
                } else {
                    val mPurchaseLogger = PurchaseLogger()
                    // Each listener is bound to this fragment and is attached to the flow state
                    // below.
                    val internalPurchaseUpdatedListener =
                        BillingConnectionListener2(fragment)
                    val purchaseEndListener =
                        BillingPurchaseListener(fragment, bundle)
                    val purchaseAsyncListener =
                        PurchaseAsyncListener(fragment)
                    BillingNonFatalLogger.logNonFatal("purchaseDetailByOrder =============>")
                    // The logger and three non-fatal keys are cleared so that values from an
                    // earlier purchase attempt do not carry into this one.
                    mPurchaseLogger.reset()
                    BillingNonFatalLogger.logNonFatal("clearNonFatalKey")
                    BillingNonFatalLogger.writeNonFatalKey("BILLING_FAIL_ACTION", "")
                    BillingNonFatalLogger.writeNonFatalKey("BILLING_RESULT_CODE", "")
                    BillingNonFatalLogger.writeNonFatalKey("BILLING_DEBUG_MESSAGE", "")
                    // The destroyed check is repeated just before the flow starts, after the
                    // logger and listeners are set up.
                    if (!PageLifeUtils.isActivityDestroyed(
                            activity2
                        )
                    ) {
                        // The steps are built from last to first because each takes its successor:
                        // initializer, connect, product support, product query, consume, activated
                        // order, purchase detail. Only the initializer is started.
                        val processDetailFlowAction = ProcessPurchaseDetailFlowAction(null)
                        val activateFlowHandler =
                            ProcessActivatedOrderContinuationHolder(processDetailFlowAction)
                        val consumeFlowHandler =
                            ConsumeOrderFlowStep(activateFlowHandler)
                        val queryProductFlowAction =
                            ProductDetailsQueryer(consumeFlowHandler)
                        val supportProductFlowAction =
                            ProductDetailSupportStep(queryProductFlowAction)
                        val connectFlowAction =
                            BillingConnectStep(supportProductFlowAction)
                        val initFlowAction: BaseBillingFlow =
                            BillingClientInitializer(connectFlowAction)
                        // Every step in the chain shares this state, and the order id is stored in
                        // it as cpPricePlanId.
                        val purchaseFlowState = PurchaseFlowState(activity2, mPurchaseLogger)
                        purchaseFlowState.isFailed = false
                        purchaseFlowState.mySubscriptionId = userId
                        purchaseFlowState.activity = activity2
                        purchaseFlowState.cpPricePlanId = orderId
                        purchaseFlowState.pricePlan = pricePlan
                        val purchaseType: GqlPurchaseType? = pricePlan.purchaseType
                        val purchaseTypeName = purchaseType?.name
                        // Consumable and non-renewable plans are bought as IN_APP products, and
                        // all others, including a missing purchase type, as SUBS. These are the
                        // same two type names that ConsumePurchaseUseCase treats as needing
                        // consumption.
                        purchaseFlowState.productType = if (purchaseTypeName != null
                            && ("CONSUMABLE" == purchaseTypeName || "NON_RENEWABLE_SUBSCRIPTION" == purchaseTypeName)
                        ) BillingProductType.IN_APP else BillingProductType.SUBS
                        purchaseFlowState.purchaseUpdatedListener =
                            purchaseAsyncListener
                        purchaseFlowState.internalPurchaseUpdatedListener =
                            internalPurchaseUpdatedListener
                        purchaseFlowState.purchaseEndListener = purchaseEndListener
                        initFlowAction.start(purchaseFlowState)
                    }
                }
            } else {
                // Other methods continue only with a non-empty redirect URL, which is saved on the
                // activity before the payment page is shown for the handler's state. Without one,
                // nothing happens.
                if (orderPaymentWebViewRedirectURL != null && orderPaymentWebViewRedirectURL.isNotEmpty()) {
                    CheckoutPaymentFragment.onPaymentMethodSelected(fragment, bundle)
                    activity.paymentRedirectUrl = orderPaymentWebViewRedirectURL
                    activity.showPaymentPage(paymentHandler.state)
                    return
                }
                return
            }
        }
    }
}
