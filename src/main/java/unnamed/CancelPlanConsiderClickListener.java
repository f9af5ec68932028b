/*
 * Dialog click listener that, when the cancel-plan action is cancelable, sends a CancelPlanClick
 * analytics event tagged cancel-plan-consider for the given activity.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.viewmodel.MyPlanDetailViewModel;

public final class CancelPlanConsiderClickListener implements DialogInterface.OnClickListener {
    public final MyPlanDetailViewModel.CancelPlanAction options;
    public final FragmentActivity activity;

    public CancelPlanConsiderClickListener(MyPlanDetailViewModel.CancelPlanAction options, FragmentActivity fragmentActivity) {
        this.options = options;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The event is sent only when options.getCancelable() is true. Otherwise the click does nothing
        // here.
        if (!this.options.getCancelable()) {
            return;
        }
        // A new builder is made per click, so no event fields carry over between clicks.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        // This description tells this dialog button's event apart from other CancelPlanClick
        // sources.
        eventBundleBuilder.setCtaDescription("cancel-plan-consider");
        eventBundleBuilder.sendEvent(this.activity, "CancelPlanClick");
    }
}
