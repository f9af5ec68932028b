/*
 * Requests a chat room token for a program code and turns every outcome into an ApiResult, so
 * failures come back as values rather than exceptions.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ChatRoomAuthenticationInput
import com.zentevia.asiaplay.cloud.apiservice3.RestMemberShipProgramApiService
import com.zentevia.asiaplay.cloud.apiservice3.param.BodyParamsGenerator
import com.zentevia.asiaplay.cloud.model3.ChatRoomAuthenticationResponse
import retrofit2.HttpException
import java.util.concurrent.CancellationException

object ChatTokenRepository {

    private val bodyParamsGenerator = BodyParamsGenerator()

    suspend fun obtainChatToken(programCode: String): ApiResult<ChatRoomAuthenticationResponse> {
        return try {
            val bodyParam = ChatRoomAuthenticationInput(programCode)
            // A new service instance is created on each call rather than kept in the object.
            val service = ServiceGenerator.createService(RestMemberShipProgramApiService::class.java)
            val res = service.obtainChatTokenSuspend(bodyParam)
            ApiResult.SuccessResult(res.data)
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates; HTTP
            // failures carry the parsed error body, and other exceptions become an ErrorResult.
            when (e) {
                is CancellationException -> throw e
                is HttpException -> {

                    // use closes the error body after parsing; a missing response or body leaves
                    // the error null.
                    val error = e.response()?.errorBody()?.use { errorBody ->
                        ErrorParser.parseApiError(errorBody)
                    }

                    ApiResult.GqlErrorResult(error)
                }
                else -> ApiResult.ErrorResult(e)
            }
        }
    }

}
