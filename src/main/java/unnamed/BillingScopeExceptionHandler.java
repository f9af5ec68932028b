/*
 * Catches uncaught exceptions in the billing coroutine scope and reports each one twice: first
 * with only its message, then with its full stack trace.
 */
package unnamed;

public final class BillingScopeExceptionHandler extends ContextElementBase implements ErrorHandler {

    public BillingScopeExceptionHandler(CoroutineCtx.Key key) {
        super(key);
    }

    @Override
    public final void handleError(Throwable throwable) {
        BillingNonFatalLogger.logNonFatal("billingManagerScope uncaught exception: " + throwable.getMessage());
        BillingNonFatalLogger.logException("billingManagerScope uncaught: ".concat(ImageRadiusUtils.toStackTraceString(throwable)));
    }
}
