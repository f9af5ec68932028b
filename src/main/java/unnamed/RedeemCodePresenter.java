/*
 * Drives redeeming a promotion code. redeemPromotion requests the code's redeem info, hands the
 * reply to a response handler, and copies the code to the clipboard. RedeemResponseCallback
 * handles the redeem result. On success it closes the progress dialog and signals completion, then
 * either confirms an active order or routes the code to a "not zero" notice or a payment web
 * dialog. onRedeemFinished posts a RedeemFinishedEvent and refreshes the fragment on the UI
 * thread. VideoListProvider and VideoListResponseCallback page through the videos linked to a
 * redeemed promotion.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.PromoCodeRedeemResponse;
import com.zentevia.asiaplay.cloud.model.PromoSvodInfo;
import com.zentevia.asiaplay.cloud.model.PromoSvodPricePlan;
import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo;
import com.zentevia.asiaplay.cloud.model.RedeemVideosInfo;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment;
import com.zentevia.asiaplay.fragment.RedeemCodeFragment;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.VideoListGettable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;

public final class RedeemCodePresenter {
    /**
     * The activity is held weakly, so a pending request does not keep it reachable.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final RedeemCallback callback;
    public AccountDialogHolder dialog;

    /**
     * Empty marker type. onRedeemFinished casts it to RedeemCodeFragment.RedeemListener to reach
     * that listener's fragment.
     */
    public interface RedeemCallback {
    }

    /**
     * redeemInfo must be set, with a non-null tvodInfo, before getVideoItemList runs; otherwise it
     * throws NullPointerException.
     */
    public static final class VideoListProvider implements VideoListGettable {
        public PromotionRedeemInfo redeemInfo;

        @Override
        public final void getItemList(List list, int i, int i2, ApiCallback iSimpleApiListener) {
            VideoListGettable.fetchVideoItemList(this, list, i, i2, iSimpleApiListener);
        }

        @Override
        public final void getVideoItemList(int i, int i2, VideoListListener listener) {
            // i and i2 go to the API unchanged, after the list id and type taken from tvodInfo.
            Call promotionRedeemVideoList = ServiceGenerator.createService(PaymentApiService.class).getPromotionRedeemVideoList(this.redeemInfo.tvodInfo.redeemListId, this.redeemInfo.tvodInfo.redeemListType, i, i2);
            VideoListResponseCallback videoListResponseCallback = new VideoListResponseCallback(13);
            videoListResponseCallback.listener = listener;
            promotionRedeemVideoList.enqueue(videoListResponseCallback);
        }

        @Override
        public final boolean supportPaging() {
            return VideoListGettable.isCompatibilityEnabled(this);
        }
    }

    /**
     * Captures the activity, the redeem info and the code, so the result can open the matching
     * follow-up dialog.
     */
    public final class RedeemResponseCallback extends ApiResponseCallback {
        public final FragmentActivity activity;
        public final PromotionRedeemInfo info;
        public final String code;

        public RedeemResponseCallback(FragmentActivity fragmentActivity, PromotionRedeemInfo promotionRedeemInfo, String str) {
            super(13);
            this.activity = fragmentActivity;
            this.info = promotionRedeemInfo;
            this.code = str;
        }

        @Override
        public final void onFailure(int i, JSONObject response, String str, Throwable th) {
            Objects.toString(response);
            int logLevel = CPLog.LOG_LEVEL;
            // The error dialog needs both a JSON body and an activity that is not destroyed. With
            // no body, no dialog is shown.
            if (response != null) {
                APIError parseApiErrorJson = ErrorParser.parseApiErrorJson(response);
                FragmentActivity fragmentActivity = this.activity;
                if (!PageLifeUtils.isActivityDestroyed(fragmentActivity)) {
                    Dialog showPromoError = PromoDialogs.showPromoError(fragmentActivity, ErrorParser.getErrorCode(parseApiErrorJson), null, null);
                    if (showPromoError != null) {
                        showPromoError.show();
                    }
                }
            }
            // Completion is signalled only when a throwable is passed. A failure that carries only
            // a response body does not call onRedeemFinished.
            if (th != null) {
                RedeemCodePresenter.this.onRedeemFinished();
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            PromoCodeRedeemResponse promoCodeRedeemResponse = (PromoCodeRedeemResponse) obj;
            RedeemCodePresenter.this.getActivity();
            RedeemCodePresenter redeemCodePresenter = RedeemCodePresenter.this;
            AccountDialogHolder accountDialogHolder = redeemCodePresenter.dialog;
            // Closes the progress dialog only if it exists and is showing.
            if (accountDialogHolder != null && accountDialogHolder.isShowing()) {
                redeemCodePresenter.dialog.dismiss();
            }
            // Completion is signalled before the response is inspected, so the fragment also
            // refreshes when the response is null.
            RedeemCodePresenter.this.onRedeemFinished();
            if (promoCodeRedeemResponse != null) {
                // An "Active" order status shows the success dialog and then either fetches the
                // order or sends a purchase event.
                if (TextUtils.equals(promoCodeRedeemResponse.orderStatus, "Active")) {
                    Context context = this.activity;
                    StringBuffer stringBuffer = new StringBuffer(60);
                    stringBuffer.append(context.getText(R.string.redeem_svod_promotion_success_message));
                    AlertDialog.Builder builder = new ActivityAlertDialogBuilder(context);
                    builder.setMessage(R.string.promo_simple_svod_redeem_success);
                    builder.setPositiveButton(R.string.word_button_ok_but_confirm_on_zh, null).show();
                    Context applicationContext = this.activity.getApplicationContext();
                    String str = promoCodeRedeemResponse.orderId;
                    // With an order id, the order is loaded through PaymentOrderRepository.
                    // Without one, an ecommerce_purchase event is sent with all three fields null.
                    // Neither runs if the application context is null.
                    if (applicationContext != null) {
                        if (str != null) {
                            PaymentOrderRepository paymentOrderRepository = PaymentOrderRepository.INSTANCE;
                            PaymentOrderRepository.getOrder2(applicationContext, str, new UiActionHandler(applicationContext, 1), null, null);
                            return;
                        } else {
                            AnalyticsUtils.buildPurchaseEvent(null, null, null).sendEvent(applicationContext, "ecommerce_purchase");
                            return;
                        }
                    }
                    return;
                }
                FragmentActivity fragmentActivity = this.activity;
                PromotionRedeemInfo promotionRedeemInfo = this.info;
                String str2 = this.code;
                AppInitializedInfo appInitializedInfo = TypefaceAndScreenCache.getInstance().clientConfig;
                // A missing client config counts as the flag being off.
                boolean z = (appInitializedInfo != null ? appInitializedInfo.isNonZeroPromoCodeEnabled() : false);
                // When non-zero promo codes are disabled, only the notice dialog appears, and
                // nothing shows if the activity is null or finishing.
                if (!z) {
                    Dialog createNotZeroDialog = RedeemCodePresenter.createNotZeroDialog(fragmentActivity);
                    if (createNotZeroDialog != null) {
                        createNotZeroDialog.show();
                        return;
                    }
                    return;
                }
                String str3 = null;
                // The plan id is the first SVOD price plan's id. It stays null if any link in the
                // chain is missing or the list is empty.
                if (promotionRedeemInfo != null) {
                    PromoSvodInfo promoSvodInfo = promotionRedeemInfo.svodInfo;
                    if (promoSvodInfo != null) {
                        List<PromoSvodPricePlan> list = promoSvodInfo.svodPricePlans;
                        if (list != null && !list.isEmpty()) {
                            PromoSvodPricePlan promoSvodPricePlan = list.get(0);
                            if (promoSvodPricePlan != null) {
                                str3 = promoSvodPricePlan.svodPricePlanId;
                            }
                        }
                    }
                }
                PaymentDialogs.PaymentDialogBuilder dialogBuilder = new PaymentDialogs.PaymentDialogBuilder();
                // redeemEnabled is always true at this point, because the false case returned
                // above.
                dialogBuilder.redeemEnabled = z;
                dialogBuilder.usePromotion = false;
                dialogBuilder.promotionCode = str2;
                dialogBuilder.planId = str3;
                // The payment web dialog is shown under the fragment class's name as its tag.
                dialogBuilder.build2().showDialog(fragmentActivity, PaymentWebDialogFragment.class.getName());
            }
        }
    }

    public static final class VideoListResponseCallback extends ApiResponseCallback {
        public VideoListListener listener;

        @Override
        public final void onFailure(int i, JSONObject response, String str, Throwable th) {
            if (this.listener != null) {
                this.listener.onFailure(i, response, str, th);
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            // Converts the response's videos into a list before checking for a listener, so the
            // conversion runs even when no listener is set.
            ArrayList packageToArrayList = CommonUtils.packageToArrayList(((RedeemVideosInfo) obj).videos);
            if (this.listener != null) {
                this.listener.onSuccess(packageToArrayList);
            }
        }

        public VideoListResponseCallback(int i) {
            super(i);
        }
    }

    public RedeemCodePresenter(FragmentActivity fragmentActivity, RedeemCodeFragment.RedeemListener redeemListener) {
        this.activityRef = new WeakReference<>(fragmentActivity);
        this.callback = redeemListener;
    }

    public static AlertDialog createNotZeroDialog(Activity activity) {
        // Returns null instead of a dialog when there is no activity or it is finishing. Callers
        // must check for null.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder((Context) activity);
        builder.setMessage(R.string.payment_not_zero_promotion);
        // The dialog is only created here; the caller shows it.
        return builder.setPositiveButton(R.string.word_button_ok, null).create();
    }

    public final void redeemPromotion(Context context, String str) {
        // enqueue returns at once, so the clipboard copy happens before the redeem-info reply
        // arrives.
        ServiceGenerator.createService(PaymentApiService.class).getPromotionRedeemInfo(str).enqueue(new RedeemPromoCodeResponseHandler(this, str));
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("redeemCode", str));
    }

    public final void getActivity() {
        Activity activity = this.activityRef.get();
    }

    public final void onRedeemFinished() {
        RedeemCallback redeemCallback = this.callback;
        if (redeemCallback != null) {
            RedeemCodeFragment redeemCodeFragment = ((RedeemCodeFragment.RedeemListener) redeemCallback).fragment;
            // The event is posted even when the fragment has no activity. The refresh runs only
            // while an activity is attached.
            EventBus.getDefault().post(new RedeemFinishedEvent());
            Activity activity = redeemCodeFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new FragmentRefreshTask(redeemCodeFragment));
            }
        }
    }
}
