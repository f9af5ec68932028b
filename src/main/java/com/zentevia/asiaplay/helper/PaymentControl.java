/*
 * Coordinates payment pages and media play requests for a program on behalf of a screen. Page
 * paths hand off to PaymentControlUIController or PaymentPageHelper. Play paths look up the user's
 * identity and start a RequestMediaProgramHelper whose end listener resets the executing flag
 * through finishExecution. The mediaRequestHelper field is shared state: it is set when a play
 * request starts and cleared only by release. So once one request has run, most play paths return
 * early until release, though requestPlayWithPricePlan cancels and replaces it. startPayment adds
 * an EventBus watcher so that a download's caller learns whether a purchase followed.
 */
package com.zentevia.asiaplay.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cast.CastControl;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanLabel;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
import com.zentevia.asiaplay.event.PaymentPageCloseEvent;
import com.zentevia.asiaplay.event.PurchaseHappenEvent;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;
import com.zentevia.asiaplay.mediarequest.MediaPlayRequestListener;
import com.zentevia.asiaplay.mediarequest.RequestMediaExecutionResultInfo;
import com.zentevia.asiaplay.mediarequest.RequestMediaProgramHelper;
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaInterruptReason;
import com.zentevia.asiaplay.mediarequest.handler.WorkLoad;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.model.PlayerTrailerMetadata;
import com.zentevia.asiaplay.player.PayAndPlayerHelper;
import com.zentevia.asiaplay.promcode.PromoCodeManager;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class PaymentControl {
    /**
     * Holds the running or last-started media request. A non-null value makes requestPromoPlay,
     * playTrailer, requestCastPlay, requestPlayAsLiveData and requestPlayResource return without
     * doing anything; finishExecution leaves it set, so only release clears it.
     */
    public RequestMediaProgramHelper mediaRequestHelper;
    public GenericPlayScenarioOutput playScenarioOutput;
    /**
     * Price plan read by startPayment and requestPlayResource; requestPlayWithPricePlan and
     * execute take their plan as a parameter instead.
     */
    public String pricePlanId;
    /**
     * Passed to the helper's setIgnoreChecks in the promo, cast, LiveData and listener play paths.
     */
    public boolean inAppEnabled;
    /**
     * Read only by requestPlayAsLiveData, which hands it to playWithWatchNow.
     */
    public boolean preferLocal;
    /** A download's payment (setDownToWatch/setForDownload): startPayment then awaits the purchase. */
    public boolean forDownload;
    /**
     * True from the moment a play path creates its helper until finishExecution runs, which each
     * play path's end listener calls; volatile so a read on another thread sees the latest write.
     */
    public volatile boolean executing;
    public volatile boolean released;
    /**
     * Created with the control; finishExecution, release and the page paths still check it for
     * null because the public field can be replaced.
     */
    public PaymentControlUIController uiController = new PaymentControlUIController();

    public static void logMessage(String message) {
        Log.v("PaymentControl", message);
    }

    /**
     * Builds the identity each play path hands to RequestMediaProgramHelper. A logged-in user is
     * identified by RecordTool's account id and anyone else by the id GuestUserIdentity returns
     * for this context, with isLoggedIn recording which branch was taken.
     */
    public static UserIdentity createUserIdentity(Context context) {
        boolean isLoggedIn = LoginTool.isLogin();
        String userId;
        if (isLoggedIn) {
            userId = RecordTool.getUserAccountId();
        } else {
            userId = GuestUserIdentity.getOrCreateGuestId(context);
        }
        return new UserIdentity(isLoggedIn, userId);
    }

    /**
     * Collects settings before a control exists, and build copies them through the static setters.
     * Unset fields keep Java defaults, so new Builder().build() gives in-app off, no scenario
     * output, no price plan, no local preference and forDownload false. showIntroPaymentDialog
     * gets its throwaway control this way.
     */
    public static final class Builder {
        public boolean inAppEnabled;
        public GenericPlayScenarioOutput playScenarioOutput;
        public String pricePlanId;
        public boolean preferLocal;
        public boolean forDownload;

        public Builder enableInApp() {
            inAppEnabled = true;
            return this;
        }

        public Builder enablePreferLocal() {
            preferLocal = true;
            return this;
        }

        public Builder setPlayScenarioOutput(GenericPlayScenarioOutput playScenarioOutput) {
            this.playScenarioOutput = playScenarioOutput;
            return this;
        }

        public Builder setPricePlanId(String pricePlanId) {
            this.pricePlanId = pricePlanId;
            return this;
        }

        /**
         * Unlike setForDownload, passing false here turns forDownload back off, so whichever of
         * the two is called last wins.
         */
        public Builder setDownToWatch(boolean downToWatch) {
            forDownload = downToWatch;
            return this;
        }

        public Builder setForDownload() {
            forDownload = true;
            return this;
        }

        public PaymentControl build() {
            PaymentControl paymentControl = new PaymentControl();
            PaymentControl.setInAppEnabled(paymentControl, inAppEnabled);
            PaymentControl.setPlayScenarioOutput(paymentControl, playScenarioOutput);
            PaymentControl.setPricePlanId(paymentControl, pricePlanId);
            PaymentControl.setPreferLocal(paymentControl, preferLocal);
            paymentControl.forDownload = forDownload;
            return paymentControl;
        }
    }

    /**
     * Pairs the login state, returned by isLoggedIn from a, with the user id, returned by
     * getUserId from b.
     */
    public record UserIdentity(boolean a, String b) {
        public boolean isLoggedIn() {
            return this.a;
        }

        public String getUserId() {
            return this.b;
        }
    }

    /**
     * Static setters that Builder.build uses to copy each setting onto the new control.
     */
    public static void setInAppEnabled(PaymentControl paymentControl, boolean enabled) {
        paymentControl.inAppEnabled = enabled;
    }

    public static void setPlayScenarioOutput(PaymentControl paymentControl, GenericPlayScenarioOutput playScenarioOutput) {
        paymentControl.playScenarioOutput = playScenarioOutput;
    }

    public static void setPricePlanId(PaymentControl paymentControl, String pricePlanId) {
        paymentControl.pricePlanId = pricePlanId;
    }

    public static void setPreferLocal(PaymentControl paymentControl, boolean preferLocal) {
        paymentControl.preferLocal = preferLocal;
    }

    /** A download's payment step: confirmed once a purchase goes through, dismissed when the page closes first. */
    public interface DownToWatchConfirmListener {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    /**
     * Opens the payment page for a download's title. For a download the purchase that follows is
     * awaited: the listener hears onConfirm once it goes through (the download's permission can then
     * be refreshed), onDismiss if the payment page closes first. Without an activity or payment info
     * nothing opens and the listener hears onCancel.
     */
    public void startPayment(ActivityGettable gettable, String title, PaymentExecuteInfo executeInfo,
                             DownToWatchConfirmListener listener) {
        // A null gettable is treated like a missing activity; that case and missing payment info
        // both end in onCancel without opening anything.
        FragmentActivity activity = gettable == null ? null : gettable.getActivity2();
        if (activity == null || executeInfo == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        logMessage("# startPayment " + title);
        // The watcher is registered before execute opens the page, so a purchase or close event
        // posted once the page is up always finds it listening; each call registers a new watcher
        // instance.
        if (forDownload && listener != null) {
            EventBus.getDefault().register(new DownToWatchPurchaseWatcher(listener));
        }
        // Uses the pricePlanId field set through the builder.
        execute(activity, executeInfo, pricePlanId);
    }

    /** Waits, once, for the purchase (or the payment page's close) a download's payment step started. */
    public static final class DownToWatchPurchaseWatcher {
        private final DownToWatchConfirmListener listener;

        DownToWatchPurchaseWatcher(DownToWatchConfirmListener listener) {
            this.listener = listener;
        }

        /**
         * ThreadMode.MAIN delivers on the main thread, so the listener may touch views directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PurchaseHappenEvent event) {
            // Unregistering before calling the listener means a later event, including one the
            // listener's own work causes, no longer reaches this watcher, so only one of onConfirm
            // or onDismiss is heard.
            EventBus.getDefault().unregister(this);
            listener.onConfirm();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PaymentPageCloseEvent event) {
            EventBus.getDefault().unregister(this);
            listener.onDismiss();
        }
    }

    /**
     * Filled by the adapter inside requestPlayResource, which sets which media event reaches which
     * method; read that mapping rather than the method names.
     */
    public interface RequestPlayResourceActionListener {
        void onPlayStart(GenericProgramModel genericProgramModel);

        void onPlayPrepared(GenericProgramModel genericProgramModel);

        void onScenarioReady(GenericProgramModel genericProgramModel, GenericPlayScenarioOutput genericPlayScenarioOutput);

        void onCancelled();

        void onPlayError(GenericProgramModel genericProgramModel, int code);

        void onPaymentRequired(GenericProgramModel genericProgramModel);

        void onPlayUrlReady(GenericProgramModel genericProgramModel, String playUrl);

        void onPlayEnded(GenericProgramModel genericProgramModel);

        void onComplete();

        void onPurchaseDone(GenericProgramModel genericProgramModel, String redeemCode);

        void onPlayInterrupted(GenericProgramModel genericProgramModel, RequestMediaInterruptReason reason);

        void onScenarioStarted(GenericProgramModel genericProgramModel, GenericPlayScenarioOutput genericPlayScenarioOutput);

        void onRentRequired(GenericPlayScenarioOutput genericPlayScenarioOutput);

        void onDismissed();
    }

    /**
     * Static form of finishExecution, called from the anonymous callbacks in payForProgram.
     */
    public static void clearExecution(PaymentControl paymentControl) {
        paymentControl.finishExecution();
    }

    /**
     * Cancels pending UI progress and clears executing, but leaves mediaRequestHelper in place. It
     * runs at the start of executeWithBundle and executePlanScenario and from every play path's
     * end listener.
     */
    public final void finishExecution() {
        PaymentControlUIController uiController = this.uiController;
        if (uiController != null) {
            uiController.cancelPendingProgress();
        }
        this.executing = false;
    }

    public boolean isExecuting() {
        return this.executing;
    }

    /**
     * Billing support as cached by CommonCache; the result feeds both the helper's billing flag
     * and the unsupported-billing plan label.
     */
    public static boolean isIapSupported() {
        return CommonCache.getInstance().isBillingSupported();
    }

    /**
     * Returns false while CommonCache has no app info yet; otherwise it returns the info's
     * non-zero promo code flag, which the play paths pass to the helper.
     */
    public static boolean isAppConfigReady() {
        AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();
        if (appInitializedInfo != null) {
            return appInitializedInfo.isNonZeroPromoCodeEnabled();
        }
        return false;
    }

    public static boolean isMovieType(String resourceType) {
        return TextUtils.equals(resourceType, GenericResourceType.MOVIE.getType());
    }

    /**
     * Example: output.rent true with the movie type gives true; a null output, rent false or any
     * other resource type gives false.
     */
    public static boolean isRentalMovie(GenericPlayScenarioOutput output, String resourceType) {
        return output != null && output.rent && isMovieType(resourceType);
    }

    /**
     * Fetches the program, turns it into payment info and opens the payment dialog with no price
     * plan. executing is not set here. clearExecution runs on failure and after success, including
     * when the program or its payment info is null and nothing opens.
     */
    public void payForProgram(FragmentActivity fragmentActivity, String programId) {
        if (fragmentActivity == null || programId == null) {
            return;
        }
        ProgramQuery.fetchProgram(fragmentActivity.getApplicationContext(), programId, new GqlApiCallback<GenericProgramModel>() {
            @Override
            public void onFailure(Throwable throwable, GqlBaseErrors errors) {
                PaymentControl.clearExecution(PaymentControl.this);
            }

            @Override
            public void onSuccess(GenericProgramModel programData) {
                if (programData != null) {
                    PaymentExecuteInfo executeInfo = PaymentExecuteInfo.fromProgramModel(programData);
                    if (executeInfo != null) {
                        // execute resets execution state before opening the dialog, and the
                        // clearExecution that follows resets it again.
                        execute(fragmentActivity, executeInfo, null);
                    }
                }
                PaymentControl.clearExecution(PaymentControl.this);
            }
        });
    }

    public void execute(final FragmentActivity activity, final PaymentExecuteInfo executeInfo, final String pricePlanId) {
        executeWithBundle(activity, executeInfo, pricePlanId, null);
    }

    public void executeWithBundle(final FragmentActivity activity, final PaymentExecuteInfo executeInfo,
                                  final String pricePlanId, Bundle bundle) {
        // The reset runs before the null checks, so even a call with a missing activity or info
        // clears pending progress and executing.
        finishExecution();
        if (activity == null || executeInfo == null) {
            return;
        }
        logMessage("# execute PlanScenario process");
        if (uiController != null) {
            uiController.showPaymentDialog(activity, executeInfo, pricePlanId, bundle);
        }
    }

    /**
     * Builds the full plan page. The defaults are one available plan and, when billing is
     * unsupported, the unsupported label; bundle values apply next and extraProperties apply last.
     * Because Map.get gives null for an absent key, a non-null map without pricePlanId erases the
     * bundle's value: a bundle pricePlanId "A" plus a map lacking that key yields a null plan id.
     */
    public void openPaymentPage(FragmentActivity activity, Map<String, String> extraProperties, Bundle bundle) {
        if (activity == null) {
            return;
        }
        String pricePlanId = null;
        String programId = null;
        boolean[] pricePlanAvailable = new boolean[]{true};
        ArrayList<String> pricePlanLabels = new ArrayList<>();
        if (!isIapSupported()) {
            pricePlanLabels.add(PricePlanLabel.GOOGLE_IAP_UNSUPPORTED.name());
        }
        boolean isInApp = false;
        boolean isFromAllPlan = false;
        Intent pendingIntent = null;
        if (bundle != null) {
            pricePlanId = bundle.getString("pricePlanId");
            programId = bundle.getString("programId");
            boolean[] pricePlanAvailableArray = bundle.getBooleanArray("pricePlanAvailable");
            // A missing or empty availability array keeps the single-true default.
            if (pricePlanAvailableArray != null && pricePlanAvailableArray.length > 0) {
                pricePlanAvailable = pricePlanAvailableArray;
            }
            ArrayList<String> pricePlanLabelList = bundle.getStringArrayList("pricePlanLabels");
            if (pricePlanLabelList != null && !pricePlanLabelList.isEmpty()) {
                // Bundle labels are appended after the unsupported label, so that label stays
                // first when present.
                pricePlanLabels.addAll(pricePlanLabelList);
            }
            isInApp = bundle.getBoolean("inApp");
            isFromAllPlan = bundle.getBoolean("isFromAllPlan");
        }
        if (extraProperties != null) {
            pricePlanId = extraProperties.get("pricePlanId");
            programId = extraProperties.get("programId");
            String pendingUrl = extraProperties.get("redirectUrl");
            // A redirect becomes a view intent only when it is non-empty and DeepLinkParser's host
            // check accepts it; otherwise no pending intent is passed.
            if (pendingUrl != null && !pendingUrl.isEmpty() && DeepLinkParser.isZenteviaHost(pendingUrl)) {
                pendingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pendingUrl));
            }
        }
        // The dialog is shown with the PaymentDialogFragment class name as its tag.
        new PaymentPageHelper.GeneratePaymentPageBuilder()
                .setPricePlanAvailable(pricePlanAvailable)
                .setPaymentExtraProperties(extraProperties)
                .setProgramId(programId)
                .setPricePlanId(pricePlanId)
                .setPricePlanLabels(pricePlanLabels)
                .setInApp(isInApp)
                .setFromAllPlan(isFromAllPlan)
                .setPendingIntent(pendingIntent)
                .build()
                .showWithTag(activity, PaymentDialogFragment.class.getName());
    }

    /**
     * The intro plan page for callers that hold no PaymentControl (side menu, thematic deep link).
     */
    public static void showIntroPaymentDialog(FragmentActivity activity, Map<String, String> params, Bundle bundle) {
        // Uses a Builder with nothing set, so the throwaway control carries only default settings.
        new Builder().build().openIntroPaymentPage(activity, params, bundle);
    }

    /**
     * Intro variant of openPaymentPage: labels start with the intro label, availability defaults
     * to {true, false}, and the bundle may supply a pending intent under extra_pending_intent. It
     * reads no programId, and extraProperties never override pricePlanId here; only their
     * redirectUrl is used.
     */
    public void openIntroPaymentPage(FragmentActivity activity, Map<String, String> extraProperties, Bundle bundle) {
        if (activity == null) {
            return;
        }
        String pricePlanId = null;
        boolean isInApp = false;
        boolean isFromAllPlan = false;
        ArrayList<String> pricePlanLabels = new ArrayList<>();
        pricePlanLabels.add(PricePlanLabel.INTRO.name()); // by default
        if (!isIapSupported()) {
            pricePlanLabels.add(PricePlanLabel.GOOGLE_IAP_UNSUPPORTED.name());
        }
        boolean[] pricePlanAvailable = new boolean[]{true, false}; // by default
        Intent pendingIntent = null;
        if (bundle != null) {
            pricePlanId = bundle.getString("pricePlanId");
            isInApp = bundle.getBoolean("inApp");
            isFromAllPlan = bundle.getBoolean("isFromAllPlan");
            pendingIntent = bundle.getParcelable("extra_pending_intent");
        }
        if (extraProperties != null) {
            String pendingUrl = extraProperties.get("redirectUrl");
            // A valid redirect replaces any pending intent taken from the bundle.
            if (pendingUrl != null && !pendingUrl.isEmpty() && DeepLinkParser.isZenteviaHost(pendingUrl)) {
                pendingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pendingUrl));
            }
        }
        new PaymentPageHelper.GeneratePaymentPageBuilder()
                .setPricePlanLabels(pricePlanLabels)
                .setPricePlanAvailable(pricePlanAvailable)
                .setPaymentExtraProperties(extraProperties)
                .setPricePlanId(pricePlanId)
                .setInApp(isInApp)
                .setFromAllPlan(isFromAllPlan)
                .setPendingIntent(pendingIntent)
                .build()
                .showWithTag(activity, PaymentDialogFragment.class.getName());
    }

    // request play with a given price plan; checks are always ignored here
    public void requestPlayWithPricePlan(ActivityGettable gettable, PaymentExecuteInfo executeInfo, String pricePlanId) {
        // Does not check mediaRequestHelper. An existing helper is cancelled and replaced.
        if (gettable == null || executeInfo == null) {
            return;
        }
        FragmentActivity activity = gettable.getActivity2();
        if (activity == null) {
            return;
        }
        // Without a resource id there is nothing to play, so the method returns before touching
        // the current helper.
        String resourceId = executeInfo.resourceId;
        if (resourceId == null) {
            return;
        }
        if (mediaRequestHelper != null) {
            mediaRequestHelper.cancel();
        }
        // Set before the new helper starts; onPaymentFinished clears it when the helper ends.
        executing = true;
        UserIdentity userIdentity = createUserIdentity(activity.getApplicationContext());
        // Uses the pricePlanId parameter, not the field.
        mediaRequestHelper = new RequestMediaProgramHelper(activity,
                userIdentity.isLoggedIn(),
                userIdentity.getUserId(),
                isIapSupported(),
                isAppConfigReady()
        ).setIgnoreChecks(true)
                .setEndListener(result -> PaymentControl.this.onPaymentFinished(result));
        mediaRequestHelper.playWithPricePlan(resourceId, pricePlanId, executeInfo.backgroundConfig);
    }

    // promo request play
    public void requestPromoPlay(ActivityGettable gettable, String resourceType,
                                 GenericProgramModel item, PromoCodeManager.PromoCodeInfo promoCode) {
        if (gettable == null || item == null || promoCode == null) {
            return;
        }
        Context context = gettable.getContext2();
        // Unlike requestPlayWithPricePlan, an existing helper blocks this request instead of being
        // replaced.
        if (context == null || mediaRequestHelper != null) {
            return;
        }
        executing = true;
        // Payment info is derived from the program and resource type; its resource id, type and
        // orientation drive the promo play.
        PaymentExecuteInfo executeInfo = PaymentExecuteInfo.Companion.fromProgramModelWithTitle(item, resourceType);
        UserIdentity userIdentity = createUserIdentity(context);
        // Billing support and config readiness are passed as fixed false and true here rather than
        // looked up as in the other play paths.
        mediaRequestHelper = new RequestMediaProgramHelper(gettable.getActivity2(),
                userIdentity.isLoggedIn(),
                userIdentity.getUserId(),
                false,
                true)
                .setCasting(CastControl.isCastConnected(gettable.getContext2()))
                .setIgnoreChecks(inAppEnabled)
                .setEndListener(result -> PaymentControl.this.onRequestFinished(result));
        mediaRequestHelper.playWithPromoCode(executeInfo.resourceId, executeInfo.resourceType, executeInfo.orientation, promoCode.code);
    }

    // trailer request play
    public void playTrailer(ActivityGettable gettable,
                            GenericProgramModel item,
                            GenericMaterialModel trailer, int pos) {
        // Trailers play straight through PayAndPlayerHelper: no helper is created and executing is
        // untouched, yet a held helper still blocks playback.
        if (gettable == null || item == null || trailer == null || mediaRequestHelper != null) {
            return;
        }
        // The metadata pairs the program's id and title with the trailer's title, large poster URL
        // and type.
        PlayerTrailerMetadata metadata = new PlayerTrailerMetadata(item.id, item.title, trailer.title,
                GenericModelUtils.getPosterUrl(trailer.posters, GenericPosterResolutionType.LARGE),
                trailer.type, 0);
        PayAndPlayerHelper.playTrailerSafely(gettable.getActivity2(), trailer.videoUrl, metadata);
    }

    public void requestCastPlay(ActivityGettable fragment, PaymentExecuteInfo executeInfo) {
        if (fragment == null
                || executeInfo == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity2();
        // An existing helper blocks the request rather than being replaced.
        if (activity == null
                || mediaRequestHelper != null) {
            return;
        }
        executing = true;
        Context context = activity.getApplicationContext();
        UserIdentity userIdentity = createUserIdentity(context);
        // Casting state is read from the caller's context; the end listener onCastRequestFinished
        // only clears execution state.
        mediaRequestHelper = new RequestMediaProgramHelper(activity,
                userIdentity.isLoggedIn(),
                userIdentity.getUserId(),
                isIapSupported(),
                isAppConfigReady()
        ).setCasting(CastControl.isCastConnected(fragment.getContext2()))
                .setIgnoreChecks(inAppEnabled)
                .setEndListener(result -> PaymentControl.this.onCastRequestFinished(result));
        // Plays by resource id, type, orientation and background config, with no price plan.
        mediaRequestHelper.playResource(executeInfo.resourceId, executeInfo.resourceType, executeInfo.orientation, executeInfo.backgroundConfig);
    }

    /**
     * Returns null and starts nothing when the caller, its context or activity, or the info is
     * missing, or when a helper is held. Otherwise it returns a LiveData that receives the
     * helper's result once the request ends. The MutableLiveData is created before the checks but
     * handed out only on success.
     */
    public LiveData<RequestMediaExecutionResultInfo> requestPlayAsLiveData(ActivityGettable fragment, PaymentExecuteInfo executeInfo) {
        MutableLiveData<RequestMediaExecutionResultInfo> liveData = new MutableLiveData<>();
        if (fragment == null) {
            return null;
        }
        Context context = fragment.getContext2();
        if (context == null) {
            return null;
        }
        FragmentActivity activity = fragment.getActivity2();
        if (activity == null) {
            return null;
        }
        if (executeInfo == null) {
            return null;
        }
        if (mediaRequestHelper != null) {
            return null;
        }
        executing = true;
        Context appContext = context.getApplicationContext();
        UserIdentity userIdentity = createUserIdentity(appContext);
        mediaRequestHelper = new RequestMediaProgramHelper(activity,
                userIdentity.isLoggedIn(),
                userIdentity.getUserId(),
                isIapSupported(),
                isAppConfigReady()
        ).setCasting(CastControl.isCastConnected(fragment.getContext2()))
                .setIgnoreChecks(inAppEnabled)
                .setEndListener(result -> PaymentControl.this.postPlayResult(liveData, result));
        // The only place preferLocal is read.
        mediaRequestHelper.playWithWatchNow(executeInfo.resourceId, executeInfo.resourceType, executeInfo.orientation, preferLocal, executeInfo.backgroundConfig);
        return liveData;
    }

    /**
     * postValue may be called off the main thread and delivers the value on it; execution state is
     * cleared after posting.
     */
    public final void postPlayResult(MutableLiveData<RequestMediaExecutionResultInfo> liveData, RequestMediaExecutionResultInfo status) {
        liveData.postValue(status);
        finishExecution();
    }

    /**
     * onPlayFinished, onCastRequestFinished, onPaymentFinished and onRequestFinished all ignore
     * the result and only call finishExecution; each is the end listener of a different play path.
     */
    public final void onPlayFinished(RequestMediaExecutionResultInfo status) {
        finishExecution();
    }

    public final void onCastRequestFinished(RequestMediaExecutionResultInfo status) {
        finishExecution();
    }

    public final void onPaymentFinished(RequestMediaExecutionResultInfo status) {
        finishExecution();
    }

    public final void onRequestFinished(RequestMediaExecutionResultInfo status) {
        finishExecution();
    }

    /**
     * Same flow as executeWithBundle, but it opens the legacy payment page and passes no bundle.
     */
    public void executePlanScenario(FragmentActivity fragmentActivity, PaymentExecuteInfo executeInfo, String pricePlanId) {
        finishExecution();
        if (fragmentActivity == null || executeInfo == null) {
            return;
        }
        logMessage("# execute PlanScenario process");
        if (uiController != null) {
            uiController.showLegacyPaymentPage(fragmentActivity, executeInfo, pricePlanId);
        }
    }

    /**
     * Any failed precondition, including a held helper, returns without calling dataListener, so
     * the caller hears nothing in that case.
     */
    public void requestPlayResource(ActivityGettable fragment,
                                    PaymentExecuteInfo executeInfo,
                                    RequestPlayResourceActionListener dataListener) {
        if (fragment == null) {
            return;
        }
        if (executeInfo == null) {
            return;
        }
        if (dataListener == null) {
            return;
        }
        if (mediaRequestHelper != null) {
            return;
        }
        if (fragment.getContext2() == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity2();
        if (activity == null) {
            return;
        }
        executing = true;
        Context appContext = activity.getApplicationContext();
        UserIdentity userIdentity = createUserIdentity(appContext);

        // Adapter from media events to the caller's listener; several events are routed to
        // differently named methods, as noted below.
        MediaPlayRequestListener requestListener = new MediaPlayRequestListener() {
            @Override
            public void onRequestStarted(GenericProgramModel item) {
                dataListener.onPlayStart(item);
            }

            @Override
            public void onProgramLoaded(GenericProgramModel item) {
                dataListener.onPlayPrepared(item);
            }

            @Override
            public void onPlayScenarioUpdated(GenericProgramModel item, GenericPlayScenarioOutput scenarioOutput) {
                dataListener.onScenarioReady(item, scenarioOutput);
            }

            @Override
            public void onRequestCancelled() {
                dataListener.onCancelled();
            }

            @Override
            public void onPlayProgress(GenericProgramModel item, int code) {
                // A progress event is reported as onPlayError, carrying the helper's code.
                dataListener.onPlayError(item, code);
            }

            @Override
            public void onProgramUnavailable(GenericProgramModel item) {
                // An unavailable program is reported as onPaymentRequired.
                dataListener.onPaymentRequired(item);
            }

            @Override
            public void onRedeemRequired(GenericProgramModel item, String billingId) {
                // The billing id is passed as the second argument of onPlayUrlReady.
                dataListener.onPlayUrlReady(item, billingId);
            }

            @Override
            public void onPlayScenarioReady(GenericProgramModel genericProgramModel, GenericPlayScenarioOutput scenarioOutput) {
                dataListener.onScenarioStarted(genericProgramModel, scenarioOutput);
            }

            @Override
            public void onRequestInterrupted(GenericProgramModel item, RequestMediaInterruptReason reason) {
                dataListener.onPlayInterrupted(item, reason);
            }

            @Override
            public void onWorkLoadChanged(WorkLoad load) {
                // Only the workload's scenario output is forwarded, through onRentRequired.
                dataListener.onRentRequired(load.getScenarioOutput());
            }

            @Override
            public void onRegionRestricted(GenericProgramModel genericProgramModel, String childResourceId) {
                // The child resource id is forwarded as the second argument of onPurchaseDone.
                dataListener.onPurchaseDone(genericProgramModel, childResourceId);
            }

            @Override
            public void onPurchaseRequired(GenericProgramModel item) {
                // A purchase-required event is reported as onPlayEnded.
                dataListener.onPlayEnded(item);
            }

            @Override
            public void onRetry() {
                // A retry is reported as onDismissed.
                dataListener.onDismissed();
            }

            @Override
            public void onRequestFinished() {
                // Request finished, request completed, program selected and login required all end
                // in onComplete, so the caller cannot tell them apart.
                dataListener.onComplete();
            }

            @Override
            public void onRequestCompleted() {
                dataListener.onComplete();
            }

            @Override
            public void onProgramSelected(GenericProgramModel programModel) {
                dataListener.onComplete();
            }

            @Override
            public void onLoginRequired() {
                dataListener.onComplete();
            }

        };

        mediaRequestHelper = new RequestMediaProgramHelper(activity,
                userIdentity.isLoggedIn(),
                userIdentity.getUserId(),
                isIapSupported(),
                isAppConfigReady()
        ).setCasting(CastControl.isCastConnected(fragment.getContext2()))
                .setIgnoreChecks(inAppEnabled)
                .setEndListener(result -> PaymentControl.this.onPlayFinished(result));
        // Uses the pricePlanId field; the end listener onPlayFinished clears execution state
        // separately from the adapter's onComplete.
        mediaRequestHelper.playWithListener(executeInfo.resourceId, pricePlanId, executeInfo.backgroundConfig, requestListener);
    }

    // cancels pending UI progress and any running media request
    public void release() {
        // Marks the control released before tearing down; unlike finishExecution, it leaves
        // executing unchanged.
        released = true;
        PaymentControlUIController uiController = this.uiController;
        if (uiController != null) {
            uiController.cancelPendingProgress();
        }
        // The field is read into a local, cancelled and then set to null, which lets the play
        // paths start a new request afterwards.
        RequestMediaProgramHelper mediaRequestHelper = this.mediaRequestHelper;
        if (mediaRequestHelper != null) {
            mediaRequestHelper.cancel();
            this.mediaRequestHelper = null;
        }
    }
}
