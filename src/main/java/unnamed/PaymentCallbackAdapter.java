/*
 * Wraps a PaymentControl.PaymentEventListener as a PlaybackListener so a payment session's handler
 * chain can report to it. The start, cancel, completion, failure, dismissal, selection, readiness
 * and scenario-output events are forwarded with their extra arguments dropped, and the remaining
 * playback events are ignored.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.helper.PaymentControl;

// Bridges playback listener events to PaymentControl.PaymentEventListener.
public final class PaymentCallbackAdapter implements PlaybackListener {

    public final PaymentControl.PaymentEventListener listener;

    public PaymentCallbackAdapter(PaymentControl.PaymentEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStarted() {
        listener.onStarted();
    }

    @Override
    public void onCancelled() {
        listener.onCancelled();
    }

    @Override
    public void onCompleted(GenericProgramModel item) {
        // The completed item is not passed on, because the payment listener's onCompleted takes no
        // arguments.
        listener.onCompleted();
    }

    @Override
    public void onFailed(GenericProgramModel item, InterruptPayload reason) {
        // The failure reason is discarded, so the listener cannot tell failures apart.
        listener.onFailed();
    }

    @Override
    public void onDismissed(GenericProgramModel item) {
        listener.onDismissed();
    }

    @Override
    public void onProgramSelected(GenericProgramModel item, String productId) {
        // Only the program reaches the listener; productId is dropped.
        listener.onProgramSelected(item);
    }

    @Override
    public void onProgramReady(GenericProgramModel item) {
        listener.onProgramReady(item);
    }

    @Override
    public void onScenarioOutput(GenericPlayScenarioOutput item, GenericProgramModel model) {
        listener.onScenarioOutput(item);
    }

    /**
     * This callback and the ones after it have empty bodies, so loading, status, retry,
     * payment-required and abort events never reach the payment listener.
     */
    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onProgramLoaded(GenericProgramModel item) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onStatusChanged(PlaybackStatus state) {
    }

    @Override
    public void onScenarioUpdated(GenericPlayScenarioOutput item, GenericProgramModel model) {
    }

    @Override
    public void onProgramChanged(GenericProgramModel item) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onPaymentRequired(GenericProgramModel item) {
    }

    @Override
    public void onAborted() {
    }
}
