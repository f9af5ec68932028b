/*
 * Runs after a payment in the web dialog. If the host activity is still alive, it posts a
 * MyProfileEvent of kind ALL and a purchase event, then starts purchase handling for the order.
 * When the redirect URL passes the deep-link host check, it also opens that URL in MainActivity.
 * The dialog page is closed in every case.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.event.MyProfileEvent;
import com.zentevia.asiaplay.event.PurchaseHappenEvent;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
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
        FragmentActivity activity = paymentWebDialogFragment.getActivity();
        String url = this.redirectUrl;

        // A null or finishing activity skips the events, the purchase call and navigation, but
        // closePage below still runs.
        if (activity != null && !activity.isFinishing()) {

            MyProfileEvent event = new MyProfileEvent(MyProfileEvent.Kind.ALL, true, null);
            paymentWebDialogFragment.eventBus.post(event);

            PurchaseHappenEvent paymentEvent;
            // Payment info present means a video purchase (PAY_VIDEO); without it the purchase is
            // treated as a plan (PAY_PLAN).
            if (paymentWebDialogFragment.paymentInfo != null) {
                paymentEvent = new PurchaseHappenEvent(PurchaseHappenEvent.PurchaseType.PAY_VIDEO);
            } else {
                paymentEvent = new PurchaseHappenEvent(PurchaseHappenEvent.PurchaseType.PAY_PLAN);
            }
            paymentWebDialogFragment.eventBus.post(paymentEvent);

            // The application context is passed rather than the activity, and it is taken only
            // after the activity was checked.
            PaymentWebDialogFragment.startPurchase(activity.getApplicationContext(), this.orderId, paymentWebDialogFragment.paymentInfo);
            // An empty or null URL is rejected before the host check, and non-matching hosts are
            // simply not opened.
            if (!TextUtils.isEmpty(url) && DeepLinkParser.isZenteviaHost(url)) {
                Intent mainActivityIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
                // ACTION_VIEW with the URL as data lets MainActivity receive it as a deep link.
                mainActivityIntent.setAction("android.intent.action.VIEW");
                mainActivityIntent.setData(Uri.parse(url));
                paymentWebDialogFragment.startActivity(mainActivityIntent);
            }
        }
        // Runs whether or not the activity was usable.
        paymentWebDialogFragment.closePage();
    }
}
