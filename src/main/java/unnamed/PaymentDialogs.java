/*
 * Opens payment flows in two ways. startPaymentPage fires an intent for the app's own pay-page
 * action, carrying payment info built from a program. PaymentDialogBuilder prepares a web dialog
 * fragment whose target URL starts from the base payment URL and may gain promotion or redeem
 * query parameters.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;

public final class PaymentDialogs {
    public static void startPaymentPage(Application application, GenericProgramModel program, int seekPosition) {
        // A null application or program means nothing is started, and no error is raised.
        if (application == null || program == null) {
            return;
        }
        Intent intent = new Intent("com.zentevia.asiaplay.action.SHOW_PAY_PAGE");
        // Setting the package keeps the action resolving only within this app.
        intent.setPackage(application.getPackageName());
        intent.putExtra("extra_generic_payment_bundle", PaymentExecuteInfo.factory.fromProgramModel(program));
        intent.putExtra("execute_watch", false);
        // Negative positions, such as -1, leave out the elapsed-time extra entirely.
        if (seekPosition >= 0) {
            intent.putExtra("timeElapsed", seekPosition);
        }
        intent.addFlags(268435456);
        application.startActivity(intent);
    }

    public static final class PaymentDialogBuilder {
        public PaymentExecuteInfo paymentInfo;
        @Deprecated
        public boolean usePromotion;
        public String promotionCode;
        @Deprecated
        public boolean redeemEnabled = true;
        public String planId;

        public PaymentWebDialogFragment build2() {
            String baseUrl = UrlChecks.getPaymentUrl();
            Bundle bundle = new Bundle();
            // usePromotion takes precedence over redeem. With it set, the payment info goes into
            // the bundle when present, and a non-empty code adds promotionCode, the info's id as
            // both videoId and planId, and the frozen-code flag.
            if (usePromotion) {
                PaymentExecuteInfo paymentInfo = this.paymentInfo;
                if (paymentInfo != null) {
                    bundle.putParcelable("extra_generic_payment_bundle", paymentInfo);
                }

                if (!TextUtils.isEmpty(this.promotionCode)) {
                    String promotionCode = this.promotionCode;
                    String id = this.paymentInfo.id;
                    Uri.Builder targetBuilder = Uri.parse(UrlChecks.getPaymentUrl()).buildUpon();
                    targetBuilder.appendQueryParameter("promotionCode", promotionCode);
                    targetBuilder.appendQueryParameter("videoId", id);
                    targetBuilder.appendQueryParameter("planId", id);
                    targetBuilder.appendQueryParameter("freezePromotionCode", "1");
                    baseUrl = targetBuilder.build().toString();
                }
            } else if (redeemEnabled && !TextUtils.isEmpty(this.promotionCode) && !TextUtils.isEmpty(this.planId)) {
                String promotionCode = this.promotionCode;
                String planId = this.planId;
                Uri.Builder targetBuilder = Uri.parse(UrlChecks.getPaymentUrl()).buildUpon();
                targetBuilder.appendQueryParameter("redeemPromotionCode", promotionCode);
                targetBuilder.appendQueryParameter("planId", planId);
                targetBuilder.appendQueryParameter("pricePlanFirst", Boolean.TRUE.toString());
                targetBuilder.appendQueryParameter("freezePromotionCode", "1");
                baseUrl = targetBuilder.build().toString();
            }
            // Whichever branch ran, the bundle always carries the chosen URL and all_plan set to
            // false.
            bundle.putString("target_url", baseUrl);
            bundle.putBoolean("all_plan", false);
            PaymentWebDialogFragment fragment = new PaymentWebDialogFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
