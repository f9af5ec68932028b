package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.UpdateMeParam
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Sends the nickname and email as one update request and suspends until the callback resumes.
 * Network and API errors come back as Failure, not as thrown exceptions.
 */
internal suspend fun AccountFlowRepositoryImpl.updateProfileInternal(
    nickName: String,
    email: String,
): AccountApiResult<Unit> =
    suspendCancellableCoroutine { cont ->
        ServiceGenerator
            .createService(ProfileInfoApiService::class.java)
            .updateMe(UpdateMeParam().withNickName(nickName).withEmail(email))
            .also { call ->
                cont.invokeOnCancellation { call.cancel() }
                // The cancellation hook is set before enqueue, so cancelling the coroutine also
                // cancels the HTTP call.
                call.enqueue(
                    object : CompatibleApiResponseCallback<Unit>() {
                        override fun onSuccess(data: Unit?) {
                            // The endpoint has no payload, so a null body still counts as success.
                            cont.resume(AccountApiResult.Success(data ?: Unit))
                        }

                        override fun onFailure(
                            statusCode: Int,
                            errorResponse: JSONObject?,
                            message: String?,
                            throwable: Throwable?,
                        ) {
                            // apiError stays null when the server sent no error JSON, for example
                            // on a transport failure.
                            val apiError = errorResponse?.let { APIErrorUtils.parseApiErrorJson(it) }
                            if (CPLog.enabled) {
                                if (throwable != null) {
                                    Log.e(CPLog.TAG, "AccountFlowRepository : updateProfile failed: $apiError", throwable)
                                } else {
                                    Log.e(CPLog.TAG, "AccountFlowRepository : updateProfile failed: $apiError")
                                }
                            }
                            // Each callback path resumes exactly once, so the caller always gets a
                            // result even when logging is off.
                            cont.resume(AccountApiResult.Failure(statusCode, apiError, throwable))
                        }
                    },
                )
            }
    }
