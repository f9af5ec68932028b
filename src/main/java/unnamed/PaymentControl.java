/*
 * Opens payment dialogs and runs payment sessions for programs. The static helpers collect
 * price-plan labels, availability flags, a plan id and an optional redirect intent into an
 * argument bundle for PaymentDialogFragment. Each session start builds a MediaRequestChain, links
 * request handlers ending in the session's FinalHandler, stores the session in paymentSession and
 * hands a PlaybackStatus wrapping a PlayRequest to the chain head. paymentSession makes sessions
 * exclusive: most start methods and playTrailer return early while it is set, and release()
 * releases and clears it.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.helper.ActivityGettable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanLabel;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;
import com.zentevia.asiaplay.mediarequest.handler.RequireDeviceRegistrationIfPlayableHandler;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.model.PlayerTrailerMetadata;
import com.zentevia.asiaplay.player.PayAndPlayerHelper;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class PaymentControl {

    // ── Inner type ────────────────────────────────────────────────────────────

    public interface PaymentEventListener {
        /**
         * Payment-side view of playback events, fed by PaymentCallbackAdapter from the
         * ListenerNotifyHandler in the chain that startPaymentProcess builds; the first five
         * callbacks carry no arguments.
         */
        void onStarted();

        void onCancelled();

        void onCompleted();

        void onFailed();

        void onDismissed();

        void onProgramSelected(GenericProgramModel program);

        void onProgramReady(GenericProgramModel program);

        void onScenarioOutput(GenericPlayScenarioOutput output);
    }

    // ── State ─────────────────────────────────────────────────────────────────

    public final PromoCodeDialogHelper pendingState = new PromoCodeDialogHelper();
    /**
     * Active session, or null. startPaymentProcess, startPromoPayment, startPaymentWithResult and
     * playTrailer refuse to start while it is set; startPaymentFromSource overwrites it; release()
     * releases and clears it.
     */
    public MediaRequestChain paymentSession;
    /**
     * Set true when a session start passes its checks (startPaymentFromSource sets it before its
     * check) and cleared by resetState; being volatile, a read on another thread sees the latest
     * write.
     */
    public volatile boolean processing;
    /**
     * Copied into the PlayRequest only by startPaymentProcess; the other starts pass null or a
     * source identifier instead.
     */
    public String sourceTag;
    /**
     * Read only by startPaymentWithResult, which snapshots it into request.inAppEnabled.
     */
    public boolean inAppEnabled;

    // ── Pure static helpers ───────────────────────────────────────────────────

    public static boolean isIapSupported() {
        // When this is false, the dialogs add the GOOGLE_IAP_UNSUPPORTED label and sessions are
        // created with IAP support off.
        return TypefaceAndScreenCache.getInstance().isPlayerFlagEnabled();
    }

    public static boolean isBillingReady() {
        ClientConfig clientConfig = TypefaceAndScreenCache.getInstance().clientConfig;
        // Without a loaded client config, the billing-ready flag is false.
        if (clientConfig != null) {
            return clientConfig.isNonZeroPromoCodeEnabled();
        }
        return false;
    }

    /**
     * Values from callbacks are read first. When the params map is non-null, it then overrides
     * pricePlanId and programId, even if the key is missing: a callbacks pricePlanId "p1" plus
     * params without that key yields null. Labels accumulate instead, with the unsupported label
     * first and then any labels from callbacks.
     */
    public static void showPaymentDialog(FragmentActivity activity, Map<String, String> params, Bundle callbacks) {
        String pricePlanId = null;
        String programId = null;
        // The default is a single available plan; only a non-empty array from callbacks replaces
        // it.
        boolean[] planAvailability = new boolean[]{true};
        ArrayList<String> planLabels = new ArrayList<>();
        boolean isInApp = false;
        boolean isFromAllPlan = false;

        if (!isIapSupported()) {
            // Device does not support in-app billing
            planLabels.add(PricePlanLabel.GOOGLE_IAP_UNSUPPORTED.name());
        }

        if (callbacks != null) {
            pricePlanId = callbacks.getString("pricePlanId");
            programId = callbacks.getString("programId");
            boolean[] cb = callbacks.getBooleanArray("pricePlanAvailable");
            if (cb != null && cb.length > 0) {
                planAvailability = cb;
            }
            ArrayList<String> cbLabels = callbacks.getStringArrayList("pricePlanLabels");
            if (cbLabels != null && !cbLabels.isEmpty()) {
                planLabels.addAll(cbLabels);
            }
            // Bundle.getBoolean yields false for absent keys, so both flags default to off.
            isInApp = callbacks.getBoolean("inApp");
            isFromAllPlan = callbacks.getBoolean("isFromAllPlan");
        }

        Intent itemView = null;
        if (params != null) {
            pricePlanId = params.get("pricePlanId");
            programId = params.get("programId");

            // The redirect becomes an ACTION_VIEW intent only when the URL has a host matching
            // DeepLinkParser.HOST_PATTERN; no host, no match or a parsing exception leaves
            // itemView null.
            String dispatchUrl = params.get("redirectUrl");
            if (dispatchUrl != null && !dispatchUrl.isEmpty()) {
                // Only redirect to hosts accepted by the deep link parser
                boolean trustedHost;
                try {
                    String host = Uri.parse(dispatchUrl).getHost();
                    trustedHost = host != null && DeepLinkParser.HOST_PATTERN.matcher(host).find();
                } catch (Exception e) {
                    trustedHost = false;
                }
                if (trustedHost) {
                    itemView = new Intent(Intent.ACTION_VIEW, Uri.parse(dispatchUrl));
                }
            }
        }

        // The map is copied into a HashMap because putSerializable needs a Serializable value and
        // the Map parameter type does not promise one.
        HashMap<String, String> mutableParams = (params != null)
                ? new HashMap<>(params)
                : null;

        Bundle argBundle = BundleHelper.createBundle(
                "programId", programId,
                "trackedProgramTitle", null
        );
        argBundle.putStringArrayList("pricePlanLabels", planLabels);
        argBundle.putBooleanArray("pricePlanAvailable", planAvailability);
        argBundle.putString("pricePlanId", pricePlanId);
        argBundle.putBoolean("inApp", isInApp);
        argBundle.putBoolean("isFromAllPlan", isFromAllPlan);
        if (mutableParams != null) {
            argBundle.putSerializable("paymentExtraProperties", mutableParams);
        }
        // Stored even when null, so the key is always present in the arguments.
        argBundle.putParcelable("extra_pending_intent", itemView);

        PaymentDialogFragment dialog = new PaymentDialogFragment();
        dialog.mergeArguments(argBundle);
        dialog.showSafely(activity);
    }

    /**
     * Differs from showPaymentDialog in several ways: a null activity returns at once, the labels
     * start with INTRO, availability is fixed at {true, false}, programId is always null, and
     * params supplies only the redirect, not plan or program ids.
     */
    public static void showIntroPaymentDialog(FragmentActivity activity, HashMap<String, String> params, Bundle callbacks) {
        if (activity == null) {
            return;
        }

        String pricePlanId = null;
        ArrayList<String> planLabels = new ArrayList<>();

        // INTRO is added first, so when IAP is unsupported the list is INTRO followed by
        // GOOGLE_IAP_UNSUPPORTED.
        planLabels.add(PricePlanLabel.INTRO.name());

        if (!isIapSupported()) {
            planLabels.add(PricePlanLabel.GOOGLE_IAP_UNSUPPORTED.name());
        }

        boolean[] planAvailability = new boolean[]{true, false};
        boolean isInApp = false;
        boolean isFromAllPlan = false;
        Intent itemView = null;

        if (callbacks != null) {
            pricePlanId = callbacks.getString("pricePlanId");
            isInApp = callbacks.getBoolean("inApp");
            isFromAllPlan = callbacks.getBoolean("isFromAllPlan");
            // A redirect intent from callbacks is kept unless params carries a trusted
            // redirectUrl, which replaces it.
            itemView = (Intent) callbacks.getParcelable("extra_pending_intent");
        }

        if (params != null) {
            String dispatchUrl = params.get("redirectUrl");
            if (dispatchUrl != null && !dispatchUrl.isEmpty()) {
                // Only redirect to hosts accepted by the deep link parser
                boolean trustedHost;
                try {
                    String host = Uri.parse(dispatchUrl).getHost();
                    trustedHost = host != null && DeepLinkParser.HOST_PATTERN.matcher(host).find();
                } catch (Exception e) {
                    trustedHost = false;
                }
                if (trustedHost) {
                    itemView = new Intent(Intent.ACTION_VIEW, Uri.parse(dispatchUrl));
                }
            }
        }

        HashMap<String, String> mutableParams = (params != null)
                ? new HashMap<>(params)
                : null;

        Bundle argBundle = BundleHelper.createBundle(
                "programId", null,
                "trackedProgramTitle", null
        );
        argBundle.putStringArrayList("pricePlanLabels", planLabels);
        argBundle.putBooleanArray("pricePlanAvailable", planAvailability);
        argBundle.putString("pricePlanId", pricePlanId);
        argBundle.putBoolean("inApp", isInApp);
        argBundle.putBoolean("isFromAllPlan", isFromAllPlan);
        if (mutableParams != null) {
            argBundle.putSerializable("paymentExtraProperties", mutableParams);
        }
        argBundle.putParcelable("extra_pending_intent", itemView);

        PaymentDialogFragment dialog = new PaymentDialogFragment();
        dialog.mergeArguments(argBundle);
        dialog.showSafely(activity);
    }

    /**
     * Logged-in users are keyed by their account id and guests by the id GuestIdProvider gives for
     * the context; isLogin tells the two apart.
     */
    public static UserAccountKey buildAccountKey(Context context) {
        boolean loggedIn = LoginTool.isLogin();
        String accountId = loggedIn
                ? RecordTool.getUserAccountId()
                : GuestIdProvider.getGuestId(context);
        return new UserAccountKey(accountId, loggedIn);
    }

    // ── Teardown ──────────────────────────────────────────────────────────────

    public void release() {
        if (pendingState != null) {
            pendingState.dismissDialog();
        }
        if (paymentSession != null) {
            paymentSession.release();
            paymentSession = null;
        }
    }

    /**
     * Shows the payment dialog for the given program unless the pending
     * state has been cancelled.
     */
    public void executePlanScenario(MainActivity contextHost, PaymentExecuteInfo programInfo, Bundle fragmentArgs) {
        // resetState runs first, dismissing any pending dialog and clearing processing, even when
        // the cancelled check below then returns.
        resetState();
        Log.v("PaymentControl", "# execute PlanScenario process");

        if (pendingState == null || pendingState.cancelled) {
            return;
        }

        String programId = null;
        String trackedTitle = null;
        // This list stays empty unless IAP is unsupported, in which case the dialog receives only
        // the unsupported label.
        ArrayList<String> planLabels = new ArrayList<>();

        PaymentExecuteInfo programModel = programInfo;
        // programInfo must be non-null, because it is dereferenced without a check.
        programId = programModel.id;
        trackedTitle = programModel.titleEnglish;

        if (!isIapSupported()) {
            // Replace the labels with the unsupported-device indicator
            planLabels = new ArrayList<>();
            planLabels.add(PricePlanLabel.GOOGLE_IAP_UNSUPPORTED.name());
        }

        Bundle argBundle = BundleHelper.createBundle(
                "programId", programId,
                "trackedProgramTitle", trackedTitle
        );
        argBundle.putStringArrayList("pricePlanLabels", planLabels);
        // Plan-related keys are set explicitly to null or false rather than left absent.
        argBundle.putBooleanArray("pricePlanAvailable", null);
        argBundle.putString("pricePlanId", null);
        argBundle.putBoolean("inApp", false);
        argBundle.putBoolean("isFromAllPlan", false);
        argBundle.putParcelable("extra_pending_intent", null);

        PaymentDialogFragment dialog = new PaymentDialogFragment();
        dialog.mergeArguments(argBundle);

        if (fragmentArgs != null) {
            // fragmentArgs is merged with putAll onto dialog.B (or onto a new bundle), so its keys
            // override same-named keys there, and the result is passed to M0.
            Bundle existing = dialog.B;
            if (existing == null) {
                existing = new Bundle();
            }
            existing.putAll(fragmentArgs);
            dialog.M0(existing);
        }

        // The class name serves as the fragment tag.
        String dialogTag = PaymentDialogFragment.class.getName();
        dialog.showWithTag(contextHost, dialogTag);
    }

    // ── Payment sessions ──────────────────────────────────────────────────────

    /**
     * Starts a payment session for the given program, reporting its events to
     * the listener.
     */
    public void startPaymentProcess(ActivityGettable host, PaymentExecuteInfo info, PaymentEventListener listener) {
        // Nothing starts without info, while a session is active, or without a context; with a
        // null activity it also returns, leaving processing unchanged.
        if (info == null || paymentSession != null) {
            return;
        }
        Context ctx = host.getContext2();
        if (ctx == null) {
            return;
        }
        FragmentActivity activity = host.getActivity2();
        if (activity != null) {
            processing = true;

            // The adapter is handed to ListenerNotifyHandler, so the caller's listener hears only
            // what reaches that late link in the chain.
            PlaybackListener payListener = new PaymentCallbackAdapter(listener);

            // The account key and both billing flags are read once here and stay fixed for the
            // session and the request.
            UserAccountKey key = buildAccountKey(activity.getApplicationContext());
            boolean loggedIn = key.isLogin;
            String accountId = key.accountId;
            boolean iapSupported = isIapSupported();
            boolean billingReady = isBillingReady();

            MediaRequestChain session = new MediaRequestChain(
                    activity, loggedIn, accountId, iapSupported, billingReady);
            // Offline mode decides whether the device-registration handler below is linked, and it
            // is also copied into the request.
            session.useOfflineHandler = ConnectivityHelper.isOfflineMode(host.getContext2());
            session.cancelled = false;
            session.resultCallback = new PaymentResultCallback(this);
            // Stored before the chain runs, so a start attempted while the chain is handling is
            // refused.
            paymentSession = session;

            String programId = info.id;
            String currentSourceTag = sourceTag;
            BackgroundConfig backgroundConfig = info.backgroundConfig;

            MediaRequestContext requestContext = session.requestContext;
            // Each "handler = handler.next = new X(...)" links X after the current handler and
            // advances to it. This gives the order: entry, IAP support, common check, pre-check,
            // state, order, plan resolve, playable check, device registration (online only),
            // playability, retry, listener notify, final. RetryHandler also receives entryHandler.
            MediaRequestChain.EntryHandler entryHandler = new MediaRequestChain.EntryHandler(
                    activity, requestContext, session.dialogHelper, 0);
            MediaRequestHandler handler = entryHandler;
            // Every link shares the session's requestContext and dialogHelper, so state one link
            // sets on them is visible to later links.
            handler = handler.next = new IapSupportHandler(activity, session.requestContext, session.dialogHelper, iapSupported);
            handler = handler.next = new CommonCheckHandler(activity, requestContext, session.dialogHelper);
            handler = handler.next = new PaymentPreCheckHandler(activity, requestContext, session.dialogHelper);
            handler = handler.next = new PaymentStateHandler(activity, requestContext, session.dialogHelper);
            handler = handler.next = new PaymentOrderHandler(session.dialogHelper, session.requestContext, activity, null);
            handler = handler.next = new PlanResolveHandler(activity, requestContext, session.dialogHelper);
            handler = handler.next = new PlayableCheckHandler(activity, requestContext, session.dialogHelper);
            if (!session.useOfflineHandler) {
                handler = handler.next = new RequireDeviceRegistrationIfPlayableHandler(activity, requestContext, session.dialogHelper);
            }
            handler = handler.next = new PlayabilityHandler(activity, requestContext, session.dialogHelper);
            handler = handler.next = new RetryHandler(activity, entryHandler, requestContext, session.dialogHelper);
            handler = handler.next = new ListenerNotifyHandler(activity, requestContext, session.dialogHelper, payListener);
            // FinalHandler is an inner class of MediaRequestChain, created on this session
            // instance.
            handler.next = session.new FinalHandler(activity, requestContext, session.dialogHelper);
            session.chainHead = entryHandler;

            // The request carries session.cancelled, which is false here; startPaymentFromSource
            // passes true instead.
            PlayRequest request = new PlayRequest(programId, currentSourceTag, loggedIn, accountId, billingReady, session.cancelled, false);
            request.useOfflineHandler = session.useOfflineHandler;
            request.backgroundConfig = backgroundConfig;
            PlaybackStatus state = new PlaybackStatus(request);

            MediaRequestHandler chainHead = session.chainHead;
            if (chainHead != null) {
                chainHead.handle(state);
            }
        }
    }

    /**
     * Dismisses the pending dialog and clears processing; paymentSession is left as it is.
     */
    public void resetState() {
        if (pendingState != null) {
            pendingState.dismissDialog();
        }
        processing = false;
    }

    /**
     * Starts a payment session that was requested from an external source.
     */
    public void startPaymentFromSource(ActivitySource activitySource, PaymentExecuteInfo info, String sourceIdentifier) {
        // processing is set before the programId check, so a null id returns with it still true.
        // activitySource and its activity must be non-null. Unlike the other starts, this one does
        // not check paymentSession and assigns the new session over any existing one.
        processing = true;
        FragmentActivity activity = activitySource.getActivity();
        String programId = info.id;
        if (programId == null) {
            return;
        }

        UserAccountKey key = buildAccountKey(activity.getApplicationContext());
        boolean loggedIn = key.isLogin;
        String accountId = key.accountId;
        boolean iapSupported = isIapSupported();
        boolean billingReady = isBillingReady();

        MediaRequestChain session = new MediaRequestChain(
                activity, loggedIn, accountId, iapSupported, billingReady);
        // Source sessions are created and requested with cancelled set to true, where the other
        // starts use false.
        session.cancelled = true;
        session.resultCallback = new SourceResultCallback(this);
        paymentSession = session;

        BackgroundConfig backgroundConfig = info.backgroundConfig;

        // Source requests use their own handler chain
        MediaRequestContext requestContext = session.requestContext;
        // The chain order is entry, source entry, IAP support, common check, source check, source
        // order, source state, source plan, source result, final. There is no listener-notify or
        // device-registration link, and offline mode is not consulted.
        MediaRequestChain.EntryHandler entryHandler = new MediaRequestChain.EntryHandler(
                activity, requestContext, session.dialogHelper, 0);
        MediaRequestHandler handler = entryHandler;
        handler = handler.next = new SourceEntryHandler(activity, requestContext, session.dialogHelper);
        handler = handler.next = new IapSupportHandler(activity, session.requestContext, session.dialogHelper, iapSupported);
        handler = handler.next = new CommonCheckHandler(activity, requestContext, session.dialogHelper);
        handler = handler.next = new SourceCheckHandler(activity, requestContext, session.dialogHelper);
        handler = handler.next = new SourceOrderHandler(session.dialogHelper, requestContext, activity, null);
        handler = handler.next = new SourceStateHandler(activity, requestContext, session.dialogHelper);
        handler = handler.next = new SourcePlanHandler(activity, requestContext, session.dialogHelper);
        handler = handler.next = new SourceResultHandler(activity, requestContext, session.dialogHelper);
        handler.next = session.new FinalHandler(activity, requestContext, session.dialogHelper);
        session.chainHead = entryHandler;

        PlayRequest request = new PlayRequest(programId, null, loggedIn, accountId, billingReady, true, false);
        // The source identifier goes into request.sourceTag; the sourceTag field is not used here.
        request.sourceTag = sourceIdentifier;
        request.backgroundConfig = backgroundConfig;
        PlaybackStatus state = new PlaybackStatus(request);

        MediaRequestHandler chainHead = session.chainHead;
        if (chainHead != null) {
            chainHead.handle(state);
        }
    }

    /**
     * Starts a payment session for the given program, applying the promo code
     * when one is present.
     */
    public void startPromoPayment(ActivityGettable host, String programTitle,
                                  GenericProgramModel programModel, PromoCodeRedemption.PromoInfo promoInfo) {
        // Needs a model, promo info and a context, and no active session. The session gets false
        // and true where the other starts pass the IAP-support and billing-ready flags, and the
        // request gets promoFlow in the billing-ready slot.
        if (programModel == null || promoInfo == null) {
            return;
        }
        Context ctx = host.getContext2();
        if (ctx == null || paymentSession != null) {
            return;
        }

        processing = true;
        // The execute info is built from the model and the given title, and it supplies the id,
        // type and orientation for the request.
        PaymentExecuteInfo info = PaymentExecuteInfo.Companion.fromProgramModelWithTitle(programModel, programTitle);

        UserAccountKey key = buildAccountKey(ctx);
        FragmentActivity activity = host.getActivity2();
        boolean loggedIn = key.isLogin;
        String accountId = key.accountId;
        boolean inApp = false;
        boolean promoFlow = true;

        MediaRequestChain session = new MediaRequestChain(activity, loggedIn, accountId, inApp, promoFlow);
        session.useOfflineHandler = ConnectivityHelper.isOfflineMode(host.getContext2());
        session.cancelled = false;
        session.resultCallback = new PromoResultCallback(this);
        paymentSession = session;

        String programId = info.id;
        String programType = info.type;
        GqlResourceOrientationType orientation = info.orientation;
        String promoCode = promoInfo.code;

        // The handler chain comes from session.buildHandlerChain rather than being linked here;
        // chainHead is read afterwards, and the start is skipped if it is null.
        session.buildHandlerChain();

        // Promo starts never pass a background config.
        BackgroundConfig backgroundConfig = null;

        PlayRequest request = new PlayRequest(programId, null, loggedIn, accountId, promoFlow, session.cancelled, false);
        request.useOfflineHandler = session.useOfflineHandler;
        request.type = programType;
        request.orientation = orientation;
        request.backgroundConfig = backgroundConfig;
        // An empty or null code leaves hasPromoCode and promoCode untouched.
        if (!TextUtils.isEmpty(promoCode)) {
            request.hasPromoCode = true;
            request.promoCode = promoCode;
        }
        PlaybackStatus state = new PlaybackStatus(request);

        MediaRequestHandler chainHead = session.chainHead;
        if (chainHead != null) {
            chainHead.handle(state);
        }
    }

    /**
     * Starts a payment session and returns the live data handed to its result
     * callback, or null if no session could be started.
     */
    public SafeLiveData startPaymentWithResult(ActivityGettable host, PaymentExecuteInfo info) {
        // The live data is created up front but returned only once the session starts. Every guard
        // failure (null host, context, activity or info, or an active session) returns null. The
        // same instance is given to CompletionAction, which becomes the session's result callback.
        SafeLiveData result = new SafeLiveData<>();
        if (host == null) {
            return null;
        }
        Context ctx = host.getContext2();
        if (ctx == null) {
            return null;
        }
        FragmentActivity activity = host.getActivity2();
        if (activity == null || info == null || paymentSession != null) {
            return null;
        }

        processing = true;
        UserAccountKey key = buildAccountKey(ctx.getApplicationContext());
        boolean loggedIn = key.isLogin;
        String accountId = key.accountId;
        boolean iapSupported = isIapSupported();
        boolean billingReady = isBillingReady();

        MediaRequestChain session = new MediaRequestChain(
                activity, loggedIn, accountId, iapSupported, billingReady);
        session.useOfflineHandler = ConnectivityHelper.isOfflineMode(host.getContext2());
        session.cancelled = false;
        session.resultCallback = new CompletionAction(this, result);
        paymentSession = session;

        String programId = info.id;
        String programType = info.type;
        GqlResourceOrientationType orientation = info.orientation;
        // A snapshot of inAppEnabled at start; later changes do not affect this request.
        boolean inApp = inAppEnabled;
        BackgroundConfig backgroundConfig = info.backgroundConfig;

        session.buildHandlerChain();

        PlayRequest request = new PlayRequest(programId, null, loggedIn, accountId, billingReady, session.cancelled, false);
        request.useOfflineHandler = session.useOfflineHandler;
        request.inAppEnabled = inApp;
        request.type = programType;
        request.orientation = orientation;
        request.backgroundConfig = backgroundConfig;
        PlaybackStatus state = new PlaybackStatus(request);

        MediaRequestHandler chainHead = session.chainHead;
        if (chainHead != null) {
            chainHead.handle(state);
        }

        return result;
    }

    /**
     * Launches the trailer player for the given program trailer.
     */
    public void playTrailer(ActivityGettable host, GenericProgramModel parentProgram, GenericMaterialModel trailerModel) {
        // Refuses while a payment session is active. Rooted devices get a warning dialog instead
        // of playback, and a missing activity or video URL makes it return silently.
        if (parentProgram == null || trailerModel == null) {
            return;
        }
        if (this.paymentSession != null) {
            return;
        }

        String parentTitle = parentProgram.title;
        String trailerTitle = trailerModel.title;

        String posterUrl = GenericModelUtils.getPosterUrl(
                trailerModel.posters, GenericPosterResolutionType.LARGE);

        // parentTitle goes only into the metadata; the intent's title and subtitle both use the
        // trailer title.
        PlayerTrailerMetadata playerTrailerMetadata = new PlayerTrailerMetadata(
                parentProgram.id,
                parentTitle,
                trailerTitle,
                posterUrl,
                trailerModel.type,
                0
        );

        FragmentActivity activity = host.getActivity2();
        if (activity == null) {
            return;
        }
        String videoUrl = trailerModel.videoUrl;
        if (videoUrl == null) {
            return;
        }

        // RootDetector.isNotRooted gates playback; even when no warning dialog is created, the
        // start is still stopped.
        boolean isNotRooted = RootDetector.isNotRooted();
        if (!isNotRooted) {
            Dialog rootWarningDialog = RootDetector.createRootWarningDialog(activity);
            if (rootWarningDialog != null) {
                rootWarningDialog.show();
            }
            return;
        }

        // CastActivity replaces PlayerActivity only when a current cast session exists and is
        // connected.
        Class<?> playerClass = PlayerActivity.class;
        try {
            CastContextHolder castContext = CastContextHolder.from(activity);
            if (castContext != null) {
                CastSessionHolder castSession = castContext.getSessionTracker().getCurrentSession();
                boolean isConnected = castSession != null && castSession.isConnected();
                if (isConnected) {
                    playerClass = CastActivity.class;
                }
            }
        } catch (Exception e) {
            // Any cast failure falls back to PlayerActivity
        }

        Intent trailerIntent = new Intent(activity, playerClass)
                .putExtra("extra_title", trailerTitle)
                .putExtra("extra_sub_title", trailerTitle)
                .putExtra("extra_stream_url", videoUrl)
                .putExtra("StrVideoType", "trailer")
                .putExtra("cast_resource_watch_type", WatchType.TRAILER.getValue())
                .putExtra("extra_player_trailer_metadata", playerTrailerMetadata)
                .putExtra("extra_image_url", posterUrl);

        // Off Wi-Fi, the start goes through the network warning and nothing starts here.
        if (!CommonUtils.isWifiNetworkConnection(activity)) {
            PayAndPlayerHelper.runWithNetworkWarning(activity, () -> activity.startActivityForResult(trailerIntent, 1234));
            return;
        }

        // On Wi-Fi the player starts directly, with the same request code as the warned path.
        activity.startActivityForResult(trailerIntent, 1234);
    }

    // ── Inner types ───────────────────────────────────────────────────────────

    public static final class UserAccountKey extends RecordBase {
        /**
         * Value type for the account identity; equals compares isLogin and accountId, and two null
         * ids count as equal.
         */
        public final boolean isLogin;
        public final String accountId;

        public UserAccountKey(String accountId, boolean isLogin) {
            this.isLogin = isLogin;
            this.accountId = accountId;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof UserAccountKey) {
                UserAccountKey that = (UserAccountKey) other;
                return this.isLogin == that.isLogin && Objects.equals(this.accountId, that.accountId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Boolean hashes are 1231 for true and 1237 for false, so a logged-out key with a null
            // accountId hashes to 1237 * 31 + 0 = 38347.
            return Objects.hashCode(this.isLogin) * 31 + Objects.hashCode(this.accountId);
        }

        @Override
        public String toString() {
            // The labels come from the literal "a;b", giving for example UserAccountKey[a=true,
            // b=42] for a logged-in key with account id "42"; the loop adds ", " between pairs but
            // not after the last one.
            String[] fieldNames = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
            Object[] values = new Object[]{Boolean.valueOf(this.isLogin), this.accountId};
            StringBuilder sb = new StringBuilder();

            sb.append(UserAccountKey.class.getSimpleName());

            sb.append("[");
            for (int i = 0; i < fieldNames.length; i++) {
                sb.append(fieldNames[i]).append("=").append(values[i]);
                if (i != fieldNames.length - 1) {
                    sb.append(", ");
                }
            }

            return sb.append("]").toString();
        }
    }
}
