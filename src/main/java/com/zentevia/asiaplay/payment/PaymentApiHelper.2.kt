package com.zentevia.asiaplay.payment

import android.content.Context
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.model3.HotPickOutput
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Exactly one callback runs per call: onReceiveData with data[dataKey], onError, or
 * onDataUnavailable when the response succeeds without that entry.
 */
internal fun <T> subscribeRetrofitCall(
    call: Call<GqlBaseResponse<T>>,
    dataKey: String,
    onReceiveData: (data: T) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onDataUnavailable: (() -> Unit)? = null
): Disposable {
    return transRetrofitCallToMaybeAndSubscribeWithCallbacks(call, dataKey, onReceiveData, onError, onDataUnavailable)
}

internal fun <T> subscribeSingle(
    single: io.reactivex.rxjava3.core.Single<GqlBaseResponse<T>>,
    dataKey: String,
    onReceiveData: (data: T) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onDataUnavailable: (() -> Unit)? = null
): Disposable {
    return subscribeSingleWithKey(single, dataKey, onReceiveData, onError, onDataUnavailable)
}

/**
 * Sums the counts as a Long and is 0 for an empty list. For example, counts 3 and 5 give 8.
 */
internal fun List<HotPickOutput>.totalCount() = fold(0L) { total, item -> total + item.count }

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
private fun <T> transRetrofitCallToMaybeAndSubscribeWithCallbacks(
    call: Call<GqlBaseResponse<T>>,
    dataKey: String,
    onReceiveData: (data: T) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onDataUnavailable: (() -> Unit)? = null
): Disposable {
    // Disposing the result only stops the callbacks. The emitter registers no cancellable, so the
    // enqueued Retrofit call keeps running.
    return Maybe.create<T> { emitter ->
        enqueueRetrofitCall(call, dataKey, emitter)
    }.subscribe({ onReceiveData(it) }, { onError?.invoke(it) }, { notifyDataUnavailableMaybe(onDataUnavailable) })
}

@Suppress("UNCHECKED_CAST")
private fun <T> enqueueRetrofitCall(call: Call<GqlBaseResponse<T>>, dataKey: String, emitter: MaybeEmitter<T>) {
    call.enqueue(object : Callback<GqlBaseResponse<T>> {
        override fun onFailure(call: Call<GqlBaseResponse<T>>, t: Throwable) {
            // A cancelled call signals nothing, so none of the three callbacks runs for it.
            if (!call.isCanceled)
                emitter.onError(t)
        }

        override fun onResponse(call: Call<GqlBaseResponse<T>>, response: Response<GqlBaseResponse<T>>) {
            if (response.isSuccessful) {
                // A missing body, a null data map and an absent key all end in onComplete, which
                // becomes onDataUnavailable.
                val data = response.body()?.data?.get(dataKey)
                if (data != null)
                    emitter.onSuccess(data)
                else
                    emitter.onComplete()
            } else {
                // When the body or its error is null, the message falls back to errorBody().
                emitter.onError(
                    java.lang.RuntimeException(
                        "Response error: " + (response.body()?.error ?: response.errorBody())
                    )
                )
            }
        }
    })
}

private fun notifyDataUnavailableMaybe(onDataUnavailable: (() -> Unit)? = null) {
    onDataUnavailable?.invoke()
}

/**
 * 額外callback
 * onError: single發生錯誤時呼叫
 * onDataUnavailable:  response的data[dataKey]沒有對應的資料時呼叫
 * */
@Suppress("SameParameterValue")
private fun <T> subscribeSingleWithKey(
    single: io.reactivex.rxjava3.core.Single<GqlBaseResponse<T>>,
    dataKey: String,
    onResponse: (data: T) -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onDataUnavailable: (() -> Unit)? = null
): Disposable {
    // A null data map or absent key becomes Maybe.empty, which leads to onDataUnavailable. Errors
    // from the Single go to onError.
    return single.flatMapMaybe { response ->
        val data = response.data?.get(dataKey)
        if (data != null) {
            Maybe.just(data)
        } else {
            Maybe.empty()
        }
    }.subscribe({ onResponse(it) }, { onError?.invoke(it) }, { notifyDataUnavailableSingle(onDataUnavailable) })
}

private fun notifyDataUnavailableSingle(onDataUnavailable: (() -> Unit)? = null) {
    onDataUnavailable?.invoke()
}
