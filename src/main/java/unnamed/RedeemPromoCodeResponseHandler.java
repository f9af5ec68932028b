/*
 * Handles the reply to a promo-code redeem request for a presenter that reaches its activity
 * through a reference. Both outcomes first dismiss the presenter's loading indicator. On failure,
 * a missing JSON body shows a network error; otherwise the parsed API error code chooses the promo
 * error dialog. On success, a confirmation dialog is built whose message and buttons depend on
 * whether the result carries TVOD info, SVOD info or neither. Its positive button leads to
 * RedeemPromoConfirmListener, and the RedeemSuccessForPromoCodeEntry analytics event is sent with
 * the code. A missing activity or a null result ends handling early.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.EventInfo;
import com.zentevia.asiaplay.cloud.model.PromoSvodInfo;
import com.zentevia.asiaplay.cloud.model.PromoSvodPricePlan;
import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.LocaleTextTool;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public final class RedeemPromoCodeResponseHandler extends ApiResponseHandler {
    public final RedeemCodePresenter presenter;
    public final String promoCode;

    public RedeemPromoCodeResponseHandler(RedeemCodePresenter redeemCodePresenter, String promoCode) {
        super(13);
        this.presenter = redeemCodePresenter;
        this.promoCode = promoCode;
    }

    @Override
    public final void onFailure(int statusCode, JSONObject jSONObject, String message, Throwable throwable) {
        RedeemCodePresenter redeemCodePresenter = this.presenter;
        redeemCodePresenter.dismissLoading();
        Activity activity = redeemCodePresenter.activityRef.get();
        // Once the activity is gone, no error is shown, though the loading indicator was already
        // dismissed.
        if (activity == null) {
            return;
        }
        // A null body is treated as a network problem rather than an API error.
        if (jSONObject == null) {
            int logLevel = CPLog.logLevel;
            redeemCodePresenter.showNetworkError();
            return;
        }
        APIError apiErrorJson = ErrorParser.parseApiErrorJson(jSONObject);
        Objects.toString(apiErrorJson);
        int logLevel = CPLog.logLevel;
        // An activity can still be referenced after it is destroyed, so no dialog is built for it
        // then.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }
        Dialog dialogShowPromoError = PromoDialogs.showPromoError(activity, ErrorParser.getErrorCode(apiErrorJson), null, null);
        // showPromoError can return null, and then nothing is shown.
        if (dialogShowPromoError != null) {
            dialogShowPromoError.show();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // 1 when only the positive button is shown, 0 when a cancel button is added.
        int singleButton;
        CharSequence productTitle;
        String message;
        PromotionRedeemInfo promotionRedeemInfo = (PromotionRedeemInfo) obj;
        RedeemCodePresenter redeemCodePresenter = this.presenter;
        redeemCodePresenter.dismissLoading();
        // A null result ends handling silently, after the loading indicator is dismissed.
        if (promotionRedeemInfo == null) {
            return;
        }
        // The referenced activity is cast to FragmentActivity, so any other activity type fails
        // here.
        Context context = (FragmentActivity) redeemCodePresenter.activityRef.get();
        if (context == null) {
            return;
        }
        // This is the default positive label; only the empty-list-type case below switches to the
        // got-it label.
        int positiveTextRes = R.string.button_redeem_promo;
        String promoCode = this.promoCode;
        if (promotionRedeemInfo.tvodInfo != null) {
            String redeemListType = promotionRedeemInfo.tvodInfo.redeemListType;
            // A null or empty list type gives a plain success hint with a single got-it button.
            if (TextUtils.isEmpty(redeemListType)) {
                message = context.getString(R.string.DeviceManagement_promotion_redeem_success_Hint, promoCode);
                positiveTextRes = R.string.button_got_it;
                singleButton = 1;
            } else if (TextUtils.equals(redeemListType, "Video")) {
                Locale locale = Locale.getDefault();
                message = context.getString(R.string.redeem_tvod_promotion_code_single_movie_message, promoCode, LocaleTextTool.showVideoTitleByLocale(promotionRedeemInfo.tvodInfo.video, locale).toString());
                singleButton = 0;
            } else {
                message = context.getString(R.string.redeem_tvod_promotion_code_movielist_message, promoCode);
                singleButton = 0;
            }
        } else {
            PromoSvodInfo promoSvodInfo = promotionRedeemInfo.svodInfo;
            if (promoSvodInfo != null) {
                productTitle = "";
                // The first price plan's title is used only when the list is non-empty and its
                // first entry is non-null.
                if (promoSvodInfo.svodPricePlans != null && !promoSvodInfo.svodPricePlans.isEmpty()) {
                    PromoSvodPricePlan promoSvodPricePlan = promotionRedeemInfo.svodInfo.svodPricePlans.get(0);
                    if (promoSvodPricePlan != null) {
                        productTitle = LocaleTextTool.getTextByLocale(promoSvodPricePlan.productTitleEng, promoSvodPricePlan.productTitleLocal);
                    }
                }
                EventInfo eventInfo = promotionRedeemInfo.eventInfo;
                // Event info, when present, overrides the price-plan title.
                if (eventInfo != null) {
                    productTitle = LocaleTextTool.getTextByLocale(eventInfo.descriptionEng, eventInfo.descriptionLocal);
                }
            } else {
                productTitle = "";
            }
            // With no SVOD info either, the message gets an empty product title; every non-TVOD
            // path adds a cancel button.
            message = context.getString(R.string.redeem_svod_promotion_code_info_message, promoCode, productTitle.toString());
            singleButton = 0;
        }
        AlertDialog.Builder builder = new AppAlertDialogBuilder(context);
        builder.P.g = message;
        // The positive button passes the presenter, the code and the whole result to
        // RedeemPromoConfirmListener.
        builder.setPositiveButton(positiveTextRes, new RedeemPromoConfirmListener(redeemCodePresenter, promoCode, promotionRedeemInfo)).P.l = false;
        AlertDialog.Builder dialogBuilder = singleButton == 0 ? builder.setNegativeButton(R.string.word_button_cancel, null) : builder;
        // The dialog is shown only while the activity is alive, but the analytics event below is
        // sent either way.
        if (!PageLifeUtils.isActivityDestroyed((Activity) context)) {
            dialogBuilder.e();
        }
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.putParam(EventParams.KEY_COUPON, promoCode);
        eventBundleBuilder.sendEvent(context, "RedeemSuccessForPromoCodeEntry");
    }
}
