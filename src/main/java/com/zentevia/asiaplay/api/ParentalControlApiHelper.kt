/*
 * Sends the app's parental-control GraphQL requests and hands their results back through small
 * callback interfaces. Each public method first checks its context, and some also check PIN
 * arguments. It then calls a matching build function, which packs arguments into an "input" JSON
 * object and pairs it with a query that GqlCacheManager loads for the membership endpoint. The
 * resulting GqlBodyParam goes to a service from ServiceGenerator, and the call is enqueued
 * asynchronously. Failures go to onErrorCode when the error carries one of the codes that request
 * checks, and to onError otherwise. If a guard fails or a builder returns null, nothing is sent
 * and no callback is invoked.
 */
package com.zentevia.asiaplay.api

import android.content.Context
import android.text.TextUtils
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.GqlValidateParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.cloud.model3.type.UsePreferenceActionType
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.google.gson.JsonObject

/**
 * Holds no fields, so calls share no state; each request asks ServiceGenerator for the service
 * again and builds a fresh body.
 */
object ParentalControlApiHelper {

    /**
     * Fetches the current parental-control settings with an empty input. A null context or a null
     * param ends the call silently, so the caller must not wait for a callback in that case. The
     * throwable from a failure is dropped and only apiError is forwarded.
     */
    @JvmStatic
    fun getParentalControl(context: Context?, callback: GetParentalControlCallback?) {
        context?.let { validContext ->
            buildGetParentalControlParam(validContext)?.let { param ->
                val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).getParentalControl(param)
                call.enqueue(object : GqlApiResponseCallback<GqlParentalControlOutput>(param.query) {
                    override fun onSuccess(dataResponse: GqlParentalControlOutput) {
                        callback?.onSuccess(dataResponse)
                    }

                    override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                        callback?.onError(apiError)
                    }
                })
            }
        }
    }

    /**
     * Sends a PIN for checking. A null pin returns early without any callback. An empty pin passes
     * this null check and is still sent, unlike in turnOff and reset, which test with isEmpty.
     */
    @JvmStatic
    fun validateParentalControlPinCode(context: Context?, pinCode: String?, callback: ValidatePinCodeCallback?) {
        if (context == null || pinCode == null) {
            return
        }
        buildValidatePinCodeParam(context, pinCode)?.let { param ->
            val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).validateParentalControlPinCode(param)
            call.enqueue(object : GqlApiResponseCallback<GqlValidateParentalControlOutput>(param.query) {
                override fun onSuccess(dataResponse: GqlValidateParentalControlOutput) {
                    callback?.onSuccess(dataResponse)
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                    // Errors that carry either of these two codes go to onErrorCode, so the caller
                    // can treat them apart from generic failures; any other error goes to onError.
                    if (APIErrorUtils.containsAnyErrorCode(apiError, "user-preference-0007") || APIErrorUtils.containsAnyErrorCode(apiError, "core-0003")) {
                        callback?.onErrorCode(apiError)
                    } else {
                        callback?.onError(apiError)
                    }
                }
            })
        }
    }

    /**
     * Requests the profile query with a body that has no "input" key; success and failure are
     * passed straight through.
     */
    @JvmStatic
    fun getParentalControlUserProfile(context: Context?, callback: ParentalControlUserProfileCallback?) {
        context?.let { validContext ->
            buildParentalControlUserProfileParam(validContext)?.let { param ->
                val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).getParentalControlUserProfile(param)
                call.enqueue(object : GqlApiResponseCallback<GqlParentalControlUserProfile>(param.query) {
                    override fun onSuccess(dataResponse: GqlParentalControlUserProfile) {
                        callback?.onSuccess(dataResponse)
                    }

                    override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                        callback?.onError(apiError)
                    }
                })
            }
        }
    }

    /**
     * Sends action SET. No argument here is checked, so any null value is simply left out of the
     * input by the builder. If both PINs are null, the request still goes out.
     */
    @JvmStatic
    fun setParentalControl(context: Context?, oldPinCode: String?, newPinCode: String?, cellPhone: String?, token: String?, receiveMethod: GqlUserProfileVerificationMethodType?, verifyContent: String?, callback: UpdateParentalControlCallback?) {
        context?.let { validContext ->
            buildUpdateParentalControlParam(validContext, UsePreferenceActionType.SET, oldPinCode, newPinCode, cellPhone, token, receiveMethod, verifyContent)?.let { param ->
                val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).updateParentalControl(param)
                call.enqueue(object : GqlApiResponseCallback<GqlUpdateParentalControlOutput>(param.query) {
                    override fun onSuccess(dataResponse: GqlUpdateParentalControlOutput) {
                        callback?.onSuccess(dataResponse)
                    }

                    override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                        // This request checks a different pair of codes than the PIN requests:
                        // sms-0002 here in place of user-preference-0007.
                        if (APIErrorUtils.containsAnyErrorCode(apiError, "core-0003") || APIErrorUtils.containsAnyErrorCode(apiError, "sms-0002")) {
                            callback?.onErrorCode(apiError)
                        } else {
                            callback?.onError(apiError)
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends an input holding only "action": "TURN_ON". Every error goes to onError, so onErrorCode
     * is never called on this path.
     */
    @JvmStatic
    fun turnOnParentalControl(context: Context?, callback: UpdateParentalControlCallback?) {
        context?.let { validContext ->
            buildUpdateParentalControlParam(validContext, UsePreferenceActionType.TURN_ON, null, null, null, null, null, null)?.let { param ->
                val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).updateParentalControl(param)
                call.enqueue(object : GqlApiResponseCallback<GqlUpdateParentalControlOutput>(param.query) {
                    override fun onSuccess(dataResponse: GqlUpdateParentalControlOutput) {
                        callback?.onSuccess(dataResponse)
                    }

                    override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                        callback?.onError(apiError)
                    }
                })
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the old PIN must have at least one
     * character. Otherwise the method returns without calling back.
     */
    @JvmStatic
    fun turnOffParentalControl(context: Context?, oldPinCode: String?, callback: UpdateParentalControlCallback?) {
        if (context == null || TextUtils.isEmpty(oldPinCode)) {
            return
        }
        // The old PIN is the only optional field set, giving a body like
        // {"input":{"action":"TURN_OFF","oldPinCode":"1234"}}.
        buildUpdateParentalControlParam(context, UsePreferenceActionType.TURN_OFF, oldPinCode, null, null, null, null, null)?.let { param ->
            val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).updateParentalControl(param)
            call.enqueue(object : GqlApiResponseCallback<GqlUpdateParentalControlOutput>(param.query) {
                override fun onSuccess(dataResponse: GqlUpdateParentalControlOutput) {
                    callback?.onSuccess(dataResponse)
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                    if (APIErrorUtils.containsAnyErrorCode(apiError, "user-preference-0007") || APIErrorUtils.containsAnyErrorCode(apiError, "core-0003")) {
                        callback?.onErrorCode(apiError)
                    } else {
                        callback?.onError(apiError)
                    }
                }
            })
        }
    }

    /**
     * Both PINs must be non-empty, otherwise the method returns with no callback. The request
     * carries action RESET with oldPinCode and newPinCode.
     */
    @JvmStatic
    fun resetPinCode(context: Context?, oldPinCode: String?, newPinCode: String?, callback: UpdateParentalControlCallback?) {
        if (context == null || TextUtils.isEmpty(oldPinCode) || TextUtils.isEmpty(newPinCode)) {
            return
        }
        buildUpdateParentalControlParam(context, UsePreferenceActionType.RESET, oldPinCode, newPinCode, null, null, null, null)?.let { param ->
            val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).updateParentalControl(param)
            call.enqueue(object : GqlApiResponseCallback<GqlUpdateParentalControlOutput>(param.query) {
                override fun onSuccess(dataResponse: GqlUpdateParentalControlOutput) {
                    callback?.onSuccess(dataResponse)
                }

                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                    if (APIErrorUtils.containsAnyErrorCode(apiError, "user-preference-0007") || APIErrorUtils.containsAnyErrorCode(apiError, "core-0003")) {
                        callback?.onErrorCode(apiError)
                    } else {
                        callback?.onError(apiError)
                    }
                }
            })
        }
    }

    /**
     * Asks the server for a token. Type is always sent, and receiveMethod and verifyContent are
     * added only when non-empty.
     */
    @JvmStatic
    fun receiveToken(context: Context?, type: String, receiveMethod: String?, verifyContent: String?, callback: ReceiveTokenCallback?) {
        context?.let { validContext ->
            buildReceiveTokenParam(validContext, type, receiveMethod, verifyContent)?.let { param ->
                val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).receiveToken(param)
                call.enqueue(object : GqlApiResponseCallback<GqlSmsTokenOutput>(param.query) {
                    override fun onSuccess(dataResponse: GqlSmsTokenOutput) {
                        callback?.onSuccess(dataResponse)
                    }

                    override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                        // Three codes route to onErrorCode here, where most other requests check
                        // two.
                        if (APIErrorUtils.containsAnyErrorCode(apiError, "core-0003") || APIErrorUtils.containsAnyErrorCode(apiError, "user-0008") || APIErrorUtils.containsAnyErrorCode(apiError, "user-0009")) {
                            callback?.onErrorCode(apiError)
                        } else {
                            callback?.onError(apiError)
                        }
                    }
                })
            }
        }
    }

    /**
     * Checks a token the user entered. The Boolean? result is forwarded as it is, so onSuccess can
     * receive null.
     */
    @JvmStatic
    fun validateToken(context: Context?, type: String, receiveMethod: String, verifyContent: String?, token: String, callback: ValidationTokenCallback?) {
        context?.let { validContext ->
            buildValidationTokenParam(validContext, type, receiveMethod, verifyContent, token)?.let { param ->
                val call = ServiceGenerator.createService(GqlMembershipApiService::class.java).validationToken(param)
                call.enqueue(object : GqlApiResponseCallback<Boolean?>(param.query) {
                    override fun onSuccess(dataResponse: Boolean?) {
                        callback?.onSuccess(dataResponse)
                    }

                    override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors) {
                        // Same routing as receiveToken, except that sms-0002 takes the place of
                        // user-0009.
                        if (APIErrorUtils.containsAnyErrorCode(apiError, "core-0003") || APIErrorUtils.containsAnyErrorCode(apiError, "user-0008") || APIErrorUtils.containsAnyErrorCode(apiError, "sms-0002")) {
                            callback?.onErrorCode(apiError)
                        } else {
                            callback?.onError(apiError)
                        }
                    }
                })
            }
        }
    }

    /**
     * Produces the body {"input":{}} for the get-settings query.
     */
    fun buildGetParentalControlParam(context: Context): GqlBodyParam? {
        val body = JsonObject()
        val input = JsonObject()
        body.add("input", input)
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.getParentalControlFile)
        return GqlApiUtils.createBodyParams(body, query)
    }

    /**
     * For pinCode "1234", the body is {"input":{"pinCode":"1234"}}.
     */
    fun buildValidatePinCodeParam(context: Context, pinCode: String): GqlBodyParam? {
        val body = JsonObject()
        val input = JsonObject()
        input.addProperty("pinCode", pinCode)
        body.add("input", input)
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.validateParentalControlPinCodeFile)
        return GqlApiUtils.createBodyParams(body, query)
    }

    /**
     * Unlike the other builders, this one sends an entirely empty JSON object as the body.
     */
    fun buildParentalControlUserProfileParam(context: Context): GqlBodyParam? {
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.getProfileFile)
        return GqlApiUtils.createBodyParams(JsonObject(), query)
    }

    /**
     * Shared by set, turnOn, turnOff and reset, with actionType choosing the operation. The action
     * is written with its enum name, and receiveMethod with its enum name too. Each optional field
     * is skipped only when null, so an empty string is still sent as "".
     */
    fun buildUpdateParentalControlParam(context: Context, actionType: UsePreferenceActionType, oldPin: String?, newPinCode: String?, cellphone: String?, token: String?, receiveMethod: GqlUserProfileVerificationMethodType?, verifyContent: String?): GqlBodyParam? {
        val body = JsonObject()
        val input = JsonObject()
        // Action is the only key always present. For example, turnOn yields
        // {"input":{"action":"TURN_ON"}}.
        input.addProperty("action", actionType.name)
        oldPin?.let {
            input.addProperty("oldPinCode", it)
        }
        newPinCode?.let {
            input.addProperty("newPinCode", it)
        }
        cellphone?.let {
            input.addProperty("cellPhone", it)
        }
        token?.let {
            input.addProperty("token", it)
        }
        receiveMethod?.let {
            input.addProperty("receiveMethod", it.name)
        }
        verifyContent?.let {
            input.addProperty("verifyContent", it)
        }
        body.add("input", input)
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.updateParentalControlFile)
        return GqlApiUtils.createBodyParams(body, query)
    }

    /**
     * Type, receiveMethod and token are always written. verifyContent is skipped when null or "",
     * so validateToken with verifyContent "" sends only the other three keys.
     */
    fun buildValidationTokenParam(context: Context, type: String, receiveMethod: String, verifyContent: String?, token: String): GqlBodyParam? {
        val body = JsonObject()
        val input = JsonObject()
        input.addProperty("type", type)
        input.addProperty("receiveMethod", receiveMethod)
        if (!TextUtils.isEmpty(verifyContent)) {
            input.addProperty("verifyContent", verifyContent)
        }
        input.addProperty("token", token)
        body.add("input", input)
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.validationTokenFile)
        return GqlApiUtils.createBodyParams(body, query)
    }

    /**
     * Both optional fields use isEmpty rather than a null check, so an empty string is omitted the
     * same way null is.
     */
    fun buildReceiveTokenParam(context: Context, type: String, receiveMethod: String?, verifyContent: String?): GqlBodyParam? {
        val body = JsonObject()
        val input = JsonObject()
        input.addProperty("type", type)
        if (!TextUtils.isEmpty(receiveMethod)) {
            input.addProperty("receiveMethod", receiveMethod)
        }
        if (!TextUtils.isEmpty(verifyContent)) {
            input.addProperty("verifyContent", verifyContent)
        }
        body.add("input", input)
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP, GqlFileNameConstant.receiveTokenFile)
        return GqlApiUtils.createBodyParams(body, query)
    }

    /**
     * Shared by all four update requests; turnOn reports failures only through onError.
     */
    interface UpdateParentalControlCallback {
        fun onSuccess(result: GqlUpdateParentalControlOutput)

        fun onError(errors: GqlBaseErrors)

        // Called for the known error codes checked by each request
        fun onErrorCode(errors: GqlBaseErrors)

    }

    /**
     * errors is nullable here, but this helper always passes the non-null apiError it receives.
     */
    interface GetParentalControlCallback {
        fun onSuccess(output: GqlParentalControlOutput)

        fun onError(errors: GqlBaseErrors?)
    }

    /**
     * onErrorCode gets the errors carrying user-preference-0007 or core-0003, and onError gets the
     * rest.
     */
    interface ValidatePinCodeCallback {
        fun onError(errors: GqlBaseErrors?)

        fun onSuccess(result: GqlValidateParentalControlOutput)
        fun onErrorCode(errors: GqlBaseErrors?)
    }

    /**
     * Receives the profile result; errors arrive non-null from this helper even though the
     * parameter allows null.
     */
    interface ParentalControlUserProfileCallback {
        fun onSuccess(result: GqlParentalControlUserProfile)

        fun onError(errors: GqlBaseErrors?)
    }

    /**
     * onError takes a non-null value, while onErrorCode is declared nullable. The helper passes
     * the same non-null apiError to either one.
     */
    interface ReceiveTokenCallback {
        fun onSuccess(result: GqlSmsTokenOutput)

        fun onError(errors: GqlBaseErrors)
        fun onErrorCode(errors: GqlBaseErrors?)

    }

    /**
     * onSuccess must handle a null result, because the response type itself is Boolean?.
     */
    interface ValidationTokenCallback {
        fun onSuccess(result: Boolean?)

        fun onError(errors: GqlBaseErrors)
        fun onErrorCode(errors: GqlBaseErrors)
    }
}
