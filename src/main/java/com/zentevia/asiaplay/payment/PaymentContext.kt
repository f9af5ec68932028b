/*
 * Holds the shared data of one payment flow (plan, program, payment method, order and pay result)
 * and steps through PaymentState objects kept in stateMap, whose insertion order sets which state
 * is next or previous. proceedForward either runs the current state or starts the first one, while
 * moveToNextState and moveToPreviousState check the given state against the map and then navigate
 * with a "directionForward" flag in the bundle. An empty stateMap is reported to stateListener as
 * NOT_FOUND_AVAILABLE_STATE instead of moving. A concrete subclass is created through its Builder
 * and supplies startStates. buildPaymentRedirectUrl merges the collected fields into the redirect
 * URL's query.
 */
package com.zentevia.asiaplay.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanPackage
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.helper.ZenteViaUrlHelper
import com.zentevia.asiaplay.model.PayResult
import org.json.JSONObject
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

abstract class PaymentContext(builder: Builder) {
    /**
     * Gets state changes and errors; onStateError is given a null state class when the flow has no
     * states to run.
     */
    interface PaymentStateListener {
        fun onStateChanged(paymentState: KClass<*>, data: Bundle?)
        fun onStateError(paymentState: KClass<*>?, data: Bundle?, errorCode: String?, errorMessage: String?, errorResponse: JSONObject?)
    }

    interface PaymentInterceptActionListener {
        /**
         * 事件攔截、監聽
         *
         * @param action          事件行為
         * @param nextPaymentState 下次從哪個指定的state開始
         * @param extraData       buffers
         */
        fun onAction(action: String, nextPaymentState: KClass<*>, extraData: Bundle?)

        fun onComplete()

        fun onClose()
    }

    /**
     * A LinkedHashMap keeps keys in insertion order, which getNextState and getPreviousState rely
     * on, so the order of insertion is the order of the flow.
     */
    val stateMap = LinkedHashMap<KClass<*>, PaymentState>()
    private val stateKeys = ArrayList<KClass<*>>()
    /**
     * Held weakly so the context does not keep the activity alive; once it is collected, states
     * receive null from get().
     */
    private val mActivityRef: WeakReference<FragmentActivity>
    var stateListener: PaymentStateListener? = null
    /**
     * Stays null until proceedForward picks the first state or a move method sets one;
     * clearCurrentState sets it back to null.
     */
    var currentState: PaymentState? = null
        private set
    var interceptActionListener: PaymentInterceptActionListener? = null
        set(interceptActionListener) {
            field = interceptActionListener
        }
    /**
     * Also overwritten by the pricePlan setter whenever a non-null plan is assigned.
     */
    var pricePlanId: String?
    var programId: String?
    var programTitle: String?
        private set
    val labels: ArrayList<String>?
    private val pricePlanAvailable: BooleanArray?
    var isInApp: Boolean
    val isFromAllPlan: Boolean
    val pendingIntent: Intent?
    var pricePlanPackage: GqlPricePlanPackage? = null
    var isPricePlanShown = false

    /**
     * pricePlanAvailable: the availabilities of the plans the page shows, as the plan queries' availables
     * ({true} from a title's pay page, {true, false} from the plan introduction). No caller asks for the
     * plans as a bare list, so they come as the plan package; a package with no available plan is still
     * shown where unavailable plans are asked for too.
     */
    val isPricePlanListEnabled: Boolean get() = false
    /**
     * Null when no availability array was given; otherwise true only if some entry is false, e.g.
     * {true, false} gives true and {true} gives false.
     */
    val isNoAvailablePlanAllowed: Boolean? get() = pricePlanAvailable?.contains(false)
    var pricePlan: GqlPricePlan? = null
        set(pricePlan) {
            // A null plan leaves pricePlanId as it was, so clearPricePlans keeps the last id.
            field = pricePlan
            if (pricePlan != null) {
                pricePlanId = pricePlan.id
            }
        }
    var pricePlans: List<GqlPricePlan>? = null
    var programModel: GenericProgramModel? = null
        set(genericProgramModel) {
            field = genericProgramModel
            // The title follows the model's titleEng, so clearing the model also clears
            // programTitle.
            programTitle = genericProgramModel?.titleEng
        }
    var pricePlanPackageType: GqlPricePlanPackageType? = null
    var paymentMethod: GqlPaymentMethod? = null
    var orderId: String? = null
    /**
     * Copied from the builder's map at construction; in buildPaymentRedirectUrl its entries
     * override query parameters with the same name.
     */
    var extraProperties: HashMap<String, String>? = null
    var savedFlag: Boolean? = null
    var paymentRedirectUrl: String? = null

    /**
     * Always sent as appControl=true in the redirect URL.
     */
    private val appControl = true
    var payResultStatus: PayResult.Status? = null
    var payResultLink: String? = null
    var isLogin = false
    var purchase: Purchase? = null

    abstract fun startStates(stateList: List<KClass<*>?>?, paymentListener: PaymentStateListener?, actionListener: PaymentInterceptActionListener?)

    /**
     * A set of state classes kept by addState and removeState and read by containsState; it is
     * separate from stateMap and does not affect navigation.
     */
    private val states = HashSet<KClass<*>>()

    /**
     * Copies the builder's values once, so later builder calls do not change this context.
     */
    init {
        mActivityRef = WeakReference(builder.activity)

        pricePlanId = builder.pricePlanKey
        programId = builder.programId
        programTitle = builder.trackedProgramTitle
        labels = builder.labels
        pricePlanAvailable = builder.pricePlanAvailable
        isInApp = builder.isInApp
        isFromAllPlan = builder.isFromAllPlan
        pendingIntent = builder.pendingIntent
        extraProperties = builder.extraProperties?.let { HashMap(it) }
    }

    fun containsState(state: KClass<*>) = states.contains(state)

    /**
     * Fluent setters that each return the Builder; a subclass turns the collected values into a
     * context in build.
     */
    abstract class Builder {
        var activity: FragmentActivity? = null
            private set
        var pendingIntent: Intent? = null
            private set
        var isInApp = false
            private set
        var pricePlanAvailable: BooleanArray? = null
            private set
        var pricePlanKey: String? = null
            private set
        var isFromAllPlan = false
            private set
        var programId: String? = null
            private set
        private var promotionCode: String? = null
        var trackedProgramTitle: String? = null
            private set
        var labels: ArrayList<String>? = null
            private set
        var extraProperties: Map<String, String>? = null
            private set

        fun setActivity(activity: FragmentActivity?): Builder {
            this.activity = activity
            return this
        }

        fun setPendingIntent(intent: Intent?): Builder {
            this.pendingIntent = intent
            return this
        }

        fun setInApp(inApp: Boolean): Builder {
            this.isInApp = inApp
            return this
        }

        fun setPricePlanAvailable(pricePlanAvailable: BooleanArray?): Builder {
            this.pricePlanAvailable = pricePlanAvailable
            return this
        }

        fun setPricePlanKey(pricePlanKey: String?): Builder {
            this.pricePlanKey = pricePlanKey
            return this
        }

        fun setFromAllPlan(fromAllPlan: Boolean): Builder {
            this.isFromAllPlan = fromAllPlan
            return this
        }

        fun setProgramId(programId: String?): Builder {
            this.programId = programId
            return this
        }

        fun setPromotionCode(promotionCode: String?): Builder {
            this.promotionCode = promotionCode
            return this
        }

        fun setTrackedProgramTitle(trackedProgramTitle: String?): Builder {
            this.trackedProgramTitle = trackedProgramTitle
            return this
        }

        fun setLabels(labels: ArrayList<String>?): Builder {
            this.labels = labels
            return this
        }

        // Stored by reference here; the context makes its own copy when it is constructed.
        fun setExtraProperties(extraProperties: Map<String, String>): Builder {
            this.extraProperties = extraProperties
            return this
        }

        abstract fun build(): PaymentContext
    }

    /**
     * With states present, a null bundle is replaced by a new one, and a caller's bundle is
     * changed in place by adding directionForward=true.
     */
    fun proceedForward(data: Bundle?) {
        if (stateMap.isNotEmpty()) {
            var bundle = data
            if (bundle == null) {
                bundle = Bundle()
            }
            bundle.putBoolean("directionForward", true)
            if (currentState != null) {
                // A running flow lets the current state handle the forward step itself.
                currentState!!.execute(mActivityRef.get(), bundle)
            } else {
                val state: PaymentState =
                    stateMap.entries.firstOrNull { it.value is PaymentState }?.value ?: return
                currentState = state
                state.navigate(mActivityRef.get(), bundle)
            }
        } else {
            // Passes the caller's original data, which may be null, because no bundle was built on
            // this path.
            stateListener?.onStateError(null, data, "NOT_FOUND_AVAILABLE_STATE", null, null)
        }
    }

    /**
     * Changes only the states set; stateMap and the current state stay as they are.
     */
    fun removeState(state: KClass<*>) {
        states.remove(state)
    }

    /**
     * Clearing paymentRedirectUrl makes buildPaymentRedirectUrl return null until a new URL is
     * set.
     */
    fun clearOrderData() {
        orderId = null
        paymentRedirectUrl = null
        purchase = null
    }

    fun clearPayResult() {
        payResultStatus = null
        payResultLink = null
    }

    fun clearPaymentMethod() {
        paymentMethod = null
        savedFlag = null
    }

    /**
     * Clearing programModel also nulls programTitle through its setter, while pricePlanId survives
     * because the pricePlan setter ignores null.
     */
    fun clearPricePlans() {
        pricePlans = null
        pricePlan = null
        programModel = null
        pricePlanPackageType = null
    }

    /**
     * Only resets the current state in place; it does not move to the previous state.
     */
    fun goBack() {
        if (stateMap.isEmpty()) {
            stateListener?.onStateError(null, Bundle(), "NOT_FOUND_AVAILABLE_STATE", null, null)
        } else {
            currentState?.reset()
        }
    }

    fun addState(state: KClass<*>) {
        states.add(state)
    }


    /**
     * The next proceedForward then starts again from the first entry in stateMap.
     */
    fun clearCurrentState(clearData: Boolean) {
        currentState = null
    }

    /**
     * Throws through changeCurrentState if the state is null or not in the map; on success it
     * navigates with directionForward=false.
     */
    fun moveToPreviousState(state: PaymentState?) {
        changeCurrentState(state)
        if (currentState != null) {
            val bundle = Bundle()
            bundle.putBoolean("directionForward", false)
            currentState!!.navigate(mActivityRef.get(), bundle)
        }
    }

    /**
     * Same checks as moveToPreviousState, but navigates with directionForward=true.
     */
    fun moveToNextState(state: PaymentState?) {
        changeCurrentState(state)
        if (currentState != null) {
            val buffer = Bundle()
            buffer.putBoolean("directionForward", true)
            currentState!!.navigate(mActivityRef.get(), buffer)
        }
    }


    private fun changeCurrentState(paymentState: PaymentState?) {
        if (paymentState == null) {
            throw NullPointerException("state == null")
        }
        // Only PaymentProcedureState instances are checked against stateMap; other PaymentState
        // kinds become current without a check. A PaymentConfirmationState subclass is checked
        // under the PaymentConfirmationState key.
        if (paymentState is PaymentProcedureState) {
            if (!stateMap.containsKey(paymentState.getStateClass()))
                throw IllegalStateException("state is illegal.")
        }
        currentState = paymentState
    }

    /**
     * Walks the keys in insertion order and returns the key right after the match. With keys [A,
     * B, C], B gives C, while C or an absent key gives null.
     */
    fun getNextState(paymentState: KClass<*>): KClass<*>? {
        if (stateMap.containsKey(paymentState)) {
            var checkReturn = false
            for (key in stateMap.keys) {
                if (checkReturn) {
                    return key
                }
                if (key == paymentState) {
                    checkReturn = true
                }
            }
        }
        return null
    }

    /**
     * Looks up the instance for the key that getNextState finds, or returns null when there is no
     * next key.
     */
    fun getNextStateOf(paymentState: KClass<*>): PaymentState? {
        val key = getNextState(paymentState)
        return if (key != null && stateMap.containsKey(key)) {
            stateMap[key]
        } else null
    }

    /**
     * Remembers the key seen before the match. With keys [A, B, C], B gives A, while A gives null
     * because no key came before it.
     */
    fun getPreviousState(paymentState: KClass<*>): KClass<*>? {
        if (stateMap.containsKey(paymentState)) {
            var previousKey: KClass<*>? = null
            for (key in stateMap.keys) {
                if (key == paymentState) {
                    return if (previousKey != null && stateMap.containsKey(previousKey)) previousKey else null
                }
                previousKey = key
            }
        }
        return null
    }

    fun getPreviousStateOf(paymentState: KClass<*>): PaymentState? {
        val key = getPreviousState(paymentState)
        return if (key != null && stateMap.containsKey(key)) {
            stateMap[key]
        } else null
    }


    /**
     * Returns null for a null or empty URL. A URL with no query parameters is returned unchanged,
     * so no flow data is added to it.
     */
    fun buildPaymentRedirectUrl(): String? {
        val redirectUrl = paymentRedirectUrl
        if (redirectUrl.isNullOrEmpty()) return null

        val params = DeepLinkParser.getAllQueryParameters(Uri.parse(redirectUrl))
        if (params.isNullOrEmpty()) return redirectUrl

        return try {
            // Later puts win, so the method, savedFlag, programId, orderId and appControl values
            // replace original or extra parameters with the same name. For example, "?a=1" with
            // orderId X becomes a=1, orderId=X, appControl=true.
            val map = HashMap<String, String>(params)

            // Add extra properties
            extraProperties?.takeIf { it.isNotEmpty() }?.let {
                map.putAll(it)
            }

            // Payment method information
            paymentMethod?.id?.let { map["methodId"] = it }
            paymentMethod?.code?.let { map["code"] = it }
            paymentMethod?.subCode?.let { map["subCode"] = it }

            savedFlag?.let { map["savedFlag"] = it.toString() }

            // Order information
            programId?.let { map["programId"] = it }
            orderId?.let { map["orderId"] = it }

            map["appControl"] = appControl.toString()

            // Log information
            CPLog.d(TAG, "methodId: ${paymentMethod?.id}")
            CPLog.d(TAG, "methodCode: ${paymentMethod?.code}")
            CPLog.d(TAG, "methodSubCode: ${paymentMethod?.subCode}")
            CPLog.d(TAG, "savedFlag: $savedFlag")
            CPLog.d(TAG, "programId: $programId")
            CPLog.d(TAG, "orderId: $orderId")
            CPLog.d(TAG, "appControl: $appControl")

            // Build final URL
            val builder = Uri.parse(redirectUrl).buildUpon().clearQuery()
            map.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
            builder.toString()

            val resultUrl = ZenteViaUrlHelper.buildPaymentUrl(CPApplication.instance, Uri.parse(builder.toString()))

            CPLog.d(TAG, "mPaymentRedirectUrl: $resultUrl")
            resultUrl
        } catch (e: Exception) {
            CPLog.d(TAG, e.toString())
            redirectUrl
        }
    }

    companion object {
        /**
         * Taken from PaymentContext itself, so every subclass logs under the same tag.
         */
        val TAG: String = PaymentContext::class.java.simpleName
    }
}
