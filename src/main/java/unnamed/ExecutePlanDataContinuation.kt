/*
 * Fetches a program's price plan package on the IO dispatcher and chooses what to show next: the
 * plan list, a payment warning, direct navigation to an already selected plan, or an error. A
 * successful result is first stored on flowController and packed into a bundle, and every later
 * branch reuses that same bundle. Only the ErrorResult branch goes through reportError; a missing
 * context and a GraphQL error both end as PRICE_PLANS_EMPTY.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.cloud.apiservice3.param.PaymentApiBodyParamsGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CpPayPaymentPlanState.executePlanData(programId: String, pricePlanIds: List<String>, activity: FragmentActivity) {
    when (val result = withContext(Dispatchers.IO) {
        val context = CPApplication.appContext
        if (context == null) {
            // With no application context nothing is requested, and the user sees the empty-plans
            // error rather than a reported failure.
            Result.GqlErrorResult(null)
        } else {
            val body = PaymentApiBodyParamsGenerator.getPricePlanTubePackageQueryBody(context, programId, pricePlanIds)
            safeCall(Dispatchers.IO, PricePlanTubePackageLoader(body))
        }
    }) {
        is Result.SuccessResult -> {
            val data = result.data
            // A null package counts as empty too, so nothing below runs on null data.
            if (data?.pricePlanTubes.isNullOrEmpty()) {
                showError("PRICE_PLANS_EMPTY")
                return
            }
            flowController.pricePlanTubePackage = data
            val trackedProgramId = flowController.programId
            val bundle = Bundle().apply {
                putParcelable("pricePlanTubePackage", data)
                putString("programId", trackedProgramId)
                putString("trackedProgramTitle", flowController.trackedProgramTitle)
                putStringArrayList("pricePlanLabels", flowController.pricePlanLabels?.let { ArrayList(it) })
            }
            val callback: (Bundle) -> Unit = { args -> showPricePlans(args) }
            val plans = flowController.selectedPricePlanId
            // The list is shown directly only when the warning flag is exactly false, so a null
            // flag still takes the warning path; a bundle plan or no selected id also skips it.
            if(paymentWarningPopupEnable == false || flowController.bundlePricePlan != null || plans.isNullOrEmpty()) {
                callback(bundle)
            } else {
                // Null tubes and tubes with null plans add nothing, so a package whose tubes are
                // all empty ends here as PRICE_PLANS_EMPTY.
                val pricePlans = data?.pricePlanTubes?.flatMap { tube -> tube?.pricePlans ?: emptyList() } ?: emptyList()
                if(pricePlans.isEmpty()) {
                    showError("PRICE_PLANS_EMPTY")
                    return
                }
                val block = { showPaymentWarning(data, callback, bundle) }
                // The favorite check needs a tracked program id and must not be disabled; when it
                // is on, an unusable selection becomes an error instead of the warning.
                val isFavoriteCheck = !trackedProgramId.isNullOrEmpty() && !flowController.isFavoriteCheckDisable
                when(val pp = pricePlans.firstOrNull { p ->
                    plans == p?.id
                }) {
                    null -> {
                        if (isFavoriteCheck) {
                            showError("NOT_FOUND_SELECTED_PRICE_PLAN")
                        } else {
                            block()
                        }
                        return
                    }
                    else -> {
                        // Only an available selected plan skips the list and navigates straight on
                        // with its id; an unavailable one is treated like a missing one.
                        if(pp.available) {
                            navigate(activity, Bundle().apply {
                                putString("pricePlanId", plans)
                            })
                        } else if (isFavoriteCheck) {
                            showError("NOT_FOUND_SELECTED_PRICE_PLAN")
                        } else {
                            block()
                        }
                    }
                }
            }
        }
        is Result.GqlErrorResult -> {
            showError("PRICE_PLANS_EMPTY")
        }
        is Result.ErrorResult -> {
            reportError(programId, result.cause)
        }
    }
}
