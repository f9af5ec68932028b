/*
 * Drives the result step of a payment flow, reading and writing the order id, payment status,
 * result link, plan and method that the shared flow controller holds. On entry it takes one of
 * three paths. It steps back when arriving backward to a visited state, or settles an in-app
 * purchase result and moves forward, or rebuilds the payment redirect URL with flow details and
 * asks the callback to show it. restoreState rebuilds the controller fields from a saved bundle
 * before moving forward, and goBackward returns to the previous state. Each failure to find a
 * target state or URL is reported through the callback's onError.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod;
import com.zentevia.asiaplay.cloud.model3.GqlPrice;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.PricePlanDescriptions;
import com.zentevia.asiaplay.cloud.model3.type.GqlPaymentMethodType;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentResultState extends PaymentBaseState {

    @Override
    public final void goBackward() {
        int logLevel = CPLog.LOG_LEVEL;
        PaymentFlowController paymentFlowController = this.flowController;
        // Looks up the earlier state by a tag built from PaymentBaseState; when none exists the
        // flow reports NOT_FOUND_AVAILABLE_STATE instead of navigating.
        IActivityLifecycle previousState = paymentFlowController.getPreviousState(FragmentTagFactory.create(PaymentBaseState.class));
        if (previousState != null) {
            "goBackwardState, previousPaymentState: ".concat(previousState.getClass().getSimpleName());
            paymentFlowController.navigateBack(previousState);
            return;
        }
        PaymentFlowCallback paymentFlowCallback = paymentFlowController.callback;
        // checkNotNull throws a NullPointerException when no callback is attached, so this error
        // path needs a callback set on the controller.
        Intrinsics.checkNotNull(paymentFlowCallback);
        paymentFlowCallback.onError(FragmentTagFactory.create(PaymentBaseState.class), null, "NOT_FOUND_AVAILABLE_STATE", null);
    }

    @Override
    public final void restoreState(FragmentActivity activity, Bundle state) {
        int logLevel = CPLog.LOG_LEVEL;
        PaymentFlowController paymentFlowController = this.flowController;
        // The next state must exist before anything is restored; otherwise the saved bundle is
        // handed to onError.
        IActivityLifecycle nextState = paymentFlowController.getState(FragmentTagFactory.create(PaymentBaseState.class));
        PaymentResponse.PaymentStatus paymentStatus = null;
        if (nextState == null) {
            PaymentFlowCallback paymentFlowCallback = paymentFlowController.callback;
            Intrinsics.checkNotNull(paymentFlowCallback);
            paymentFlowCallback.onError(FragmentTagFactory.create(PaymentBaseState.class), state, "NOT_FOUND_AVAILABLE_STATE", null);
            return;
        }
        // orderId is required, while payResultStatus and payResultLink may be absent and restore
        // as null.
        String orderId = state.getString("orderId");
        if (orderId == null) {
            PaymentFlowCallback paymentFlowCallback = paymentFlowController.callback;
            Intrinsics.checkNotNull(paymentFlowCallback);
            paymentFlowCallback.onError(FragmentTagFactory.create(PaymentBaseState.class), state, "NOT_FOUND_AVAILABLE_STATE", null);
            return;
        }
        String statusName = state.getString("payResultStatus");
        if (statusName != null) {
            try {
                // valueOf throws on a name that is not a PaymentStatus constant; the catch below
                // swallows that and leaves the status null.
                paymentStatus = PaymentResponse.PaymentStatus.valueOf(statusName);
            } catch (Exception unused) {
                // an unknown status name leaves the status unset
            }
        }
        String payResultLink = state.getString("payResultLink");
        // These fields are written before navigateForward so that the next state sees the restored
        // order, status and link.
        paymentFlowController.orderId = orderId;
        paymentFlowController.paymentStatus = paymentStatus;
        paymentFlowController.payResultLink = payResultLink;
        paymentFlowController.navigateForward(nextState);
    }

    @Override
    public final void onPaymentStateEnter(FragmentActivity activity, Bundle navigateParams) {
        int logLevel = CPLog.LOG_LEVEL;
        // Bundle.getBoolean returns false for a missing key, so a bundle without directionForward
        // counts as backward. Stepping back happens only if this state was already visited.
        if (Intrinsics.areEqual(Boolean.valueOf(navigateParams.getBoolean("directionForward")), Boolean.FALSE) && this.flowController.isVisited(FragmentTagFactory.create(PaymentBaseState.class))) {
            PaymentFlowController paymentFlowController = this.flowController;
            // The previous result is cleared before going back, so a stale status or link does not
            // carry over.
            paymentFlowController.paymentStatus = null;
            paymentFlowController.payResultLink = null;
            goBackward();
            return;
        }
        // A forward entry also starts from a cleared status and link. The params bundle built next
        // carries the program id, method, plan and package type to the redirect screen.
        PaymentFlowController controller = this.flowController;
        controller.paymentStatus = null;
        controller.payResultLink = null;
        GqlPricePlan gqlPricePlan = controller.pricePlan;
        GqlPricePlanPackageType gqlPricePlanPackageType = controller.pricePlanPackageType;
        GqlPaymentMethod gqlPaymentMethod = controller.paymentMethod;
        String programId = controller.programId;
        Bundle params = new Bundle();
        params.putString("programId", programId);
        params.putParcelable("paymentMethod", gqlPaymentMethod);
        params.putParcelable("pricePlan", gqlPricePlan);
        params.putParcelable("pricePlanPackageType", gqlPricePlanPackageType);
        // The method type comes from the chosen method's type list; null is passed when no method
        // is chosen.
        GqlPaymentMethodType methodType = PaymentMethodUtils.resolveMethodType(gqlPaymentMethod == null ? null : gqlPaymentMethod.methodTypes);
        if (methodType != null) {
            methodType.name();
        }
        // Google IAP purchases are settled in-app, without a redirect page
        if (methodType == GqlPaymentMethodType.GOOGLE_IAP) {
            PaymentFlowController iapController = this.flowController;
            String orderId = iapController.orderId;
            Purchase purchase = iapController.purchase;
            // Status is SUCCESS only when a non-empty order id and a purchase are both present,
            // and FAIL otherwise. Either way the flow then moves to the next state rather than
            // building a redirect.
            if (orderId == null || orderId.length() == 0 || purchase == null) {
                PaymentFlowController failedController = this.flowController;
                failedController.orderId = orderId;
                failedController.paymentStatus = PaymentResponse.PaymentStatus.FAIL;
            } else {
                PaymentFlowController succeededController = this.flowController;
                succeededController.orderId = orderId;
                succeededController.paymentStatus = PaymentResponse.PaymentStatus.SUCCESS;
            }
            PaymentFlowController stateController = this.flowController;
            IActivityLifecycle nextState = stateController.getState(FragmentTagFactory.create(PaymentBaseState.class));
            if (nextState == null) {
                PaymentFlowCallback paymentFlowCallback = stateController.callback;
                Intrinsics.checkNotNull(paymentFlowCallback);
                paymentFlowCallback.onError(FragmentTagFactory.create(PaymentBaseState.class), null, "NOT_FOUND_AVAILABLE_STATE", null);
                return;
            }
            stateController.navigateForward(nextState);
            return;
        }
        PaymentFlowController redirectController = this.flowController;
        String redirectUrl = redirectController.redirectUrl;
        // An empty or missing redirect URL becomes null and ends in the NO_REDIRECT_URL error
        // below.
        if (redirectUrl != null && redirectUrl.length() != 0) {
            HashMap allQueryParameters = DeepLinkParser.getAllQueryParameters(Uri.parse(redirectUrl));
            // A URL without query parameters is used unchanged.
            if (!allQueryParameters.isEmpty()) {
                try {
                    // The original parameters are copied first and the flow values are put
                    // afterwards. A flow value therefore replaces a URL parameter of the same
                    // name; an orderId already in the URL, for example, is overwritten by the
                    // controller's orderId.
                    HashMap hashMap = new HashMap(allQueryParameters);
                    GqlPaymentMethod methodForId = redirectController.paymentMethod;
                    if ((methodForId == null ? null : methodForId.id) != null) {
                        hashMap.put("methodId", methodForId == null ? null : methodForId.id);
                    }
                    GqlPaymentMethod methodForCode = redirectController.paymentMethod;
                    if ((methodForCode == null ? null : methodForCode.code) != null) {
                        hashMap.put("code", methodForCode == null ? null : methodForCode.code);
                    }
                    GqlPaymentMethod methodForSubCode = redirectController.paymentMethod;
                    if ((methodForSubCode == null ? null : methodForSubCode.subCode) != null) {
                        hashMap.put("subCode", methodForSubCode == null ? null : methodForSubCode.subCode);
                    }
                    Boolean bool = redirectController.savedFlag;
                    if (bool != null) {
                        hashMap.put("savedFlag", bool.toString());
                    }
                    String trackedProgramId = redirectController.programId;
                    if (trackedProgramId != null) {
                        hashMap.put("programId", trackedProgramId);
                    }
                    String orderId = redirectController.orderId;
                    if (orderId != null) {
                        hashMap.put("orderId", orderId);
                    }
                    // appControl is added even when every other flow value is missing.
                    hashMap.put("appControl", String.valueOf(redirectController.appControl));
                    // The query is cleared and rebuilt from the map. HashMap order is not fixed,
                    // so parameter order in the new URL may differ from the original.
                    Uri.Builder clearQuery = Uri.parse(redirectUrl).buildUpon().clearQuery();
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        clearQuery.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                    }
                    clearQuery.toString();
                    Context context = CPApplication.appContext;
                    Uri parse = Uri.parse(clearQuery.toString());
                    Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                    // Device parameters are appended last. redirectUrl is only replaced when this
                    // call returns, so an exception anywhere in this block leaves the original URL
                    // in use.
                    redirectUrl = UrlDeviceParams.buildDeviceQueryUrl(context, parse);
                    int builtLogLevel = CPLog.LOG_LEVEL;
                } catch (Exception e) {
                    e.printStackTrace();
                    int failedLogLevel = CPLog.LOG_LEVEL;
                }
            }
        } else {
            redirectUrl = null;
        }
        if (redirectUrl != null && redirectUrl.length() != 0) {
            PaymentFlowController resultController = this.flowController;
            String calculatedPriceText = null;
            GqlPricePlan pricePlan = resultController.pricePlan;
            // The price text comes from the plan's calculated price description, and its key is
            // added only when that description exists.
            if (pricePlan != null) {
                PricePlanDescriptions pricePlanDescriptions = pricePlan.descriptions;
                if (pricePlanDescriptions != null) {
                    GqlPrice gqlPrice = pricePlanDescriptions.calculatedPrice;
                    if (gqlPrice != null) {
                        calculatedPriceText = gqlPrice.description;
                    }
                }
            }
            String programTitle = resultController.programTitle;
            params.putString("paymentRedirectUtl", redirectUrl);
            if (calculatedPriceText != null) {
                params.putString("calculatedPriceText", calculatedPriceText);
            }
            params.putString("trackedProgramTitle", programTitle);
            PaymentFlowCallback callback = this.flowController.callback;
            Intrinsics.checkNotNull(callback);
            callback.navigate(FragmentTagFactory.create(PaymentBaseState.class), params);
            return;
        }
        PaymentFlowCallback callback = this.flowController.callback;
        Intrinsics.checkNotNull(callback);
        callback.onError(FragmentTagFactory.create(PaymentBaseState.class), null, "NO_REDIRECT_URL", null);
    }

    public PaymentResultState(ComponentFactoryMap componentFactoryMap) {
        super(componentFactoryMap);
    }
}
