package com.zentevia.asiaplay.model.notification

import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent
import com.zentevia.asiaplay.helper.ForegroundDetector
import org.greenrobot.eventbus.EventBus

object CpNotificationHelper {
    private const val FORCE_LOGOUT = "FORCE_LOGOUT"


    /**
     * Determines whether to send the notification directly.
     *
     * @param actionType should be handled.
     */
    @JvmStatic
    fun isSendNotificationDirectly(actionType:String?):Boolean{
        // FORCE_LOGOUT is shown directly only while the app is in the background; every other
        // type, including null, is always sent directly.
        if (actionType == FORCE_LOGOUT) {
            return !ForegroundDetector.getInstance().isForeground
        }
        return true
    }

    /**
     * Handle actions only.
     * If the action type is FORCE_LOGOUT, posts a LogoutByOtherDeviceEvent.
     *
     * @param actionType should be handled.
     */
    @JvmStatic
    fun handleAction(actionType:String){
        if (actionType == FORCE_LOGOUT
        ) { EventBus.getDefault().post(LogoutByOtherDeviceEvent())
        }
    }

}
