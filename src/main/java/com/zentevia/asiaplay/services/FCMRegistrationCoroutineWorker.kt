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
import unnamed.SendRegistrationCoroutine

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
            withContext(Dispatchers.IO) {
                SendRegistrationCoroutine(
                    newToken!!,
                    isImmediateUpdate,
                    applicationContext
                )
            }

            // Reported only after SendRegistrationCoroutine has returned.
            Result.success()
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
