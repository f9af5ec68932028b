/*
 * Wraps the account calls a profile screen needs: changing the password, the login check, account
 * status text, device-code requests, hot-pick tickets and the user's valid current orders.
 * Callback-based Retrofit calls become suspend functions through suspendCancellableCoroutine, and
 * the blocking order lookup is exposed as an RxJava Maybe. The only shared state is the
 * application context captured at construction. obtainValidCurrentOrder relies on
 * buildGqlBodyParam, whose result is both sent as the request body and used to find the matching
 * entry in the response data.
 */
package com.zentevia.asiaplay.repository

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiparam.ObtainDeviceCodeBySessionIdParams
import com.zentevia.asiaplay.cloud.apiparam.UpdateMyPasswordParams
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model3.GqlValidCurrentOrderOutput
import com.zentevia.asiaplay.cloud.model3.HotPickOutput
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.zentevia.asiaplay.extension.getGqlKey
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.zentevia.asiaplay.tool.LoginTool
import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import retrofit2.Callback
import kotlin.coroutines.resume

class UserProfileRepository(context: Context) {
    /**
     * Application-scoped context reused by the payment helper calls and the GraphQL query building
     * below.
     */
    private val applicationContext: Context = context.applicationContext

    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> {
        // Suspends until the enqueued call reports back, and returns the outcome as a Result
        // instead of throwing, so callers branch on success or failure.
        return suspendCancellableCoroutine { continuation ->
            val call = ServiceGenerator.createService(ProfileInfoApiService::class.java)
                .updateMyPassword(UpdateMyPasswordParams(oldPassword, newPassword))
            // Cancelling the coroutine also cancels the in-flight HTTP call.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : CompatibleCallback<Void>() {
                override fun onSuccess(data: Void?) {
                    // Skips resuming once the coroutine is no longer active, for example after
                    // cancellation.
                    if (continuation.isActive) {
                        continuation.resume(Result.success(Unit))
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    errorResponse: JSONObject?,
                    message: String?,
                    throwable: Throwable?
                ) {
                    // A missing error body or a missing "code" field gives an empty code, so a 500
                    // with no JSON becomes ChangePasswordApiException(500, "").
                    val errorCode = errorResponse?.optString("code").orEmpty()
                    if (continuation.isActive) {
                        continuation.resume(
                            Result.failure(
                                ChangePasswordApiException(
                                    statusCode,
                                    errorCode
                                )
                            )
                        )
                    }
                }
            })
        }
    }

    fun isLoggedIn(): Boolean {
        return LoginTool.isLogin
    }

    suspend fun obtainAccountStatusDescription(): String {
        // Any non-Success result, and a Success carrying null data, both become an empty string.
        return when (val result = PaymentApiHelper.getCurrentUserRightStatus(applicationContext)) {
            is CommonApiResultCompact.Success -> result.data ?: ""
            else -> ""
        }
    }

    fun requestDeviceCodeBySessionId(
        sessionId: String,
        callback: Callback<ApiResponse<Void>>
    ) {
        // Response handling is left entirely to the caller's callback, and nothing here cancels
        // the call.
        ServiceGenerator.createService(ProfileInfoApiService::class.java)
            .generateDeviceCodeBySessionId(ObtainDeviceCodeBySessionIdParams(sessionId))
            .enqueue(callback)
    }

    suspend fun obtainHotPickTicketList(): List<HotPickOutput> {
        // Logged-out users get an empty list without any network request.
        if (!isLoggedIn()) {
            return emptyList()
        }
        return PaymentApiHelper.getCurrentHotPickTickets(applicationContext)
    }

    fun obtainValidCurrentOrdersMaybe(): Maybe<GqlValidCurrentOrderOutput> {
        // fromCallable cannot emit null, so the nullable order is wrapped in Optional and then
        // turned into an empty Maybe when absent; the blocking lookup runs on whichever thread
        // subscribes.
        return Single.fromCallable { Optional.fromNullable(obtainValidCurrentOrder()) }
            .flatMapMaybe { optional ->
                if (optional.isPresent) {
                    Maybe.just(optional.get())
                } else {
                    Maybe.empty()
                }
            }
    }

    fun buildGqlBodyParam(context: Context, vararg pricePlanTypes: String): GqlBodyParam {
        val jsonObject = JsonObject().apply {
            // The plan-type array is serialised to a JSON string, so "input" holds text such as
            // ["A","B"] rather than a nested JSON array.
            addProperty("input", Gson().toJson(pricePlanTypes))
        }
        val file = GqlCacheManager.getInstance().buildQuery(
            context,
            GqlEndPoint.PAYMENT,
            GqlFileNameConstant.getValidCurrentOrdersFile
        )
        return GqlApiUtils.createBodyParams(jsonObject, file)
    }

    fun obtainValidCurrentOrder(): GqlValidCurrentOrderOutput? {
        val currentOrdersGql = buildGqlBodyParam(
            applicationContext,
            "NON_RENEWABLE_SUBSCRIPTION",
            "RENEWABLE_SUBSCRIPTION"
        )
        // execute() blocks the calling thread until the response arrives.
        val response = ServiceGenerator.createService(GqlPaymentApiService::class.java)
            .getGqlValidCurrentOrder(currentOrdersGql)
            .execute()
        return if (response.isSuccessful) {
            // Looks the order up by the key derived from the same body param; a missing body, data
            // or entry yields null, as does a non-2xx status.
            response.body()?.data?.get(currentOrdersGql.getGqlKey())
        } else {
            null
        }
    }
}
