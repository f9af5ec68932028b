/*
 * Grants repass credits in the background: it caps the requested count at 100, adds it to the
 * stored remaining count under a lock, and then sends one auth request per credit. Each request
 * suspends until its callback answers; a success posts an update on the main thread and then waits
 * two seconds. A stop signal or a failed or missing result ends the run early with success, and
 * only an InterruptedException gives failure.
 */
package com.zentevia.asiaplay.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.tool.RecordTool
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.HamiAuthClient
import unnamed.RepassAuthCallback
import unnamed.sendRepassUpdate

class HamiCreditRePassWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            return@withContext grantRepassCredits(this@HamiCreditRePassWorker)
        }
    }

    companion object {
        suspend fun grantRepassCredits(worker: HamiCreditRePassWorker): Result {
            val context = worker.applicationContext
            val inputData = worker.inputData
            // A missing key gives 0, so the loop never runs. A request of 150 is cut to 100.
            var repassCount = inputData.getInt("hami_credit", 0)

            if (repassCount > 100) {
                repassCount = 100
            }

            // The read, add and write happen under the HamiAuthClient class lock, so other code
            // holding that lock cannot interleave. For example, a stored 3 plus 5 becomes 8.
            synchronized(HamiAuthClient::class.java) {
                RecordTool.setCurrentRepassRemain(RecordTool.getCurrentRepassRemain() + repassCount)
            }


            // sent 1 per 2 seconds.
            for (i in 0..<repassCount) {
                // The whole count was added to the stored value up front, so stopping here leaves
                // the credits not yet sent still counted.
                if (worker.isStopped) {
                    CPLog.i("Work Stopped! ")
                    return Result.success()
                }

                try {
                    CPLog.i("Sending to core")

                    // Suspends until RepassAuthCallback resumes the continuation with a result,
                    // or resumes with null if sending the request throws.
                    val authResult = suspendCoroutine<HamiAuthClient.AuthResult?> { continuation ->
                        try {
                            HamiAuthClient.sendAuthRequest(
                                true,
                                RepassAuthCallback(continuation, worker)
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Resuming with null makes the check below treat this request as
                            // failed.
                            continuation.resume(null)
                        }
                    }

                    CPLog.i("isSuccess: $authResult")

                    // A null or unsuccessful result ends the whole run, and the remaining credits
                    // are not sent.
                    if (authResult?.isSuccess ?: false) {
                        withContext(Dispatchers.Main) {
                            sendRepassUpdate(context)
                        }

                        // Spaces requests at least 2000 ms apart; the last iteration waits too.
                        delay(2000)
                    } else {
                        return Result.success()
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    return Result.failure()
                }
            }

            return Result.success()
        }
    }
}
