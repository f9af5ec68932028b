package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Handles the dialog being cancelled, e.g. by back press or an outside touch.
 */
public final class CancelPlanListener implements DialogInterface.OnCancelListener {

    public final IntentLauncher.Options config;
    public final FragmentActivity activity;

    public CancelPlanListener(IntentLauncher.Options hamiPassMainTab, FragmentActivity fragmentActivity) {
        this.config = hamiPassMainTab;
        this.activity = fragmentActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        // The CancelPlanClick event with tab cancel-plan-closed is sent only when config.handled
        // is set; otherwise the cancel is not logged.
        if (this.config.handled) {
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setTab("cancel-plan-closed");
            eventBundleBuilder.sendEvent(this.activity, "CancelPlanClick");
        }
    }
}
