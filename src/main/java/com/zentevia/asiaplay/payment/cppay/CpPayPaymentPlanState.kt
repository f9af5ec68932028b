/*
 * Drives the price-plan step of a payment flow whose shared state lives in a PaymentContext.
 * navigate either steps back or loads plans for the program, and execute stores the chosen plan
 * and moves the context to the following state. Which request runs depends on the context's preset
 * plan id, in-app flag and list setting. Each success reply either selects the preset plan
 * directly, hands a bundle to the context's state listener so plans can be shown, or reports an
 * error constant through that listener. The field directionForward, set in navigate, decides in
 * each success handler whether a preset plan may be auto-selected, and a program lookup runs
 * beside the plan request only to fill in the program model.
 */
package com.zentevia.asiaplay.payment.cppay

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanPackage
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.zentevia.asiaplay.payment.PaymentContext
import com.zentevia.asiaplay.payment.PaymentPlanState
import com.zentevia.asiaplay.query.ProgramQuery
import retrofit2.HttpException

class CpPayPaymentPlanState(context: PaymentContext) : PaymentPlanState(context) {
    companion object{
        private val TAG = CpPayPaymentPlanState::class.java.simpleName
    }

    /**
     * Takes the selected plan from directionData, stores it in the context and moves to the next
     * state. The plan comes from the Parcelable under pricePlan, or, when the list setting is off,
     * from a request for the plan named by pricePlanId. With a null bundle, or with neither key
     * present while the list setting is off, nothing happens and no error is raised.
     */
    override fun execute(activity: FragmentActivity?, directionData: Bundle?) {
        CPLog.debug(TAG, "goForwardState")
        // The next state is resolved before the bundle is read, so a missing successor is reported
        // even when a plan was supplied.
        val nextPaymentState = paymentContext.getNextStateOf(getStateClass())

        if (nextPaymentState == null) {
            CPLog.debug(TAG, "goForwardState, nextPaymentState == null")
            notifyPaymentError("NOT_FOUND_AVAILABLE_STATE",null,directionData)
            return
        }
        if (directionData != null) {
            directionData.apply {
                // Reports a missing plan with this bundle as direction data. It is also the
                // failure callback of the by-id request below, whose error argument it ignores.
                fun onPricePlanMissing() {
                    CPLog.debug(TAG, "goForwardState, pricePlan == null")
                    notifyPaymentError("NOT_FOUND_SELECTED_PRICE_PLAN", directionData = this)
                }

                // Stores the plan in the shared context, then advances to the state found above.
                fun handleSelectedPricePlan(pricePlan: GqlPricePlan) {
                    paymentContext.pricePlan = pricePlan
                    paymentContext.moveToNextState(nextPaymentState)
                }
                val pricePlan = directionData.getParcelable<GqlPricePlan>("pricePlan")


                if (pricePlan != null) {
                    handleSelectedPricePlan(pricePlan)
                } else {
                    // With the list setting on, a plan object is required. A bare id is resolved
                    // only when the setting is off, which holds on the tube-package path, the one
                    // that sends pricePlanId alone.
                    if (paymentContext.isPricePlanListEnabled) {
                        onPricePlanMissing()
                    } else {
                        // An empty reply ends as PRICE_PLANS_EMPTY without direction data, and a
                        // failed one ends as NOT_FOUND_SELECTED_PRICE_PLAN.
                        directionData.getString("pricePlanId", null)?.let { pricePlanId->
                            PaymentApiHelper.requestPricePlan(PaymentApiHelper.buildPricePlanBody(CPApplication.applicationContext, pricePlanId),
                                { pricePlan-> handleSelectedPricePlan(pricePlan) },
                                { onPricePlanMissing() },
                                { notifyPaymentError("PRICE_PLANS_EMPTY" ) })
                        }

                    }

                }
            }
        }
    }

    /**
     * Steps back to the state the context lists before this one. Without such a state,
     * NOT_FOUND_AVAILABLE_STATE is reported with no direction data.
     */
    override fun reset() {
        CPLog.debug(TAG, "goBackwardState")
        val previousPaymentState = paymentContext.getPreviousStateOf(getStateClass())
        if (previousPaymentState != null) {
            CPLog.debug(TAG, "goBackwardState, previousPaymentState: ${previousPaymentState.javaClass.simpleName}")
            paymentContext.moveToPreviousState(previousPaymentState)
        } else {
            CPLog.debug(TAG, "goBackwardState failed, previousPaymentState == null")
            notifyPaymentError("NOT_FOUND_AVAILABLE_STATE")
        }
    }

    override fun navigate(activity: FragmentActivity?, directionData: Bundle?) {
        CPLog.debug(TAG, "goPaymentStateProcess")
        // Bundle.getBoolean returns false for a missing key, so a non-null bundle without
        // directionForward counts as backward. Only a null bundle gives null, which the != false
        // checks treat as forward.
        directionForward = directionData?.getBoolean("directionForward")
        // Going back resets only when this state was registered by an earlier forward pass. A
        // backward call without it falls through and loads the plans again.
        if (directionForward == false && paymentContext.containsState(getStateClass())) {
            paymentContext.clearPricePlans()
            reset()
        } else {
            // Plans cached by an earlier pass are dropped on both paths before any new reply can
            // store fresh ones.
            paymentContext.clearPricePlans()
            val videoId = paymentContext.programId
            val pricePlanId = paymentContext.pricePlanId
            val pricePlanLabels = paymentContext.labels
            val isInAppPricePlanUpgrade = paymentContext.isInApp
            // The program lookup's reply only sets programModel, so it does not gate the plan flow
            // started here.
            dispatchPricePlanFetch(activity, videoId, pricePlanId, pricePlanLabels, isInAppPricePlanUpgrade)
            fetchProgram(videoId, paymentContext.programTitle)
        }
    }

    /**
     * Picks one of three requests. Example: pricePlanId "p1" with isInApp false fetches that
     * single plan even when the list setting is on; with isInApp true or no id, the list setting
     * chooses between the plan list and the tube package.
     */
    private fun dispatchPricePlanFetch(activity: FragmentActivity?, videoId: String?, pricePlanId: String?, pricePlanLabels: List<String>?, isInAppPricePlanUpgrade: Boolean) {
        // Registers this state only for a forward or unknown direction with a preset id, which
        // lets a later backward navigate reset instead of reloading.
        if (directionForward != false && pricePlanId?.isNotEmpty() == true) {
            paymentContext.addState(getStateClass())
        }

        val isPricePlanListEnabled = paymentContext.isPricePlanListEnabled

        if (!pricePlanId.isNullOrEmpty() && !isInAppPricePlanUpgrade) {
            fetchSinglePricePlan(pricePlanId, videoId, activity)
        } else if (isPricePlanListEnabled) {
            fetchPricePlanList(videoId, pricePlanLabels, pricePlanId, isInAppPricePlanUpgrade, activity)
        } else {
            fetchPricePlanTubePackage(videoId, pricePlanLabels, activity)
        }
    }

    private fun fetchSinglePricePlan(pricePlanId: String?, videoId: String?, activity: FragmentActivity?) {
        // The single plan is wrapped in a one-element list, so it goes through the same handling
        // as a full list, including the preset auto-select.
        PaymentApiHelper.requestPricePlan(PaymentApiHelper.buildPricePlanBody(CPApplication.applicationContext, pricePlanId),
                { pricePlan ->
                    onPricePlansObtained(listOf(pricePlan), videoId, activity)

                },
                { throwable -> onPricePlansFailed(throwable, videoId) },
                { notifyPaymentError("PRICE_PLANS_EMPTY") })
    }


    private fun fetchPricePlanList(videoId: String?, pricePlanLabels: List<String>?, pricePlanId: String?, isInAppPricePlanUpgrade: Boolean, activity: FragmentActivity?) {
        // Failures go through the shared HTTP error parsing, and an empty reply reports
        // PRICE_PLANS_EMPTY.
        PaymentApiHelper.fetchPricePlans(PaymentApiHelper.getPricePlansRequest(CPApplication.applicationContext, videoId, pricePlanLabels, true),
                { pricePlans ->
                    onPricePlansObtained(pricePlans, videoId, activity)
                },
                { throwable ->
                    onPricePlansFailed(throwable, videoId)
                },
                { notifyPaymentError("PRICE_PLANS_EMPTY") })
    }

    private fun fetchPricePlanPackage(videoId: String?, pricePlanLabels: List<String>?, activity: FragmentActivity?) {
        // Replies go to onPricePlanPackageObtained, which can auto-select a preset plan or show
        // the package.
        PaymentApiHelper.fetchPricePlanPackage(
                PaymentApiHelper.getPricePlansRequest(CPApplication.applicationContext, videoId, pricePlanLabels, false),
                { pricePlanPackage ->
                    onPricePlanPackageObtained(pricePlanPackage, activity)
                },
                { throwable ->
                    onPricePlansFailed(throwable, videoId)
                },
                { notifyPaymentError("PRICE_PLANS_EMPTY") })
    }


    /**
     * The plan page (PaymentPlanTubePackageFragment) shows the package as tubes of plans, the
     * tubes with an available plan first.
     */
    private fun fetchPricePlanTubePackage(videoId: String?, pricePlanLabels: List<String>?, activity: FragmentActivity?) {
        (activity?.lifecycleScope ?: MainScope()).launch {
            // The call runs in the activity's lifecycle scope when an activity is given, so it is
            // cancelled with that lifecycle; otherwise it runs in a new MainScope. A Success with
            // null data counts as empty, a Failure passes the server errors on as
            // UNKNOWN_API_ERROR, and an Error goes through onPricePlansFailed.
            when (val result = PaymentApiHelper.getPricePlanTubePackage(CPApplication.applicationContext, videoId, pricePlanLabels, true)) {
                is CommonApiResultCompact.Success -> result.data?.let { onPricePlanTubePackageObtained(it, activity) }
                    ?: notifyPaymentError("PRICE_PLANS_EMPTY")
                is CommonApiResultCompact.Failure -> {
                    CPLog.debug(TAG, "getPricePlanTubePackage failed, videoId: $videoId, errorMessage: ${result.errors?.message}")
                    notifyPaymentError("UNKNOWN_API_ERROR", result.errors)
                }
                is CommonApiResultCompact.Error -> onPricePlansFailed(result.throwable, videoId)
            }
        }
    }

    /**
     * As for a plan package: a preset plan that is in the package and available is selected
     * directly; otherwise the package is shown. A package with a "no available plan" message is
     * shown, marked isNoAvailablePlan, only where that is allowed, and is PRICE_PLANS_EMPTY
     * otherwise.
     */
    private fun onPricePlanTubePackageObtained(tubePackage: GqlPricePlanTubePackage, activity: FragmentActivity?) {
        // The bundle is built before the preset check but is delivered only when the package is
        // shown.
        val bundle = Bundle().apply {
            putParcelable("pricePlanTubePackage", tubePackage)
            putString("programId", paymentContext.programId)
            putString("trackedProgramTitle", paymentContext.programTitle)
            putStringArrayList("pricePlanLabels", paymentContext.labels?.let { ArrayList(it) })
        }
        // Auto-selection applies only when not going back and no plan was chosen earlier.
        if (directionForward != false && paymentContext.pricePlan == null) {
            val pricePlanId = paymentContext.pricePlanId
            // Plans of all tubes are flattened, and null tubes and null plans are skipped.
            val presetPlan = tubePackage.pricePlanTubes.orEmpty()
                .flatMap { it?.pricePlans.orEmpty() }
                .firstOrNull { it != null && pricePlanId == it.id }
            // Only an available preset is selected, and only its id is passed on. execute then
            // fetches that plan, since the list setting is off on this path. An unavailable or
            // absent preset falls through to showing the package.
            if (!pricePlanId.isNullOrEmpty() && presetPlan?.available == true) {
                execute(activity, Bundle().apply { putString("pricePlanId", pricePlanId) })
                return
            }
        }
        if (tubePackage.noAvailablePlanMessage != null) {
            if (paymentContext.isNoAvailablePlanAllowed != true) {
                notifyPaymentError("PRICE_PLANS_EMPTY")
                return
            }
            bundle.putBoolean("isNoAvailablePlan", true)
        }
        // Sets isPricePlanShown, then hands the bundle to the state listener under this state's
        // class.
        paymentContext.isPricePlanShown = true
        paymentContext.stateListener!!.onStateChanged(getStateClass(), bundle)
    }

    private fun fetchProgram(videoId: String?, trackedProgramTitle: String?) {
        // Skipped when there is no id, or when a title is already known, so the lookup runs only
        // to fill that gap.
        if (videoId.isNullOrEmpty() || !trackedProgramTitle.isNullOrEmpty()) return

        val requestParams = ProgramQuery.buildSingleParam(CPApplication.applicationContext, "id", videoId, GqlFileNameConstant.PROGRAM_FILE_NAME)
        // The callback is given the query text, and its replies only touch programModel.
        ServiceGenerator.createService(GqlProgramApiService::class.java).getGqlProgram(requestParams).enqueue(object : GqlApiResponseCallback<GqlProgram>(requestParams.query) {
            override fun onSuccess(data: GqlProgram?) {
                data?.run {
                    // Stores the converted generic model; a null body leaves programModel
                    // unchanged.
                    val program = GenericModelUtils.toGenericProgramModel(this)
                    paymentContext.programModel = program
                }

            }

            // Failures are only logged; a missing program raises no payment error.
            override fun onFailure(t: Throwable?, error: GqlBaseErrors?) {
                CPLog.debug(TAG, "getProgram failed ," +
                        "programId: $videoId\n, " +
                        "throwable: ${t?.message}\n, " +
                        "statusCode: ${error?.code}\n, " +
                        "errorMessage: ${error?.message}\n, " +
                        "apiError errorCode :${error?.errors?.getOrNull(0)?.code}\n, " +
                        "apiError errorMessage: ${error?.errors?.getOrNull(0)?.message}\n")
            }
        })
    }

    /**
     * Shared failure path for plan requests. Only an HttpException with an error body yields a
     * parsed GqlBaseErrors; any other throwable reports UNKNOWN_API_ERROR with a null message.
     */
    private fun onPricePlansFailed(throwable: Throwable?, videoId: String?): Unit {
        val apiError = if (throwable is HttpException) {
            throwable.response()?.errorBody()?.let { APIErrorUtils.parseApiError(it) }
        } else {
            null
        }
        CPLog.debug(TAG, "getPricePlansList failed ," +
                "videoId: $videoId, " +
                "throwable: ${throwable?.message}, " +
                "statusCode: ${apiError?.code}, " +
                "errorMessage: ${apiError?.message}, " +
                "apiError errorCode :${apiError?.errors}")
        notifyPaymentError("UNKNOWN_API_ERROR", apiError)
    }

    /**
     * Stores a non-empty plan list in the context, then either selects a preset plan or shows the
     * list. Null or empty input reports PRICE_PLANS_EMPTY.
     */
    private fun onPricePlansObtained(pricePlans: List<GqlPricePlan>?, videoId: String?, activity: FragmentActivity?) {
        if (!pricePlans.isNullOrEmpty() ) {
            CPLog.debug(TAG, "getPricePlansList succeed, programId: $videoId")
            paymentContext.pricePlans = pricePlans

            val changeState: (Bundle) -> Unit = { state ->
                paymentContext.isPricePlanShown = true
                paymentContext.stateListener!!.onStateChanged(getStateClass(), state)
            }


            var handled = false
            // A preset price plan id is selected directly instead of showing the plan list
            if (directionForward != false && paymentContext.pricePlan == null) {
                val pricePlanId = paymentContext.pricePlanId
                if (pricePlanId?.isNotEmpty() == true) {
                    // The preset must be present and marked available. Example: preset "p2" with
                    // p1 available and p2 unavailable finds nothing, so the flow ends in
                    // PRICE_PLANS_EMPTY instead of showing the list.
                    val pricePlan = pricePlans.firstOrNull { it != null && it.available == true && pricePlanId == it.id }
                    if (pricePlan != null) {
                        val bundle = Bundle().apply {
                            putParcelable("pricePlan", pricePlan)
                        }
                        // The full plan object is passed, so execute stores it and advances
                        // without another request.
                        execute(activity, bundle)
                    } else {
                        notifyPaymentError("PRICE_PLANS_EMPTY")
                    }
                    // Any non-empty preset id ends here, whether it was found or not, so the list
                    // is never shown alongside it.
                    handled = true
                }
            }

            if (!handled) {
                Bundle().run {
                    // Unlike the package bundles, the list bundle carries no labels.
                    putParcelableArrayList("pricePlanList", ArrayList(pricePlans))
                    putString("programId", paymentContext.programId)
                    putString("trackedProgramTitle", paymentContext.programTitle)
                    changeState(this)
                }
            }
        } else {
            notifyPaymentError("PRICE_PLANS_EMPTY")
        }
    }

    /**
     * Stores a package that has configurations, then selects a preset plan or shows the package
     * with its labels. A package without configurations reports PRICE_PLANS_EMPTY.
     */
    private fun onPricePlanPackageObtained(pricePlanPackage: GqlPricePlanPackage, activity: FragmentActivity?) {
        val pricePlanConfigurations = pricePlanPackage.pricePlanConfigurations
        if (!pricePlanConfigurations.isNullOrEmpty()) {

            CPLog.debug(TAG, "getPricePlanPackage success, pricePlanPackage: $pricePlanPackage")
            paymentContext.pricePlanPackage = pricePlanPackage

            var changeState: (Bundle) -> Unit

            Bundle().run {
                putParcelable("pricePlanPackage", pricePlanPackage)
                putString("programId", paymentContext.programId)
                putString("trackedProgramTitle", paymentContext.programTitle)
                val pricePlanLabels = paymentContext.labels

                putStringArrayList("pricePlanLabels", pricePlanLabels?.let { ArrayList(it) })


                changeState = { state ->
                    paymentContext.isPricePlanShown = true
                    paymentContext.stateListener!!.onStateChanged(getStateClass(), state)

                }

                var handled = false
                // A preset price plan id is selected directly when it is available
                if (directionForward != false && paymentContext.pricePlan == null) {
                    val pricePlanId = paymentContext.pricePlanId
                    if (pricePlanId?.isNotEmpty() == true) {
                        // Flattens configurations, their info lists and their plans, dropping
                        // nulls at each level.
                        val availablePricePlans = pricePlanPackage.pricePlanConfigurations.orEmpty()
                                .flatMap { it?.pricePlanInfoList.orEmpty() }
                                .flatMap { it?.pricePlans.orEmpty() }
                                .toList()

                        if (availablePricePlans.isNotEmpty()) {
                            // Fallback that shows the package if any plan is available. If none
                            // is, it shows the package flagged isNoAvailablePlan when that is
                            // allowed, and otherwise reports PRICE_PLANS_EMPTY.
                            fun hasAnyAvailablePricePlan() {
                                val hasAvailable = availablePricePlans.any { it?.available == true }
                                if (hasAvailable) {
                                    changeState(this)
                                } else {
                                    if (paymentContext.isNoAvailablePlanAllowed == true) {
                                        putBoolean("isNoAvailablePlan", true)
                                        changeState(this)
                                    } else {
                                        notifyPaymentError("PRICE_PLANS_EMPTY")
                                    }
                                }
                            }

                            // Example: A is unavailable, B is available and the preset is A. A is
                            // found but unavailable, so the fallback sees B and shows the package
                            // without the flag.
                            val availablePricePlan = availablePricePlans.firstOrNull { pricePlanId == it?.id }
                            if (availablePricePlan != null) {
                                if (availablePricePlan.available) {
                                    // Only the id is passed on. execute fetches the plan when the
                                    // list setting is off, and otherwise reports
                                    // NOT_FOUND_SELECTED_PRICE_PLAN.
                                    execute(activity, Bundle().apply {
                                        putString("pricePlanId", pricePlanId)
                                    })
                                } else {
                                    hasAnyAvailablePricePlan()
                                }
                                handled = true
                            }
                            // A preset id that is not in the package also falls back to the
                            // availability check.
                            if (!handled) {
                                hasAnyAvailablePricePlan()
                            }

                        } else {
                            // A preset id combined with a package that holds no plans at all is
                            // treated as empty.
                            notifyPaymentError("PRICE_PLANS_EMPTY")
                        }
                        handled = true

                    }
                }

                // With no preset id, when going back, or when a plan is already chosen, the
                // package is shown with no availability check.
                if (!handled) {
                    changeState(this)
                }
            }

        } else {
            notifyPaymentError("PRICE_PLANS_EMPTY")
        }
    }

    /**
     * Every error goes to the state listener under this state's class, and only apiError's message
     * is passed on. A stateListener must be set, because !! throws otherwise.
     */
    private fun notifyPaymentError(paymentErrorConstant: String, apiError: GqlBaseErrors? = null, directionData: Bundle? = null) {
        paymentContext.stateListener!!.onStateError(getStateClass(), directionData, paymentErrorConstant, apiError?.message, null)
    }

}
