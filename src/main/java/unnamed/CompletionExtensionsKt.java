/*
 * Completes a response future with the given error by delegating to completeExceptionally.
 */
package unnamed;

public final class CompletionExtensionsKt {
    public static void completeWithException(FutureCallAdapter.ResponseFuture future, Throwable error) {
        future.completeExceptionally(error);
    }
}
