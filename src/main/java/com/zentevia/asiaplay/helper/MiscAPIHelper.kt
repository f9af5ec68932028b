/*
 * Fetches client configurations, geo info and site services over GraphQL through the shared
 * Retrofit service. Each request body pairs an empty JsonObject with query text that
 * GqlCacheManager builds from the MISC endpoint and a query-file constant. getClientConfigurations
 * blocks the calling thread and returns or throws, while the fetch methods enqueue the call and
 * report through a GqlApiCallback. Client configurations from fetchClientConfigurations also go to
 * setupRecommended before the caller's callback runs.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.exception.CPHttpException
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations
import com.zentevia.asiaplay.cloud.model3.GqlGeoInfo
import com.zentevia.asiaplay.cloud.model3.GqlSites
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

object MiscAPIHelper {
    @JvmStatic
    @Throws(CPHttpException::class)
    fun getClientConfigurations(context: Context?): GqlClientConfigurations? {
        // With a null context no request is built or sent.
        if (context == null) {
            return null
        }
        val param: GqlBodyParam = createClientConfigurationsParam(context)
        val call: Call<GqlBaseResponse<GqlClientConfigurations>> =
            ServiceGenerator.getGqlApiService().getClientConfigurations(param)
        // execute runs the request on the current thread and blocks until the response or an I/O
        // failure arrives.
        val response: Response<GqlBaseResponse<GqlClientConfigurations>> = call.execute()
        if (response.isSuccessful) {
            // getData is given the query after it passes through DEFAULT_FILTER, not the raw query
            // text that was sent.
            val query: String = GqlQueryFilterUtils.filter(param.query, GqlQueryFilterUtils.DEFAULT_FILTER)
            val body: GqlBaseResponse<GqlClientConfigurations>? = response.body()
            return body?.getData(query)
        } else {
            val errorBody: ResponseBody? = response.errorBody()
            if (errorBody != null) {
                // string() reads the whole error body, and that text becomes part of the exception
                // along with the HTTP code and message.
                throw CPHttpException(response.code(), response.message(), errorBody.string())
            }
        }
        return null
    }

    @JvmStatic
    fun fetchClientConfigurations(context: Context?, callback: GqlApiCallback<GqlClientConfigurations>?) {
        // A null context returns before any request, so the callback gets neither onSuccess nor
        // onFailure.
        if (context == null) {
            return
        }

        val param: GqlBodyParam = createClientConfigurationsParam(context)
        val call: Call<GqlBaseResponse<GqlClientConfigurations>> =
            ServiceGenerator.getGqlApiService().getClientConfigurations(param)
        call
            .enqueue(object : GqlApiResponseCallback<GqlClientConfigurations>(param.query) {
                override fun onSuccess(dataResponse: GqlClientConfigurations?) {
                    // setupRecommended runs before the caller is notified, and it still runs when
                    // callback is null.
                    MiscAPIHelper.setupRecommended(context, dataResponse)

                    callback?.onSuccess(dataResponse)
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                    callback?.onFailure(throwable, apiError)
                }
            })
    }

    @JvmStatic
    fun fetchGeoInfo(
        context: Context?,
        callback: GqlApiCallback<GqlGeoInfo?>?
    ) {
        if (context == null) {
            return
        }

        val param: GqlBodyParam = createGeoParam(context)
        // Geo info uses the getClientConfigurations call with a different query file, and the
        // response is typed as client configurations.
        val call: Call<GqlBaseResponse<GqlClientConfigurations>> =
            ServiceGenerator.getGqlApiService().getClientConfigurations(param)
        call
            .enqueue(object : GqlApiResponseCallback<GqlClientConfigurations>(param.query) {
                override fun onSuccess(dataResponse: GqlClientConfigurations?) {

                    // Only the geo field is forwarded. A null response yields onSuccess(null), not
                    // onFailure.
                    callback?.onSuccess(dataResponse?.geo)
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                    callback?.onFailure(throwable, apiError)
                }
            })
    }

    @JvmStatic
    fun fetchSiteServices(
        context: Context?,
        callback: GqlApiCallback<GqlSites?>?
    ) {
        if (context == null) {
            return
        }

        val param: GqlBodyParam = createSiteServicesParam(context)
        // getSiteServices yields the same response type, and only its services field reaches the
        // caller.
        val call: Call<GqlBaseResponse<GqlClientConfigurations>> =
            ServiceGenerator.getGqlApiService().getSiteServices(param)
        call
            .enqueue(object : GqlApiResponseCallback<GqlClientConfigurations>(param.query) {
                override fun onSuccess(dataResponse: GqlClientConfigurations?) {

                    callback?.onSuccess(dataResponse?.services)
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                    callback?.onFailure(throwable, apiError)
                }
            })
    }

    /**
     * The query file is the only thing that differs among the three param builders.
     */
    fun createClientConfigurationsParam(context: Context): GqlBodyParam {
        return GqlApiUtils.createBodyParams(
            JsonObject(),
            GqlCacheManager.getInstance().buildQuery(
                context,
                GqlEndPoint.MISC, GqlFileNameConstant.getClientConfigurationsFile
            )
        )
    }

    fun createGeoParam(context: Context): GqlBodyParam {
        return GqlApiUtils.createBodyParams(
            JsonObject(),
            GqlCacheManager.getInstance().buildQuery(
                context,
                GqlEndPoint.MISC, GqlFileNameConstant.getGeoFile
            )
        )
    }

    fun createSiteServicesParam(context: Context): GqlBodyParam {
        return GqlApiUtils.createBodyParams(
            JsonObject(),
            GqlCacheManager.getInstance().buildQuery(
                context,
                GqlEndPoint.MISC, GqlFileNameConstant.getServicesFile
            )
        )
    }

    fun setupRecommended(context: Context?, config: GqlClientConfigurations?) {
        // The tracker is set up only when context, config and config.recommended are all non-null.
        // Otherwise nothing happens.
        if (context != null && config != null && config.recommended != null) {
            UserDiscoverSomethingNewTrackerHelper.createInstance().setup(context, config.recommended!!)
        }
    }
}
