package unnamed

import android.text.TextUtils
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import com.zentevia.asiaplay.cloud.model3.type.UsePreferenceActionType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class DisableParentalControlCoroutine(
    private val repository: SmsTokenRepository,
    private val pin: String
) {
    /**
     * Sends a TURN_OFF update with the pin, and the continuation is handed to the callbacks. A null
     * context, an empty pin or a null param sends no request and resumes it here with an exception.
     */
    suspend fun invokeSuspend(): Any = suspendCoroutine { continuation ->
        val callback: ParentalControlCallback = ParentalControlCallback(continuation)
        val pinVal = pin
        val context = repository.context
        var sent = false
        if (context != null && !TextUtils.isEmpty(pinVal)) {
            val param = ParentalControlRepository.buildUpdateParentalControlParam(
                context,
                UsePreferenceActionType.TURN_OFF,
                pinVal,
                null, null, null, null, null
            )
            if (param != null) {
                sent = true
                ServiceGenerator.createService(GqlMembershipApiService::class.java)
                    .updateParentalControl(param)
                    .enqueue(
                        UpdateParentalControlCallback(
                            callback,
                            param.query
                        )
                    )
            }
        }
        if (!sent) continuation.resumeWithException(IllegalStateException("Parental control update was not sent"))
    }

    /**
     * Holds the continuation for the update callback to resume. The continuation may be null.
     */
    internal class ParentalControlCallback(val continuation: Continuation<Any>?)
}
