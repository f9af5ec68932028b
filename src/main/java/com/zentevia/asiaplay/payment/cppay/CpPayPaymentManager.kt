/*
 * Connects the CpPay flow to the generic payment manager. createContext turns the incoming Bundle
 * into a CpPayPaymentContext. applyContext then starts that context's states and forwards their
 * events to the manager's process and intercept listeners, turning each state class into an index
 * with indexOfState. handleExtras, start and release drive the current context forward, back or
 * through a reset.
 */
package com.zentevia.asiaplay.payment.cppay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.payment.PaymentContext
import com.zentevia.asiaplay.payment.PaymentManager
import com.zentevia.asiaplay.payment.PaymentManager.Companion.indexOfState
import org.json.JSONObject
import kotlin.reflect.KClass

class CpPayPaymentManager(
    activity: FragmentActivity?,
    fragment: PaymentDialogFragment
) : PaymentManager(activity, fragment, fragment) {

    /**
     * When data is null, login stays true, both flags stay false, extraProperties stays an empty
     * map and every other field stays null.
     */
    override fun createContext(data: Bundle?): PaymentContext {
        var initialPayIntent: Intent? = null
        var planId: String? = null
        var programId: String? = null
        var trackedProgramTitle: String? = null
        var priceLabels: ArrayList<String>? = null
        var priceAvailable: BooleanArray? = null
        var promotionCode: String? = null
        var extraProperties: HashMap<String, String> = HashMap()
        var isInAppPurchase = false
        var isFromAllPlan = false
        var login = true

        if (data != null) {
            planId = data.getString("pricePlanId", null)
            programId = data.getString("programId", null)
            trackedProgramTitle = data.getString("trackedProgramTitle", null)
            priceLabels = data.getStringArrayList("pricePlanLabels")
            priceAvailable = data.getBooleanArray("pricePlanAvailable")
            promotionCode = data.getString("promotionCode", null)
            isInAppPurchase = data.getBoolean("inApp", false)
            isFromAllPlan =  data.getBoolean("isFromAllPlan", false)
            // If the stored value is not a HashMap, the cast throws; the exception is logged and
            // the empty map is kept.
            try {
                val serializable = data.getSerializable("paymentExtraProperties")
                if (serializable != null) {
                    extraProperties = serializable as HashMap<String, String>
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CPLog.d(tag, e.toString())
            }
            // An explicit pending intent wins. Otherwise a redirect URL from the bundle, or from
            // extraProperties if the bundle has none, becomes an ACTION_VIEW intent. A bundle URL
            // of "" blocks the fallback, so no intent is built.
            initialPayIntent =  data.getParcelable("extra_pending_intent")
            if (initialPayIntent == null) {
                var extraRedirectUrl =  data.getString("redirectUrl")
                if (extraRedirectUrl == null) {
                    extraRedirectUrl =  extraProperties["redirectUrl"]
                }
                if (extraRedirectUrl != null && extraRedirectUrl.isNotEmpty()) {
                    initialPayIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(extraRedirectUrl)
                    )
                }
            }
            // Login defaults to true even when data is present but lacks this key.
            login =  data.getBoolean("payment_extra_user_login", true)
        }

        return CpPayPaymentContext.Builder()
            .setActivity(activity)
            .setPricePlanKey(planId)
            .setProgramId(programId)
            .setTrackedProgramTitle(trackedProgramTitle)
            .setLabels(priceLabels)
            .setPricePlanAvailable(priceAvailable)
            .setPromotionCode(promotionCode)
            .setExtraProperties(extraProperties)
            .setInApp(isInAppPurchase)
            .setFromAllPlan(isFromAllPlan)
            .setPendingIntent(initialPayIntent)
            .build()
            .also { context ->
                context.isLogin = login
            }
    }

    /**
     * A null context skips listener registration, yet onStatesCompleted is still reported below.
     */
    override fun applyContext(paymentContext: PaymentContext?) {
        if (paymentContext != null) {
            paymentContext.startStates(null, object :
                PaymentContext.PaymentStateListener {
                override fun onStateChanged(paymentState: KClass<*>, data: Bundle?) {
                    CPLog.d(tag, "onStateChanged: " + paymentState.simpleName)
                    processListener.onStateChanged(indexOfState(paymentState), data)
                }

                override fun onStateError(
                    paymentState: KClass<*>?, data: Bundle?,
                    errorCode: String?, errorMessage: String?, errorResponse: JSONObject?
                ) {
                    CPLog.d(tag, "onStateProceedFailed: " + paymentState?.simpleName)
                    val errorData = (data ?: Bundle())
                    // actionBack is true only when the reporting state is one this context holds;
                    // a null or unknown state leaves it false. A bundle passed in is modified in
                    // place.
                    errorData.putBoolean("actionBack", false)
                    when  {
                        paymentState != null && paymentContext.containsState(paymentState) ->
                            errorData.putBoolean("actionBack", true)
                        else -> {}
                    }
                    processListener.onError(
                        indexOfState(paymentState),
                        errorData, errorCode, errorMessage, errorResponse
                    )
                }
            }, object : PaymentContext.PaymentInterceptActionListener {
                // onClose is forwarded as onDismiss and onComplete as onCancel on the manager's
                // intercept listener.
                override fun onClose() {
                    interceptActionListener.onDismiss()
                }

                override fun onComplete() {
                    interceptActionListener.onCancel()
                }

                override fun onAction(action: String, paymentState: KClass<*>, extraData: Bundle?) {
                    // The state index is added only when extraData exists; a null bundle is passed
                    // on unchanged.
                    extraData?.putInt("paymentState", indexOfState(paymentState))
                    interceptActionListener.onAction(action, extraData)
                }
            })
        }
        processListener.onStatesCompleted(null, true)
    }

    override fun handleExtras(data: Bundle?) {
        // Incoming extras go straight to the current context as forward data; with no context,
        // nothing happens.
        getCurrentContext()?.proceedForward(data)
    }

    override fun start() {
        // Starting calls goBack on the current context rather than moving forward.
        getCurrentContext()?.goBack()
    }

    override fun release() {
        // The current state is cleared first, then the context is pushed forward with no data.
        getCurrentContext()?.clearCurrentState(false)
        getCurrentContext()?.proceedForward(null)
    }

    companion object {
        val tag = CpPayPaymentManager::class.java.getSimpleName()
    }
}
