/*
 * Sends welcome and email-verification requests for the signed-in profile, either at once or after
 * a delay on a BackgroundWorkerHandler. The verification path first loads the profile and asks for
 * a validation token only when the email is not yet valid. Outcomes are only logged through
 * VoidCallback and never reach the caller.
 */
package com.zentevia.asiaplay.helper

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.tool.BackgroundWorkerHandler
import org.json.JSONObject

object EmailTriggerHelper {
    private const val TAG = "EmailTriggerHelper"

    @JvmStatic
    fun triggerEmailVerificationDelayed(delayed: Int) {
        CPLog.v(TAG, "triggerEmailVerificationDelayed: ")
        // A new handler is created for each call, and delayed is passed through unchanged in
        // whatever unit postInBackgroundDelay uses.
        BackgroundWorkerHandler().postInBackgroundDelay({
            runEmailVerification()
        }, delayed)
    }

    @JvmStatic
    fun runEmailVerification() {
        executeTriggerEmailVerification()
    }

    @JvmStatic
    fun triggerWelcomeAndEmailVerificationDelayed(delayed: Int, runVerified: Boolean) {
        CPLog.v(TAG, "triggerWelComeAndEmailVerificationDelayed: run verified $runVerified")
        val handler = BackgroundWorkerHandler()
        handler.postInBackgroundDelay({
            postWelcomeEmail2()
        }, delayed)

        // Both tasks use the same delay and each starts its own network request, so verification
        // does not wait for the welcome email to finish.
        if (runVerified) {
            handler.postInBackgroundDelay({
                runEmailVerificationAfterWelcome()
            }, delayed)
        }
    }

    @JvmStatic
    fun postWelcomeEmail2() {
        CPLog.v(TAG, "postWelcomeEmail: ")
        val service = ServiceGenerator.createService(ProfileInfoApiService::class.java)
        service.postWelcomeEmail().enqueue(VoidCallback("postWelcomeEmail success ", "postWelcomeEmail failure "))
    }

    @JvmStatic
    fun runEmailVerificationAfterWelcome() {
        executeTriggerEmailVerification()
    }

    fun executeTriggerEmailVerification() {
        CPLog.v(TAG, "executeTriggerEmailVerification: ")
        val service = ServiceGenerator.createService(ProfileInfoApiService::class.java)
        service.me.enqueue(object : CompatibleApiResponseCallback<Me>() {
            override fun onSuccess(data: Me?) {
                // Only a profile whose emailValid is false gets a new validation token. A failed
                // profile fetch triggers nothing.
                if (!data!!.emailValid) {
                    service.triggerMeEmailValidationToken().enqueue(VoidCallback("triggerMeEmailValidationToken success ", "triggerMeEmailValidationToken failure "))
                }
            }

            override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
                // do nothing
            }
        })
    }

    /**
     * Logs one of two fixed messages under TAG and discards the Void body. A null message skips
     * logging.
     */
    class VoidCallback(private val successLog: String?, private val failureLog: String?): CompatibleCallback<Void>() {
        override fun onSuccess(response: Void?) {
            successLog?.let {
                CPLog.v(TAG, it)
            }
        }

        override fun onFailure(statusCode: Int, errorResponse: JSONObject?, errorMessage: String?, throwable: Throwable?) {
            failureLog?.let {
                CPLog.v(TAG, it)
            }
        }
    }
}
