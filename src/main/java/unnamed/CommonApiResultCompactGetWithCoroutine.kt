/*
 * Calls the suspending request directly and returns its result unchanged.
 */
package unnamed

import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact

internal suspend fun <T> getWithCoroutine(
    request: suspend () -> CommonApiResultCompact<T>
): CommonApiResultCompact<T> {
    return request()
}
