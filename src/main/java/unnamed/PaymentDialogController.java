/*
 * Turns payment-manager callbacks into changes on one PaymentDialogFragment, which is the only
 * state the controller holds. Step changes push or pop child pages by comparing the new step with
 * the fragment's current step. Errors choose, by code, between an alert, a sign-in, a new payment
 * page, a generic error dialog or closing the dialog. Loading is shown or hidden around billing
 * work. Each path here that closes the dialog or builds an alert first checks that the activity is
 * not destroyed.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.SignInNavigation;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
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
import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;
import com.zentevia.asiaplay.fragment.payment.PaymentMethodFragment;
import com.zentevia.asiaplay.payment.PaymentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.reflect.KClass;

import org.json.JSONObject;
import java.util.Objects;

/**
 * The payment dialog's side of the payment steps. CpPayPaymentManager reports each step change,
 * error and tracking action to PaymentDialogFragment, which hands them here: a step change shows
 * that step's page, an error shows its dialog, a tracking action sends its event.
 */
public final class PaymentDialogController implements PaymentManager.PaymentProcessListener, PaymentManager.PaymentInterceptActionListener {
    public static final int DEFAULT_VALUE = 0;

    // The pages of the plan and order-confirm steps, made by the child fragment manager's factory
    // from their class names.
    private static final String PLAN_PAGE = "com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment";
    private static final String CONFIRM_PAGE = "com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment";

    /**
     * The dialog that every callback acts on; pages, loading, tracking and closing all go through
     * it.
     */
    private final PaymentDialogFragment dialogFragment;

    public PaymentDialogController(PaymentDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * The steps are registered: the walk starts from the first one.
     */
    @Override
    public final void onStatesCompleted(List<? extends KClass<?>> stateList, boolean success) {
        PaymentDialogFragment paymentDialogFragment = this.dialogFragment;
        // Only releases the payment manager; neither the step list nor the success flag is read
        // here.
        paymentDialogFragment.getPaymentManager().release();
    }

    /**
     * CpPayPaymentManager has already put "actionBack" (true when the failing step is
     * one of the context's steps) into the bundle.
     */
    @Override
    public final void onError(int state, Bundle bundle, String errorCode, String message, JSONObject errorResponse) {
        PaymentDialogFragment paymentDialogFragment = this.dialogFragment;
        // Loading is hidden before any branch runs, so every error code, including unlisted ones,
        // ends with the spinner gone.
        paymentDialogFragment.dismissLoading();
        // For these two codes dismissAllowingStateLoss is called, unless the activity is already
        // destroyed.
        if ("ERROR_INCREDIBLE".equals(errorCode) || "NOT_FOUND_AVAILABLE_STATE".equals(errorCode)) {
            if (PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                return;
            }
            paymentDialogFragment.dismissAllowingStateLoss();
        } else if (!"NOT_FOUND_SELECTED_PRICE_PLAN".equals(errorCode) && !"NOT_FOUND_SELECTED_PAYMENT_METHOD".equals(errorCode) && !"NOT_FOUND_ORDER".equals(errorCode) && !"NO_REDIRECT_URL".equals(errorCode) && !"BILLING_CONNECTION_COMMON_FAILED".equals(errorCode)) {
            if ("BILLING_CONNECTION_ACCOUNT_FAILED".equals(errorCode)) {
                String title;
                Context context = paymentDialogFragment.getContext();
                // Without a context the title falls back to an empty string, while the message and
                // button labels below stay null.
                if (context == null || (title = context.getString(R.string.payment_oops)) == null) {
                    title = "";
                }
                // This check must come before requireActivity, which throws when the fragment has
                // no activity.
                if (PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                    return;
                }
                ActivityAlertDialogBuilder builder = new ActivityAlertDialogBuilder(paymentDialogFragment.requireActivity());
                builder.setTitle(title);
                Context messageContext = paymentDialogFragment.getContext();
                builder.setMessage(messageContext != null ? messageContext.getString(R.string.payment_google_iap_warning) : null);
                Context okContext = paymentDialogFragment.getContext();
                String okText = okContext != null ? okContext.getString(R.string.payment_general_ok) : null;
                // The OK listener gets the error bundle; the support and cancel listeners get only
                // the fragment.
                PaymentDialogClickListener okListener = new PaymentDialogClickListener(bundle, paymentDialogFragment);
                builder.setPositiveButton(okText, okListener);
                Context supportContext = paymentDialogFragment.getContext();
                String supportText = supportContext != null ? supportContext.getString(R.string.payment_support_payment_method) : null;
                PaymentSupportClickListener supportListener = new PaymentSupportClickListener(paymentDialogFragment);
                builder.setNegativeButton(supportText, supportListener);
                // The dialog is cancelable, so closing it without a button runs
                // PaymentCancelListener.
                builder.setCancelable(true);
                builder.setOnCancelListener(new PaymentCancelListener(paymentDialogFragment));
                builder.show();
                return;
            } else if ("ERROR_LOGIN_NECESSARY".equals(errorCode)) {
                // The bundle must be non-null here because its values are read directly; missing
                // strings come back null and missing booleans come back false.
                String pricePlanId = bundle.getString("pricePlanId");
                String programId = bundle.getString("programId");
                boolean inApp = bundle.getBoolean("inApp");
                boolean isFromAllPlan = bundle.getBoolean("isFromAllPlan");
                PlanProgramInfoOfProgramSummary programSummary;
                // API 33 and up use the typed getParcelable; older releases use the untyped call
                // and a cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    programSummary = bundle.getParcelable("pricePlanTubePackage.programSummary", PlanProgramInfoOfProgramSummary.class);
                } else {
                    programSummary = (PlanProgramInfoOfProgramSummary) bundle.getParcelable("pricePlanTubePackage.programSummary");
                }
                GenericProgramModel genericProgramModel;
                // Copies the summary into a GenericProgramModel field by field; each nested part
                // is copied only when present, so a summary with no title leaves the title fields
                // unset.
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
                        // Maps by constant name, so GenericResourceStatus needs a constant for
                        // each GqlResourceStatus name, or valueOf throws IllegalArgumentException.
                        genericProgramModel.status = GenericResourceStatus.valueOf(status.name());
                    }
                    GqlPosters portraitPosters = programSummary.portraitPosters;
                    if (portraitPosters != null) {
                        genericProgramModel.portraitPosters = GenericModelUtils.toPostersModel(portraitPosters);
                    }
                } else {
                    genericProgramModel = null;
                }
                // Branch order: a non-empty plan id reopens the payment page; otherwise a
                // non-empty program id goes to sign-in; otherwise isFromAllPlan reopens the
                // all-plan page. For example, an empty plan id with programId p1 goes to sign-in.
                if (!TextUtils.isEmpty(pricePlanId)) {
                    paymentDialogFragment.openPaymentPage(pricePlanId, programId, inApp, isFromAllPlan, genericProgramModel);
                } else if (!TextUtils.isEmpty(programId)) {
                    Bundle arguments = paymentDialogFragment.getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                    }
                    // Insertion order is kept, so programId comes before inApp in the map given to
                    // buildUri.
                    LinkedHashMap deeplinkParams = new LinkedHashMap();
                    if (programId != null) {
                        deeplinkParams.put("programId", programId);
                    }
                    deeplinkParams.put("inApp", String.valueOf(inApp));
                    Uri uri = DeeplinkGenerator.buildUri(deeplinkParams);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // The fragment's arguments go in first, so the explicit pricePlanId, programId
                    // and inApp extras below replace any keys of the same name from them.
                    intent.putExtras(arguments);
                    if (pricePlanId != null) {
                        intent.putExtra("pricePlanId", pricePlanId);
                    }
                    if (programId != null) {
                        intent.putExtra("programId", programId);
                    }
                    intent.putExtra("inApp", inApp);
                    // An explicit class makes MainActivity the target regardless of the VIEW
                    // action and the deeplink data.
                    intent.setClass(paymentDialogFragment.requireContext(), MainActivity.class);
                    FragmentActivity activity = paymentDialogFragment.requireActivity();
                    // A background config is built only when a program summary was present.
                    BackgroundConfig backgroundConfig = genericProgramModel != null ? BackgroundConfig.BackgroundConfigFactory.INSTANCE.create(genericProgramModel) : null;
                    SignInNavigation.navigateToSignIn(activity, intent, SignInNavigation.SignInPurpose.LOGIN, null, backgroundConfig);
                } else if (Objects.equals(Boolean.valueOf(isFromAllPlan), Boolean.TRUE)) {
                    // On this path pricePlanId is null or empty, and isFromAllPlan is passed as
                    // true.
                    paymentDialogFragment.openPaymentPage(pricePlanId, programId, inApp, true, genericProgramModel);
                }
                // dismissAllowingStateLoss runs after every login branch, including the one that
                // opens nothing.
                if (PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                    return;
                }
                paymentDialogFragment.dismissAllowingStateLoss();
            } else if ("PRICE_PLANS_EMPTY".equals(errorCode)) {
                String noPlansText;
                Context context = paymentDialogFragment.getContext();
                // Both texts fall back to empty strings when there is no context.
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
                ActivityAlertDialogBuilder builder = new ActivityAlertDialogBuilder(paymentDialogFragment.requireActivity());
                builder.setMessage(noPlansText);
                PaymentDismissListener dismissListener = new PaymentDismissListener(bundle, paymentDialogFragment);
                builder.setPositiveButton(backText, dismissListener);
                // The dialog is not cancelable, so its button is the only way out, through
                // PaymentDismissListener with the error bundle.
                builder.setCancelable(false);
                builder.show();
                return;
            } else {
                // Any code not named above shows the generic error dialog.
                paymentDialogFragment.showErrorDialog(bundle);
                return;
            }
        } else {
            paymentDialogFragment.showErrorDialog(bundle);
        }
    }

    // Either pushes the step's page or navigates back. Steps (PaymentManager.indexOfState):
    // 0 plan, 1 payment method, 2 payment detail, 3 order confirm; an unknown state is -1,
    // which skips navigation and closes the dialog unless the activity is gone.
    @Override
    public final void onStateChanged(int step, Bundle args) {
        PaymentDialogFragment paymentDialogFragment = this.dialogFragment;
        // Loading is hidden first, so it never stays over a page change or a close.
        paymentDialogFragment.dismissLoading();
        // Any negative step, not just -1, closes the dialog, and the current step is left
        // unchanged.
        if (step < 0) {
            if (!PageLifeUtils.isActivityDestroyed(paymentDialogFragment.getActivity())) {
                paymentDialogFragment.dismissAllowingStateLoss();
            }
            return;
        }
        // The comparison uses the stored step before it is replaced. For example, current 1 and
        // step 3 is forward and pushes the confirm page, while current 2 and step 1 is back and
        // pops to the payment method page. An equal step counts as back.
        boolean forward = step > paymentDialogFragment.getCurrentStep();
        // The step is stored even when the forward branch then returns without pushing, as happens
        // for a step above 3.
        paymentDialogFragment.setCurrentStep(step);
        if (forward) {
            BaseFragment fragment;
            // The plan and confirm pages come from page(), by class name; the two middle steps are
            // built directly.
            if (step == 0) {
                fragment = page(PLAN_PAGE);
            } else if (step == 1) {
                fragment = new PaymentMethodFragment();
            } else if (step == 2) {
                fragment = new PaymentDetailFragment();
            } else if (step == 3) {
                fragment = page(CONFIRM_PAGE);
            } else {
                return;
            }
            // The new page gets the step's bundle as its arguments, and a checkout event is
            // tracked only for forward moves.
            fragment.setArguments(args);
            paymentDialogFragment.pushFragment(fragment);
            paymentDialogFragment.trackCheckoutEvent(step, args);
            return;
        }
        Class<?> backState;
        if (step == 0) {
            // Loads the plan page class by name with the same class loader page() uses, so
            // popFragmentTo gets the class of the pushed instance.
            backState = FragmentFactory.loadFragmentClass(paymentDialogFragment.requireContext().getClassLoader(), PLAN_PAGE);
        } else if (step == 1) {
            backState = PaymentMethodFragment.class;
        } else if (step == 2) {
            backState = PaymentDetailFragment.class;
        } else {
            // Step 3 reached going back (for example, current and new step both 3), or any step
            // above 3, has no pop target.
            backState = null;
        }
        if (backState != null) {
            paymentDialogFragment.popFragmentTo(backState, false);
            return;
        }
        FragmentManager manager = paymentDialogFragment.getChildFragmentManager();
        // Pops one entry, and only when the child back stack is not empty; popBackStack is
        // asynchronous.
        if (manager.getBackStackEntryCount() != 0) {
            manager.popBackStack();
        }
    }

    /**
     * Creates a page through the child fragment manager's FragmentFactory; the named class must
     * extend BaseFragment, or the cast throws ClassCastException.
     */
    private BaseFragment page(String className) {
        return (BaseFragment) dialogFragment.getChildFragmentManager().getFragmentFactory()
                .instantiate(dialogFragment.requireContext().getClassLoader(), className);
    }

    /**
     * Processing of a Play purchase starts (PaymentContext's onClose): the loading shows.
     */
    @Override
    public final void onDismiss() {
        this.dialogFragment.showLoading();
    }

    /**
     * A step's billing work is over (PaymentContext's onComplete): the loading goes.
     */
    @Override
    public final void onCancel() {
        this.dialogFragment.dismissLoading();
    }

    /**
     * CpPayPaymentManager has put the step number (as onStateChanged numbers it) under
     * "paymentState" when the bundle is not null.
     */
    @Override
    public final void onAction(String eventName, Bundle bundle) {
        PaymentDialogFragment paymentDialogFragment = this.dialogFragment;
        // eventName must be non-null, and this branch also needs a non-null bundle because it
        // reads the bundle without a check.
        if (eventName.equals("TRACKING_BILLING_RESPONSE")) {
            ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList("billingResultCode");
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            // Result codes are joined with a comma and a space, so [3, 5] becomes 3, 5; a missing
            // list sends null.
            String responseCode = integerArrayList != null ? TextUtils.join(", ", integerArrayList) : null;
            eventBundleBuilder.bundle.putString("response_code", responseCode);
            eventBundleBuilder.sendEvent(paymentDialogFragment.getContext(), "BillingResponse");
            // The screen view needs a live activity, so it is skipped when the fragment has none;
            // the BillingResponse event is sent either way.
            FragmentActivity activity = paymentDialogFragment.getActivity();
            if (activity != null) {
                Bundle screenBundle = new Bundle();
                screenBundle.putString(EventParams.KEY_CONTENT_GROUP, "PaymentPage");
                AnalyticsTrackManager.getInstance().trackScreenView(activity, "PaymentPage", screenBundle);
            }
        } else if (eventName.equals("TRACKING_CHECKOUT_PROGRESS") && bundle != null) {
            // Reads the "paymentState" CpPayPaymentManager wrote, so the tracked step
            // always matches the state.
            paymentDialogFragment.trackCheckoutEvent(bundle.getInt("paymentState"), bundle);
        }
    }
}
