/*
 * Error callback that reports NOT_FOUND_SELECTED_PRICE_PLAN through
 * CpPayPaymentPlanState.notifyError, with the stored service and extras, whatever Throwable it
 * receives, and then returns VoidResult.INSTANCE.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class PricePlanErrorHandler implements Callback {
    public final CpPayPaymentPlanState service;
    public final Bundle extras;

    public PricePlanErrorHandler(CpPayPaymentPlanState service, Bundle extras) {
        this.service = service;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        int logLevel = CPLog.LOG_LEVEL;
        CpPayPaymentPlanState.notifyError(this.service, "NOT_FOUND_SELECTED_PRICE_PLAN", null, this.extras, 2);
        return VoidResult.INSTANCE;
    }
}
