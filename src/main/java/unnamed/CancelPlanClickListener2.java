package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Dialog button listener that reports a cancel-plan click for analytics.
 */
public final class CancelPlanClickListener2 implements DialogInterface.OnClickListener {
    public final IntentLauncher.Options options;
    public final FragmentActivity activity;

    public CancelPlanClickListener2(IntentLauncher.Options options, FragmentActivity fragmentActivity) {
        this.options = options;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The event is sent only when options.handled is true. Otherwise the click does nothing
        // here.
        if (!this.options.handled) {
            return;
        }
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setCtaDescription("cancel-plan-consider");
        eventBundleBuilder.sendEvent(this.activity, "CancelPlanClick");
    }
}
