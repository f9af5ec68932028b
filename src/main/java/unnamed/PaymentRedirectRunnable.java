package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment;

public final class PaymentRedirectRunnable implements Runnable {

    public final PaymentWebDialogFragment fragment;
    public final String orderId;
    public final String redirectUrl;

    public PaymentRedirectRunnable(PaymentWebDialogFragment fragment, String orderId, String redirectUrl) {
        this.fragment = fragment;
        this.orderId = orderId;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public final void run() {
        PaymentWebDialogFragment paymentWebDialogFragment = this.fragment;
        FragmentActivity activity = com.zentevia.asiaplay.R();
        String url = this.redirectUrl;

        if (activity != null && !activity.isFinishing()) {

            RefreshEvent event = new RefreshEvent(RefreshEvent.Scope.ALL);
            paymentWebDialogFragment.eventBus.post(event);

            PaymentEvent paymentEvent;
            if (paymentWebDialogFragment.paymentInfo != null) {
                paymentEvent = new PaymentEvent(PaymentEvent.Type.PAY_VIDEO);
            } else {
                paymentEvent = new PaymentEvent(PaymentEvent.Type.PAY_PLAN);
            }
            paymentWebDialogFragment.eventBus.post(paymentEvent);

            PaymentWebDialogFragment.startPurchase(activity.getApplicationContext(), this.orderId, paymentWebDialogFragment.paymentInfo);
            if (!TextUtils.isEmpty(url) && UrlChecks.isValid(url)) {
                Intent mainActivityIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
                mainActivityIntent.setAction("android.intent.action.VIEW");
                mainActivityIntent.setData(Uri.parse(url));
                paymentWebDialogFragment.startActivity(mainActivityIntent);
            }
        }
        paymentWebDialogFragment.closePage();
    }
}
