/*
 * Registers fragment result launchers for intent-sender flows. The one-tap launcher reposts every
 * result as a OneTapSignInEvent on the default EventBus, where subscribers handle it. The
 * save-password launcher only logs whether the result was RESULT_OK. Both call
 * registerForActivityResult, so they must be called before the fragment reaches the started state.
 */
package com.zentevia.asiaplay.register

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.event.OneTapSignInEvent
import org.greenrobot.eventbus.EventBus

fun Fragment.registerOneTapSignInLauncher(): ActivityResultLauncher<IntentSenderRequest> {
    return registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
        CPLog.d(
            this.javaClass.simpleName,
            "CommonSigInInHelper listenOneTapSignInHandler success: resultCode:${result.resultCode}, data:${result.data}"
        )
        // The result code and data are forwarded unchanged, cancellations included; no check is
        // made here.
        val oneTapSignInEvent = OneTapSignInEvent(result.resultCode, result.data)
        EventBus.getDefault().post(oneTapSignInEvent)
    }
}

fun Fragment.registerSavePasswordLauncher(): ActivityResultLauncher<IntentSenderRequest> {
    return registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult? ->
        if (result?.resultCode == Activity.RESULT_OK) {
            CPLog.d(this.javaClass.simpleName, "CommonSigInInHelper saveGooglePasswordHandler success")
            return@registerForActivityResult
        }
        CPLog.d(this.javaClass.simpleName, "CommonSigInInHelper saveGooglePasswordHandler fail")
        Unit
    }
}
