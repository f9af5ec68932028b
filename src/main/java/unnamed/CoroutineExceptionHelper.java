/*
 * Sends a coroutine exception to the CoroutineErrorHandler found in the context. It falls back to
 * CoroutineHandlers.handleUncaught when no handler exists or when the handler itself throws.
 */
package unnamed;

public final class CoroutineExceptionHelper {
    public static final void handleCoroutineException(ElementContext elementContext, Throwable th) {
        try {
            CoroutineErrorHandler coroutineErrorHandler = elementContext.elementFor(CoroutineErrorHandler.Key.INSTANCE);
            if (coroutineErrorHandler != null) {
                coroutineErrorHandler.handleError(th);
                return;
            }
        } catch (Throwable th2) {
            // If the handler rethrew the same throwable, it passes on unwrapped. Otherwise the
            // handler's failure is wrapped, with the original attached as suppressed.
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                ImageRadiusUtils.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            CoroutineHandlers.handleUncaught(elementContext, th);
            return;
        }
        CoroutineHandlers.handleUncaught(elementContext, th);
    }
}
