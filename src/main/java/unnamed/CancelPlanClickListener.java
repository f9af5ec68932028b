/*
 * Handles a tap on the cancel-plan control of a plan detail page. It builds a confirmation dialog
 * for the given order and wires its buttons and its cancel action to listeners that all share the
 * same view-model options. It then shows the dialog and logs an impression event. Nothing happens
 * when the fragment has no activity or that activity is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.viewmodel.MyPlanDetailViewModel;


public final class CancelPlanClickListener implements View.OnClickListener {
    public final MyPlanDetailFragment fragment;
    public final GqlOrder order;

    public CancelPlanClickListener(MyPlanDetailFragment myPlanDetailFragment, GqlOrder gqlOrder) {
        this.fragment = myPlanDetailFragment;
        this.order = gqlOrder;
    }

    @Override
    public final void onClick(View view) {
        MyPlanDetailFragment myPlanDetailFragment = this.fragment;
        FragmentActivity activity = myPlanDetailFragment.getActivity();
        // This guard keeps a dialog from being attached to a finished activity, and no impression
        // is logged in that case.
        if (activity != null && !PageLifeUtils.isActivityDestroyed(activity)) {
            GqlOrder gqlOrder = this.order;
            // The dialog's wording, buttons and cancelability come from the page's view model
            // (payment method first: SoNet and Apple orders take their own dialog).
            MyPlanDetailViewModel.CancelPlanAction options = myPlanDetailFragment.getViewModel().createCancelPlanAction(gqlOrder, RegionSku.getTerritoryCode());
            AlertDialog.Builder builder = new ActivityAlertDialogBuilder((Context) activity);
            builder.setMessage(options.getCancelWordings());
            int negativeButtonRes = options.getNegativeButtonRes();
            // A zero resource id means no negative button.
            if (negativeButtonRes != 0) {
                builder.setNegativeButton(MyPlanDetailFragment.Companion.getStringOrEmpty(myPlanDetailFragment, negativeButtonRes), new CancelPlanConsiderClickListener(options, activity));
            }
            // The positive button is always added, and only its listener also receives the
            // fragment and the order.
            builder.setPositiveButton(MyPlanDetailFragment.Companion.getStringOrEmpty(myPlanDetailFragment, options.getPositiveButtonRes()), new CancelPlanConfirmClickListener(options, myPlanDetailFragment, activity, gqlOrder));
            // Dismissing the dialog without a button, for example by the back key, goes to a
            // separate listener with the same options.
            builder.setOnCancelListener(new CancelPlanListener(options, activity));
            builder.show();
            new EventBundleBuilder().sendEvent(activity, "CancelPlanImpression");
        }
    }
}
