/*
 * Bridges a Retrofit Call into coroutines: each extension enqueues the call, resumes the caller
 * from the callback, and cancels the call if the coroutine is cancelled. awaitBody demands a
 * non-null body, awaitResult passes a null body through, and rethrowSuspended throws an exception
 * only after a round trip through the Default dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call

suspend fun <T : Any> Call<T>.awaitBody(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : FailureListener<T> {
            override fun onResponse(call: Call<T>, response: TypedValueHolder<T>) {
                // A non-success status becomes an HttpException built from the response, whether
                // or not a body is present.
                if (response.type.isSuccessful) {
                    val body = response.value
                    if (body != null) {
                        continuation.resume(body)
                    } else {
                        // A null success body is reported with the declaring class and method name
                        // read from the request's MethodInvocation2 tag.
                        val invocation = call.request().tag(MethodInvocation2::class.java)!!
                        continuation.resumeWithException(
                            KotlinNullPointerException("Response from " +
                                    invocation.targetClass.name + "." + invocation.method.name +
                                    " was null but response body type was declared as non-null"
                            )
                        )
                    }
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Failures passed to onFailure resume the caller with that same throwable.
                continuation.resumeWithException(t)
            }
        })
    }
}

suspend fun <T> Call<T>.awaitResult(): T? {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : FailureListener<T> {
            override fun onResponse(call: Call<T>, response: TypedValueHolder<T>) {
                if (response.type.isSuccessful) {
                    // Unlike awaitBody, a null body is returned as null instead of raising.
                    continuation.resume(response.value)
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/** Suspends and rethrows [e] from a task dispatched on [Dispatchers.Default]. */
suspend fun rethrowSuspended(e: Throwable): Nothing {
    // Returns COROUTINE_SUSPENDED so the caller suspends; the Default task then resumes it,
    // through its interceptor, with e.
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(e)
        }
        COROUTINE_SUSPENDED
    }
}
