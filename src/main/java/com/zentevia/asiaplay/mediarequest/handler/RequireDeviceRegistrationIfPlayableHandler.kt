package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity
import unnamed.CallbackAdapter4
import unnamed.CallbackSubscriber
import unnamed.CompleteType
import unnamed.Consumer3
import unnamed.ExecutorScheduler
import unnamed.InterruptType
import com.zentevia.asiaplay.utils.MainExecutor
import unnamed.PlaybackStatus
import unnamed.PromoCodeDialogHelper
import unnamed.SingleCreate2
import unnamed.Source2
import unnamed.ValueHolder4
import unnamed.WorkLoadHandler

class RequireDeviceRegistrationIfPlayableHandler(
    activity: FragmentActivity,
    valueHolder: ValueHolder4,
    dialogHelper: PromoCodeDialogHelper
) : WorkLoadHandler(activity, valueHolder, dialogHelper){

    class DeviceUnAvailableException(val errorCode: String) : RuntimeException()

    /**
     * Three exits bypass the device check: the setting is off, there is no play scenario or
     * behavior type, or the status is not playable. Only the first and last pass the status on.
     */
    override fun handle(status: PlaybackStatus) {

        if (!status.settings.checkDeviceRegistration) {
            passToNext(status)
            return
        }

        val p = status.playScenario
        val type = p?.behaviorType
        /**
         * Returns without passToNext, complete or interrupt, so the chain stops here with no
         * outcome reported.
         */
        if (p == null || type == null) {
            return
        }

        if (!status.isPlayable()) {
            passToNext(status)
            return
        }

        // check device registration
        val single = Source2(
            SingleCreate2(CallbackAdapter4(this)),
            ExecutorScheduler(MainExecutor.getMainExecutor())
        )
        /**
         * On success the device id is stored on the status before it moves on. Any failure goes to
         * ErrorCallback.
         */
        val subscriber = CallbackSubscriber(
            DeviceIdCallback(status, this),
            ErrorCallback(status, this)
        )
        single.subscribe(subscriber)
        /**
         * The subscriber is kept in jobs alongside the handler's other work.
         */
        jobs.add(subscriber)
    }

    private class DeviceIdCallback(private val status: PlaybackStatus, private val handler: RequireDeviceRegistrationIfPlayableHandler) : Consumer3{

        override fun accept(value: Any?) {
            val s = value as String
            status.deviceId = s
            handler.passToNext(status)
        }
    }

    private class ErrorCallback(private val status: PlaybackStatus, private val handler: RequireDeviceRegistrationIfPlayableHandler): Consumer3 {

        override fun accept(value: Any?) {
            val e = value as Throwable
            if (e is DeviceUnAvailableException){
                // Only these two codes mean the device is not registered and end the work load as
                // complete. Other codes and other exception types interrupt it as an unknown
                // error.
                when (e.errorCode) {
                    "device-0001",
                    "270001" -> {
                        handler.completeWorkLoad(status, CompleteType.DEVICE_NOT_REGISTERED)
                        return
                    }
                }

            }

            handler.interruptWorkLoad(status, InterruptType.UNKNOWN_ERROR)
            return
        }

    }
}
