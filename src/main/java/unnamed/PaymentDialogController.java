package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.model3.GqlPosters;
import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle;
import com.zentevia.asiaplay.cloud.model3.PlanProgramInfoOfProgramSummary;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.deeplink.DeeplinkGenerator;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment;
import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;
import com.zentevia.asiaplay.fragment.payment.PaymentMethodFragment;
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Builds a PaymentDialogFlowController from the launch bundle, binds its error, navigation and
 * tracking callbacks to the dialog fragment, and forwards start, retry and release to it.
 */
public final class PaymentDialogController extends PaymentManager {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Missing keys fall back to null or false, except the login flag, which falls back to true.
     */
    @Override
    public final PaymentFlowController createFlowController(Bundle bundle) {
        HashMap hashMap = new HashMap();
        String pricePlanId = bundle.getString("pricePlanId", null);
        String programId = bundle.getString("programId", null);
        String trackedProgramTitle = bundle.getString("trackedProgramTitle", null);
        ArrayList<String> pricePlanLabels = bundle.getStringArrayList("pricePlanLabels");
        bundle.getBooleanArray("pricePlanAvailable");
        bundle.getString("promotionCode", null);
        boolean inApp = bundle.getBoolean("inApp", false);
        boolean isFromAllPlan = bundle.getBoolean("isFromAllPlan", false);
        // A missing "paymentExtraProperties" leaves the empty map in place. A failed read or cast
        // is caught and only printed, so the map lookup below still works.
        try {
            Serializable serializable = bundle.getSerializable("paymentExtraProperties");
            if (serializable != null) {
                hashMap = (HashMap) serializable;
            }
        } catch (Exception e) {
            e.printStackTrace();
            int logLevel = CPLog.logLevel;
        }
        // An explicit pending intent wins. A redirect URL becomes a VIEW intent only when no
        // pending intent is given.
        Parcelable pendingIntent = bundle.getParcelable("extra_pending_intent");
        if (pendingIntent == null) {
            // The bundle's own "redirectUrl" takes precedence over the same key in the extra
            // properties map.
            String redirectUrl = bundle.getString("redirectUrl");
            if (redirectUrl == null) {
                redirectUrl = (String) hashMap.get("redirectUrl");
            }
            if (redirectUrl != null) {
                // An empty URL is treated like no URL, so no VIEW intent is built from an empty
                // string.
                if (redirectUrl.length() <= 0) {
                    redirectUrl = null;
                }
                if (redirectUrl != null) {
                    pendingIntent = new Intent("android.intent.action.VIEW", Uri.parse(redirectUrl));
                }
            }
        }
        // Callers that omit this flag are treated as logged in.
        boolean userLogin = bundle.getBoolean("payment_extra_user_login", true);
        PaymentDialogFlowController.Builder builder = new PaymentDialogFlowController.Builder();
        builder.activity = this.activity;
        builder.pricePlanId = pricePlanId;
        builder.programId = programId;
        builder.trackedProgramTitle = trackedProgramTitle;
        builder.pricePlanLabels = pricePlanLabels;
        builder.inApp = inApp;
        builder.isFromAllPlan = isFromAllPlan;
        // The cast needs the "extra_pending_intent" parcelable to be an Intent. Any other
        // Parcelable type throws ClassCastException here.
        builder.pendingIntent = (Intent) pendingIntent;
        PaymentFlowController paymentFlowController = new PaymentDialogFlowController(builder);
        paymentFlowController.userLogin = userLogin;
        return paymentFlowController;
    }

    /**
     * Callbacks are installed only on a non-null controller. The release call and the layout
     * listener at the end run either way.
     */
    @Override
    public final void bindFlowController(PaymentFlowController controller) {
        if (controller != null) {
            controller.initialize(new PaymentFlowConfig() {

                @Override
                public final void onError(ClassKey currentState, Bundle state, String errorCode, String message) {
                    if (currentState != null) {
                        currentState.getName();
                    }
                    int logLevel = CPLog.logLevel;
                    // A null state gets a fresh bundle, so "actionBack" can still be written and
                    // passed on to the dialogs.
                    Bundle bundle = state == null ? new Bundle() : state;
                    // Starts as false and is set to true only when the failing state was already
                    // visited.
                    bundle.putBoolean("actionBack", false);
                    if (currentState != null && controller.isVisited(currentState)) {
                        bundle.putBoolean("actionBack", true);
                    }
                    PaymentDialogFragment paymentDialogFragment = PaymentDialogController.this.dialogFragment;
                    if (!Objects.equals(currentState, ClassKeyFactory.forClass(PlanSelectionState.class))
                            && !Objects.equals(currentState, ClassKeyFactory.forClass(PaymentMethodState.class))
                            && !Objects.equals(currentState, ClassKeyFactory.forClass(PaymentDetailState.class))) {
                        Objects.equals(currentState, ClassKeyFactory.forClass(OrderConfirmState.class));
                    }
                    // Loading is dismissed before any branch, so every error path, including the
                    // early returns, ends the spinner.
                    paymentDialogFragment.dismissLoading();
                    // For these two codes S0 is called, unless the activity is already destroyed.
                    if ("ERROR_INCREDIBLE".equals(errorCode) || "NOT_FOUND_AVAILABLE_STATE".equals(errorCode)) {
                        if (PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                            return;
                        }
                        paymentDialogFragment.S0();
                    } else if (!"NOT_FOUND_SELECTED_PRICE_PLAN".equals(errorCode) && !"NOT_FOUND_SELECTED_PAYMENT_METHOD".equals(errorCode) && !"NOT_FOUND_ORDER".equals(errorCode) && !"NO_REDIRECT_URL".equals(errorCode) && !"BILLING_CONNECTION_COMMON_FAILED".equals(errorCode)) {
                        // A billing account failure shows a cancelable dialog with an OK button, a
                        // supported-payment-method button and a cancel listener.
                        if ("BILLING_CONNECTION_ACCOUNT_FAILED".equals(errorCode)) {
                            String title;
                            Context context = paymentDialogFragment.getContext();
                            // A missing context or string gives an empty title rather than null.
                            if (context == null || (title = context.getString(R.string.payment_oops)) == null) {
                                title = "";
                            }
                            // The activity check runs after the string lookups but before the
                            // dialog is built, because the dialog needs the fragment's activity.
                            if (PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                                return;
                            }
                            DialogHelper2.DialogBuilder builder = new DialogHelper2.DialogBuilder(paymentDialogFragment.getActivity());
                            builder.title = title;
                            Context messageContext = paymentDialogFragment.getContext();
                            builder.message = messageContext != null ? messageContext.getString(R.string.payment_google_iap_warning) : null;
                            Context okContext = paymentDialogFragment.getContext();
                            String okText = okContext != null ? okContext.getString(R.string.payment_general_ok) : null;
                            PaymentDialogClickListener okListener = new PaymentDialogClickListener(bundle, paymentDialogFragment);
                            builder.positiveText = okText;
                            builder.positiveListener = okListener;
                            Context supportContext = paymentDialogFragment.getContext();
                            String supportText = supportContext != null ? supportContext.getString(R.string.payment_support_payment_method) : null;
                            PaymentSupportClickListener supportListener = new PaymentSupportClickListener(paymentDialogFragment);
                            builder.negativeText = supportText;
                            builder.negativeListener = supportListener;
                            builder.cancelable = true;
                            builder.cancelListener = new PaymentCancelListener(paymentDialogFragment);
                            builder.create().show();
                            return;
                        } else if ("ERROR_LOGIN_NECESSARY".equals(errorCode)) {
                            String pricePlanId = bundle.getString("pricePlanId");
                            String programId = bundle.getString("programId");
                            boolean inApp = bundle.getBoolean("inApp");
                            boolean isFromAllPlan = bundle.getBoolean("isFromAllPlan");
                            PlanProgramInfoOfProgramSummary programSummary;
                            // The typed Bundle.getParcelable overload exists from API 33. Older
                            // versions read the untyped parcelable under the same key.
                            if (Build.VERSION.SDK_INT >= 33) {
                                programSummary = (PlanProgramInfoOfProgramSummary) ProgramSummaryCompat.getProgramSummary(bundle);
                            } else {
                                programSummary = (PlanProgramInfoOfProgramSummary) bundle.getParcelable("pricePlanTubePackage.programSummary");
                            }
                            GenericProgramModel genericProgramModel;
                            // A null title, poster, status or portrait poster leaves that field
                            // unset. A null summary gives a null model.
                            if (programSummary != null) {
                                genericProgramModel = new GenericProgramModel();
                                genericProgramModel.id = programSummary.id;
                                genericProgramModel.type = programSummary.type;
                                GqlResourceTitle programTitle = programSummary.title;
                                if (programTitle != null) {
                                    genericProgramModel.title = programTitle.local;
                                    genericProgramModel.titleEng = programTitle.eng;
                                    genericProgramModel.titleShort = programTitle.shortTitle;
                                    genericProgramModel.titleType = programTitle.type;
                                    genericProgramModel.titlePlaying = programTitle.playing;
                                }
                                GqlPosters posters = programSummary.posters;
                                if (posters != null) {
                                    genericProgramModel.posters = GenericModelUtils.toPostersModel(posters);
                                }
                                GqlResourceStatus status = programSummary.status;
                                if (status != null) {
                                    // valueOf throws IllegalArgumentException if
                                    // GenericResourceStatus has no constant with the same name as
                                    // the Gql status.
                                    genericProgramModel.status = GenericResourceStatus.valueOf(status.name());
                                }
                                GqlPosters portraitPosters = programSummary.portraitPosters;
                                if (portraitPosters != null) {
                                    genericProgramModel.portraitPosters = GenericModelUtils.toPostersModel(portraitPosters);
                                }
                            } else {
                                genericProgramModel = null;
                            }
                            if (!TextUtils.isEmpty(pricePlanId)) {
                                paymentDialogFragment.openPaymentPage(pricePlanId, programId, inApp, isFromAllPlan, genericProgramModel);
                            } else if (!TextUtils.isEmpty(programId)) {
                                // The fragment's arguments are added first, so the explicit extras
                                // put afterwards override matching keys.
                                Bundle arguments = paymentDialogFragment.getArguments();
                                if (arguments == null) {
                                    arguments = new Bundle();
                                }
                                LinkedHashMap deeplinkParams = new LinkedHashMap();
                                if (programId != null) {
                                    deeplinkParams.put("programId", programId);
                                }
                                // inApp is carried both in the deep link, as the text "true" or
                                // "false", and as a boolean extra.
                                deeplinkParams.put("inApp", String.valueOf(inApp));
                                Uri uri = DeeplinkGenerator.buildUri(deeplinkParams);
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                intent.putExtras(arguments);
                                if (pricePlanId != null) {
                                    intent.putExtra("pricePlanId", pricePlanId);
                                }
                                if (programId != null) {
                                    intent.putExtra("programId", programId);
                                }
                                intent.putExtra("inApp", inApp);
                                intent.setClass(paymentDialogFragment.requireContext(), MainActivity.class);
                                FragmentActivity activity = paymentDialogFragment.requireActivity();
                                BackgroundConfig backgroundConfig = genericProgramModel != null ? BackgroundConfig.Companion.fromProgram(genericProgramModel) : null;
                                ActivityLauncher.launch(activity, intent, ActivityLauncher.Destination.LOGIN, null, backgroundConfig);
                            } else if (Objects.equals(Boolean.valueOf(isFromAllPlan), Boolean.TRUE)) {
                                paymentDialogFragment.openPaymentPage(pricePlanId, programId, inApp, true, genericProgramModel);
                            }
                            // S0 runs after every login branch, including the one that opens
                            // nothing.
                            if (PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                                return;
                            }
                            paymentDialogFragment.S0();
                        } else if ("PRICE_PLANS_EMPTY".equals(errorCode)) {
                            String noPlansText;
                            Context context = paymentDialogFragment.getContext();
                            if (context == null || (noPlansText = context.getString(R.string.payment_no_plans)) == null) {
                                noPlansText = "";
                            }
                            String backText;
                            Context backContext = paymentDialogFragment.getContext();
                            if (backContext == null || (backText = backContext.getString(R.string.payment_back)) == null) {
                                backText = "";
                            }
                            if (PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                                return;
                            }
                            DialogHelper2.DialogBuilder builder = new DialogHelper2.DialogBuilder(paymentDialogFragment.getActivity());
                            builder.message = noPlansText;
                            PaymentDismissListener dismissListener = new PaymentDismissListener(bundle, paymentDialogFragment);
                            builder.positiveText = backText;
                            builder.positiveListener = dismissListener;
                            builder.cancelable = false;
                            builder.create().show();
                            return;
                        } else {
                            paymentDialogFragment.showErrorDialog(bundle);
                            return;
                        }
                    } else {
                        paymentDialogFragment.showErrorDialog(bundle);
                    }
                }

                // Maps the state to a step index, then either pushes that step's fragment or
                // navigates back.
                @Override
                public final void onNavigate(ClassKey state, Bundle args) {
                    state.getName();
                    int logLevel = CPLog.logLevel;
                    PaymentDialogFragment paymentDialogFragment = PaymentDialogController.this.dialogFragment;
                    // Steps: 0 plan, 1 payment method, 2 payment detail, 3 order confirm
                    int step;
                    if (state.equals(ClassKeyFactory.forClass(PlanSelectionState.class))) {
                        step = 0;
                    } else if (state.equals(ClassKeyFactory.forClass(PaymentMethodState.class))) {
                        step = 1;
                    } else if (state.equals(ClassKeyFactory.forClass(PaymentDetailState.class))) {
                        step = 2;
                    } else if (state.equals(ClassKeyFactory.forClass(OrderConfirmState.class))) {
                        step = 3;
                    } else {
                        // An unknown state gets -1. That skips navigation and calls S0 unless the
                        // activity is gone.
                        step = -1;
                    }
                    paymentDialogFragment.dismissLoading();
                    if (step < 0) {
                        if (!PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                            paymentDialogFragment.S0();
                        }
                        return;
                    }
                    // Only a strictly higher step pushes a fragment. For example, when at step 2,
                    // moving to 3 pushes, while moving to 2 or 1 takes the back path.
                    boolean forward = step > paymentDialogFragment.currentStep;
                    paymentDialogFragment.currentStep = step;
                    if (forward) {
                        BaseFragment fragment;
                        if (step == 0) {
                            fragment = new PaymentPlanTubePackageFragment();
                        } else if (step == 1) {
                            fragment = new PaymentMethodFragment();
                        } else if (step == 2) {
                            fragment = new PaymentDetailFragment();
                        } else if (step == 3) {
                            fragment = new OrderConfirmFragment();
                        } else {
                            return;
                        }
                        fragment.setArguments(args);
                        paymentDialogFragment.showStepFragment(fragment);
                        // Checkout progress is tracked only on forward moves.
                        paymentDialogFragment.trackCheckoutProgress(step, args);
                        return;
                    }
                    ClassKey backState;
                    if (step == 0) {
                        new PaymentPlanTubePackageFragment();
                        backState = ClassKeyFactory.forClass(PaymentPlanTubePackageFragment.class);
                    } else if (step == 1) {
                        backState = ClassKeyFactory.forClass(PaymentMethodFragment.class);
                    } else if (step == 2) {
                        backState = ClassKeyFactory.forClass(PaymentMethodFragment.class);
                    } else {
                        backState = null;
                    }
                    if (backState != null) {
                        paymentDialogFragment.popBackToState(backState, false);
                        return;
                    }
                    // Step 3 has no back target and ends up here. The manager is touched only when
                    // its back stack is non-empty.
                    FragmentManager manager = paymentDialogFragment.getChildFragmentManager();
                    if (manager.getBackStackEntryCount() != 0) {
                        manager.U(-1, 1, null);
                    }
                }
            }, new PaymentTrackingCallback() {

                @Override
                public final void onDismissLoading() {
                    PaymentDialogController.this.trackingFragment.dismissLoading();
                }

                @Override
                public final void onTrackEvent(CheckoutStepState currentState, Bundle bundle, String eventName) {
                    // Same numbering as onNavigate, with -1 for any other state.
                    bundle.putInt("paymentState",
                            currentState.equals(ClassKeyFactory.forClass(PlanSelectionState.class)) ? 0
                            : currentState.equals(ClassKeyFactory.forClass(PaymentMethodState.class)) ? 1
                            : currentState.equals(ClassKeyFactory.forClass(PaymentDetailState.class)) ? 2
                            : currentState.equals(ClassKeyFactory.forClass(OrderConfirmState.class)) ? 3 : -1);
                    PaymentDialogFragment paymentDialogFragment = PaymentDialogController.this.trackingFragment;
                    // Billing result codes are joined into one string, or null when absent. The
                    // payment screen is re-tracked only while an activity is attached.
                    if (eventName.equals("TRACKING_BILLING_RESPONSE")) {
                        ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList("billingResultCode");
                        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                        String responseCode = integerArrayList != null ? CollectionUtils.joinToString(integerArrayList, null, null, null, null, 63) : null;
                        eventBundleBuilder.bundle.putString("response_code", responseCode);
                        eventBundleBuilder.sendEvent(paymentDialogFragment.getContext(), "BillingResponse");
                        FragmentActivity activity = paymentDialogFragment.getActivity();
                        if (activity != null) {
                            ScreenTracker screenTracker = ScreenTracker.getInstance();
                            Bundle screenBundle = new Bundle();
                            screenBundle.putString(EventParams.KEY_CONTENT_GROUP, "PaymentPage");
                            screenTracker.trackScreen(activity, screenBundle, "PaymentPage");
                        }
                    } else if (eventName.equals("TRACKING_CHECKOUT_PROGRESS")) {
                        // Reads the "paymentState" written above, so the tracked step always
                        // matches currentState.
                        paymentDialogFragment.trackCheckoutProgress(bundle.getInt("paymentState"), bundle);
                    }
                }
            });
        }
        PaymentDialogFragment paymentDialogFragment = this.dialogFragment;
        paymentDialogFragment.getPaymentManager().release();
        View root = paymentDialogFragment.binding.rootView;
        root.addOnLayoutChangeListener(new PaymentLayoutChangeListener(paymentDialogFragment));
    }

    @Override
    public final void startFlow(Bundle state) {
        PaymentFlowController controller = flowController;
        if (controller != null) {
            controller.start(state);
        }
    }

    /**
     * With no states, reports "NOT_FOUND_AVAILABLE_STATE" through the config, and onError answers
     * that by calling S0. Otherwise it clears the current state hook.
     */
    @Override
    public final void retry() {
        PaymentFlowController controller = flowController;
        if (controller != null) {
            if (controller.states.isEmpty()) {
                PaymentFlowConfig paymentFlowConfig = controller.callback;
                if (paymentFlowConfig != null) {
                    paymentFlowConfig.onError(null, new Bundle(), "NOT_FOUND_AVAILABLE_STATE", null);
                    return;
                }
                return;
            }
            ActivityLifecycleHook activityLifecycleHook = controller.currentState;
            if (activityLifecycleHook != null) {
                activityLifecycleHook.clear();
            }
        }
    }

    /**
     * Drops the current state first, then starts again with a null bundle.
     */
    @Override
    public final void release() {
        PaymentFlowController controller = flowController;
        if (controller != null) {
            controller.currentState = null;
        }
        if (controller != null) {
            controller.start(null);
        }
    }

    public PaymentDialogController(FragmentActivity activity, PaymentDialogFragment dialogFragment, PaymentDialogFragment trackingFragment) {
        super(activity, dialogFragment, trackingFragment);
    }
}
