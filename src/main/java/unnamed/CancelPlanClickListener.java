package unnamed;

import com.zentevia.asiaplay.cloud.constants.PaymentMethodCode;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.type.GqlCancelBehavior;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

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
        // Does nothing if the fragment has no activity or it is destroyed, since a dialog needs a
        // live window.
        if (activity != null && !PageLifeUtils.isActivityDestroyed(activity)) {
            IntentLauncher intentLauncher = (IntentLauncher) myPlanDetailFragment.intentLauncherLazy.getValue();
            String str = AppSettings.countryCode;
            GqlOrder gqlOrder = this.order;
            Intrinsics.checkNotNullParameter(gqlOrder, "order");
            IntentLauncher.Options options = new IntentLauncher.Options();
            GqlCancelBehavior gqlCancelBehavior = gqlOrder.cancelBehavior;
            List<String> list = gqlCancelBehavior != null ? gqlCancelBehavior.cancelWordings : null;
            // The cancel wordings, joined by newlines, become the dialog message; with no
            // cancelBehavior there is no message.
            options.action = list != null ? CollectionExtensions.joinToString(list, "\n", null, null, null, 62) : null;
            GqlCancelBehavior gqlCancelBehavior2 = gqlOrder.cancelBehavior;
            Boolean bool = gqlCancelBehavior2 != null ? gqlCancelBehavior2.cancelable : null;
            // cancelBehavior.cancelable wins. Failing that, userCancelable is parsed, where only
            // "true" in any case counts. Otherwise the order is not cancelable.
            options.handled = bool != null ? bool.booleanValue() : gqlOrder.userCancelable != null ? Boolean.parseBoolean(gqlOrder.userCancelable) : false;
            // SoNet orders get the reminder message with yes and no buttons, whatever the
            // cancelable flag says.
            if (PaymentMethodCode.SONET.matchCode(gqlOrder.methodCode) || PaymentMethodCode.SoNetMicro.matchCode(gqlOrder.methodCode)) {
                options.requestCode = R.string.cancel_plan_remind_cancel_sonet_micro_pay;
                options.flags = R.string.cancel_plan_confirm_button_yes;
                options.resultCode = R.string.cancel_plan_confirm_button_no;
            } else if (PaymentMethodCode.Apple_IAP.matchCode(gqlOrder.methodCode)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                String str2 = Intrinsics.areEqual(str, "ID") ? "id-id" : Intrinsics.areEqual(str, "SG") ? "en-sg" : "zh-tw";
                Uri parse = Uri.parse("https://support.apple.com/" + str2 + "/HT202039");
                Intrinsics.checkNotNullExpressionValue(parse, "let(...)");
                intent.setData(parse);
                options.data = intent;
                options.flags = R.string.Plan_NonIAP_Android_Cancel_Itunes;
                options.resultCode = R.string.Plan_NonIAP_Android_Cancel_Later;
            } else if (options.handled) {
                options.requestCode = R.string.payment_cancel_success_msg;
                options.flags = R.string.cancel_plan_confirm_button_yes;
                options.resultCode = R.string.cancel_plan_confirm_button_no;
            } else {
                options.flags = R.string.word_button_close;
                options.resultCode = 0;
            }
            AlertDialog.Builder builder = new AppAlertDialogBuilder((Context) activity);
            AlertController.AlertParams params = builder.P;
            String str3 = options.action;
            params.g = str3;
            int i = options.resultCode;
            // A zero resultCode means no negative button.
            if (i != 0) {
                builder.setNegativeButton(MyPlanDetailFragment.resolveString(myPlanDetailFragment, i), new CancelPlanClickListener2(options, activity));
            }
            builder.setPositiveButton(MyPlanDetailFragment.resolveString(myPlanDetailFragment, options.flags), new CancelPlanClickListener3(options, myPlanDetailFragment, activity, gqlOrder));
            params.m = new CancelPlanListener(options, activity);
            builder.show();
            // The impression event is sent each time the dialog is shown.
            new EventBundleBuilder().sendEvent(activity, "CancelPlanImpression");
        }
    }
}
