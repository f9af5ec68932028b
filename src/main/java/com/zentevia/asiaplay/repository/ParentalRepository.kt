/*
 * Wraps the callback-based calls of ParentalControlApiHelper as suspend functions that each return
 * one APIResult. Every method switches to the injected dispatcher and suspends with
 * suspendCoroutine. It then hands the helper an anonymous callback and resumes with Success, Fail
 * or Error, depending on which callback fires. The only state shared between calls is the
 * constructor's context and dispatcher. getErrorType is a plain synchronous lookup from error code
 * strings to ParentalControlErrorType values.
 */
package com.zentevia.asiaplay.repository

import android.content.Context
import com.zentevia.asiaplay.api.APIResult
import com.zentevia.asiaplay.api.ParentalControlApiHelper
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.GqlValidateParentalControlOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds only the context passed to every helper call and the dispatcher that every suspend method
 * runs on; the dispatcher defaults to Dispatchers.IO when none is given.
 */
class ParentalRepository(private val context: Context,
                         private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Unlike most methods here, this has no Error path: the single onError callback resumes with
     * Fail, and the errors it carries may be null.
     */
    suspend fun getParentalControl(): APIResult<GqlParentalControlOutput> = withContext(dispatcher) {
        // suspendCoroutine is not cancellable, so the caller waits until the helper invokes a
        // callback; a second resume on the same continuation would throw IllegalStateException.
        suspendCoroutine<APIResult<GqlParentalControlOutput>> { continuation ->
            ParentalControlApiHelper.getParentalControl(context,
                object : ParentalControlApiHelper.GetParentalControlCallback {
                    override fun onSuccess(output: GqlParentalControlOutput) {
                        // The output is wrapped unchanged, so the caller receives exactly what the
                        // helper delivered.
                        continuation.resume(APIResult.Success(output))
                    }

                    override fun onError(errors: GqlBaseErrors?) {
                        continuation.resume(APIResult.Fail(error = errors))
                    }
                })
        }
    }

    /**
     * Takes no input beyond the context; the three callbacks map onto the three APIResult cases.
     */
    suspend fun enableParentalControl(): APIResult<GqlUpdateParentalControlOutput> = withContext(dispatcher) {
        suspendCoroutine<APIResult<GqlUpdateParentalControlOutput>> { continuation ->
            ParentalControlApiHelper.turnOnParentalControl(context,
                object : ParentalControlApiHelper.UpdateParentalControlCallback {
                    override fun onSuccess(result: GqlUpdateParentalControlOutput) {
                        continuation.resume(APIResult.Success(result))
                    }

                    // onErrorCode becomes Fail with the errors in its error field.
                    override fun onErrorCode(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Fail(error = errors))
                    }

                    // onError becomes Error, with the same GqlBaseErrors type stored as the
                    // exception, so callers must check which case they got to know where the
                    // errors are.
                    override fun onError(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Error(exception = errors))
                    }
                })
        }
    }

    /**
     * The pin code is forwarded unchanged, including null; no local check of its format is made
     * before the helper is called.
     */
    suspend fun disableParentalControl(pinCode: String?): APIResult<GqlUpdateParentalControlOutput> = withContext(dispatcher) {
        suspendCoroutine<APIResult<GqlUpdateParentalControlOutput>> { continuation ->
            ParentalControlApiHelper.turnOffParentalControl(context, pinCode,
                object : ParentalControlApiHelper.UpdateParentalControlCallback {
                    override fun onSuccess(result: GqlUpdateParentalControlOutput) {
                        continuation.resume(APIResult.Success(result))
                    }

                    override fun onErrorCode(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Fail(error = errors))
                    }

                    override fun onError(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Error(exception = errors))
                    }
                })
        }
    }

    /**
     * Both pins are passed to resetPinCode in the order old, then new; swapping the arguments
     * would send them the wrong way round.
     */
    suspend fun changePinCode(oldPinCode: String?, newPinCode: String?): APIResult<GqlUpdateParentalControlOutput> = withContext(dispatcher) {
        suspendCoroutine<APIResult<GqlUpdateParentalControlOutput>> { continuation ->
            ParentalControlApiHelper.resetPinCode(context, oldPinCode, newPinCode,
                object : ParentalControlApiHelper.UpdateParentalControlCallback {
                    override fun onSuccess(result: GqlUpdateParentalControlOutput) {
                        continuation.resume(APIResult.Success(result))
                    }

                    override fun onErrorCode(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Fail(error = errors))
                    }

                    override fun onError(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Error(exception = errors))
                    }
                })
        }
    }

    /**
     * The declared result is nullable, although onSuccess here receives a non-null profile.
     */
    suspend fun getParentalControlUserProfile(): APIResult<GqlParentalControlUserProfile?> = withContext(dispatcher) {
        suspendCoroutine<APIResult<GqlParentalControlUserProfile?>> { continuation ->
            ParentalControlApiHelper.getParentalControlUserProfile(context,
                object : ParentalControlApiHelper.ParentalControlUserProfileCallback {
                    // Success is the only non-error outcome; there is no onErrorCode, so no Fail
                    // is ever produced.
                    override fun onSuccess(result: GqlParentalControlUserProfile) {
                        continuation.resume(APIResult.Success(result))
                    }

                    override fun onError(errors: GqlBaseErrors?) {
                        // A failure yields Error, never Fail, and the errors may be null.
                        continuation.resume(APIResult.Error(exception = errors))
                    }
                })
        }
    }

    /**
     * A pin that the backend rejects can arrive through onErrorCode as Fail, while onError gives
     * Error; both may carry null errors.
     */
    suspend fun validateParentalControlPin(pinCode: String?): APIResult<GqlValidateParentalControlOutput?> = withContext(dispatcher) {
        suspendCoroutine<APIResult<GqlValidateParentalControlOutput?>> { continuation ->
            ParentalControlApiHelper.validateParentalControlPinCode(context, pinCode,
                object : ParentalControlApiHelper.ValidatePinCodeCallback {
                    override fun onSuccess(result: GqlValidateParentalControlOutput) {
                        continuation.resume(APIResult.Success(result))
                    }

                    override fun onErrorCode(errors: GqlBaseErrors?) {
                        continuation.resume(APIResult.Fail(error = errors))
                    }

                    override fun onError(errors: GqlBaseErrors?) {
                        continuation.resume(APIResult.Error(exception = errors))
                    }
                })
        }
    }

    /**
     * All six arguments are forwarded to setParentalControl in the same order, and any of them may
     * be null.
     */
    suspend fun setupPinCode(profileId: String?,
                                            password: String?,
                                            pinCode: String?,
                                            code: String?,
                                            verificationMethod: GqlUserProfileVerificationMethodType?,
                                            verificationValue: String?): APIResult<GqlUpdateParentalControlOutput?> = withContext(dispatcher) {
        // The resumed value is never null here, because every callback supplies a non-null result
        // or errors object.
        suspendCoroutine<APIResult<GqlUpdateParentalControlOutput?>> { continuation ->
            ParentalControlApiHelper.setParentalControl(context, profileId, password, pinCode, code, verificationMethod, verificationValue,
                object : ParentalControlApiHelper.UpdateParentalControlCallback {
                    override fun onSuccess(result: GqlUpdateParentalControlOutput) {
                        continuation.resume(APIResult.Success(result))
                    }

                    override fun onErrorCode(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Fail(error = errors))
                    }

                    override fun onError(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Error(exception = errors))
                    }
                })
        }
    }

    /**
     * Fail typically carries an error code that getErrorType can map, such as the sms codes. Error
     * carries no guarantee of one.
     */
    suspend fun receiveToken(profileId: String, countryCode: String?, phoneNumber: String?): APIResult<GqlSmsTokenOutput?> = withContext(dispatcher) {
        // Only onErrorCode may deliver null errors; onError always receives a non-null object.
        suspendCoroutine<APIResult<GqlSmsTokenOutput?>> { continuation ->
            ParentalControlApiHelper.receiveToken(context, profileId, countryCode, phoneNumber,
                object : ParentalControlApiHelper.ReceiveTokenCallback {
                    override fun onSuccess(result: GqlSmsTokenOutput) {
                        continuation.resume(APIResult.Success(result))
                    }

                    override fun onErrorCode(errors: GqlBaseErrors?) {
                        continuation.resume(APIResult.Fail(error = errors))
                    }

                    override fun onError(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Error(exception = errors))
                    }
                })
        }
    }

    /**
     * countryCode and token are non-null, unlike phoneNumber; they are forwarded as given.
     */
    suspend fun validateToken(profileId: String, countryCode: String, phoneNumber: String?, token: String): APIResult<Boolean?> = withContext(dispatcher) {
        suspendCoroutine<APIResult<Boolean?>> { continuation ->
            ParentalControlApiHelper.validateToken(context, profileId, countryCode, phoneNumber, token,
                object : ParentalControlApiHelper.ValidationTokenCallback {
                    override fun onSuccess(result: Boolean?) {
                        // The Boolean itself may be null, so a Success does not by itself show
                        // that the token was accepted.
                        continuation.resume(APIResult.Success(result))
                    }

                    override fun onErrorCode(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Fail(error = errors))
                    }

                    override fun onError(errors: GqlBaseErrors) {
                        continuation.resume(APIResult.Error(exception = errors))
                    }
                })
        }
    }

    // Maps an API error code to the parental control error shown to the user.
    fun getErrorType(errorCode: String?): ParentalControlErrorType {
        // The match is on exact, case-sensitive strings. For example, "sms-0002" gives
        // INVALID_SMS_TOKEN, and "SMS-0002" falls to else.
        return when (errorCode) {
            "core-0003" -> {
                // "core-0003" is listed explicitly but yields the same ERROR as the fallback.
                ParentalControlErrorType.ERROR
            }
            "core-0009" -> {
                ParentalControlErrorType.CODE_BUSY_REQUEST
            }
            "user-0008" -> {
                ParentalControlErrorType.INVALID_RECEIVE_METHOD
            }
            "user-0009" -> {
                ParentalControlErrorType.INVALID_USER_PASSWORD
            }
            "user-preference-0007" -> {
                ParentalControlErrorType.INVALID_PIN_CODE
            }
            "sms-0001" -> {
                ParentalControlErrorType.FAIL_TO_SEND_SMS_TOKEN
            }
            "sms-0002" -> {
                ParentalControlErrorType.INVALID_SMS_TOKEN
            }
            else -> {
                // Null and any unlisted code both end here, so the function always returns a value
                // and never throws.
                ParentalControlErrorType.ERROR
            }
        }
    }
}
