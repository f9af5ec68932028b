/*
 * Handles a promotion code from lookup to result: fetchRedeemInfo asks the payment service what
 * the code grants, showRedeemResultDialog describes it, and that dialog's positive button calls
 * handleRedeemInfo. Codes with TVOD info open one video, open a list of videos or just close the
 * container, and are stored with PromoCodeManager; all other codes go through redeemSvodCode,
 * whose response callback shows success, a payment route or an error dialog. The activity is held
 * weakly and the optional IContainerView is hidden when a path ends. At most one progress reminder
 * is tracked, in progressReminder.
 */
package com.zentevia.asiaplay.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleVideoListCallback;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.EventInfo;
import com.zentevia.asiaplay.cloud.model.PromoCodeRedeemResponse;
import com.zentevia.asiaplay.cloud.model.PromoSvodPricePlan;
import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo;
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam;
import com.zentevia.asiaplay.cloud.model.RedeemVideosInfo;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.CPProgressReminder;
import com.zentevia.asiaplay.fragment.SeeAllProgramFragment;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.PaymentPageHelper;
import com.zentevia.asiaplay.helper.RedeemPromotionErrorCodeHandler;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.PushTarget;
import com.zentevia.asiaplay.payment.PaymentApiHelper;
import com.zentevia.asiaplay.promcode.PromoCodeManager;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LocaleTextTool;
import com.zentevia.asiaplay.tool.VideoListGettable;
import unnamed.ActivityAlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class RedeemCodeControl {

    /**
     * Held weakly, so a queued network callback does not keep the activity reachable; each use
     * reads it again and returns early when it has been collected.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Optional host view; when null there is nothing to hide and the view always counts as
     * available.
     */
    public IContainerView containerView;
    /**
     * Last reminder created by showProgress; dismissProgress closes it but leaves the field set.
     */
    public CPProgressReminder progressReminder;

    /**
     * Link back to the view hosting the redeem flow: hide is called when a path ends, and
     * isAvailable gates UI work in network callbacks.
     */
    public interface IContainerView {
        void hide();

        boolean isAvailable();
    }

    /**
     * Same as the two-argument constructor with no container view, so hideContainer does nothing
     * and isViewAvailable never depends on a view.
     */
    public RedeemCodeControl(FragmentActivity activity) {
        this(activity, null);
    }

    public RedeemCodeControl(FragmentActivity activity, IContainerView containerView) {
        activityRef = new WeakReference<>(activity);
        this.containerView = containerView;
    }

    /**
     * The lookup is only enqueued, so the clipboard copy happens right away and does not wait for,
     * or depend on, the lookup result.
     */
    public void handleRedeemCode(Context context, String redeemCode) {
        fetchRedeemInfo(redeemCode);
        copyToClipboard(context, redeemCode);
    }

    /**
     * Asks the payment service what the code grants; enqueue returns at once and the answer
     * arrives in the callback below. A successful call with a null body shows nothing.
     */
    public void fetchRedeemInfo(final String redeemCode) {
        ServiceGenerator.createService(PaymentApiService.class)
                .getPromotionRedeemInfo(redeemCode)
                .enqueue(new CompatibleApiResponseCallback<PromotionRedeemInfo>() {
                    @Override
                    public void onSuccess(PromotionRedeemInfo redeemInfo) {
                        // Results arriving after the container view reports itself unavailable are
                        // dropped.
                        if (!isViewAvailable()) {
                            return;
                        }
                        if (redeemInfo != null) {
                            showRedeemInfo(redeemCode, redeemInfo);
                        }
                    }

                    // A JSON error body is parsed into an APIError and shown through
                    // showRedeemError; with no body the throwable is logged and the container
                    // hidden. If the activity has been collected, neither happens.
                    @Override
                    public void onFailure(int statusCode, JSONObject errorResponse, String rawData, Throwable throwable) {
                        if (!isViewAvailable()) {
                            return;
                        }
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            if (errorResponse != null) {
                                APIError apiError = APIErrorUtils.parseApiErrorJson(errorResponse);
                                CPLog.v("RedeemCodeControl", "getPromotionRedeemInfo onFailure: " + apiError);
                                showRedeemError(activity, apiError, null, redeemCode);
                            } else {
                                CPLog.e("RedeemCodeControl", "showRedeemCodeInfo onFailure", throwable);
                                hideContainer();
                            }
                        }
                    }
                });
    }

    /**
     * Puts the code on the system clipboard as plain text labelled "redeemCode", replacing
     * whatever was the primary clip.
     */
    public static void copyToClipboard(Context context, String redeemCode) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("redeemCode", redeemCode);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * While the activity is still held, the answer is true when there is no container view,
     * otherwise whatever the container reports.
     */
    public boolean isViewAvailable() {
        Activity activity = activityRef.get();
        if (activity != null) {
            return containerView == null || containerView.isAvailable();
        }
        return true;
    }

    public void showRedeemInfo(String redeemCode, PromotionRedeemInfo redeemInfo) {
        showRedeemResultDialog(redeemCode, redeemInfo);
    }

    /**
     * Dismissing first keeps an earlier reminder from staying on screen; 15 * 1000 passes 15000 ms
     * as the delay to createWithDelay.
     */
    public void showProgress(FragmentActivity activity) {
        dismissProgress();
        progressReminder = CPProgressReminder.createWithDelay(activity, true, 15 * 1000);
    }

    public void dismissProgress() {
        if (progressReminder != null && progressReminder.isShowing()) {
            progressReminder.dismiss();
        }
    }

    public void hideContainer() {
        if (containerView != null) {
            containerView.hide();
        }
    }

    /**
     * Chooses the message and positive button from the lookup result, then shows a dialog that
     * only its buttons can close.
     */
    public void showRedeemResultDialog(final String redeemCode, final PromotionRedeemInfo redeemInfo) {
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        String message;
        int buttonName;
        // Only the plain "redeemed" hint comes without a cancel button
        boolean isHintOnly = false;
        // For TVOD, an empty redeemListType gives only the redeemed hint with a "got it" button;
        // type "Video" names the single movie by its title in the default locale; any other type
        // uses the movie-list message.
        if (redeemInfo.tvodInfo != null) {
            String listType = redeemInfo.tvodInfo.redeemListType;
            if (TextUtils.isEmpty(listType)) {
                isHintOnly = true;
                message = activity.getString(R.string.DeviceManagement_promotion_redeem_success_Hint, redeemCode);
                buttonName = R.string.button_got_it;
            } else {
                if (TextUtils.equals(listType, "Video")) {
                    message = activity.getString(R.string.redeem_tvod_promotion_code_single_movie_message, redeemCode, LocaleTextTool.showVideoTitleByLocale(redeemInfo.tvodInfo.video, Locale.getDefault()).toString());
                } else {
                    message = activity.getString(R.string.redeem_tvod_promotion_code_movielist_message, redeemCode);
                }
                buttonName = R.string.button_redeem_promo;
            }
        } else {
            // For SVOD the product name comes from getPlanTitle only when svodInfo exists,
            // otherwise the message gets an empty name.
            String productName = "";
            if (redeemInfo.svodInfo != null) {
                productName = getPlanTitle(redeemInfo).toString();
            }
            message = activity.getString(R.string.redeem_svod_promotion_code_info_message, redeemCode, productName);
            buttonName = R.string.button_redeem_promo;
        }

        ActivityAlertDialogBuilder dialogBuilder = new ActivityAlertDialogBuilder(activity);
        // The positive button always runs handleRedeemInfo, even on the hint-only dialog, where
        // that just hides the container and stores the code.
        dialogBuilder.setMessage(message)
                .setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleRedeemInfo(redeemCode, redeemInfo);
                    }
                })
                .setCancelable(false);

        // Cancel has a null listener, so it only closes the dialog and nothing is redeemed.
        if (!isHintOnly) {
            dialogBuilder.setNegativeButton(R.string.word_button_cancel, null)
                    .show();
        } else {
            dialogBuilder.show();
        }

        // Tracked for each result dialog shown, before the user presses any button.
        new UserTrackEvent()
                .putParam(EventParams.KEY_COUPON, redeemCode)
                .track(activity, "RedeemSuccessForPromoCodeEntry");
    }

    /**
     * Runs after the user confirms. For TVOD: empty list type hides the container; "Video" opens
     * that video's page, or hides the container when no video is attached; any other type hides
     * the container and opens the video list on the UI thread.
     */
    public void handleRedeemInfo(String redeemCode, PromotionRedeemInfo redeemInfo) {
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        boolean isTvod = redeemInfo.tvodInfo != null;
        if (isTvod) {
            String listType = redeemInfo.tvodInfo.redeemListType;
            String listId = redeemInfo.tvodInfo.redeemListId;
            if (TextUtils.isEmpty(listType)) {
                hideContainer();
            } else if (TextUtils.equals(listType, "Video")) {
                Video video = redeemInfo.tvodInfo.video;
                if (video != null) {
                    openVideoDetail(video.videoId);
                } else {
                    hideContainer();
                }
            } else {
                hideContainer();
                //Open video list page
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openVideoList(activity, redeemInfo);
                    }
                });
            }
            // The code is stored for every TVOD branch above, including the hint-only one and the
            // one with no video.
            PromoCodeManager.getInstance().setPromoCode(redeemCode, redeemInfo);
        } else {

            //Show progress reminder
            redeemSvodCode(activity, redeemCode, redeemInfo);
        }
    }

    /**
     * Only the first SVOD price plan is used. If no plan id is found (null info, null or empty
     * list, null first plan or null id), nothing happens: no progress, no request, and the
     * container stays as it is.
     */
    public void redeemSvodCode(final FragmentActivity activity, final String redeemCode, final PromotionRedeemInfo redeemInfo) {
        String selectedSvodPlanId = null;
        if (redeemInfo != null && redeemInfo.svodInfo != null && redeemInfo.svodInfo.svodPricePlans != null && redeemInfo.svodInfo.svodPricePlans.size() > 0) {
            PromoSvodPricePlan promoSvodPricePlan = redeemInfo.svodInfo.svodPricePlans.get(0);
            if (promoSvodPricePlan != null) {
                selectedSvodPlanId = promoSvodPricePlan.svodPricePlanId;
            }
        }
        if (selectedSvodPlanId != null) {
            // The reminder is shown before the request and dismissed in both callback paths.
            showProgress(activity);
            RedeemPromoCodeParam param = new RedeemPromoCodeParam();
            param.svodPricePlanId = redeemInfo.svodInfo.svodPricePlans.get(0).svodPricePlanId;
            ServiceGenerator.createService(PaymentApiService.class)
                    .redeemPromoCode(redeemCode, param)
                    .enqueue(new PromoCodeRedeemResponseCallback(activity, redeemInfo, redeemCode));
        }
    }

    /**
     * Inner class so it can call the controller's isViewAvailable, dismissProgress and
     * hideContainer; it holds the activity strongly until the request finishes.
     */
    public class PromoCodeRedeemResponseCallback extends CompatibleApiResponseCallback<PromoCodeRedeemResponse> {

        public FragmentActivity activity;
        public PromotionRedeemInfo redeemInfo;
        public String promoCode;

        public PromoCodeRedeemResponseCallback(FragmentActivity activity, PromotionRedeemInfo redeemInfo, String promoCode) {
            this.activity = activity;
            this.redeemInfo = redeemInfo;
            this.promoCode = promoCode;
        }

        /**
         * Progress and container go away even when the body is null. orderStatus "Active" means
         * the code was applied: success dialog plus purchase tracking. Any other status goes to
         * openPaymentIfEligible.
         */
        @Override
        public void onSuccess(PromoCodeRedeemResponse promoCodeRedeemResponse) {

            if (!isViewAvailable()) {
                return;
            }

            dismissProgress();
            hideContainer();
            if (promoCodeRedeemResponse != null) {
                if (TextUtils.equals(promoCodeRedeemResponse.orderStatus, "Active")) {
                    if (activity != null) {
                        showRedeemSuccessDialog(activity);
                        trackPurchase(this.activity.getApplicationContext(),promoCodeRedeemResponse.orderId);
                    }
                } else {
                    openPaymentIfEligible(activity, redeemInfo, promoCode);
                }
            }
        }

        /**
         * Unlike onSuccess, this runs without the isViewAvailable check. The progress is always
         * dismissed; the error dialog appears when there is a JSON body and the container hides
         * when there is a throwable, so with a body and no throwable the container stays open
         * behind the dialog.
         */
        @Override
        public void onFailure(int i, JSONObject errorResponse, String rawData, Throwable throwable) {

            CPLog.v("RedeemCodeControl", "errorResponse: " + errorResponse);
            dismissProgress();
            if (errorResponse != null) {
                APIError apiError = APIErrorUtils.parseApiErrorJson(errorResponse);
                showRedeemError(activity, apiError, null, promoCode);
            }
            if (throwable != null) {
                hideContainer();
            }
        }
    }

    /**
     * Starts from the first plan's title in the current locale, then replaces it with the event
     * description when eventInfo exists; for example plan title "Premium" with event description
     * "Summer offer" returns "Summer offer". svodInfo must be non-null, which
     * showRedeemResultDialog checks before calling.
     */
    public static CharSequence getPlanTitle(PromotionRedeemInfo promoCodeInfo) {
        CharSequence productName = "";
        List<PromoSvodPricePlan> svodPricePlanList = promoCodeInfo.svodInfo.svodPricePlans;
        if (svodPricePlanList != null && !svodPricePlanList.isEmpty()) {
            PromoSvodPricePlan promoSvodPricePlan = promoCodeInfo.svodInfo.svodPricePlans.get(0);
            if (promoSvodPricePlan != null) {
                productName = LocaleTextTool.getTextByLocale(promoSvodPricePlan.productTitleEng, promoSvodPricePlan.productTitleLocal);
            }
        }
        EventInfo eventInfo = promoCodeInfo.eventInfo;
        if (eventInfo != null) {
            productName = LocaleTextTool.getTextByLocale(eventInfo.descriptionEng, eventInfo.descriptionLocal);
        }
        return productName;
    }

    /**
     * The page title is the event's local name, or empty without eventInfo; track event is empty
     * and no extras are passed. Pages of videos come from PromotionVideoListGettable.
     */
    public void openVideoList(FragmentActivity activity, PromotionRedeemInfo redeemInfo) {
        String listName = "";
        EventInfo eventInfo = redeemInfo.eventInfo;
        if (eventInfo != null) {
            listName = eventInfo.nameLocal;
        }
        String title = listName;
        String trackEvent = "";

        NavigationUtils.navigateToTarget(activity, new SeeAllProgramFragment.Builder()
                .setTitle(title)
                .setTrackEvent(trackEvent)
                .setExtras(null)
                .setVideoListGettable(new PromotionVideoListGettable(redeemInfo))
                .build(), PushTarget.Main);
    }

    /**
     * Fetches the promotion's videos one page at a time by offset and limit, using the list id and
     * type from tvodInfo; openVideoList is only reached on the TVOD path, so tvodInfo is set
     * there.
     */
    public static class PromotionVideoListGettable implements VideoListGettable {

        public PromotionRedeemInfo redeemInfo;

        public PromotionVideoListGettable(PromotionRedeemInfo redeemInfo) {
            this.redeemInfo = redeemInfo;
        }

        @Override
        public void getVideoItemList(int offset, int limit, CompatibleVideoListCallback callback) {

            ServiceGenerator.createService(PaymentApiService.class)
                    .getPromotionRedeemVideoList(redeemInfo.tvodInfo.redeemListId,
                            redeemInfo.tvodInfo.redeemListType,
                            offset,
                            limit)
                    .enqueue(new LocalRedeemVideosInfoGettableCallback(callback));
        }

    }

    /**
     * Adapts the redeem video response to CompatibleVideoListCallback: the videos are packed into
     * an ArrayList, and failures are passed on with all four arguments unchanged. With a null
     * callback the result is dropped.
     */
    public static class LocalRedeemVideosInfoGettableCallback extends CompatibleApiResponseCallback<RedeemVideosInfo> {

        public CompatibleVideoListCallback callback;

        public LocalRedeemVideosInfoGettableCallback(CompatibleVideoListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(RedeemVideosInfo redeemVideosInfo) {

            ArrayList<Video> videoArrayList = CommonUtils.packageToArrayList(redeemVideosInfo.videos);
            if (callback != null) {
                callback.onSuccess(videoArrayList);
            }
        }

        @Override
        public void onFailure(int i, JSONObject errorResponse, String rawData, Throwable throwable) {
            if (callback != null) {
                callback.onFailure(i, errorResponse, rawData, throwable);
            }
        }
    }

    /**
     * Shows the simple success message with a single button that only closes the dialog.
     */
    public static void showRedeemSuccessDialog(Activity activity) {
        StringBuffer stringBuffer = new StringBuffer(60);
        stringBuffer.append(activity.getText(R.string.redeem_svod_promotion_success_message));
        new ActivityAlertDialogBuilder(activity)
                .setMessage(R.string.promo_simple_svod_redeem_success)
                .setPositiveButton(R.string.word_button_ok_but_confirm_on_zh, null)
                .show();
    }

    /**
     * Opens the item page for the id through GenericItemPageHelper; nothing happens once the
     * activity is collected.
     */
    public void openVideoDetail(String videoId) {
        FragmentActivity activity = activityRef.get();
        if (activity != null) {
            GenericItemPageHelper.launchItemPageByIdIfPresent(activity, videoId, null);
        }
    }

    /**
     * Payment opens only when cached app info exists and enables non-zero promo codes; otherwise,
     * including when nothing is cached, a one-button notice with no listeners is shown instead.
     */
    public void openPaymentIfEligible(FragmentActivity activity, PromotionRedeemInfo redeemInfo, String promoCode) {

        Dialog dialog = null;
        boolean isPaymentAllowed = false;
        AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();
        if (appInitializedInfo != null) {
            isPaymentAllowed = appInitializedInfo.isNonZeroPromoCodeEnabled();
        }
        if (isPaymentAllowed) {

            openPaymentPage(activity, redeemInfo, promoCode);
            return;
        }

        dialog = createPaymentDialog(activity, null, null);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Skipped once the activity is destroyed; the error code taken from the APIError selects the
     * dialog, and a null dialog from the handler means nothing is shown.
     */
    public static void showRedeemError(Activity activity, APIError apiError, String title, String redeemCode) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            Dialog dialog = RedeemPromotionErrorCodeHandler.showErrorDialog(activity, APIErrorUtils.getErrorCode(apiError), title, redeemCode, null);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Returns null for a null or finishing activity; the dialog is created but not shown, so the
     * caller decides when to show it.
     */
    public static AlertDialog createPaymentDialog(Activity activity, DialogInterface.OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new ActivityAlertDialogBuilder(activity).setMessage(R.string.payment_not_zero_promotion)
                .setPositiveButton(R.string.word_button_ok, clickListener)
                .setOnDismissListener(dismissListener)
                .create();
    }

    /**
     * The payment page gets the code and the first plan's id, or a null id when no plan is found,
     * and is shown under the PAYMENT_WEB_PAGE tag.
     */
    public static void openPaymentPage(FragmentActivity activity, PromotionRedeemInfo redeemInfo, String promoCode) {

        String svodPricePlanId = null;
        if (redeemInfo != null && redeemInfo.svodInfo != null) {
            List<PromoSvodPricePlan> svodPricePlans = redeemInfo.svodInfo.svodPricePlans;
            if (svodPricePlans != null && !svodPricePlans.isEmpty()) {
                PromoSvodPricePlan promoSvodPricePlan;
                promoSvodPricePlan = svodPricePlans.get(0);
                if (promoSvodPricePlan != null) {
                    svodPricePlanId = promoSvodPricePlan.svodPricePlanId;
                }
            }
        }

        new PaymentPageHelper.LegacyPaymentPageBuilder()
                .setPromoCodeAndPlan(promoCode, svodPricePlanId).build()
                .showWithTag(activity, PaymentPageHelper.PAYMENT_WEB_PAGE);
    }

    /**
     * With an order id, the order is fetched and ecommerce_purchase is tracked only when it comes
     * back non-null; the lambda returns null as its result value.
     */
    public static void trackPurchase(Context context,String orderId){
        if (context == null) {
            return;
        }
        if(orderId!=null) {
            PaymentApiHelper.INSTANCE.fetchOrder(context, orderId, order -> {
                if (order != null) {
                    UserTrackEvent event = AnalyticsTrackUtils.buildOrderEvent(order, null, null);
                    event.track(context, "ecommerce_purchase");
                }
                return null;
            });
        }else{
            UserTrackEvent event = AnalyticsTrackUtils.buildOrderEvent((GqlOrder)null, null, null);
            event.track(context, "ecommerce_purchase");
        }

    }
}
