/*
 * Wraps the payment GraphQL service: each operation builds a GqlBodyParam from a query file loaded
 * through GqlCacheManager plus a JSON variables object, sends it through a service made by
 * ServiceGenerator, and reports the result in one of several styles. Suspending callers get either
 * a nullable Pair bridged from an enqueued callback or a CommonApiResultCompact built from a
 * blocking execute() on a background dispatcher. Callback callers go through the file-level
 * helpers, which read data[queryKey] from the response and route it to a data, error or
 * data-unavailable callback. The key used to read the response comes from getQueryKey on the same
 * body that was sent, so a request and its reading must share one body.
 */
package com.zentevia.asiaplay.payment

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ActivateOrderInput
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiparam.RestorePurchaseInput
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact.Error
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact.Failure
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact.Success
import com.zentevia.asiaplay.cloud.apiservice3.GqlActivateOrderOutput
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.apiservice3.param.PaymentApiBodyParamsGenerator
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.zentevia.asiaplay.cloud.interceptor.CPGqlMockDataInterceptor
import com.zentevia.asiaplay.cloud.model3.CreateOrderInput
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlCreateOrderOutput
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanPackage
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTube
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage
import com.zentevia.asiaplay.cloud.model3.GqlRestorePurchaseOutput
import com.zentevia.asiaplay.cloud.model3.HotPickOutput
import com.zentevia.asiaplay.cloud.model3.UserRightOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanType
import com.zentevia.asiaplay.cloud.modelutils.orderAvailableFirst
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.zentevia.asiaplay.extension.getQueryKey
import com.zentevia.asiaplay.extension.toMainThreadSingle
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The builder functions are public so a caller can build a body once and pass it to the matching
 * request or fetch function.
 */
object PaymentApiHelper {

    /**
     * Receives createOrder's outcome; onOrderCreated gets the id and redirect URL read from the
     * response data, and either is null when that data or field is missing.
     */
    interface OrderDataCallback {
        fun onOrderCreated(orderId: String?, paymentRedirectURL: String?)
        fun onError(throwable: Throwable?, apiError: GqlBaseErrors?)
    }

    /**
     * Returns null without any request when context or input is null, Pair(list, null) on success,
     * and Pair(null, Pair(exception, apiError)) on failure, so callers must check both the outer
     * and the inner values.
     */
    suspend fun restorePurchases(
        context: Context?, input: List<RestorePurchaseInput>?
    ): Pair<List<GqlRestorePurchaseOutput?>?, Pair<Throwable?, GqlBaseErrors?>?>? {
        return withContext(Dispatchers.IO) {
            // Each branch resumes exactly once; the early returns keep the request from being sent
            // after resume(null), which would otherwise lead to a second resume.
            return@withContext suspendCancellableCoroutine { continuation ->
                if (context == null) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                if (input == null) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                // The whole list goes into one request under the "inputs" variable; see
                // buildRestorePurchasesBody.
                val gqlBaseBodyParam = buildRestorePurchasesBody(context, input)
                ServiceGenerator.createService(GqlPaymentApiService::class.java)
                    .restorePurchases(gqlBaseBodyParam)
                    .enqueue(object : GqlApiResponseCallback<List<GqlRestorePurchaseOutput>?>(
                        gqlBaseBodyParam.query
                    ) {
                        override fun onSuccess(dataResponse: List<GqlRestorePurchaseOutput>?) {
                            continuation.resume(dataResponse to null)
                        }

                        override fun onFailure(
                            exception: Throwable?, apiError: GqlBaseErrors?
                        ) {
                            continuation.resume(null to (exception to apiError))
                        }
                    })
            }
        }
    }

    /**
     * Same result shape as restorePurchases: null when context or input is null, Pair(output,
     * null) on success, Pair(null, Pair(exception, apiError)) on failure.
     */
    suspend fun activateOrder(
        context: Context?, input: ActivateOrderInput?
    ): Pair<GqlActivateOrderOutput?, Pair<Throwable?, GqlBaseErrors?>?>? {
        // The enqueue itself does not block; the IO dispatcher covers building the body, which
        // loads the query text through GqlCacheManager.
        return withContext(Dispatchers.IO) {
            return@withContext suspendCancellableCoroutine { continuation ->
                if (context == null) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                if (input == null) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                val gqlBaseBodyParam = buildActivateOrderBody(context, input)
                val callGqlActivateOrderOutput = ServiceGenerator.createService(
                    GqlPaymentApiService::class.java
                ).activateOrder(gqlBaseBodyParam)

                callGqlActivateOrderOutput?.enqueue(object :
                    GqlApiResponseCallback<GqlActivateOrderOutput?>(gqlBaseBodyParam.query) {
                    override fun onSuccess(dataResponse: GqlActivateOrderOutput?) {
                        continuation.resume(dataResponse to null)
                    }

                    override fun onFailure(
                        exception: Throwable?, apiError: GqlBaseErrors?
                    ) {
                        continuation.resume(null to (exception to apiError))
                    }
                })
                // Cancelling the awaiting coroutine cancels the Retrofit call, so no network work
                // runs on after the caller stops waiting.
                continuation.invokeOnCancellation {
                    callGqlActivateOrderOutput?.cancel()
                }
            }
        }
    }


    /**
     * Fire-and-forget: no handle is returned, so the call cannot be cancelled, and when context or
     * input is null no request is made and the callback is never invoked.
     */
    fun createOrder(
        context: Context?, input: CreateOrderInput?, callback: OrderDataCallback?
    ) {
        if (context != null && input != null) {
            val gqlBaseBodyParam = buildCreateOrderBody(context, input)

            val paymentApiCall = ServiceGenerator.createService(
                GqlPaymentApiService::class.java
            )
            val callResponse = paymentApiCall.createOrder(gqlBaseBodyParam)
            callResponse?.enqueue(object :
                GqlApiResponseCallback<GqlCreateOrderOutput?>(gqlBaseBodyParam.query) {
                override fun onSuccess(data: GqlCreateOrderOutput?) {
                    callback?.onOrderCreated(
                        data?.id, data?.paymentWebViewRedirectURL
                    )
                }

                override fun onFailure(
                    exception: Throwable?, apiError: GqlBaseErrors?
                ) {
                    callback?.onError(exception, apiError)
                }
            })
        }
    }

    /**
     * Uses a blocking execute() inside withContext, by default on Dispatchers.IO; any exception,
     * non-2xx response or missing data yields an empty list, so failure and "no tickets" look the
     * same to callers.
     */
    suspend fun getCurrentHotPickTickets(
        context: Context, coroutineContext: CoroutineContext = Dispatchers.IO
    ): List<HotPickOutput> {
        return withContext(coroutineContext) {
            val body = buildHotPickTicketsBody(context)
            val response = try {
                ServiceGenerator.createService(GqlPaymentApiService::class.java)
                    .getCurrentHotPickTickets(body).execute()
            } catch (ignored: Exception) {
                null
            }
            // takeUnless keeps the response only when it is successful; the list is then read from
            // data under the body's query key.
            response?.takeUnless { !it.isSuccessful }?.body()?.data?.get(
                body.getQueryKey()
            ) ?: listOf()
        }
    }

    /**
     * The query takes no variables, so an empty JsonObject is sent.
     */
    fun buildHotPickTicketsBody(context: Context): GqlBodyParam {
        return GqlApiUtils.createBodyParams(
            JsonObject(),
            GqlCacheManager.getInstance().buildQuery(
                context,
                GqlEndPoint.PAYMENT,
                GqlFileNameConstant.getCurrentHotPickTicketsFile
            )
        )
    }

    /**
     * The Disposable from subscribeRetrofitCall is dropped here, so a caller cannot stop the
     * callbacks once the request is sent.
     */
    fun fetchCurrentOrders(
        context: Context,
        pricePlanTypes: List<GqlPricePlanType>?,
        onResponse: (List<GqlOrder>) -> Unit,
        onError: ((Throwable) -> Unit)?,
        onDataUnavailable: (() -> Unit)?
    ) {
        val queryBody = buildCurrentOrdersBody(context, pricePlanTypes)
        requestCurrentOrders(
            queryBody = queryBody,
            onResponse = onResponse,
            onError = onError,
            onDataUnavailable = onDataUnavailable
        )
    }

    fun requestCurrentOrders(
        queryBody: GqlBodyParam,
        onResponse: (List<GqlOrder>) -> Unit,
        onError: ((Throwable) -> Unit)?,
        onDataUnavailable: (() -> Unit)?
    ) {
        val call = ServiceGenerator.createService(GqlPaymentApiService::class.java)
            .getCurrentOrders(queryBody)
        subscribeRetrofitCall(
            call = call,
            dataKey = queryBody.getQueryKey(),
            onReceiveData = onResponse,
            onError = onError,
            onDataUnavailable = onDataUnavailable
        )
    }

    /**
     * With types [A, B] the variables become {"input":["A","B"]} built from each type's name; with
     * null the "input" variable is left out entirely, and an empty list sends an empty array.
     */
    fun buildCurrentOrdersBody(
        context: Context, pricePlanTypes: List<GqlPricePlanType>?
    ): GqlBodyParam {
        val inputJsonObject = JsonObject()
        if (pricePlanTypes != null) {
            val gson = Gson()
            inputJsonObject.add(
                "input", gson.toJsonTree(pricePlanTypes.map { it.name }).asJsonArray
            )
        }
        return createGqlBodyParam(
            context,
            GqlEndPoint.PAYMENT,
            GqlFileNameConstant.GET_CURRENT_ORDERS,
            inputJsonObject
        )
    }

    //get current user right
    suspend fun getCurrentUserRight(context: Context) =
        CommonApiResultCompact.getWithCoroutine(Dispatchers.IO)/*background thread*/ {
            val gqlBodyParam = buildUserRightBody(context)
            // The body is built outside the try, so only failures from execute() and from
            // fromGqlResponse become Error(e).
            try {//API
                val restCallResponse =
                    ServiceGenerator.createService(GqlPaymentApiService::class.java)
                        .getCurrentUserRight(gqlBodyParam).execute()

                // fromGqlResponse turns the HTTP response into the compact result, reading the
                // payload under the body's query key.
                CommonApiResultCompact.fromGqlResponse<UserRightOutput>(
                    restCallResponse, gqlBodyParam.getQueryKey()
                )
            } catch (e: Exception) {// API exception
                Error(e)
            }
        }

    private fun buildUserRightBody(context: Context): GqlBodyParam {
        return GqlApiUtils.createBodyParams(
            JsonObject(), GqlCacheManager.getInstance().buildQuery(
                context, GqlEndPoint.PAYMENT, GqlFileNameConstant.getCurrentUserRightsFile
            )
        )
    }

    //get current user right status
    suspend fun getCurrentUserRightStatus(context: Context): CommonApiResultCompact<String> =
        CommonApiResultCompact.getWithCoroutine(Dispatchers.IO)/*background thread*/ {
            // Calls the same getCurrentUserRight endpoint as getCurrentUserRight, but with a query
            // file that asks only for the user status.
            try {
                val gqlBodyParam = buildUserRightStatusBody(context)
                //API
                val restCallResponse =
                    ServiceGenerator.createService(GqlPaymentApiService::class.java)
                        .getCurrentUserRight(gqlBodyParam).execute()
                // Outcomes: Success(statusDescription), or Success("") when the status or its
                // description is missing; Failure() when data has no entry for the key;
                // Failure(errors) or Failure() for an error response; Error(e) on any exception.
                if (restCallResponse.isSuccessful) {
                    restCallResponse.body()
                        ?.data?.get(
                            gqlBodyParam.getQueryKey()
                        )
                        ?.let { return@getWithCoroutine Success(it.userStatus?.statusDescription ?: "") }
                    Failure()
                } else {
                    // use closes the error body after reading it; if parseGqlErrors returns null,
                    // the elvis falls back to a plain Failure().
                    restCallResponse.errorBody()?.use {
                        APIErrorUtils.parseGqlErrors(it.string())
                    }?.let { errors -> Failure(errors) }
                            ?: Failure()
                }
            } catch (e: Exception) {// API exception
                Error(e)
            }
        }

    private fun buildUserRightStatusBody(context: Context): GqlBodyParam {
        return GqlApiUtils.createBodyParams(
            JsonObject(), GqlCacheManager.getInstance().buildQuery(
                context,
                GqlEndPoint.PAYMENT,
                GqlFileNameConstant.getCurrentUserRightsUserStatusOnlyFile
            )
        )
    }

    /**
     * Passes no error or data-unavailable callbacks, so failures and missing orders reach the
     * caller only through the absence of onResponse.
     */
    fun fetchOrder(context: Context, orderId: String, onResponse: (GqlOrder) -> Unit): Disposable {
        return fetchOrderWithCallbacks(context, orderId, onResponse)
    }

    /**
     * The returned Disposable cancels the request and suppresses every callback once disposed.
     */
    fun fetchOrderWithCallbacks(
        context: Context,
        orderId: String,
        onResponse: (GqlOrder) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onDataUnavailable: (() -> Unit)? = null
    ): Disposable {
        val queryBody = buildOrderBody(context, orderId)
        return requestOrder(
            queryBody = queryBody,
            onResponse = onResponse,
            onError = onError,
            onDataUnavailable = onDataUnavailable
        )
    }

    /**
     * Only data[queryKey] from a successful response reaches onResponse; see enqueueRetrofitCall
     * for how the other cases are routed.
     */
    fun requestOrder(
        queryBody: GqlBodyParam,
        onResponse: (GqlOrder) -> Unit,
        onError: ((Throwable) -> Unit)?,
        onDataUnavailable: (() -> Unit)?
    ): Disposable {
        val call = ServiceGenerator.createService(GqlPaymentApiService::class.java)
            .getOrder(queryBody)
        return subscribeRetrofitCall(
            call = call,
            dataKey = queryBody.getQueryKey(),
            onReceiveData = onResponse,
            onError = onError,
            onDataUnavailable = onDataUnavailable
        )
    }

    /**
     * The variables are {"id": orderId}.
     */
    fun buildOrderBody(
        context: Context,
        orderId: String,
    ): GqlBodyParam {
        val inputJsonObject = JsonObject()
        inputJsonObject.addProperty("id", orderId)
        return createGqlBodyParam(
            context,
            GqlEndPoint.PAYMENT,
            GqlFileNameConstant.GET_ORDER,
            inputJsonObject
        )
    }


    /**
     * A null planId is stored as a JSON null under "id" rather than being left out.
     */
    fun buildPricePlanBody(context: Context, planId: String?): GqlBodyParam {
        val inputJsonObject = JsonObject()
        inputJsonObject.addProperty("id", planId)
        return createGqlBodyParam(
            context,
            GqlEndPoint.PAYMENT,
            GqlFileNameConstant.GET_PRICE_PLAN,
            inputJsonObject
        )
    }

    /**
     * The subscription's Disposable is not returned, so delivery to these callbacks cannot be
     * stopped by the caller; mockDataInterceptor is not used in the body.
     */
    fun requestPricePlan(
        queryBody: GqlBodyParam,
        onResponse: (GqlPricePlan) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onDataUnavailable: (() -> Unit)? = null,
        mockDataInterceptor: CPGqlMockDataInterceptor? = null
    ) {
        val observable = ServiceGenerator.createService(GqlPaymentApiService::class.java)
            .getPricePlanRx(queryBody)
            .toMainThreadSingle()
        subscribeSingle(
            single = observable,
            dataKey = queryBody.getQueryKey(),
            onReceiveData = onResponse,
            onError = onError,
            onDataUnavailable = onDataUnavailable
        )
    }

    /**
     * Delegates body building to PaymentApiBodyParamsGenerator; the result is meant for
     * fetchPricePlans.
     */
    fun getPricePlansRequest(context: Context, programId: String?, pricePlanLabels: List<String>?, asList: Boolean): GqlBodyParam =
        PaymentApiBodyParamsGenerator.getPricePlanListQueryBody(context, programId, pricePlanLabels, asList)

    /**
     * Same pattern as requestPricePlan, but reads a list under the body's query key.
     */
    fun fetchPricePlans(queryBody: GqlBodyParam, onResponse: (List<GqlPricePlan>) -> Unit,
                        onError: ((Throwable) -> Unit)? = null, onDataUnavailable: (() -> Unit)? = null) {
        subscribeSingle(ServiceGenerator.createService(GqlPaymentApiService::class.java).getPricePlanListRx(queryBody).toMainThreadSingle(),
            queryBody.getQueryKey(), onResponse, onError, onDataUnavailable)
    }

    /**
     * Same pattern as fetchPricePlans, for a single package object.
     */
    fun fetchPricePlanPackage(queryBody: GqlBodyParam, onResponse: (GqlPricePlanPackage) -> Unit,
                              onError: ((Throwable) -> Unit)? = null, onDataUnavailable: (() -> Unit)? = null) {
        subscribeSingle(ServiceGenerator.createService(GqlPaymentApiService::class.java).getPricePlanPackageRx(queryBody).toMainThreadSingle(),
            queryBody.getQueryKey(), onResponse, onError, onDataUnavailable)
    }

    /**
     * A null context gives Failure(null) with no request; otherwise the body is built on the
     * caller's context and the blocking execute() runs inside getWithCoroutine on
     * coroutineContext.
     */
    suspend fun getPricePlanTubePackage(
        context: Context?,
        programId: String?,
        pricePlanLabels: List<String>?,
        sortByAvailability: Boolean,
        coroutineContext: CoroutineContext = Dispatchers.IO,
    ) =
        context?.let {
            val gqlQueryBody = PaymentApiBodyParamsGenerator.getPricePlanTubePackageQueryBody(
                context, programId, pricePlanLabels
            )
            CommonApiResultCompact.getWithCoroutine(coroutineContext) {
                ServiceGenerator.createService(GqlPaymentApiService::class.java)
                    .getPricePlanTubePackage(gqlQueryBody).execute()
                    .let { response ->
                        CommonApiResultCompact.fromGqlResponse<GqlPricePlanTubePackage>(
                            response, gqlQueryBody.getQueryKey()
                        )
                    }
                    .run {
                        //orderAvailableFirst
                        if (sortByAvailability && this is Success) {
                            // Only a Success with sortByAvailability set is rebuilt: null tubes
                            // are dropped and the rest reordered by orderAvailableFirst, while
                            // copy keeps every other field; Failure and Error pass through
                            // unchanged.
                            Success(data?.copy(pricePlanTubes = data?.pricePlanTubes?.filterNotNull()
                                ?.orderAvailableFirst()))
                        } else this
                    }
            }
        } ?: Failure(null)

    /**
     * The whole input object is serialized by Gson under "input", so the JSON field names follow
     * the class's fields.
     */
    fun buildActivateOrderBody(
        context: Context,
        activateOrderInput: ActivateOrderInput
    ): GqlBodyParam {
        val inputJsonObject = JsonObject()
        val gson = Gson()
        inputJsonObject.add("input", gson.toJsonTree(activateOrderInput))
        return createGqlBodyParam(
            context,
            GqlEndPoint.PAYMENT,
            GqlFileNameConstant.ACTIVATE_ORDER,
            inputJsonObject
        )
    }

    /**
     * Built the same way as buildActivateOrderBody, with the CREATE_ORDER query file.
     */
    fun buildCreateOrderBody(
        context: Context,
        createOrderInput: CreateOrderInput
    ): GqlBodyParam {
        val inputJsonObject = JsonObject()
        val gson = Gson()
        inputJsonObject.add("input", gson.toJsonTree(createOrderInput))
        return createGqlBodyParam(
            context,
            GqlEndPoint.PAYMENT,
            GqlFileNameConstant.CREATE_ORDER,
            inputJsonObject
        )
    }

    /**
     * Each element is serialized as RestorePurchaseInput into one JsonArray sent as "inputs"; two
     * inputs give {"inputs":[{...},{...}]}, and an empty list sends an empty array.
     */
    fun buildRestorePurchasesBody(
        context: Context,
        restorePurchaseInputList: List<RestorePurchaseInput>
    ): GqlBodyParam {
        val triConsumer = JsonArray()
        val inputJsonObject = JsonObject()
        val gson = Gson()
        restorePurchaseInputList.forEach {
            val jsonObject = gson.toJsonTree(it, RestorePurchaseInput::class.java)
            triConsumer.add(jsonObject)
        }

        inputJsonObject.add("inputs", triConsumer)
        return createGqlBodyParam(
            context,
            GqlEndPoint.PAYMENT,
            GqlFileNameConstant.RESTORE_PURCHASES,
            inputJsonObject
        )
    }
}


/**
 * Thin entry point that keeps the Maybe-based plumbing private; the returned Disposable cancels
 * the call.
 */
internal fun <T : Any> subscribeRetrofitCall(
    call: Call<GqlBaseResponse<T>>,
    dataKey: String,
    onReceiveData: (data: T) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onDataUnavailable: (() -> Unit)? = null
): Disposable {
    return transRetrofitCallToMaybeAndSubscribeWithCallbacks(call, dataKey, onReceiveData, onError, onDataUnavailable)
}

/**
 * Thin entry point over subscribeSingleWithKey for callers that already hold an Rx Single.
 */
internal fun <T : Any> subscribeSingle(
    single: io.reactivex.rxjava3.core.Single<GqlBaseResponse<T>>,
    dataKey: String,
    onReceiveData: (data: T) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onDataUnavailable: (() -> Unit)? = null
): Disposable {
    return subscribeSingleWithKey(single, dataKey, onReceiveData, onError, onDataUnavailable)
}

/**
 * Sums count as a Long starting from 0, so an empty list gives 0 and counts 2 and 3 give 5.
 */
internal fun List<HotPickOutput>.totalCount() = fold(0L) { total, item -> total + item.count }

/**
 * The query text comes from GqlCacheManager for the given endpoint and file; the variables are
 * attached exactly as passed.
 */
internal fun createGqlBodyParam(context: Context, endPoint: GqlEndPoint, fileNameConstant: String, variables: JsonObject): GqlBodyParam {
    val queryText = GqlCacheManager.getInstance().buildQuery(context, endPoint, fileNameConstant)
    return GqlBodyParam.Builder().setQuery(queryText).setVariables(variables).build()
}

/**
 * 取得資料時呼叫：onReceiveData
 *
 * 額外callback
 * onError: Retrofit onFailure()或response不成功時呼叫
 * onDataUnavailable:  只有在Retrofit response有成功回來，但resp.body().data()的data[dataKey]都沒有對應的資料
 * */
@Suppress("SameParameterValue", "UNCHECKED_CAST")
private fun <T : Any> transRetrofitCallToMaybeAndSubscribeWithCallbacks(
    call: Call<GqlBaseResponse<T>>,
    dataKey: String,
    onReceiveData: (data: T) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onDataUnavailable: (() -> Unit)? = null
): Disposable {
    // Disposing the result stops the callbacks and cancels the enqueued Retrofit call.
    return Maybe.create<T> { emitter ->
        emitter.setCancellable { call.cancel() }
        // setCancellable runs before enqueue, so a dispose at any point after this cancels the
        // call; the Maybe's success, error and complete signals map to onReceiveData, onError and
        // onDataUnavailable in that order.
        enqueueRetrofitCall(call, dataKey, emitter)
    }.subscribe({ onReceiveData(it) }, { onError?.invoke(it) }, { notifyDataUnavailableMaybe(onDataUnavailable) })
}

/**
 * Maps the call's outcome onto the emitter: 2xx with data[dataKey] present gives onSuccess, 2xx
 * without it gives onComplete, a non-2xx response gives an error, and a network failure gives an
 * error unless the call was cancelled.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> enqueueRetrofitCall(call: Call<GqlBaseResponse<T>>, dataKey: String, emitter: MaybeEmitter<T>) {
    call.enqueue(object : Callback<GqlBaseResponse<T>> {
        override fun onFailure(call: Call<GqlBaseResponse<T>>, t: Throwable) {
            // A call cancelled through dispose still reaches onFailure; skipping it keeps a
            // disposed subscriber from seeing an error, and tryOnError also skips delivery if the
            // emitter is already disposed.
            if (!call.isCanceled)
                emitter.tryOnError(t)
        }

        override fun onResponse(call: Call<GqlBaseResponse<T>>, response: Response<GqlBaseResponse<T>>) {
            if (response.isSuccessful) {
                val data = response.body()?.data?.get(dataKey)
                // A missing data map, a missing key and a null value all take the onComplete path,
                // which is what triggers onDataUnavailable.
                if (data != null)
                    emitter.onSuccess(data)
                else
                    emitter.onComplete()
            } else {
                // Retrofit leaves body() null on non-2xx responses, so the message normally
                // carries the errorBody object's string form; the body's content is not read here.
                emitter.tryOnError(
                    java.lang.RuntimeException(
                        "Response error: " + (response.body()?.error ?: response.errorBody())
                    )
                )
            }
        }
    })
}

/**
 * Invoked from the Maybe's completion, which happens only on a 2xx response without data for the
 * key.
 */
private fun notifyDataUnavailableMaybe(onDataUnavailable: (() -> Unit)? = null) {
    onDataUnavailable?.invoke()
}

/**
 * 額外callback
 * onError: single發生錯誤時呼叫
 * onDataUnavailable:  response的data[dataKey]沒有對應的資料時呼叫
 * */
@Suppress("SameParameterValue")
private fun <T : Any> subscribeSingleWithKey(
    single: io.reactivex.rxjava3.core.Single<GqlBaseResponse<T>>,
    dataKey: String,
    onResponse: (data: T) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onDataUnavailable: (() -> Unit)? = null
): Disposable {
    // flatMapMaybe turns a missing data[dataKey] into an empty Maybe, so completion means "no
    // data" and ends in onDataUnavailable; errors from the Single go to onError, and when onError
    // is null they are still consumed by the lambda.
    return single.flatMapMaybe { response ->
        val data = response.data?.get(dataKey)
        if (data != null) {
            Maybe.just(data)
        } else {
            Maybe.empty()
        }
    }.subscribe({ onResponse(it) }, { onError?.invoke(it) }, { notifyDataUnavailableSingle(onDataUnavailable) })
}

/**
 * Invoked only from the empty-Maybe completion in subscribeSingleWithKey; a null callback makes it
 * a no-op.
 */
private fun notifyDataUnavailableSingle(onDataUnavailable: (() -> Unit)? = null) {
    onDataUnavailable?.invoke()
}
