/*
 * Sends GraphQL requests about program lists to the membership program endpoint. Each request
 * method builds a GqlBodyParam from a JSON variables object and the query text that
 * GqlCacheManager loads for a named query file, then gets a service from ServiceGenerator. It then
 * either enqueues the call with a GqlApiResponseCallback that relays the outcome to the caller's
 * callback, or runs the call on the calling thread and reads the data itself. The object keeps no
 * state, so calls do not affect one another.
 */
package com.zentevia.asiaplay.query

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GetRecommendationInput
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.extension.toResponseKey
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single

object MyListQuery {

    @JvmStatic
    fun createComingSoonNotices(context: Context, input: List<String>, callback: GqlApiCallback<List<String>>) {
        val param = buildProgramIdsParam(context, input, GqlFileNameConstant.CREATE_COMING_SOON_NOTICES)
        // The response callback receives the raw query text, not the filtered one that
        // deleteDrawersBlocking uses. The caller's callback runs before the log line, so if it
        // throws, nothing is logged.
        ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
                .createComingSoonNotices(param)
                .enqueue(object : GqlApiResponseCallback<List<String>>(param.query) {

                    override fun onSuccess(dataResponse: List<String>) {
                        callback.onSuccess(dataResponse)
                        CPLog.v("createComingSoonNotices onSuccess: $dataResponse")
                    }

                    override fun onFailure(throwable: Throwable?, gqlApiError: GqlBaseErrors?) {
                        callback.onFailure(throwable, gqlApiError)
                        CPLog.v("createComingSoonNotices onError: $gqlApiError")
                    }

                })
    }

    @JvmStatic
    fun createDrawers(context: Context, input: List<String>, callback: GqlApiCallback<List<String>>) {
        // Builds the variables with the public buildProgramIdsBody, which produces the same
        // programIds body as buildProgramIdsParam.
        val param = buildProgramIdsBody(context, input, GqlFileNameConstant.CREATE_DRAWERS)
        ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
                .createDrawers(param)
                .enqueue(object : GqlApiResponseCallback<List<String>>(param.query) {

                    override fun onSuccess(dataResponse: List<String>) {
                        callback.onSuccess(dataResponse)
                        CPLog.v("createDrawers onSuccess: $dataResponse")
                    }

                    override fun onFailure(throwable: Throwable?, gqlApiError: GqlBaseErrors?) {
                        callback.onFailure(throwable, gqlApiError)
                        CPLog.v("createDrawers onError: $gqlApiError")
                    }

                })
    }

    @JvmStatic
    fun deleteComingSoonNotices2(context: Context, input: List<String>, callback: GqlApiCallback<Boolean>) {
        // Same flow as createComingSoonNotices, but on the delete query file, with the result
        // typed as Boolean and passed on unchanged.
        val param = buildProgramIdsParam(context, input, GqlFileNameConstant.DELETE_COMING_SOON_NOTICES)
        ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
                .deleteComingSoonNotices(param)
                .enqueue(object : GqlApiResponseCallback<Boolean>(param.query) {

                    override fun onSuccess(dataResponse: Boolean) {
                        callback.onSuccess(dataResponse)
                        CPLog.v("deleteComingSoonNotices onSuccess: $dataResponse")
                    }

                    override fun onFailure(throwable: Throwable?, gqlApiError: GqlBaseErrors?) {
                        callback.onFailure(throwable, gqlApiError)
                        CPLog.v("deleteComingSoonNotices onError: $gqlApiError")
                    }
                })
    }

    @JvmStatic
    fun deleteDrawers(context: Context, input: List<String>, callback: GqlApiCallback<Boolean>) {
        // Sends the same DELETE_DRAWERS body as deleteDrawersBlocking, but delivers the outcome
        // through the callback instead of blocking.
        val param = buildProgramIdsBody(context, input, GqlFileNameConstant.DELETE_DRAWERS)
        ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
                .deleteDrawers(param)
                .enqueue(object : GqlApiResponseCallback<Boolean>(param.query) {

                    override fun onSuccess(dataResponse: Boolean) {
                        callback.onSuccess(dataResponse)
                        CPLog.v("deleteDrawers onSuccess: $dataResponse")
                    }

                    override fun onFailure(throwable: Throwable?, gqlApiError: GqlBaseErrors?) {
                        callback.onFailure(throwable, gqlApiError)
                        CPLog.v("deleteDrawers onError: $gqlApiError")
                    }
                })
    }

    /**
     * Wraps deleteDrawersBlocking in a Single. Null arguments yield false at once. Otherwise
     * fromCallable defers the request until subscription, runs it again for each subscriber, and
     * turns an exception thrown during the call into onError. The work runs on the subscribing
     * thread unless the caller adds a scheduler.
     */
    @JvmStatic
    fun deleteDrawersRx(
        context: Context?,
        input: List<String>?
    ) : Single<Boolean> {

        // These checks keep the !! assertions in deleteDrawersBlocking from firing on this path,
        // and no request is sent.
        if(context == null) {
            return Single.just(false)
        }

        if(input == null) {
            return Single.just(false)
        }

        return Single.fromCallable {
            deleteDrawersBlocking(context, input)
        }
    }

    /**
     * Blocks the calling thread on execute(). Both arguments must be non-null, since !! throws
     * NullPointerException otherwise. Exceptions from execute are not caught here and reach the
     * caller.
     */
    @JvmStatic
    fun deleteDrawersBlocking(context: Context?, input: List<String>?) : Boolean {
        val gqlBodyParam = buildProgramIdsBody(context!!, input!!, GqlFileNameConstant.DELETE_DRAWERS)
        val r = ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
            .deleteDrawers(gqlBodyParam)
            .execute()

        // A non-successful HTTP status gives false without reading the body.
        if(!r.isSuccessful) {
            return false
        }

        // The result is looked up with the query after DEFAULT_FILTER, the same filtering that
        // PaymentQuery applies. A null body, or a null result from getData, gives false.
        val filteredQuery = GqlQueryFilterUtils.filter(gqlBodyParam.query, GqlQueryFilterUtils.DEFAULT_FILTER)
        return r.body()?.getData(filteredQuery) ?: false
    }

    /**
     * Sends the IDs under the FILTER_OUT_COMING_SOON_NOTICE query file and passes the returned
     * list to the callback unchanged.
     */
    @JvmStatic
    fun filterOutComingSoonNotice2(context: Context, input: List<String>, callback: GqlApiCallback<List<String>>) {
        val param = buildProgramIdsParam(context, input, GqlFileNameConstant.FILTER_OUT_COMING_SOON_NOTICE)
        ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
                .filterOutComingSoonNotice(param)
                .enqueue(object : GqlApiResponseCallback<List<String>>(param.query) {

                    override fun onSuccess(dataResponse: List<String>) {
                        callback.onSuccess(dataResponse)
                        CPLog.v("filterOutComingSoonNotice onSuccess: $dataResponse")
                    }

                    override fun onFailure(throwable: Throwable?, gqlApiError: GqlBaseErrors?) {
                        callback.onFailure(throwable, gqlApiError)
                        CPLog.v("filterOutComingSoonNotice onError: $gqlApiError")
                    }

                })
    }

    @JvmStatic
    fun filterOutDrawer2(context: Context, input: List<String>, callback: GqlApiCallback<List<String>>) {
        // Same flow as filterOutComingSoonNotice2, but on FILTER_OUT_DRAWER and with the variables
        // built by buildProgramIdsBody.
        val param = buildProgramIdsBody(context, input, GqlFileNameConstant.FILTER_OUT_DRAWER)
        ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
                .filterOutDrawer(param)
                .enqueue(object : GqlApiResponseCallback<List<String>>(param.query) {

                    override fun onSuccess(dataResponse: List<String>) {
                        callback.onSuccess(dataResponse)
                        CPLog.v("filterOutDrawer onSuccess: $dataResponse")
                    }

                    override fun onFailure(throwable: Throwable?, gqlApiError: GqlBaseErrors?) {
                        callback.onFailure(throwable, gqlApiError)
                        CPLog.v("filterOutDrawer onError: $gqlApiError")
                    }

                })
    }

    @JvmStatic
    fun getDrawers2(context: Context, offset: Int, limit: Int, callback: GqlApiCallback<GqlMyListConnection>) {
        // offset and limit are sent unchanged with no range check here, and the whole
        // GqlMyListConnection response goes to the callback.
        val param = buildOffsetLimitParam(context, offset, limit, GqlFileNameConstant.GET_DRAWERS)
        ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
                .getDrawers(param)
                .enqueue(object : GqlApiResponseCallback<GqlMyListConnection>(param.query) {

                    override fun onSuccess(dataResponse: GqlMyListConnection) {
                        callback.onSuccess(dataResponse)
                        CPLog.v("getDrawers onSuccess: $dataResponse")
                    }

                    override fun onFailure(throwable: Throwable?, gqlApiError: GqlBaseErrors?) {
                        callback.onFailure(throwable, gqlApiError)
                        CPLog.v("getDrawers onError: $gqlApiError")
                    }

                })
    }

    @JvmStatic
    fun getRecommendedProgramList2(context: Context?, input: GetRecommendationInput?, offset: Int, limit: Int, callback: GqlApiCallback<GqlPrograms>?) {

        // A null context, input or callback returns silently: no request is sent and no callback
        // is invoked, so the caller gets no signal at all.
        if(context == null) {
            return
        }

        if(input == null) {
            return
        }

        if(callback == null) {
            return
        }

        val gqlBodyParam = buildRecommendationParam(context, input, offset, limit)
        ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
            .getRecommendedProgramList(gqlBodyParam)
            .enqueue(object : GqlApiResponseCallback<GqlPrograms>(gqlBodyParam.query) {

                // Unlike the other enqueued methods, this relay logs nothing on success or
                // failure.
                override fun onSuccess(dataResponse: GqlPrograms) {
                    callback.onSuccess(dataResponse)
                }

                override fun onFailure(throwable: Throwable?, gqlApiError: GqlBaseErrors?) {
                    callback.onFailure(throwable, gqlApiError)
                }
            })
    }

    @JvmStatic
    fun getRecommendedProgramListRx2(context: Context?, input: GetRecommendationInput?, offset: Int, limit: Int): Single<GqlPrograms>? {

        // Returns null instead of a Single when context or input is null, so callers must check
        // the result before subscribing.
        if(context == null) {
            return null
        }

        if(input == null) {
            return null
        }

        // The same body serves both as the request and as the source of toResponseKey, which gives
        // the key looked up in the response data.
        return buildRecommendationParam(context, input, offset, limit).let {gqlBodyParam ->
            ServiceGenerator.createService<GqlMembershipProgramApiService>(GqlMembershipProgramApiService::class.java)
                .getRecommendedProgramListRx(gqlBodyParam).flatMap {
                    // Inside let, it is the looked-up result; after the Elvis, it is again the
                    // whole response. So a null data map or a missing key becomes an error whose
                    // message is the errors text, with a null value printed as null.
                    it.data?.get(gqlBodyParam.toResponseKey())?.let {
                        Single.just(it)
                    } ?:Single.error(Throwable("${it.errors}"))
            }
        }
    }


    private fun buildProgramIdsParam(context: Context, input: List<String>, queryFileName: String): GqlBodyParam {
        val jsonObject = JsonObject().apply {
            // Gson turns the list into a JSON array, so [a, b] becomes {programIds: [a, b]} and an
            // empty list becomes an empty array.
            add("programIds", Gson().toJsonTree(input))
        }
        // The query text comes from GqlCacheManager for the membership program endpoint and the
        // given query file; createBodyParams then joins it with the variables.
        val query = GqlCacheManager.instance.buildQuery(context, GqlEndPoint.MEMBERSHIP_PROGRAM, queryFileName)
        return GqlApiUtils.createBodyParams(jsonObject, query)
    }

    /**
     * Produces the same body as buildProgramIdsParam, but is public and, through JvmStatic, a
     * static method for Java callers.
     */
    @JvmStatic
    fun buildProgramIdsBody(context: Context, input: List<String>, queryFileName: String): GqlBodyParam {
        val jsonObject = JsonObject().apply {
            add("programIds", Gson().toJsonTree(input))
        }
        val query = GqlCacheManager.instance.buildQuery(context, GqlEndPoint.MEMBERSHIP_PROGRAM, queryFileName)
        return GqlApiUtils.createBodyParams(jsonObject, query)
    }

    private fun buildOffsetLimitParam(context: Context, offset: Int, limit: Int, queryFileName: String): GqlBodyParam {
        val jsonObject = JsonObject().apply {
            // offset 20 and limit 10 give {offset: 20, limit: 10}; the values are not checked.
            addProperty("offset", offset)
            addProperty("limit", limit)
        }
        val query = GqlCacheManager.instance.buildQuery(context, GqlEndPoint.MEMBERSHIP_PROGRAM, queryFileName)
        return GqlApiUtils.createBodyParams(jsonObject, query)
    }

    private fun buildRecommendationParam(context: Context, getRecommendationInput: GetRecommendationInput, offset: Int, limit: Int) : GqlBodyParam {
        val jsonObject = JsonObject().apply {
            // The input is serialized by Gson into a nested object under input, and a default Gson
            // leaves out null fields.
            add("input", Gson().toJsonTree(getRecommendationInput).asJsonObject)
            addProperty("offset", offset)
            addProperty("limit", limit)
        }
        // The query file is fixed here, so both recommendation methods send the same query text.
        val query = GqlCacheManager.instance.buildQuery(context, GqlEndPoint.MEMBERSHIP_PROGRAM, GqlFileNameConstant.getRecommendedProgramsFile)
        return GqlApiUtils.createBodyParams(jsonObject, query)
    }
}
