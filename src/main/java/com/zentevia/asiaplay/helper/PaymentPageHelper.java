/*
 * Opens and builds the payment screens. Static helpers add query parameters to
 * ZenteViaWebPage.getPaymentUrl, and startPaymentPage starts the pay page with an intent kept
 * inside this app's package. LegacyPaymentPageBuilder chooses one web URL from its mode flags and
 * puts it, with the execute info, into the arguments of a fragment made by class name.
 * GeneratePaymentPageBuilder copies its fields into a Bundle for a PaymentDialogFragment. Setters
 * in both builders return the builder, so calls chain up to build.
 */
package com.zentevia.asiaplay.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentFactory;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentPageHelper {

    /**
     * The legacy web payment page, named by class: the builder makes it through the fragment
     * factory, as the framework recreates it.
     */
    public static final String PAYMENT_WEB_PAGE = "com.zentevia.asiaplay.fragment.PaymentWebDialogFragment";

    /**
     * Uri.Builder appends after any query the payment URL already has and encodes the values;
     * promo "ABC" with plan "p1" adds
     * redeemPromotionCode=ABC&planId=p1&pricePlanFirst=true&freezePromotionCode=1.
     */
    public static String buildRedeemPromotionUrl(String promotionCode, String pricePlanId) {
        return Uri.parse(ZenteViaWebPage.getPaymentUrl()).buildUpon()
                .appendQueryParameter("redeemPromotionCode", promotionCode)
                .appendQueryParameter("planId", pricePlanId)
                .appendQueryParameter("pricePlanFirst", Boolean.TRUE.toString())
                .appendQueryParameter("freezePromotionCode", "1")
                .build().toString();
    }

    /**
     * videoId is written twice, as both videoId and planId, so "v9" gives videoId=v9&planId=v9.
     */
    public static String buildPromotionUrl(String promotionCode, String videoId) {
        return Uri.parse(ZenteViaWebPage.getPaymentUrl()).buildUpon()
                .appendQueryParameter("promotionCode", promotionCode)
                .appendQueryParameter("videoId", videoId)
                .appendQueryParameter("planId", videoId)
                .appendQueryParameter("freezePromotionCode", "1")
                .build()
                .toString();
    }

    /**
     * parameters must not be null. Entries go in the map's iteration order, which for a HashMap
     * follows no set order, and a key the URL already has is added a second time, not replaced.
     */
    public static String appendQueryParameters(String url, Map<String, String> parameters) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : parameters.keySet()) {
            builder.appendQueryParameter(key, parameters.get(key));
        }
        return builder.build().toString();
    }

    public static void startPaymentPage(Context context, GenericProgramModel model, boolean executeWatch, int timeElapsed) {
        // A null context or model returns quietly and starts nothing.
        if (context == null || model == null) return;

        Intent intent = new Intent("com.zentevia.asiaplay.action.SHOW_PAY_PAGE");
        // setPackage keeps the implicit action inside this app, so only this app's activities can
        // receive it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_generic_payment_bundle", PaymentExecuteInfo.fromProgramModel(model));
        intent.putExtra("execute_watch", executeWatch);
        // A negative timeElapsed leaves the extra out, so the receiver finds no key; 0 is still
        // sent.
        if (timeElapsed >= 0) {
            intent.putExtra("timeElapsed", timeElapsed);
        }
        // Needed because context may be a non-Activity context, and Android needs NEW_TASK to
        // start an activity from one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fields are public and may be set directly, but the setters keep the two mode flags
     * consistent.
     */
    public static class LegacyPaymentPageBuilder {
        public PaymentExecuteInfo executeInfo;
        public String planId;
        public boolean allPlan;
        public String promoCode;
        /**
         * usePromoCodeFlow and hasExecuteInfo are kept opposite by setExecuteInfo and
         * resetPaymentMode; build checks hasExecuteInfo first, so it wins if both are true.
         */
        @Deprecated
        public boolean usePromoCodeFlow = true;
        @Deprecated
        public boolean hasExecuteInfo;
        /**
         * Appended to whichever URL build chose, after all other query parameters.
         */
        public Map<String, String> extraUrlParams;

        /**
         * @return the legacy web payment page ({@link #PAYMENT_WEB_PAGE})
         */
        public BaseDialogFragment build() {
            String url;
            // The base URL set here is overwritten by a promo URL below, so allPlan with a promo
            // code still ends on the payment URL; allPlan is also passed on as "all_plan".
            if (allPlan) {
                url = ZenteViaWebPage.getPlanIntroUrl(); // use All Plan page
            } else {
                url = ZenteViaWebPage.getPaymentUrl();
            }

            Bundle args = new Bundle();
            // In execute-info mode a non-empty promoCode alone picks the promotion URL; in promo
            // flow both promoCode and planId are needed, so a code with an empty plan id keeps the
            // base URL.
            if (hasExecuteInfo) {
                if (executeInfo != null) {
                    // Only put in execute-info mode; in promo flow the arguments carry no execute
                    // info even if the field is set.
                    args.putParcelable("extra_generic_payment_bundle", executeInfo);
                }
                if (!TextUtils.isEmpty(promoCode)) {
                    url = buildPromotionUrl(promoCode, executeInfo.resourceId);
                }
            } else if (usePromoCodeFlow) {
                if (!TextUtils.isEmpty(promoCode) && !TextUtils.isEmpty(planId)) {
                    url = buildRedeemPromotionUrl(promoCode, planId);
                }
            }

            if (extraUrlParams != null) url = appendQueryParameters(url, extraUrlParams);
            args.putString("target_url", url);
            args.putBoolean("all_plan", allPlan);
            // The cast requires the class named by PAYMENT_WEB_PAGE to extend BaseDialogFragment,
            // otherwise a ClassCastException is thrown here.
            BaseDialogFragment fragment = (BaseDialogFragment) new FragmentFactory()
                    .instantiate(PaymentPageHelper.class.getClassLoader(), PAYMENT_WEB_PAGE);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Leaves the mode flags alone, so this feeds the redeem URL only while promo flow is
         * active.
         */
        public LegacyPaymentPageBuilder setPromoCodeAndPlan(String promoCode, String pricePlanId) {
            this.promoCode = promoCode;
            this.planId = pricePlanId;
            return this;
        }

        /**
         * @param executeInfo nullable
         * @return this
         */
        public LegacyPaymentPageBuilder setExecuteInfo(PaymentExecuteInfo executeInfo) {
            // A non-null value switches to execute-info mode and null switches back to promo flow;
            // both flags are always written together.
            if (executeInfo != null) {
                this.executeInfo = executeInfo;
                this.hasExecuteInfo = true;
                this.usePromoCodeFlow = false;
            } else {
                this.executeInfo = null;
                this.hasExecuteInfo = false;
                this.usePromoCodeFlow = true;
            }
            return this;
        }

        public LegacyPaymentPageBuilder setPromoCode(String promoCode) {
            this.promoCode = promoCode;
            return this;
        }

        /**
         * Resets to the promo code flow.
         */
        @Deprecated
        public LegacyPaymentPageBuilder resetPaymentMode() {
            // executeInfo itself is kept, but build ignores it while hasExecuteInfo is false.
            this.usePromoCodeFlow = true;
            this.hasExecuteInfo = false;
            return this;
        }

    }

    /**
     * @see LegacyPaymentPageBuilder
     */
    public static class GeneratePaymentPageBuilder {
        /**
         * build writes each field into the bundle under the field's own name.
         */
        public String programId;
        public String trackedProgramTitle;
        /**
         * Starts as an empty list, but setPricePlanLabels can replace it with null, and build then
         * writes a null list.
         */
        public ArrayList<String> pricePlanLabels = new ArrayList<>();
        /**
         * Null until set; build writes whatever it holds, null included.
         */
        public boolean[] pricePlanAvailable;
        public String pricePlanId;

        public boolean inApp = false;
        public boolean isFromAllPlan = false;
        public HashMap<String, String> paymentExtraProperties;
        public Intent pendingIntent = null;


        public PaymentDialogFragment build() {
            Bundle bundle = new Bundle();

            bundle.putString("programId", programId);
            bundle.putString("trackedProgramTitle", trackedProgramTitle);
            bundle.putStringArrayList("pricePlanLabels", pricePlanLabels);
            bundle.putBooleanArray("pricePlanAvailable", pricePlanAvailable);
            bundle.putString("pricePlanId", pricePlanId);
            bundle.putBoolean("inApp", inApp);
            bundle.putBoolean("isFromAllPlan", isFromAllPlan);
            // When null, the key is left out of the bundle altogether, not written as null.
            if (paymentExtraProperties != null)
                bundle.putSerializable("paymentExtraProperties", paymentExtraProperties);

            // Written even when null, unlike paymentExtraProperties.
            bundle.putParcelable("extra_pending_intent", pendingIntent);

            PaymentDialogFragment fragment = new PaymentDialogFragment();
            fragment.mergeArguments(bundle);
            return fragment;
        }

        public GeneratePaymentPageBuilder setPricePlanId(String pricePlanId) {
            this.pricePlanId = pricePlanId;
            return this;
        }

        public GeneratePaymentPageBuilder setPricePlanLabels(ArrayList<String> pricePlanLabels) {
            this.pricePlanLabels = pricePlanLabels;
            return this;
        }

        public GeneratePaymentPageBuilder setPricePlanAvailable(boolean[] pricePlanAvailable) {
            this.pricePlanAvailable = pricePlanAvailable;
            return this;
        }

        public GeneratePaymentPageBuilder setProgramId(String programId) {
            this.programId = programId;
            return this;
        }

        public GeneratePaymentPageBuilder setPendingIntent(Intent pendingIntent) {
            // A null argument is ignored and keeps any earlier intent, so this setter cannot clear
            // it.
            if (pendingIntent != null) this.pendingIntent = pendingIntent;
            return this;
        }

        public GeneratePaymentPageBuilder setFromAllPlan(boolean fromAllPlan) {
            isFromAllPlan = fromAllPlan;
            return this;
        }

        public GeneratePaymentPageBuilder setPaymentExtraProperties(Map<String, String> paymentExtraProperties) {
            // Copied into a new HashMap, so later changes to the caller's map don't reach the
            // builder, and build can store it as Serializable; null is ignored.
            if (paymentExtraProperties != null) this.paymentExtraProperties = new HashMap<>(paymentExtraProperties);
            return this;
        }

        public GeneratePaymentPageBuilder setInApp(boolean inApp) {
            this.inApp = inApp;
            return this;
        }
    }
}
