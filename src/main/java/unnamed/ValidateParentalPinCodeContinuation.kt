package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.google.gson.JsonObject

// Sends the PIN to the membership API; without a context the continuation is resumed with null.
suspend fun ParentalRepository.validParentalControlPinCode(pinCode: String) = suspendCoroutine<Any?> { continuation ->
    val service = context ?: return@suspendCoroutine continuation.resume(null)
    val callback = ValidatePinCodeCallback(continuation)
    val body = GqlBodyParamFactory.create(
        JsonObject().apply {
            // The request variables take the form {"input": {"pinCode": pinCode}}.
            add("input", JsonObject().apply {
                addProperty("pinCode", pinCode)
            })
        },
        ConfigManager.getInstance().load(service, GqlFileType.MEMBERSHIP, "ValidateParentalControlPinCode.graphql")
    )
    // If no body is built, nothing is sent and the continuation is resumed with null.
    if (body == null) continuation.resume(null)
    body?.let {
        ServiceGenerator.createService(GqlMembershipApiService::class.java).validateParentalControlPinCode(it).apply {
            enqueue(ParentalControlCallback3(callback, it.query))
        }
    }
}
