package com.zentevia.asiaplay.services

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.analytics.clevertap.CleverTapHelper
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool

class FCMRegistrationCoroutineWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Retrieve the input data
            val isImmediateUpdate: Boolean = inputData.getBoolean("IMMEDIATE_UPDATE_TO_SERVER", true)

            // Cancellation is rethrown so the coroutine stops as cancelled; any other error ends
            // the work as failure with no retry.
            val newToken = try {
                // Use coroutine suspension to wait for the token
                FirebaseMessaging.getInstance().token.await()
            } catch (e: CancellationException) {
                // Re-throw CancellationException
                Log.w(
                    "FCMRegistrationCoroutineWorker",
                    "Fetching FCM registration token failed",
                    e
                );
                throw e

            } catch (e: Throwable)  {
                // Handle errors during token fetching
                Log.d("FCMRegistrationCoroutineWorker", "Failed to complete token refresh", e)
                return@withContext Result.failure()
            }

            // Hand the token over to the registration on the IO dispatcher
            sendRegistrationToServer(
                newToken!!,
                isImmediateUpdate,
                applicationContext
            )

            // Reported only after sendRegistrationToServer has returned.
            Result.success()
        }
    }

    /**
     * The token is always stored locally and given to CleverTap, even when logged out. The server
     * is told (CreateDevice, for the stored device id) only for a logged-in user and only when
     * shouldSend is set; a failed request is dropped.
     */
    private suspend fun sendRegistrationToServer(token: String, shouldSend: Boolean, context: Context) =
        withContext(Dispatchers.IO) {
            RecordTool.setGCMRegisterId(token)
            CleverTapHelper.updateToken(token)
            if (LoginTool.isLogin && shouldSend) {
                UserDeviceHelper.validateDevice(context, token)
            }
        }

    companion object {
        /**
         * With KEEP, a call made while "FCMRegistrationWork" is still pending or running is
         * dropped, including its isImmediateUpdate value.
         */
        fun enqueueRegistration(appContext: Context, isImmediateUpdate: Boolean) {
            // 1. Create input data
            val inputData = workDataOf(Pair("IMMEDIATE_UPDATE_TO_SERVER", isImmediateUpdate))

            // 2. Create the WorkRequest
            val workRequest = OneTimeWorkRequestBuilder<FCMRegistrationCoroutineWorker>()
                .setInputData(inputData)
                .build()

            // 3. Enqueue unique work
            WorkManager.getInstance(appContext.applicationContext).enqueueUniqueWork(
                "FCMRegistrationWork",
                // Keep an already queued registration work if there is one
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
