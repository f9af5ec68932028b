/*
 * A Runnable that performs one of four follow-up actions chosen by kind, each on a target of the
 * matching type. It either cancels a delayed runner's pending task, reports a selector-launch
 * failure to a credential callback, stops preview tracking, or completes an emitter with
 * REDEEM_DONE. Each case casts target, so kind and target must be paired correctly.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController;

import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable6 implements Runnable
{
    public final int kind;
    public final Object target;
    
    public DispatchRunnable6(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final DelayedTaskRunner runner = (DelayedTaskRunner)this.target;
                final TaskScheduler.Handle handle = runner.pendingHandle;
                if (handle != null) {
                    final TaskScheduler.Task task = handle.task;
                    // Only a task that is neither cancelled nor executed is cancelled, but
                    // pendingAction is cleared in every case, even when there is no handle.
                    if (!task.cancelled && !task.executed) {
                        handle.cancel();
                    }
                }
                runner.pendingAction = null;
                break;
            }
            case 1: {
                // The value read from the controller's field e gets the error; if it is null, the
                // uninitialized-property helper throws instead.
                final CredentialResultCallback<CreateCredentialResult, CreateCredentialException> callback = ((CredentialProviderCreatePasswordController)this.target).e;
                if (callback != null) {
                    callback.onError(new CreateCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("callback");
                throw null;
            }
            case 2: {
                ((ItemPageExpandedPreviewPlayerUIController)this.target).uiStateCoordinator.setUiState(UIState.StopTracking);
                break;
            }
            // Any kind other than 0, 1 or 2 lands here and completes the emitter with REDEEM_DONE.
            default: {
                ((SingleCreate2.Emitter)this.target).onSuccess(CancelReason.REDEEM_DONE);
                break;
            }
        }
    }
}
