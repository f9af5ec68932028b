/*
 * Logs a CancelPlanClick event tagged with the cancel-plan-closed tab when a plan-cancel dialog is
 * dismissed by cancelling, using the held activity as the context for sending.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.viewmodel.MyPlanDetailViewModel;

public final class CancelPlanListener implements DialogInterface.OnCancelListener {

    public final MyPlanDetailViewModel.CancelPlanAction cancelPlanAction;
    /**
     * Held only so the event can be sent with this activity as its context.
     */
    public final FragmentActivity activity;

    public CancelPlanListener(MyPlanDetailViewModel.CancelPlanAction cancelPlanAction, FragmentActivity fragmentActivity) {
        this.cancelPlanAction = cancelPlanAction;
        this.activity = fragmentActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        // The CancelPlanClick event with tab cancel-plan-closed is sent only when
        // cancelPlanAction.getCancelable() is set; otherwise the cancel is not logged.
        if (this.cancelPlanAction.getCancelable()) {
            // A new builder is made for each cancel, so no tab or field is carried over from an
            // earlier event.
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setTab("cancel-plan-closed");
            eventBundleBuilder.sendEvent(this.activity, "CancelPlanClick");
        }
    }
}
