/*
 * Bridges a status callback to a completion source. On success it checks and consumes the pending
 * result, then completes with null. Otherwise it fails the completion with an exception built from
 * the status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

public final class StatusResultCallback2 implements PendingResultHolder.StatusCallback {
    public final PendingResultHolder pendingResult;
    public final CompletionSource completion;

    public StatusResultCallback2(PendingResultHolder pendingResult, CompletionSource completion, AnalyticsPayloadFactory payloadFactory) {
        this.pendingResult = pendingResult;
        this.completion = completion;
    }

    @Override
    public final void onStatus(Status status) {
        if (status.x1()) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            BasePendingResult result = (BasePendingResult) this.pendingResult;
            // Throws if the result was already consumed, so a second success callback cannot
            // consume it twice.
            StateChecks.checkState("Result has already been consumed.", !result.i);
            try {
                // A zero-millisecond wait only checks whether the latch is already released; if it
                // is not, the result is set to a fallback status, and an interrupt sets a
                // different one.
                if (!result.c.await(0L, unit)) {
                    result.e(Status.C);
                }
            } catch (InterruptedException e) {
                result.e(Status.A);
            }
            // Readiness is checked again before result.j() and before the completion is given its
            // null result.
            StateChecks.checkState("Result is not ready.", result.g());
            result.j();
            this.completion.setResult(null);
        } else {
            this.completion.setException(FieldCodecD.toException(status));
        }
    }
}
