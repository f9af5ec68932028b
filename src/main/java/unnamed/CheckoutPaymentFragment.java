/*
 * Drives the payment-method step of a checkout flow whose data lives in a shared StateHolder. It
 * clears earlier selections, then checks the price plan and login state. It then either picks a
 * sole payment method itself and creates an order, or asks the callback to navigate. Problems go
 * to stateHolder.callback.onStateError as a string code, and tracking events go to
 * stateHolder.listener when one is set. Every step lookup uses the key
 * FragmentTagFactory.keyOf(CheckoutStepFragment.class). onPaymentMethodSelected is the entry that
 * can lead into onCheckoutStart, while goBackward and onPaymentCancelled move the holder to
 * another step.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingResult;
import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.model3.CreateOrderInput;
import com.zentevia.asiaplay.cloud.model3.GqlPaymentGroup;
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CheckoutPaymentFragment extends CheckoutStepFragment {
    public static final int DEFAULT_CODE = 0;

    /**
     * Wraps a single non-null BillingResult in a one-element list for trackBillingResponse; a null
     * result sends no event at all.
     */
    public static final void onBillingResult(CheckoutPaymentFragment fragment, BillingResult result) {
        if (result != null) {
            fragment.trackBillingResponse(CollectionUtils.toList(new BillingResult[]{result}));
        }
    }

    /**
     * Emits TRACKING_CHECKOUT_PROGRESS with the given bundle only when the holder has a step state
     * for this key and a listener is set; otherwise it does nothing.
     */
    public static final void onTrackingProgress(CheckoutPaymentFragment fragment, Bundle bundle) {
        StateHolder stateHolder = fragment.stateHolder;
        CheckoutStepState state = stateHolder.findStepState(FragmentTagFactory.keyOf(CheckoutStepFragment.class));
        if (state != null) {
            Object listener = stateHolder.listener;
            if (listener != null) {
                listener.onTrackingEvent(state, bundle, "TRACKING_CHECKOUT_PROGRESS");
            }
        }
    }

    @Override
    public final void goBackward() {
        int logLevel = CPLog.LOG_LEVEL;
        ClassKey key = FragmentTagFactory.keyOf(CheckoutStepFragment.class);
        StateHolder stateHolder = this.stateHolder;
        ActivityLifecycleHook previous = stateHolder.findPreviousState(key);
        if (previous != null) {
            String message = "goBackwardState, previousPaymentState: ".concat(previous.getClass().getSimpleName());
            ClassKey key1 = FragmentTagFactory.keyOf(CheckoutStepFragment.class);
            stateHolder.visitedKeys.remove(key1);
            stateHolder.moveBackTo(previous);
            return;
        }
        Object callback = stateHolder.callback;
        Intrinsics.checkNotNull(callback);
        callback.onStateError(FragmentTagFactory.keyOf(CheckoutStepFragment.class), null, "NOT_FOUND_AVAILABLE_STATE", null);
    }

    @Override
    public final void onCheckoutStart(FragmentActivity activity, Bundle bundle) {
        int logLevel = CPLog.LOG_LEVEL;
        Throwable e;
        // Breaking out of l1 means no step follows this one, which falls through to the final
        // NOT_FOUND_AVAILABLE_STATE report.
        l1: {
            // Breaking out of l2 means the bundle held no paymentMethod, which is handled by the
            // report just after this block.
            l2: {
                ActivityLifecycleHook d;
                StateHolder stateHolder;
                String s;
                // On leaving l3, s holds the price plan id, or null when the holder has no plan.
                l3: {
                    GqlPricePlan g;
                    try {
                        // Only checks that a following step exists; without one, no order is
                        // created.
                        d = this.stateHolder.findNextState(FragmentTagFactory.keyOf(CheckoutStepFragment.class));
                        if (d == null) {
                            break l1;
                        }
                        // A null bundle throws here, and that is caught below, so it only prints a
                        // stack trace.
                        GqlPaymentMethod parcelable = (GqlPaymentMethod) bundle.getParcelable("paymentMethod");
                        if (parcelable == null) {
                            break l2;
                        }
                        this.stateHolder.selectedPaymentMethod = parcelable;
                        // getBoolean gives false for a missing key, so the boxed flag stored in
                        // the holder is never null on this path.
                        Boolean b1 = bundle.getBoolean("selectedPaymentSavedFlag");
                        stateHolder = this.stateHolder;
                        stateHolder.selectedPaymentSavedFlag = b1;
                        g = stateHolder.pricePlan;
                        if (g == null) {
                            s = null;
                            break l3;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        e.printStackTrace();
                        Unit unit = Unit.INSTANCE;
                        int logLevel1 = CPLog.LOG_LEVEL;
                        return;
                    }
                    try {
                        s = g.id;
                    } catch (Exception e1) {
                        e = e1;
                        e.printStackTrace();
                        Unit unit = Unit.INSTANCE;
                        int logLevel1 = CPLog.LOG_LEVEL;
                        return;
                    }
                }
                GqlPaymentMethod n;
                try {
                    n = stateHolder.selectedPaymentMethod;
                } catch (Exception e1) {
                    e = e1;
                    e.printStackTrace();
                    Unit unit = Unit.INSTANCE;
                    int logLevel1 = CPLog.LOG_LEVEL;
                    return;
                }
                String id;
                // A missing method leaves id null, which the emptiness check below turns into
                // NOT_FOUND_SELECTED_PAYMENT_METHOD.
                if (n != null) {
                    try {
                        id = n.id;
                    } catch (Exception e1) {
                        e = e1;
                        e.printStackTrace();
                        Unit unit = Unit.INSTANCE;
                        int logLevel1 = CPLog.LOG_LEVEL;
                        return;
                    }
                } else {
                    id = null;
                }
                l4: {
                    CreateOrderInput input;
                    l5: {
                        String k;
                        try {
                            // The plan key and the method id must both be non-empty. For example,
                            // plan id "" or method id null skips order creation and reports the
                            // error without the bundle.
                            if (s == null || s.length() == 0 || id == null || id.length() == 0) {
                                break l4;
                            }
                            input = new CreateOrderInput();
                            input.pricePlanKey = s;
                            input.paymentMethodId = id;
                            k = this.stateHolder.programId;
                            // programId is optional: null skips to the end of l5, and an empty
                            // string leaves input.programId unset.
                            if (k == null) {
                                break l5;
                            }
                        } catch (Exception e1) {
                            e = e1;
                            e.printStackTrace();
                            Unit unit = Unit.INSTANCE;
                            int logLevel1 = CPLog.LOG_LEVEL;
                            return;
                        }
                        try {
                            if (k.length() > 0) {
                                input.programId = k;
                            }
                        } catch (Exception e1) {
                            e = e1;
                            e.printStackTrace();
                            Unit unit = Unit.INSTANCE;
                            int logLevel1 = CPLog.LOG_LEVEL;
                            return;
                        }
                    }
                    Context context;
                    try {
                        // Attaches a fixed package name string to every order built here.
                        input.iapPackageName = "com.zentevia.asiaplay";
                        PaymentOrderRepository repository = PaymentOrderRepository.INSTANCE;
                        // The application context is used for the call, not the activity passed
                        // in.
                        context = CPApplication.appContext;
                    } catch (Exception e1) {
                        e = e1;
                        e.printStackTrace();
                        Unit unit = Unit.INSTANCE;
                        int logLevel1 = CPLog.LOG_LEVEL;
                        return;
                    }
                    try {
                        PaymentOrderRepository.createOrder(context, input, new Object() {});
                        return;
                    } catch (Exception e1) {
                        e = e1;
                        e.printStackTrace();
                        Unit unit = Unit.INSTANCE;
                        int logLevel1 = CPLog.LOG_LEVEL;
                        return;
                    }
                }
                // Reached from l4 when the plan key or the method id is missing or empty.
                try {
                    Object callback = this.stateHolder.callback;
                    Intrinsics.checkNotNull(callback);
                    callback.onStateError(FragmentTagFactory.keyOf(CheckoutStepFragment.class), null, "NOT_FOUND_SELECTED_PAYMENT_METHOD", null);
                    return;
                } catch (Exception e1) {
                    e = e1;
                }
                e.printStackTrace();
                Unit unit = Unit.INSTANCE;
                int logLevel1 = CPLog.LOG_LEVEL;
                return;
            }
            // Reached from l2 and passes the incoming bundle along with the error.
            try {
                Object callback = this.stateHolder.callback;
                Intrinsics.checkNotNull(callback);
                callback.onStateError(FragmentTagFactory.keyOf(CheckoutStepFragment.class), bundle, "NOT_FOUND_SELECTED_PAYMENT_METHOD", null);
                return;
            } catch (Exception e1) {
                e = e1;
                e.printStackTrace();
                Unit unit = Unit.INSTANCE;
                int logLevel1 = CPLog.LOG_LEVEL;
                return;
            }
        }
        // Reached from l1 when findNextState found nothing.
        try {
            Object callback = this.stateHolder.callback;
            Intrinsics.checkNotNull(callback);
            callback.onStateError(FragmentTagFactory.keyOf(CheckoutStepFragment.class), bundle, "NOT_FOUND_AVAILABLE_STATE", null);
            return;
        } catch (Exception e1) {
            e = e1;
        }
        // Only runs when reporting the error itself threw, for example because the callback was
        // null.
        e.printStackTrace();
        Unit unit = Unit.INSTANCE;
        int logLevel1 = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onPaymentMethodSelected(FragmentActivity activity, Bundle bundle) {
        Boolean directionForward = bundle.getBoolean("directionForward");
        boolean backward = Intrinsics.areEqual(directionForward, Boolean.FALSE);
        GqlPaymentMethod method = null;
        StateHolder stateHolder = this.stateHolder;
        // A backward request with no previous state falls through to the forward path below.
        if (backward && stateHolder.hasPreviousState(FragmentTagFactory.keyOf(CheckoutStepFragment.class))) {
            stateHolder.selectedPaymentMethod = null;
            stateHolder.selectedPaymentSavedFlag = null;
            stateHolder.selectedPaymentGroup = null;
            stateHolder.selectedPaymentToken = null;
            stateHolder.selectedCoupon = null;
            goBackward();
            return;
        }
        // Clears these fields so that any earlier choice cannot leak into the new selection.
        stateHolder.selectedPaymentMethod = null;
        stateHolder.selectedPaymentSavedFlag = null;
        stateHolder.selectedPaymentGroup = null;
        stateHolder.selectedPaymentToken = null;
        stateHolder.selectedCoupon = null;
        GqlPricePlan g = stateHolder.pricePlan;
        GqlPricePlanPackageType i = stateHolder.pricePlanPackageType;
        // Without a price plan nothing further can be built, so it reports
        // NOT_FOUND_SELECTED_PRICE_PLAN.
        if (g == null) {
            Object c = stateHolder.callback;
            Intrinsics.checkNotNull(c);
            c.onStateError(FragmentTagFactory.keyOf(CheckoutStepFragment.class), null, "NOT_FOUND_SELECTED_PRICE_PLAN", null);
            return;
        }
        boolean loggedIn = stateHolder.loggedIn;
        boolean z = true;
        // A logged-out user gets ERROR_LOGIN_NECESSARY with a bundle holding the plan id, the
        // inApp flag and isFromAllPlan set to true.
        if (!loggedIn) {
            boolean inAppPurchase = stateHolder.inAppPurchase;
            Object c = stateHolder.callback;
            Intrinsics.checkNotNull(c);
            ClassKey key = FragmentTagFactory.keyOf(CheckoutStepFragment.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("pricePlanId", g.id);
            bundle1.putBoolean("inApp", inAppPurchase);
            bundle1.putBoolean("isFromAllPlan", true);
            Unit unit = Unit.INSTANCE;
            c.onStateError(key, bundle1, "ERROR_LOGIN_NECESSARY", null);
            return;
        }
        String programId = stateHolder.programId;
        String trackedProgramTitle = stateHolder.trackedProgramTitle;
        // This bundle goes either straight to onCheckoutStart or to the callback's navigate.
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("pricePlan", g);
        bundle1.putParcelable("pricePlanPackageType", i);
        bundle1.putString("programId", programId);
        bundle1.putString("trackedProgramTitle", trackedProgramTitle);
        List paymentGroups = g.paymentGroups;
        // Shortcut rule: exactly one group holding exactly one non-null method skips the picker.
        // For example, one group with two methods falls through to navigate.
        if (paymentGroups != null && paymentGroups.size() == 1) {
            List paymentGroups1 = g.paymentGroups;
            Intrinsics.checkNotNull(paymentGroups1);
            List<GqlPaymentMethod> methods = ((GqlPaymentGroup) paymentGroups1.get(0)).methods;
            if (methods != null && methods.size() == 1) {
                List paymentGroups2 = g.paymentGroups;
                Intrinsics.checkNotNull(paymentGroups2);
                if (((GqlPaymentGroup) paymentGroups2.get(0)).methods.get(0) != null) {
                    ClassKey key = FragmentTagFactory.keyOf(CheckoutStepFragment.class);
                    // Marks this step visited; goBackward removes the key again.
                    stateHolder.visitedKeys.add(key);
                    List paymentGroups3 = g.paymentGroups;
                    Intrinsics.checkNotNull(paymentGroups3);
                    bundle1.putParcelable("paymentMethod", ((GqlPaymentGroup) paymentGroups3.get(0)).methods.get(0));
                    List paymentGroups4 = g.paymentGroups;
                    if (paymentGroups4 != null) {
                        GqlPaymentGroup group = (GqlPaymentGroup) paymentGroups4.get(0);
                        if (group != null) {
                            List<GqlPaymentMethod> methods1 = group.methods;
                            if (methods1 != null) {
                                method = methods1.get(0);
                            }
                        }
                    }
                    // The flag is true only when the method is non-null and its savedFlag is true;
                    // a method with savedFlag false gives false.
                    bundle1.putBoolean("selectedPaymentSavedFlag", method == null || !method.savedFlag ? false : z);
                    // Calls onCheckoutStart directly, which reads paymentMethod and
                    // selectedPaymentSavedFlag from this bundle.
                    onCheckoutStart(activity, bundle1);
                    return;
                }
            }
        }
        // Any other plan shape asks the callback to navigate, passing the plan, its package type,
        // the programId and the tracked title.
        Object c = stateHolder.callback;
        Intrinsics.checkNotNull(c);
        c.navigate(FragmentTagFactory.keyOf(CheckoutStepFragment.class), bundle1);
    }

    /**
     * Moves the holder to the state that findNextState returns for this key, held in the local
     * named previous. With none, it reports NOT_FOUND_AVAILABLE_STATE, which needs a non-null
     * callback.
     */
    public final void onPaymentCancelled() {
        ClassKey key = FragmentTagFactory.keyOf(CheckoutStepFragment.class);
        StateHolder stateHolder = this.stateHolder;
        ActivityLifecycleHook previous = stateHolder.findNextState(key);
        if (previous == null) {
            int logLevel = CPLog.LOG_LEVEL;
            Object c = stateHolder.callback;
            Intrinsics.checkNotNull(c);
            c.onStateError(FragmentTagFactory.keyOf(CheckoutStepFragment.class), null, "NOT_FOUND_AVAILABLE_STATE", null);
            return;
        }
        stateHolder.moveTo(previous);
    }

    /**
     * A null or empty list sends nothing. Otherwise each result's response code is collected in
     * list order under billingResultCode; for example, results with codes 0 and 1 give [0, 1]. The
     * event is dropped when no listener is set.
     */
    public final void trackBillingResponse(List<BillingResult> list) {
        if ((list != null ? list.size() : 0) > 0) {
            ArrayList<Integer> list1 = new ArrayList<>();
            if (list != null) {
                Iterator<BillingResult> iterator = list.iterator();
                while (iterator.hasNext()) {
                    list1.add(Integer.valueOf(iterator.next().getResponseCode()));
                }
            }
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("billingResultCode", list1);
            Object listener = stateHolder.listener;
            if (listener != null) {
                listener.onTrackingEvent(FragmentTagFactory.keyOf(CheckoutStepFragment.class), bundle, "TRACKING_BILLING_RESPONSE");
            }
        }
    }

    public CheckoutPaymentFragment(ComponentFactoryMap map) {
        super(map);
    }
}
