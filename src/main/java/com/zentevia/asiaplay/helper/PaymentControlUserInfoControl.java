/*
 * Handles the side effects of a payment or promo redemption: it sends analytics events through
 * UserTrackEvent and AnalyticsTrackUtils, runs UserDeviceHelper's sign-out and sign-in, and tells
 * other screens about the change over the default EventBus. The constructor supplies the
 * PromoCodeManager it holds. Its methods share no other state and need no order of calls, so each
 * can be called on its own.
 */
package com.zentevia.asiaplay.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.model.PromoCodeRedeemResponse;
import com.zentevia.asiaplay.event.MyProfileEvent;
import com.zentevia.asiaplay.event.PurchaseHappenEvent;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.payment.PaymentApiHelper;
import com.zentevia.asiaplay.promcode.PromoCodeManager;

import org.greenrobot.eventbus.EventBus;

public class PaymentControlUserInfoControl {
    /**
     * Public and set only by the constructor; releasePromoCodeManager calls clear on this same
     * instance, so it must not be null by then.
     */
    public PromoCodeManager promoCodeManager;

    public PaymentControlUserInfoControl(PromoCodeManager promoCodeManager) {
        this.promoCodeManager = promoCodeManager;
    }

    @Deprecated
    public void releasePromoCodeManager() {
        promoCodeManager.clear();
    }

    public void checkDeviceLimit(FragmentActivity fragmentActivity) {
        UserDeviceHelper.logOutAndSignIn(fragmentActivity);
    }

    public void ignoreRedeemResult(Context context, String promoCode, String paymentResourceId, String paymentTrackType) {
    }

    /**
     * Item id, name and variant are read from paymentExecuteInfo by AnalyticsTrackUtils, and the
     * event is sent under the name "TicketCreditRedeemSuccess".
     */
    public void trackTicketCreditRedeem(Context context,
                                        PaymentExecuteInfo paymentExecuteInfo) {
        new UserTrackEvent()
                .setItemId(AnalyticsTrackUtils.getPaymentResourceId(paymentExecuteInfo))
                .setItemName(AnalyticsTrackUtils.getPaymentTitle(paymentExecuteInfo))
                .setItemVariant(AnalyticsTrackUtils.getPaymentResourceTrackType(paymentExecuteInfo))
                .track(context, "TicketCreditRedeemSuccess");
    }

    public void trackRedeemEcommercePurchase(Context context,
                                             PaymentExecuteInfo paymentExecuteInfo,
                                             PromoCodeRedeemResponse response) {
        // A null response sends nothing; otherwise the order is fetched by response.orderId, and
        // the event is sent from the callback once fetchOrder hands back the order.
        if (response != null) {
            PaymentApiHelper.INSTANCE.fetchOrder(
                    context,
                    response.orderId,
                    gqlOrder -> {
                        // A null order drops the event; a null paymentExecuteInfo still sends it,
                        // with null resource id and null English title.
                        if (gqlOrder != null) {
                            AnalyticsTrackUtils.buildOrderEvent(
                                    gqlOrder,
                                    paymentExecuteInfo != null ? paymentExecuteInfo.resourceId : null,
                                    paymentExecuteInfo != null ? paymentExecuteInfo.titleEnglish: null)
                                    .track(context, "ecommerce_purchase");
                        }
                        return null;
                    }
            );
        }
    }

    public void trackTryMeRedeem(Context context,
                                  PaymentExecuteInfo paymentExecuteInfo) {
        // Same fields as trackTicketCreditRedeem, sent under the event name "TryMeRedeemSuccess".
        new UserTrackEvent()
                .setItemId(AnalyticsTrackUtils.getPaymentResourceId(paymentExecuteInfo))
                .setItemName(AnalyticsTrackUtils.getPaymentTitle(paymentExecuteInfo))
                .setItemVariant(AnalyticsTrackUtils.getPaymentResourceTrackType(paymentExecuteInfo))
                .track(context, "TryMeRedeemSuccess");
    }

    public void trackPlayingLimit(Context context) {
        // Carries no item id, name or variant, only the event name.
        new UserTrackEvent().track(context, "PlayingLimit");
    }

    public void postProfileAndPurchaseEvents(final String programId) {
        // Both posts run on the main thread 1000 ms after this call, not at once; with programId
        // null only the profile event is posted, and with "p42" a REDEEM_VIDEO purchase event with
        // productId "p42" follows it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            MyProfileEvent myProfileEvent = new MyProfileEvent(MyProfileEvent.Kind.ALL, true, null);
            EventBus.getDefault().post(myProfileEvent);

            if (programId != null) {
                PurchaseHappenEvent event = new PurchaseHappenEvent(PurchaseHappenEvent.PurchaseType.REDEEM_VIDEO);
                event.productId = programId;
                EventBus.getDefault().post(event);
            }

        }, 1000);
    }

}
