/*
 * Runs one of two deferred actions on a target object, chosen by actionId.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.timer.CoroutineClockTimer;
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment;

public final class DeferredActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public DeferredActionRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Id 0 calls perform(true) on a PostedAction. Any other id treats the target as a
        // PaymentPlanTubePackageFragment and starts its clock timer if one is set. A target of the
        // wrong type throws ClassCastException.
        switch (this.actionId) {
            case 0:
                ((PostedAction) this.target).perform(true);
                return;
            default:
                CoroutineClockTimer coroutineClockTimer = ((PaymentPlanTubePackageFragment) this.target).clockTimer;
                if (coroutineClockTimer != null) {
                    coroutineClockTimer.start();
                    return;
                }
                return;
        }
    }
}
