package unnamed

import java.lang.reflect.Constructor
import kotlin.coroutines.Continuation

// kind 0 wraps the given cause in a new exception; any other kind resumes the continuation
class ResumeOrWrapFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val cause = arg as Throwable
                // The constructor must take no arguments; the cause is attached afterwards through
                // initCause.
                val wrapped = (target as Constructor<*>).newInstance() as Throwable
                wrapped.initCause(cause)
                return wrapped
            }
            else -> {
                // The argument must still be a Throwable, but the continuation resumes with
                // success.
                arg as Throwable
                (target as Continuation<Unit>).resumeWith(Result.success(Unit))
                return Unit
            }
        }
    }
}
