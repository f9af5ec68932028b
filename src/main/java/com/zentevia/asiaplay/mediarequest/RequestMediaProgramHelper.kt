/*
 * Starts a media playback request by building a chain of request handlers for the chosen entry
 * point, packing the request into a Material wrapped in a WorkLoad, and dispatching that at the
 * chain head. Each play method first rebuilds the chain into handlerChain, so the latest call
 * replaces any earlier chain. The casting and ignoreChecks flags set through the fluent setters
 * are read at that moment, so they must be set before the play call. Every chain starts with
 * ProcedureStartHandler and ends with EndHandler, which reports the workload's outcome to the end
 * listener and then clears the helper's state; cancel takes the same end path early with an empty
 * result.
 */
package com.zentevia.asiaplay.mediarequest

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.mediarequest.handler.AbstractRequestProgramHandler
import com.zentevia.asiaplay.mediarequest.handler.CPProgressReminderFactory
import com.zentevia.asiaplay.mediarequest.handler.CastProgramHandlerIfPlayableHandler
import com.zentevia.asiaplay.mediarequest.handler.CheckDirectToChannelOrDramaHandler
import com.zentevia.asiaplay.mediarequest.handler.CheckParentalControlHandler
import com.zentevia.asiaplay.mediarequest.handler.CheckPlayScenarioExceptionHandler
import com.zentevia.asiaplay.mediarequest.handler.EvaluatePaymentLaunchHandler
import com.zentevia.asiaplay.mediarequest.handler.EvaluatePlayableBehaviorHandler
import com.zentevia.asiaplay.mediarequest.handler.ExecutePaymentLaunchHandler
import com.zentevia.asiaplay.mediarequest.handler.HandlePlayScenarioExceptionHandler
import com.zentevia.asiaplay.mediarequest.handler.LoginVerificationHandler
import com.zentevia.asiaplay.mediarequest.handler.Material
import com.zentevia.asiaplay.mediarequest.handler.PlayScenarioRequestHandler
import com.zentevia.asiaplay.mediarequest.handler.PlayTokenExceptionHandler
import com.zentevia.asiaplay.mediarequest.handler.PlayTokenRequestIfPlayableHandler
import com.zentevia.asiaplay.mediarequest.handler.PreviewConstraintHandler
import com.zentevia.asiaplay.mediarequest.handler.ProcessEvaluateResultCallbackHandler
import com.zentevia.asiaplay.mediarequest.handler.ProcessNonPlayablePlayScenarioHandler
import com.zentevia.asiaplay.mediarequest.handler.ProcessPayRequestCompleteHandler
import com.zentevia.asiaplay.mediarequest.handler.ProcessPayablePlayScenarioHandler
import com.zentevia.asiaplay.mediarequest.handler.ProcessPlayScenarioPaymentHandler
import com.zentevia.asiaplay.mediarequest.handler.ProcessPlayableScenarioHandler
import com.zentevia.asiaplay.mediarequest.handler.ProcessUnAvailablePlayScenarioHandler
import com.zentevia.asiaplay.mediarequest.handler.ProcessWatchCompleteHandler
import com.zentevia.asiaplay.mediarequest.handler.ProgressReminderFactory
import com.zentevia.asiaplay.mediarequest.handler.PromotionRedeemRequestHandler
import com.zentevia.asiaplay.mediarequest.handler.RecursivePaymentHandler
import com.zentevia.asiaplay.mediarequest.handler.RequireDeviceRegistrationIfPlayableHandler
import com.zentevia.asiaplay.mediarequest.handler.RestorePurchaseOrderHandler
import com.zentevia.asiaplay.mediarequest.handler.SilentReminderFactory
import com.zentevia.asiaplay.mediarequest.handler.WorkLoad
import com.zentevia.asiaplay.promcode.PromoCodeManager

/**
 * One instance can serve several play calls in turn, but it keeps only the most recently built
 * chain, and only that chain can be cancelled or released.
 */
class RequestMediaProgramHelper {

    private val activity: FragmentActivity
    /**
     * Nullable; copied into every Material and passed to RestorePurchaseOrderHandler in each chain
     * that includes it.
     */
    private val userId: String?
    private val sign: Boolean
    /**
     * Passed as the sixth Material argument by every entry point, unchanged.
     */
    private val nonZeroPromoEnabled: Boolean
    /**
     * Built once per helper around the PromoCodeManager singleton and handed to every handler of
     * every chain this helper builds, so all stages of a request share it.
     */
    private val userInfoControl: PaymentControlUserInfoControl
    /**
     * Read only when a RestorePurchaseOrderHandler is created.
     */
    private val googleIapRestoreEnabled: Boolean
    /**
     * Fired by EndHandler or by cancel, each of which then calls clearState and nulls it. The
     * listener therefore reports at most one outcome, and a new one must be set before the next
     * play call if that outcome should be reported too.
     */
    private var endListener: ProcedureEndListener? = null
    /**
     * Head of the chain built by the latest play call; each build method overwrites it and
     * clearState nulls it.
     */
    private var handlerChain: AbstractRequestProgramHandler? = null
    /**
     * One controller shared by all handlers. cancel releases it and clearState sets it to null;
     * the build methods pass whatever it currently holds into new handlers.
     */
    private var uiControl: PaymentControlUIController? = PaymentControlUIController()
    /**
     * Read both when a chain is built, where it picks cast branches, and when the Material is
     * filled, where most entry points copy it into isCastPlayback.
     */
    private var casting = false
    /**
     * Passed as the seventh Material argument by every entry point except playWithPricePlan.
     */
    private var ignoreChecks = false

    constructor(
        mainActivity: FragmentActivity,
        isSign: Boolean,
        userId: String?,
        googleIAPRestoredEnabled: Boolean,
        nonZeroPromoCodeEnabled: Boolean
    ) {
        this.activity = mainActivity
        this.sign = isSign
        this.userId = userId
        this.googleIapRestoreEnabled = googleIAPRestoredEnabled
        this.nonZeroPromoEnabled = nonZeroPromoCodeEnabled
        // The control is created here, not passed in, so every chain of this helper works against
        // the same PromoCodeManager instance.
        this.userInfoControl = PaymentControlUserInfoControl(PromoCodeManager.getInstance())
    }

    /**
     * Returns this so the setters can be chained before a play call.
     */
    fun setEndListener(procedureEndListener: ProcedureEndListener): RequestMediaProgramHelper {
        this.endListener = procedureEndListener
        return this
    }

    /**
     * Takes effect only for Materials built after this call, because the value is read inside each
     * play method.
     */
    fun setIgnoreChecks(ignore: Boolean): RequestMediaProgramHelper {
        ignoreChecks = ignore
        return this
    }

    /**
     * Must be set before the play call, since the chain's shape depends on it at build time;
     * setting it afterwards does not change an already built chain.
     */
    fun setCasting(casting: Boolean): RequestMediaProgramHelper {
        this.casting = casting
        return this
    }

    /**
     * Runs the full chain with no previous resource and leaves elapseSecond unset, unlike
     * playWithWatchNow and playWithPromoCode, which set it to -1 by default.
     */
    fun playResource(resourceId: String, resourceType: String?, orientation: GqlResourceOrientationType?, backgroundConfig: BackgroundConfig?) {
        buildFullChain()
        val material = Material(resourceId, null, false, sign, userId, nonZeroPromoEnabled, ignoreChecks, false)
        material.isCastPlayback = casting
        material.type = resourceType
        material.orientation = orientation
        material.backgroundConfig = backgroundConfig
        handlerChain?.dispatch(WorkLoad(material))
    }

    /**
     * Uses the login chain. The seventh Material argument is fixed to true here.
     */
    fun playWithPricePlan(resourceId: String, preSelectedPricePlanId: String?, backgroundConfig: BackgroundConfig?) {
        buildLoginChain()
        // The casting flag is not copied into this Material, and the login chain has no cast
        // branch either.
        val material = Material(resourceId, null, false, sign, userId, nonZeroPromoEnabled, true, false)
        material.pricePlanId = preSelectedPricePlanId
        material.backgroundConfig = backgroundConfig
        handlerChain?.dispatch(WorkLoad(material))
    }

    /**
     * Releases the handlers of the current chain, then drops the references to the chain, the UI
     * controller and the listener. EndHandler calls it after reporting, and cancel calls it after
     * its own report.
     */
    fun clearState() {
        handlerChain?.release()
        handlerChain = null
        uiControl = null
        endListener = null
    }

    fun cancel() {
        // The UI is released before the chain is cancelled. The listener is then told of an end
        // with no complete type, interrupt type or program and with an empty behavior list. That
        // report must come before clearState, because clearState nulls endListener.
        uiControl?.release()
        handlerChain?.cancel()
        endListener?.onProcedureEnd(
            RequestMediaExecutionResultInfo(null, null, null, emptyList())
        )
        clearState()
    }

    /**
     * Uses the preview chain, which takes the recorder. The eighth Material argument is true here,
     * as in playFromPrevious, and the background config is always null.
     */
    fun playPreview(resourceId: String, recorder: PreviewTimeRecordable?, ignoreRestorePurchaseAndDeviceEnsure: Boolean, givenProgram: GqlProgram?, progressShown: Boolean, listener: MediaPlayRequestListener) {
        buildPreviewChain(sign, recorder, ignoreRestorePurchaseAndDeviceEnsure, progressShown, listener)
        val material = Material(resourceId, null, false, sign, userId, nonZeroPromoEnabled, ignoreChecks, true)
        material.isCastPlayback = casting
        material.givenProgram = givenProgram
        material.backgroundConfig = null
        handlerChain?.dispatch(WorkLoad(material))
    }


    /**
     * Uses the playback chain, whose result goes to listener. previousResourceId becomes the
     * second Material argument, and this chain has no play token stage.
     */
    fun playFromPrevious(resourceId: String,
                         previousResourceId: String?,
                         ignoreRestorePurchaseAndDeviceEnsure: Boolean,
                         givenProgram: GqlProgram?,
                         progressShown: Boolean,
                         listener: MediaPlayRequestListener,
                         backgroundConfig: BackgroundConfig?) {
        buildPlaybackChain(sign, ignoreRestorePurchaseAndDeviceEnsure, progressShown, listener)
        // Same argument layout as playPreview, but with the previous resource id in second place
        // instead of null.
        val material = Material(resourceId, previousResourceId, false, sign, userId, nonZeroPromoEnabled, ignoreChecks, true)
        material.isCastPlayback = casting
        material.givenProgram = givenProgram
        material.backgroundConfig = backgroundConfig
        handlerChain?.dispatch(WorkLoad(material))
    }

    /**
     * Uses the payment chain, which has no login verification stage. The listener is handed to
     * ProcessEvaluateResultCallbackHandler, which reports the evaluation result before EndHandler
     * runs.
     */
    fun playWithListener(resourceId: String,
                         previousResourceId: String?,
                         backgroundConfig: BackgroundConfig?,
                         listener: MediaPlayRequestListener) {
        buildPaymentChain(listener)
        val material = Material(resourceId, previousResourceId, false, sign, userId, nonZeroPromoEnabled, ignoreChecks, false)
        material.isCastPlayback = casting
        material.backgroundConfig = backgroundConfig
        handlerChain?.dispatch(WorkLoad(material))
    }

    /**
     * JvmOverloads gives Java callers overloads without the trailing defaulted parameters.
     * Omitting elapsedSecond sends -1, and fromWatchNow is stored in material.paid.
     */
    @JvmOverloads
    fun playWithWatchNow(
        resourceId: String,
        resourceType: String?,
        orientation: GqlResourceOrientationType?,
        fromWatchNow: Boolean,
        backgroundConfig: BackgroundConfig? = null,
        elapsedSecond: Int = -1
    ) {
        buildFullChain()
        val material = Material(resourceId, null, false, sign, userId, nonZeroPromoEnabled, ignoreChecks, false)
        material.isCastPlayback = casting
        material.elapseSecond = elapsedSecond
        material.paid = fromWatchNow
        material.type = resourceType
        material.orientation = orientation
        material.backgroundConfig = backgroundConfig
        handlerChain?.dispatch(WorkLoad(material))
    }

    /**
     * Same chain and defaults as playWithWatchNow, except that the background config is always
     * null and paid is never set.
     */
    @JvmOverloads
    fun playWithPromoCode(resourceId: String, resourceType: String?, orientation: GqlResourceOrientationType?, promoCode: String, elapsedSecond: Int = -1) {
        buildFullChain()
        val material = Material(resourceId, null, false, sign, userId, nonZeroPromoEnabled, ignoreChecks, false)
        material.isCastPlayback = casting
        material.elapseSecond = elapsedSecond
        material.type = resourceType
        material.orientation = orientation
        material.backgroundConfig = null
        // With an empty code, neither the promo prompt flag nor the promo code is set on the
        // Material.
        if (!TextUtils.isEmpty(promoCode)) {
            material.isPromoPromptEnabled = true
            material.promoCode = promoCode
        }
        handlerChain?.dispatch(WorkLoad(material))
    }

    /**
     * Links head to next and returns next, so each reassignment of currentNode moves the tail one
     * step forward. If head is null, next is returned without being linked to anything.
     */
    private fun chainHandler(head: AbstractRequestProgramHandler?, next: AbstractRequestProgramHandler): AbstractRequestProgramHandler {
        head?.setNextHandler(next)
        return next
    }

    /**
     * Execution chain for playing a resource: each handler passes the workload on to the next one in the order below.
     */
    private fun buildFullChain() {
        // startPoint is kept both as the final handlerChain and as the redirect target given to
        // RecursivePaymentHandler.
        val startPoint = ProcedureStartHandler(activity, userInfoControl, uiControl)
        var currentNode: AbstractRequestProgramHandler?
        // Chain up login verification.
        val loginNode = chainHandler(startPoint, LoginVerificationHandler(activity, userInfoControl, uiControl))
        // loginNode is the same node as currentNode here and is not read again after this line.
        currentNode = loginNode
        currentNode = chainHandler(currentNode, CheckDirectToChannelOrDramaHandler(activity, userInfoControl, uiControl))
        // Chain up restore purchase order request.
        currentNode = chainHandler(currentNode, RestorePurchaseOrderHandler(activity, userId, userInfoControl, uiControl, googleIapRestoreEnabled))
        // Request PlayScenario.
        currentNode = chainHandler(currentNode, PlayScenarioRequestHandler(activity, userInfoControl, uiControl))
        // Handle PlayScenario request exception.
        currentNode = chainHandler(currentNode, HandlePlayScenarioExceptionHandler(activity, userInfoControl, uiControl))
        // Check parental control.
        currentNode = chainHandler(currentNode, CheckParentalControlHandler(activity, userInfoControl, uiControl))
        // Process PlayScenario payment.
        currentNode = chainHandler(currentNode, ProcessPlayScenarioPaymentHandler(activity, userInfoControl, uiControl))
        // Redeem promo code.
        currentNode = chainHandler(currentNode, PromotionRedeemRequestHandler(activity, userInfoControl, uiControl))
        // Execute payment launch.
        currentNode = chainHandler(currentNode, ExecutePaymentLaunchHandler(activity, userInfoControl, uiControl))

        // The if is an expression, so the value of the last chainHandler in whichever branch runs
        // becomes currentNode. When casting, one cast handler takes the place of the four stages
        // from device registration to playable scenario, and RecursivePaymentHandler is then
        // linked after that cast handler.
        currentNode = if (casting) {
            chainHandler(currentNode, CastProgramHandlerIfPlayableHandler(activity, userInfoControl, uiControl))
        } else {
            // Require device registration.
            currentNode = chainHandler(currentNode, RequireDeviceRegistrationIfPlayableHandler(activity, userInfoControl, uiControl))
            // Request play token.
            currentNode = chainHandler(currentNode, PlayTokenRequestIfPlayableHandler(activity, userInfoControl, uiControl))
            // Handle play token exception.
            currentNode = chainHandler(currentNode, PlayTokenExceptionHandler(activity, userInfoControl, uiControl))
            // Execute playable scenario.
            chainHandler(currentNode, ProcessPlayableScenarioHandler(activity, userInfoControl, uiControl))
        }


        // Payment handler, given the start of the chain.
        currentNode = chainHandler(currentNode, RecursivePaymentHandler(activity, startPoint, userInfoControl, uiControl))
        // Process watch complete.
        currentNode = chainHandler(currentNode, ProcessWatchCompleteHandler(activity, userInfoControl, uiControl))
        // Finish the procedure.
        chainHandler(currentNode, EndHandler(activity, userInfoControl, uiControl))
        // The head is assigned only after all links exist, so dispatch always enters at
        // ProcedureStartHandler.
        handlerChain = startPoint
    }

    /**
     * Compared with the full chain, this one has no login or channel/drama check. It uses
     * CheckPlayScenarioExceptionHandler and EvaluatePaymentLaunchHandler in place of the handle
     * and execute variants, and it requests no play token.
     */
    private fun buildPaymentChain(listener: MediaPlayRequestListener) {
        val startPoint = ProcedureStartHandler(activity, userInfoControl, uiControl)
        var currentNode: AbstractRequestProgramHandler? = chainHandler(startPoint, RestorePurchaseOrderHandler(activity, userId, userInfoControl, uiControl, googleIapRestoreEnabled))
        currentNode = chainHandler(currentNode, PlayScenarioRequestHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, CheckPlayScenarioExceptionHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, CheckParentalControlHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, ProcessPlayScenarioPaymentHandler(activity, userInfoControl, uiControl))
        // Redeem promo code.
        currentNode = chainHandler(currentNode, PromotionRedeemRequestHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, EvaluatePaymentLaunchHandler(activity, userInfoControl, uiControl))
        // Device registration is left out when casting; EvaluatePlayableBehaviorHandler is then
        // linked directly after payment evaluation.
        if (!casting) {
            currentNode = chainHandler(currentNode, RequireDeviceRegistrationIfPlayableHandler(activity, userInfoControl, uiControl))
        }
        currentNode = chainHandler(currentNode, EvaluatePlayableBehaviorHandler(activity, userInfoControl, uiControl))
        // This chain also gives the redirect handler its own start point, so a restart re-enters
        // this payment chain rather than another one.
        currentNode = chainHandler(currentNode, RecursivePaymentHandler(activity, startPoint, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, ProcessEvaluateResultCallbackHandler(activity, userInfoControl, uiControl, listener))
        chainHandler(currentNode, EndHandler(activity, userInfoControl, uiControl))
        handlerChain = startPoint
    }

    /**
     * Every handler in this chain gets the same reminder factory. The chain's shape depends only
     * on ignoreRestorePurchaseAndDeviceEnsure and casting; the isSign argument is not read here.
     */
    private fun buildPlaybackChain(isSign: Boolean, ignoreRestorePurchaseAndDeviceEnsure: Boolean, progressShown: Boolean, listener: MediaPlayRequestListener) {
        // progressShown true selects CPProgressReminderFactory, and false selects
        // SilentReminderFactory.
        val reminderFactory: ProgressReminderFactory = if (progressShown) {
            CPProgressReminderFactory
        } else {
            SilentReminderFactory
        }
        val startPoint = ProcedureStartHandler(activity, userInfoControl, uiControl)
        startPoint.setProgressReminderFactory(reminderFactory)
        // When the ignore flag is true, no restore handler is created and startPoint itself serves
        // as the predecessor, so the scenario request links straight to the start.
        val restorePurchase: AbstractRequestProgramHandler = if (!ignoreRestorePurchaseAndDeviceEnsure) {
            chainHandler(startPoint, RestorePurchaseOrderHandler(activity, userId, userInfoControl, uiControl, googleIapRestoreEnabled))
                .apply { setProgressReminderFactory(reminderFactory) }
        } else {
            startPoint
        }
        val requestScenario =
            chainHandler(restorePurchase, PlayScenarioRequestHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        val checkScenarioException =
            chainHandler(requestScenario, CheckPlayScenarioExceptionHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        val checkParentalControl = chainHandler(checkScenarioException, CheckParentalControlHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        // The fourth constructor argument is null here, whereas the preview chain passes its
        // recorder to its counterpart handler.
        val processNonPlayableScenario =
            chainHandler(checkParentalControl, ProcessNonPlayablePlayScenarioHandler(activity, userInfoControl, uiControl, null)).apply { setProgressReminderFactory(reminderFactory) }
        val checkGoogleIAB: AbstractRequestProgramHandler = chainHandler(processNonPlayableScenario, EvaluatePaymentLaunchHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        // Registration is added only when both conditions hold. For example, casting false with
        // the ignore flag false adds it, while casting true with the ignore flag false skips it.
        val registeredDevice: AbstractRequestProgramHandler = if (!casting && !ignoreRestorePurchaseAndDeviceEnsure) {
            val requireDeviceRegistration =
                chainHandler(checkGoogleIAB, RequireDeviceRegistrationIfPlayableHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
            requireDeviceRegistration
        } else {
            checkGoogleIAB
        }
        val processPlayableScenario =
            chainHandler(registeredDevice, EvaluatePlayableBehaviorHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        val reportResult =
            chainHandler(processPlayableScenario, ProcessEvaluateResultCallbackHandler(activity, userInfoControl, uiControl, listener)).apply { setProgressReminderFactory(reminderFactory) }
        chainHandler(reportResult, EndHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        handlerChain = startPoint
    }

    /**
     * Like the playback chain, but with no parental control stage. The recorder goes to
     * PreviewConstraintHandler and ProcessUnAvailablePlayScenarioHandler, and the play token
     * stages appear only when not casting.
     */
    private fun buildPreviewChain(isSign: Boolean, recorder: PreviewTimeRecordable?, ignoreRestorePurchaseAndDeviceEnsure: Boolean, progressShown: Boolean, listener: MediaPlayRequestListener) {
        val reminderFactory: ProgressReminderFactory = if (progressShown) {
            CPProgressReminderFactory
        } else {
            SilentReminderFactory
        }
        val startPoint = ProcedureStartHandler(activity, userInfoControl, uiControl)
        startPoint.setProgressReminderFactory(reminderFactory)
        val restorePurchase: AbstractRequestProgramHandler = if (!ignoreRestorePurchaseAndDeviceEnsure) {
            chainHandler(startPoint, RestorePurchaseOrderHandler(activity, userId, userInfoControl, uiControl, googleIapRestoreEnabled))
                .apply { setProgressReminderFactory(reminderFactory) }
        } else {
            startPoint
        }
        val requestScenario =
            chainHandler(restorePurchase, PlayScenarioRequestHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        val checkScenarioException =
            chainHandler(requestScenario, CheckPlayScenarioExceptionHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        val previewConstraintFilter =
            chainHandler(checkScenarioException, PreviewConstraintHandler(activity, recorder, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        val processNonPlayableScenario =
            chainHandler(previewConstraintFilter, ProcessUnAvailablePlayScenarioHandler(activity, userInfoControl, uiControl, recorder)).apply { setProgressReminderFactory(reminderFactory) }
        val checkGoogleIAB: AbstractRequestProgramHandler = chainHandler(processNonPlayableScenario, EvaluatePaymentLaunchHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        // When casting, the play token request and its exception handler are left out along with
        // device registration. Both branches then end with the same three handlers: behavior
        // evaluation, result callback and EndHandler.
        if (!casting) {
            // Within the non-casting branch, the ignore flag still decides whether device
            // registration is added before the play token request.
            val registeredDevice: AbstractRequestProgramHandler = if (!ignoreRestorePurchaseAndDeviceEnsure) {
                val requireDeviceRegistration =
                    chainHandler(checkGoogleIAB, RequireDeviceRegistrationIfPlayableHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
                requireDeviceRegistration
            } else {
                checkGoogleIAB
            }
            val requestPlayToken =
                chainHandler(registeredDevice, PlayTokenRequestIfPlayableHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
            val requestPlayTokenException =
                chainHandler(requestPlayToken, PlayTokenExceptionHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
            val processPlayableScenario =
                chainHandler(requestPlayTokenException, EvaluatePlayableBehaviorHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
            val reportResult =
                chainHandler(processPlayableScenario, ProcessEvaluateResultCallbackHandler(activity, userInfoControl, uiControl, listener)).apply { setProgressReminderFactory(reminderFactory) }
            chainHandler(reportResult, EndHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        } else {
            val processPlayableScenario =
                chainHandler(checkGoogleIAB, EvaluatePlayableBehaviorHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
            val reportResult =
                chainHandler(processPlayableScenario, ProcessEvaluateResultCallbackHandler(activity, userInfoControl, uiControl, listener)).apply { setProgressReminderFactory(reminderFactory) }
            chainHandler(reportResult, EndHandler(activity, userInfoControl, uiControl)).apply { setProgressReminderFactory(reminderFactory) }
        }
        handlerChain = startPoint
    }

    /**
     * Execution chain dedicated for login & payment consideration:
     * 1. Verify user login status.
     * 2. Restore purchase orders.
     * 3. Request PlayScenario.
     * 4. Handle PlayScenario request exception.
     * 5. Process payable PlayScenario.
     * 6. Execute payment launch.
     * 7. Process playable scenario.
     * 8. Process pay request complete.
     */
    private fun buildLoginChain() {
        // This chain is built the same way regardless of casting, and it has no parental control
        // or promo redeem stage.
        val startPoint = ProcedureStartHandler(activity, userInfoControl, uiControl)
        var currentNode: AbstractRequestProgramHandler? = chainHandler(startPoint, LoginVerificationHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, RestorePurchaseOrderHandler(activity, userId, userInfoControl, uiControl, googleIapRestoreEnabled))
        currentNode = chainHandler(currentNode, PlayScenarioRequestHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, HandlePlayScenarioExceptionHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, ProcessPayablePlayScenarioHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, ExecutePaymentLaunchHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, ProcessPlayableScenarioHandler(activity, userInfoControl, uiControl))
        currentNode = chainHandler(currentNode, ProcessPayRequestCompleteHandler(activity, userInfoControl, uiControl))
        chainHandler(currentNode, EndHandler(activity, userInfoControl, uiControl))
        handlerChain = startPoint
    }

    /**
     * First handler of every chain: resets the workload to its initial state (a redirected work
     * load starts over) and passes it on.
     */
    protected open class ProcedureStartHandler(
        activity: FragmentActivity,
        userInfoControl: PaymentControlUserInfoControl?,
        uiControl: PaymentControlUIController?
    ) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {
        /**
         * The reset runs before anything is passed on, so a workload dispatched again through
         * RecursivePaymentHandler does not carry state from its earlier pass. This class is nested
         * rather than inner, so it uses only what its superclass gives it.
         */
        override fun execute(workLoad: WorkLoad) {
            workLoad.reset()
            passToNext(workLoad)
        }
    }

    /**
     * Declared inner so that it can reach the helper's endListener and clearState.
     */
    protected inner class EndHandler(
        activity: FragmentActivity,
        userInfoControl: PaymentControlUserInfoControl?,
        uiControl: PaymentControlUIController?
    ) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {
        /**
         * Builds the result from the workload's completeType, interruptType, programModel and
         * behaviorTypes, reports it, and only then clears state, because clearState nulls the
         * listener it needs.
         */
        override fun execute(workLoad: WorkLoad) {
            endListener?.onProcedureEnd(
                RequestMediaExecutionResultInfo(
                    workLoad.completeType,
                    workLoad.interruptType,
                    workLoad.programModel,
                    workLoad.behaviorTypes
                )
            )
            // It calls clearState itself and does not pass the workload on, so the chain stops at
            // this handler.
            clearState()
        }
    }

    companion object
}
