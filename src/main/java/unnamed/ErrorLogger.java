/*
 * Adapts error logging to a ValueFunction: apply logs the received Throwable under the stored tag
 * and returns UnitResult.INSTANCE.
 */
package unnamed;

public final class ErrorLogger implements ValueFunction {
    public final CpPayPaymentPlanState logger;
    public final String tag;

    public ErrorLogger(CpPayPaymentPlanState cpPayPaymentPlanState, String str) {
        this.logger = cpPayPaymentPlanState;
        this.tag = str;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-Throwable argument fails the cast before anything is logged.
        this.logger.logError(this.tag, (Throwable) obj);
        return UnitResult.INSTANCE;
    }
}
