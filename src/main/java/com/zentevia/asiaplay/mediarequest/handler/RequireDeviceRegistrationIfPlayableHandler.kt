package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.utils.MainExecutor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.DisplayRegistrarAdapter

class RequireDeviceRegistrationIfPlayableHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    class DeviceUnAvailableException(val errorCode: String?) : RuntimeException()

    /**
     * Two exits bypass the device check: there is no play scenario or behavior type, or the work
     * load is not playable. Only the second passes the work load on.
     */
    override fun execute(workLoad: WorkLoad) {
        val scenarioOutput = workLoad.scenarioOutput
        val type = scenarioOutput?.behaviorType
        /**
         * Returns without passToNext, complete or interrupt, so the chain stops here with no
         * outcome reported.
         */
        if (scenarioOutput == null || type == null) {
            return
        }

        if (!workLoad.isPlayable) {
            passToNext(workLoad)
            return
        }

        // check device registration
        val single = Single.create<String> { emitter ->
            UserDeviceHelper.updateDeviceInfo(activity, DeviceRegistrationCallback(emitter), DisplayRegistrarAdapter(emitter))
        }.observeOn(Schedulers.from(MainExecutor.getMainExecutor()))
        /**
         * On success the device id is stored on the work load (the play token request sends it)
         * before it moves on. Any failure goes to onDeviceError.
         */
        addDisposable(single.subscribe({ deviceId ->
            workLoad.deviceId = deviceId
            passToNext(workLoad)
        }, { e -> onDeviceError(workLoad, e) }))
    }

    private fun onDeviceError(workLoad: WorkLoad, e: Throwable) {
        if (e is DeviceUnAvailableException) {
            // Only these two codes mean the device is not registered and end the work load as
            // complete. Other codes and other exception types interrupt it as an unknown
            // error.
            when (e.errorCode) {
                "device-0001",
                "270001" -> {
                    completeToEnd(workLoad, RequestMediaCompleteType.DEVICE_NOT_REGISTERED)
                    return
                }
            }
        }
        interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR, e)
    }
}
