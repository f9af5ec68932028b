/*
 * Bridges the parental control repository's callback to a waiting coroutine. Success resumes it
 * with ResultWrapper.Success and errors with ResultWrapper.Error, so the caller gets failures as a
 * value rather than an exception.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ProfileCallback2(
    private val cont: Continuation<ResultWrapper<GqlParentalControlUserProfile>>
) : ParentalControlRepository.Callback2 {
    override fun onSuccess(data: GqlParentalControlUserProfile) {
        cont.resume(ResultWrapper.Success(data))
    }

    override fun onError(errors: GqlBaseErrors) {
        cont.resume(ResultWrapper.Error(errors))
    }
}
