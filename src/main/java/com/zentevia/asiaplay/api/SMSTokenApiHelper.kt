/*
 * Sends and checks SMS tokens through the GraphQL membership service. Each public entry point
 * returns silently when a needed argument is null. It then builds a body whose `input` object
 * holds the token type name and phone number, plus the token when validating, and loads the query
 * text through GqlCacheManager. The call is enqueued, and its asynchronous result becomes one
 * callback method: success, a warning with the server's message for specific error codes, or a
 * generic error.
 */
package com.zentevia.asiaplay.api

import android.content.Context

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput
import com.zentevia.asiaplay.cloud.model3.GqlValidateSmsTokenOutput
import com.zentevia.asiaplay.cloud.model3.type.SmsTokenType
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.google.gson.JsonObject

object SMSTokenApiHelper {
    @JvmStatic
    fun sendSmsToken2(context: Context?, smsTokenType: SmsTokenType?, cellPhone: String?, callback: SmsTokenCallback?) {
        // Early returns here never reach the callback, so the caller gets no signal that nothing
        // was sent.
        if (null == context) return
        if (null == smsTokenType) return
        if (null == cellPhone) return
        // A null body from buildSendBody also ends the call without notifying the callback.
        val gqlBodyParam = buildSendBody(context, smsTokenType, cellPhone) ?: return
        val observable = ServiceGenerator.createService(GqlMembershipApiService::class.java).sendSmsToken(gqlBodyParam)
        observable.enqueue(object : GqlApiResponseCallback<GqlSmsTokenOutput>(gqlBodyParam.query) {
            override fun onSuccess(dataResponse: GqlSmsTokenOutput?) {
                callback?.onSuccess2(dataResponse)
            }

            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                // The codes are tested in order, so a response carrying both sms-0001 and
                // core-0009 only triggers onWarning. apiError is dereferenced with !! only after
                // containsErrorCode matched.
                if (APIErrorUtils.containsErrorCode(apiError, "sms-0001")) {
                    // Takes the first error with the matching code. Its message may be null and is
                    // passed on unchanged.
                    val gqlErrorDetail = apiError!!.errors?.firstOrNull { it.code == "sms-0001" }
                    callback?.onWarning(gqlErrorDetail?.message)
                } else if (APIErrorUtils.containsErrorCode(apiError, "core-0009")) {
                    val gqlErrorDetail = apiError!!.errors?.firstOrNull { it.code == "core-0009" }
                    callback?.onCoreWarning(gqlErrorDetail?.message)
                } else {
                    // Any other failure ends here, and the throwable itself is not handed to the
                    // callback.
                    callback?.onError()
                }
            }
        })
    }

    @JvmStatic
    fun validateSmsToken(context: Context?, smsTokenType: SmsTokenType?, cellPhone: String?, token: String?, callback: ValidateSmsTokenCallback?) {
        if (null == context) return
        if (null == smsTokenType) return
        if (null == cellPhone) return
        if (null == token) return
        val gqlParentalControlApiService = ServiceGenerator.createService(GqlMembershipApiService::class.java)
        val gqlBodyParam: GqlBodyParam = buildValidateBody(context, smsTokenType, cellPhone, token) ?: return
        val observable = gqlParentalControlApiService.validateSmsToken(gqlBodyParam)
        observable.enqueue(object : GqlApiResponseCallback<GqlValidateSmsTokenOutput>(gqlBodyParam.query) {
            override fun onSuccess(dataResponse: GqlValidateSmsTokenOutput?) {
                callback?.onSuccess3(dataResponse)
            }

            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                // Only sms-0002 maps to a warning here. Unlike sending, there is no core-0009
                // branch, so that code reaches onError.
                if (APIErrorUtils.containsErrorCode(apiError, "sms-0002")) {
                    val gqlErrorDetail = apiError!!.errors?.firstOrNull { it.code == "sms-0002" }
                    callback?.onWarning(gqlErrorDetail?.message)
                } else {
                    callback?.onError()
                }
            }
        })
    }

    /**
     * Builds {"input":{"type":<enum constant name>,"cellPhone":<phone>}} and pairs it with the
     * send-token query. The result is nullable because createBodyParams may return null, and
     * callers then abort.
     */
    fun buildSendBody(context: Context, smsTokenType: SmsTokenType, cellPhone: String): GqlBodyParam? {
        val rootJsonObject = JsonObject()
        val variables = JsonObject()
        variables.addProperty("type", smsTokenType.name)
        variables.addProperty("cellPhone", cellPhone)
        rootJsonObject.add("input", variables)
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.SEND_SMS_TOKEN)
        return GqlApiUtils.createBodyParams(rootJsonObject, query)
    }

    /**
     * Same shape as buildSendBody with a third "token" field. Here context is nullable and goes to
     * buildQuery as is.
     */
    fun buildValidateBody(context: Context?, smsTokenType: SmsTokenType, cellPhone: String, token: String): GqlBodyParam? {
        val rootJsonObject = JsonObject()
        val variables = JsonObject()
        variables.addProperty("type", smsTokenType.name)
        variables.addProperty("cellPhone", cellPhone)
        variables.addProperty("token", token)
        rootJsonObject.add("input", variables)
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.VALIDATE_SMS_TOKEN)
        return GqlApiUtils.createBodyParams(rootJsonObject, query)
    }

    /**
     * Each completed send request triggers exactly one of these methods.
     */
    interface SmsTokenCallback {
        fun onSuccess2(sentResult: GqlSmsTokenOutput?)
        fun onError()
        fun onWarning(message: String?)
        fun onCoreWarning(message: String?)
    }

    /**
     * Each completed validation request triggers exactly one of these methods. onWarning carries
     * the sms-0002 message.
     */
    interface ValidateSmsTokenCallback {
        fun onSuccess3(result: GqlValidateSmsTokenOutput?)
        fun onError()
        fun onWarning(message: String?)
    }
}
