/*
 * Handles the confirm button of the cancel-plan dialog. If the cancel action carries an Intent, it
 * launches that screen. If the action is cancelable instead, it shows a progress dialog and asks
 * the payment API to cancel auto-renew for the order, passing the title-derived message and the
 * dialog holder to CancelAutoRenewCallback. Both paths send the same "CancelPlanClick" analytics
 * event. An action that has neither an intent nor the cancelable flag does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;
import com.zentevia.asiaplay.viewmodel.MyPlanDetailViewModel;

public final class CancelPlanConfirmClickListener implements DialogInterface.OnClickListener {
    public final MyPlanDetailViewModel.CancelPlanAction state;
    public final MyPlanDetailFragment fragment;
    public final FragmentActivity activity;
    public final GqlOrder order;

    public CancelPlanConfirmClickListener(
            MyPlanDetailViewModel.CancelPlanAction options,
            MyPlanDetailFragment myPlanDetailFragment,
            FragmentActivity fragmentActivity,
            GqlOrder gqlOrder) {
        this.state = options;
        this.fragment = myPlanDetailFragment;
        this.activity = fragmentActivity;
        this.order = gqlOrder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyPlanDetailViewModel.CancelPlanAction options = this.state;
        Intent intent = options.getIntent();
        MyPlanDetailFragment fragment = this.fragment;
        FragmentActivity activity = this.activity;
        // The intent check wins over the cancelable flag, so an action with both only launches the
        // intent.
        if (intent != null) {
            fragment.startActivity(intent);
            EventBundleBuilder eventBuilder = new EventBundleBuilder();
            eventBuilder.setCtaDescription("cancel-plan-cancel");
            eventBuilder.sendEvent(activity, "CancelPlanClick");
            return;
        }
        if (options.getCancelable()) {
            String id = this.order.id;
            // The message comes from the action's title resource, read through a helper that
            // returns an empty string when it cannot be read.
            String message = MyPlanDetailFragment.Companion.getStringOrEmpty(fragment, options.getTitleRes());
            FragmentActivity fragmentActivity = fragment.getActivity();
            AccountDialogHolder accountDialogHolder = new AccountDialogHolder();
            // The dialog is shown only while the fragment is attached to an activity; the API
            // request is sent either way.
            if (fragmentActivity != null) {
                DialogHelper.show(fragmentActivity, accountDialogHolder, true, 0, false);
            }
            // The request runs asynchronously through enqueue; its outcome is handled by
            // CancelAutoRenewCallback, not here.
            ServiceGenerator.createService(PaymentApiService.class)
                    .cancelAutoRenewOrder(id).enqueue(new CancelAutoRenewCallback(fragment, message, accountDialogHolder));
            EventBundleBuilder eventBuilder = new EventBundleBuilder();
            eventBuilder.setCtaDescription("cancel-plan-cancel");
            eventBuilder.sendEvent(activity, "CancelPlanClick");
        }
    }
}
