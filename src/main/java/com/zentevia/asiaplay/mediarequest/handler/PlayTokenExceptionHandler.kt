/*
 * Maps the API error that an earlier step left on the WorkLoad to a reaction. With no apiError the
 * workload passes straight on; otherwise execute2 dispatches on the error code to one handler
 * method. Most of these methods dismiss the progress reminder and show a dialog through
 * uiController, and the dialog's callback interrupts the chain with a matching
 * RequestMediaInterruptType. handleDeviceNotRegistered completes the chain instead, and
 * handleUnknownError interrupts at once. The open methods can be overridden to change a single
 * case.
 */
package com.zentevia.asiaplay.mediarequest.handler

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

open class PlayTokenExceptionHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {
    override fun execute2(workLoad: WorkLoad) {
        if (workLoad.apiError == null) {
            passToNext(workLoad)
            return
        }
        val errorCode: String? = workLoad.apiError!!.code
        val title: String? = workLoad.programModel?.title

        // The UNPUBLISHED check on 300002 must stay ahead of the plain 300002 branch; if swapped,
        // an unpublished program would reach handleUnknownError instead of the
        // resource-unavailable dialog. Codes not listed here fall to handleOtherError.
        if ("270001" == errorCode) {
            handleDeviceNotRegistered(workLoad, workLoad.apiError, title)
        } else if (PLAY_TOKEN_ERROR_TERRITORY_NOT_ALLOW == errorCode) {
            handleRegionNotAvailable(workLoad)
        } else if (TextUtils.equals(errorCode, "121001")) {
            handleResourceUnavailable(workLoad, workLoad.apiError, title)
        } else if (TextUtils.equals(errorCode, PLAY_TOKEN_ERROR_NO_VALID_FULFILLMENT_FOR_USER_CODE)
            && workLoad.programModel?.status == GenericResourceStatus.UNPUBLISHED
        ) {
            handleResourceUnavailable(workLoad, workLoad.apiError, title)
        } else if (TextUtils.equals(errorCode, PLAY_TOKEN_ERROR_NO_VALID_FULFILLMENT_FOR_USER_CODE)) {
            handleUnknownError(workLoad, workLoad.apiError, title)
        } else if (TextUtils.equals(errorCode, "300001")) {
            handleDeviceLimit(workLoad, workLoad.apiError)
        } else {
            handleOtherError(workLoad, workLoad.apiError)
        }
    }

    private fun interruptOtherDevicePlaying(workLoad: WorkLoad) {
        interruptWithType(workLoad, RequestMediaInterruptType.OTHER_DEVICE_PLAYING)
    }

    private fun interruptRegionNotAvailable(workLoad: WorkLoad) {
        interruptWithType(workLoad, RequestMediaInterruptType.REGION_NOT_AVAILABLE)
    }

    private fun interruptNotAvailableResource(workLoad: WorkLoad) {
        interruptWithType(workLoad, RequestMediaInterruptType.NOT_AVAILABLE_RESOURCE)
    }

    private fun interruptPlayTokenError(workLoad: WorkLoad) {
        interruptWithType(workLoad, RequestMediaInterruptType.PLAY_TOKEN_OTHER_ERROR)
    }

    //api error
    open fun handleDeviceNotRegistered(
        workLoad: WorkLoad,
        apiError: APIError?,
        resourceTitle: String?
    ) {
        // Ends the chain through completeToEnd rather than an interrupt, unlike the other error
        // handlers here.
        completeToEnd(workLoad, RequestMediaCompleteType.DEVICE_NOT_REGISTERED)
    }

    open fun handleUnknownError(workLoad: WorkLoad, apiError: APIError?, resourceTitle: String?) {
        interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
    }

    private fun handleDeviceLimit(workLoad: WorkLoad, apiError: APIError?) {
        // an empty limit from the server falls back to "1"
        val clientLimit = apiError?.clientLimit?.takeIf { !TextUtils.isEmpty(it) } ?: "1"
        if (userInfoControl != null) {
            // The limit is tracked before any dialog is shown, so it is recorded even when no
            // dialog appears.
            userInfoControl.trackPlayingLimit(activity)
        }
        dismissProgressReminder()
        // The interrupt comes only from the dialog callback; with a null uiController no dialog is
        // shown and this method issues no interrupt.
        if (uiController != null)
            uiController?.showCannotPlayDialog(activity, clientLimit) {
                interruptOtherDevicePlaying(workLoad)
            }
    }

    private fun handleRegionNotAvailable(workLoad: WorkLoad) {
        dismissProgressReminder()
        if (uiController != null)
            uiController?.showTerritoryErrorDialog(activity) {
                interruptRegionNotAvailable(workLoad)
            }
    }

    open fun handleResourceUnavailable(
        workLoad: WorkLoad,
        apiError: APIError?,
        resourceTitle: String?
    ) {
        dismissProgressReminder()
        if (uiController != null)
            // The dialog is built from the workload's scenarioOutput, which is null when the
            // scenario step stored no data.
            uiController?.createScenarioDialog(activity, workLoad.scenarioOutput) {
                interruptNotAvailableResource(workLoad)
            }
    }

    open fun handleOtherError(workLoad: WorkLoad, apiError: APIError?) {
        dismissProgressReminder()
        if (uiController != null)
            // Only the error code reaches the dialog, and a null apiError passes a null code.
            uiController?.showErrorMessageDialog(activity, apiError?.code) {
                interruptPlayTokenError(workLoad)
            }
    }

    companion object {
        const val PLAY_TOKEN_ERROR_NO_VALID_FULFILLMENT_FOR_USER_CODE = "300002"
        const val PLAY_TOKEN_ERROR_TERRITORY_NOT_ALLOW = "110012"
    }
}
