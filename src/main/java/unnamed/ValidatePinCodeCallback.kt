/*
 * Holds the continuation that resumes once PIN validation finishes.
 */
package unnamed

import kotlin.coroutines.Continuation

class ValidatePinCodeCallback(
    val continuation: Continuation<Any?>
)
