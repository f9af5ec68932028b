/*
 * Turns the callback-based parental control profile fetch into a suspend call that returns
 * whichever ResultWrapper ProfileCallback2 resumes with.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import kotlin.coroutines.suspendCoroutine

suspend fun ParentalRepository.obtainParentalControlUserProfile(): ResultWrapper<GqlParentalControlUserProfile> =
    suspendCoroutine { cont ->
        ParentalControlRepository.fetchParentalControlProfile(context, ProfileCallback2(cont))
    }
