/*
 * Completes a single-value emitter with false when a billing request fails.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public final class BillingCallback implements BillingListener {
    public final SingleCreate2.Emitter listener;

    public BillingCallback(SingleCreate2.Emitter listener) {
        this.listener = listener;
    }

    /**
     * Updates leave the emitter untouched, so only a failure completes it here.
     */
    @Override
    public final void onBillingUpdate(BillingResult result) {}

    @Override
    public final void onBillingFailed(BillingResult result) {
        listener.onSuccess(Boolean.FALSE);
    }
}
