/*
 * Shows a message dialog over the live TV player activity and suspends the caller until the
 * continuation given to the positive button listener is resumed. The dialog field keeps at most
 * one dialog and replaces any earlier one. A dismiss listener and a cancellation handler each
 * receive this controller and the dialog, and visibility is reported through the flow.
 */
package unnamed;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AlertController;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LiveTVDialogController implements DialogHost {
    public final Finisher finisher;
    public final LiveTVPlayerActivity activity;
    public androidx.appcompat.app.d dialog;
    public final VisibilityFlow visibilityFlow;

    public LiveTVDialogController(LiveTVPlayerActivity liveTVPlayerActivity, Finisher finisher, VisibilityFlow visibilityFlow) {
        this.activity = liveTVPlayerActivity;
        this.finisher = finisher;
        this.visibilityFlow = visibilityFlow;
    }

    public final Object showDialogAndWait(String str, int i, SuspendLambda suspendLambda) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, CoroutineUtils.intercepted(suspendLambda));
        cancellableContinuation.initCancellability();
        CancellableContinuation cancellableContinuation2 = cancellableContinuation;
        LiveTVPlayerActivity liveTVPlayerActivity = this.activity;
        // If the activity is finishing or destroyed, no dialog is built and the continuation is
        // resumed with null at once, so the caller does not wait.
        if (!liveTVPlayerActivity.isFinishing() && !liveTVPlayerActivity.isDestroyed()) {
            AlertDialog activeDialog = this.dialog;
            // The old dialog is dismissed before the field is overwritten, so only the newest
            // dialog remains on screen.
            if (activeDialog != null) {
                activeDialog.dismiss();
            }
            ActivityAlertDialogBuilder activityAlertDialogBuilder = new ActivityAlertDialogBuilder((Context) liveTVPlayerActivity);
            AlertController.b aVar = activityAlertDialogBuilder.a;
            aVar.g = str;
            aVar.l = false;
            activityAlertDialogBuilder.setPositiveButton(i, new PositiveButtonListener(cancellableContinuation2));
            androidx.appcompat.app.d create = activityAlertDialogBuilder.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            this.dialog = create;
            create.setOnDismissListener(new DismissListener(this, create));
            // This is registered before show so that cancelling the waiting coroutine is tied to
            // this exact dialog.
            cancellableContinuation2.invokeOnCancellation(new DialogDismissHandler(this, create));
            create.show();
            this.visibilityFlow.emit(Boolean.TRUE);
        } else {
            cancellableContinuation2.resume(null);
        }
        // Returns the suspension marker while the dialog is still waiting; otherwise the caller
        // gets Unit.
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void close() {
        this.finisher.finish();
    }
}
