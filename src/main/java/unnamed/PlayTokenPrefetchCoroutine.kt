/*
 * Requests a play token for a program on the IO dispatcher and returns it. It returns null when
 * the service reports a failure, returns no result, or throws.
 */
package unnamed

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun playTokenPrefetchCoroutine(
    repository: ShortDramaPlayerRepository,
    model: GenericProgramModel,
    loginToken: String?,
    deviceId: String?,
    deviceClass: String?
): String? {
    var playToken: String? = null
    try {
        val service = repository.playTokenService
        // A missing login token is sent as an empty string, not as null.
        val token = loginToken ?: ""
        val result: PlayTokenService.PlayTokenResult? = withContext(Dispatchers.IO) {
            service.requestPlayToken(model, deviceId, token, deviceClass)
        }
        // Only a Success result sets the token, and every other outcome leaves it null.
        playToken = when (result) {
            is PlayTokenService.PlayTokenResult.Success -> result.playToken
            is PlayTokenService.PlayTokenResult.Failure -> {
                CPLog.LOG_LEVEL
                null
            }

            null -> {
                CPLog.LOG_LEVEL
                null
            }
        }
    } catch (cause: CancellationException) {
        // Cancellation is rethrown so that the caller's coroutine still stops. Any other throwable
        // leaves the token null.
        throw cause
    } catch (cause: Throwable) {
        CPLog.LOG_LEVEL
    }
    return playToken
}
