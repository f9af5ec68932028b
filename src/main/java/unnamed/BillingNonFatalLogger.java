/*
 * Turns billing state from the Play Billing library and the purchase flow into text breadcrumbs
 * and crash-report custom keys. Every logging path ends in logNonFatal, which prefixes the text
 * and hands it to the crash log; logException also records a GpBillingPaymentException carrying
 * the same message. logBillingRequest dumps a whole PurchaseFlowState, then picks one unfinished
 * flow step as a NonFatalKeyTarget and turns it into seven fixed custom keys through
 * writeBillingFailKeys before recording the exception. logActionMessage follows the same
 * keys-then-exception order for a flow event and its purchases.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.payment.GpBillingPaymentException;
import com.zentevia.asiaplay.tool.CrashlyticUtils;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo;
import com.zentevia.asiaplay.payment.GpBillingProductItem;
import kotlin.collections.CollectionsKt;

public final class BillingNonFatalLogger {
    public static final int DEFAULT_CODE = 0;

    /**
     * A null billingResult is accepted: both the response code and the debug message then print as
     * "null". Only desc must be non-null.
     */
    public static void logBillingResult(BillingResult billingResult, String str) {
        Intrinsics.checkNotNullParameter(str, "desc");
        Integer valueOf = billingResult != null ? Integer.valueOf(billingResult.getResponseCode()) : null;
        logNonFatal(str + ": \nbillingResult: " + valueOf + " \ndebugMessage: " + (billingResult != null ? billingResult.getDebugMessage() : null) + " \n");
    }

    /**
     * For a null purchase only the description and a null purchaseTime are logged; otherwise every
     * purchase detail, including the token and the original JSON, is appended.
     */
    public static void logPurchase(String str, Purchase purchase) {
        Intrinsics.checkNotNullParameter(str, "desc");
        StringBuilder sb = new StringBuilder(str + ": \npurchaseTime: " + (purchase != null ? Long.valueOf(purchase.getPurchaseTime()) : null) + " \n");
        if (purchase != null) {
            List<String> products = purchase.getProducts();
            Intrinsics.checkNotNullExpressionValue(products, "getProducts(...)");
            // A limit of -1 disables truncation, so every product id is joined with ", " however
            // many there are.
            String joinedProducts = CollectionsKt.joinToString(products, ", ", "", "", -1, "...", null);
            String orderId = purchase.getOrderId();
            String purchaseToken = purchase.getPurchaseToken();
            boolean acknowledged = purchase.isAcknowledged();
            int purchaseState = purchase.getPurchaseState();
            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
            sb.append("products: " + joinedProducts + " \norderId: " + orderId + " \npurchaseToken: " + purchaseToken + " \nisAcknowledged: " + acknowledged + " \npurchaseState: " + purchaseState + " \naccountIdentifiers obfuscatedAccountId: " + (accountIdentifiers != null ? accountIdentifiers.getObfuscatedAccountId() : null) + " \nquantity: " + purchase.getQuantity() + " \noriginalJson: " + purchase.getOriginalJson() + " \n");
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        logNonFatal(string);
    }

    /**
     * Each field falls back to null when the item is null, so a null item still yields one line
     * with every label followed by null.
     */
    public static void logStoredPurchase(String str, GpBillingProductItem gpBillingProductItem) {
        String format;
        Intrinsics.checkNotNullParameter(str, "desc");
        Long l = gpBillingProductItem != null ? gpBillingProductItem.storeId : null;
        String str2 = gpBillingProductItem != null ? gpBillingProductItem.cpUserId : null;
        String str3 = gpBillingProductItem != null ? gpBillingProductItem.cpOrderId : null;
        String str4 = gpBillingProductItem != null ? gpBillingProductItem.billingPurchaseOrderId : null;
        Number storedPurchaseTime = gpBillingProductItem != null ? gpBillingProductItem.storedPurchaseTime : null;
        if (storedPurchaseTime == null) {
            format = null;
        } else {
            long longValue = storedPurchaseTime.longValue();
            // storedPurchaseTime is read as epoch milliseconds and rendered as year, month and day
            // with a 12-hour clock and an AM/PM marker; Locale.ROOT keeps the output the same
            // whatever the device language.
            format = new SimpleDateFormat("yyyy年M月d日 a hh:mm:ss", Locale.ROOT).format(new Date(longValue));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str).append(": storeId = ").append(l).append(", cpUserId = ").append(str2).append(", cpOrderId = ").append(str3).append(", billingPurchaseOrderId = ").append(str4).append(", storedPurchaseTime = ").append(format);
        logNonFatal(sb.toString());
    }

    /**
     * Logs a multi-line dump of the flow state first, then chooses at most one flow step that has
     * not finished. If one is found, it writes the failure custom keys and records an exception
     * for it. Nothing after the dump runs when no such step exists.
     */
    public static void logBillingRequest(PurchaseFlowState purchaseFlowState) {
        String buildString;
        String str;
        String string;
        // The same list feeds both the dump and the target selection further down.
        List list2 = purchaseFlowState.billingFlowKeyInfoList;
        StringBuilder sb = new StringBuilder("BillingRequest\n");
        sb.append("cpUserId: " + purchaseFlowState.cpUserId + "\n");
        sb.append("pauseState: " + ((Object) null) + "\n");
        Context context = purchaseFlowState.context;
        try {
            // The PackageManager overload that takes a flags object exists only from API 33. Older
            // versions use the int-flag getPackageInfo for the Play Store package.
            if (Build.VERSION.SDK_INT >= 33) {
                buildString = PlayStoreUtils.getVendingPackageInfo(context.getPackageManager(), PackageInfoFlagsProvider.defaultPackageInfoFlags()).versionName;
            } else {
                buildString = context.getPackageManager().getPackageInfo("com.android.vending", 0).versionName;
            }
            str = buildString;
        } catch (Exception e) {
            logLocalNonFatal("playStoreVersion " + e);
            str = "";
        }
        sb.append("playStoreVersion: " + str + "\n");
        sb.append("disconnectBilling: " + purchaseFlowState.disconnectBilling + "\n");
        sb.append("pricePlan: " + purchaseFlowState.pricePlan + "\n");
        sb.append("cpOrderId: " + purchaseFlowState.cpOrderId + "\n");
        sb.append("queryCpDetailType: " + purchaseFlowState.queryCpDetailType + "\n");
        sb.append("paymentMethod: " + purchaseFlowState.paymentMethod + "\n");
        sb.append("programId: " + purchaseFlowState.programId + "\n");
        sb.append("localOnly: false\n");
        sb.append("restoreCpDetailTypes: " + purchaseFlowState.restoreCpDetailTypes + "\n");
        GpBillingProductItem gpBillingProductItem = purchaseFlowState.purchaseProductItem;
        sb.append("purchaseProductItem: " + (gpBillingProductItem != null ? gpBillingProductItem.describe() : null) + "\n");
        ProductDetails productDetails = purchaseFlowState.productDetails;
        // The product is described by its one-time offer, if there is one, and then each
        // subscription offer with its pricing phases, both indexed from 0. Example: one offer with
        // two phases appends "SubscriptionOfferDetails [0]: {..." followed by ", PricingPhase
        // [0]:{...}" and ", PricingPhase [1]:{...}".
        if (productDetails != null) {
            StringBuilder sb2 = new StringBuilder();
            String productId = productDetails.getProductId();
            String title = productDetails.getTitle();
            String name = productDetails.getName();
            String description = productDetails.getDescription();
            String productType = productDetails.getProductType();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("productId: ").append(productId).append(", title: ").append(title).append(", name: ").append(name).append(", description: ").append(description).append(", productType: ").append(productType).append(", ");
            sb2.append(sb3.toString());
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                String formattedPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
                long priceAmountMicros = oneTimePurchaseOfferDetails.getPriceAmountMicros();
                String priceCurrencyCode = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
                StringBuilder sb4 = new StringBuilder();
                sb4.append("OneTimePurchaseOfferDetails:{ formattedPrice: ").append(formattedPrice).append(", priceAmountMicros: ").append(priceAmountMicros).append(", priceCurrencyCode: ").append(priceCurrencyCode).append(" }, ");
                sb2.append(sb4.toString());
            }
            Iterable<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails != null) {
                int offerIndex = 0;
                for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails3 : subscriptionOfferDetails) {
                    String basePlanId = subscriptionOfferDetails3.getBasePlanId();
                    String offerId = subscriptionOfferDetails3.getOfferId();
                    String offerToken = subscriptionOfferDetails3.getOfferToken();
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("SubscriptionOfferDetails [");
                    sb5.append(offerIndex).append("]: { basePlanId: ").append(basePlanId).append(", offerId: ").append(offerId).append(", offerToken: ").append(offerToken).append(", ");
                    sb2.append(sb5.toString());
                    Iterable<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails3.getPricingPhases().getPricingPhaseList();
                    Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "getPricingPhaseList(...)");
                    int i = 0;
                    for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append(", PricingPhase [" + i + "]:");
                        sb6.append("{ billingPeriod: " + pricingPhase.getBillingPeriod());
                        sb6.append(", formattedPrice: " + pricingPhase.getFormattedPrice());
                        sb6.append(", priceAmountMicros: " + pricingPhase.getPriceAmountMicros());
                        sb6.append(", priceCurrencyCode: " + pricingPhase.getPriceCurrencyCode());
                        sb6.append(", recurrenceMode: " + pricingPhase.getRecurrenceMode() + " }");
                        sb2.append(sb6.toString());
                        i++;
                    }
                    offerIndex++;
                }
            }
            sb.append("productDetails: [" + sb2 + "]\n");
        }
        List list3 = purchaseFlowState.updatePurchases;
        // A null list and an empty list both print "updatePurchases: null".
        if (list3 == null || list3.isEmpty()) {
            string = "updatePurchases: null";
        } else {
            List list4 = purchaseFlowState.updatePurchases;
            string = list4 != null ? CollectionsKt.joinToString(list4, "\n, ", "updatePurchases: [", "]", -1, "...", new PurchaseToString()) : null;
        }
        sb.append(string).append("\n");
        // These lists are joined without a null check, so the state must supply
        // billingFlowKeyInfoList, restoreProducts, processingRestoreProducts and
        // failRestoreProducts as non-null collections.
        sb.append(CollectionsKt.joinToString(list2, "\n", "billingFlowKeyInfoList: [", "]", -1, "...", new FlowKeyInfoToString(0))).append("\n");
        sb.append(CollectionsKt.joinToString(purchaseFlowState.restoreProducts, "\n", "restoreProducts: [", "]", -1, "...", new RestoreProductToString())).append("\n");
        Iterable<GpBillingProductItem> iterable = purchaseFlowState.processingRestoreProducts;
        // Only each item's cpOrderId is listed. The mapped size serves only as the ArrayList's
        // initial capacity.
        ArrayList arrayList = new ArrayList(CollectionMapper.collectionSizeOrDefault(iterable, 10));
        for (GpBillingProductItem gpBillingProductItem2 : iterable) {
            arrayList.add(gpBillingProductItem2.cpOrderId);
        }
        sb.append(CollectionsKt.joinToString(arrayList, "\n", "processingRestoreProducts: [", "]", -1, "...", null)).append("\n");
        Iterable<GpBillingProductItem> iterable2 = purchaseFlowState.failRestoreProducts;
        ArrayList arrayList2 = new ArrayList(CollectionMapper.collectionSizeOrDefault(iterable2, 10));
        for (GpBillingProductItem gpBillingProductItem3 : iterable2) {
            arrayList2.add(gpBillingProductItem3.cpOrderId);
        }
        sb.append(CollectionsKt.joinToString(arrayList2, "\n", "failRestoreProducts: [", "]", -1, "...", null)).append("\n");
        // The dump is logged before target selection, so it appears even when no custom keys are
        // written afterwards.
        logNonFatal("BillingRequest: \n" + ((Object) sb));
        // Target selection: a purchaseProductItem, when present, is the only candidate. Otherwise
        // the first flow key info not marked PROCESS_FINISHED wins, and failing that the first
        // failed restore product whose extraInfo is FLOW_ERROR. A candidate that lacks extraInfo
        // or is PROCESS_FINISHED yields no target.
        GpBillingProductItem gpBillingProductItem4 = purchaseFlowState.purchaseProductItem;
        NonFatalKeyTarget nonFatalKeyTarget = null;
        if (gpBillingProductItem4 == null) {
            ArrayList unfinished = new ArrayList();
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((GpBillingFlowKeyInfo) next).billingKeyLogType != FlowErrorType.PROCESS_FINISHED) {
                    unfinished.add(next);
                }
            }
            GpBillingFlowKeyInfo gpBillingFlowKeyInfo = (GpBillingFlowKeyInfo) CollectionsKt.firstOrNull(unfinished);
            if (gpBillingFlowKeyInfo != null) {
                nonFatalKeyTarget = new NonFatalKeyTarget(null, gpBillingFlowKeyInfo);
            } else {
                // The loop stops on the first item whose extraInfo type is FLOW_ERROR. Running off
                // the end sets gpBillingProductItem to null, so the value left over from the dump
                // cannot be taken as a match.
                Iterator<GpBillingProductItem> it2 = purchaseFlowState.failRestoreProducts.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        gpBillingProductItem = null;
                        break;
                    }
                    gpBillingProductItem = it2.next();
                    GpBillingFlowKeyInfo gpBillingFlowKeyInfo2 = gpBillingProductItem.extraInfo;
                    if ((gpBillingFlowKeyInfo2 != null ? gpBillingFlowKeyInfo2.billingKeyLogType : null) != FlowErrorType.PROCESS_FINISHED) {
                        GpBillingFlowKeyInfo gpBillingFlowKeyInfo3 = gpBillingProductItem.extraInfo;
                        if ((gpBillingFlowKeyInfo3 != null ? gpBillingFlowKeyInfo3.billingKeyLogType : null) == FlowErrorType.FLOW_ERROR) {
                            break;
                        }
                    }
                }
                GpBillingProductItem gpBillingProductItem5 = gpBillingProductItem;
                if (gpBillingProductItem5 != null) {
                    GpBillingFlowKeyInfo gpBillingFlowKeyInfo4 = gpBillingProductItem5.extraInfo;
                    if (gpBillingFlowKeyInfo4 != null && gpBillingFlowKeyInfo4.billingKeyLogType != FlowErrorType.PROCESS_FINISHED) {
                        nonFatalKeyTarget = new NonFatalKeyTarget(gpBillingProductItem5, gpBillingFlowKeyInfo4);
                    }
                }
            }
        } else {
            GpBillingFlowKeyInfo gpBillingFlowKeyInfo5 = gpBillingProductItem4.extraInfo;
            if (gpBillingFlowKeyInfo5 != null && gpBillingFlowKeyInfo5.billingKeyLogType != FlowErrorType.PROCESS_FINISHED) {
                nonFatalKeyTarget = new NonFatalKeyTarget(gpBillingProductItem4, gpBillingFlowKeyInfo5);
            }
        }
        // Each key value prefers the target's product item, then the flow state's own field, then
        // an empty string. A target taken from the flow key list has a null item, so it always
        // uses the fallbacks. Example: a target item with a null cpUserId and a state cpUserId of
        // "u1" gives "u1". str and gpBillingProductItem are reused here only as scratch variables.
        String str2 = (nonFatalKeyTarget == null || (gpBillingProductItem = nonFatalKeyTarget.billingProductItem) == null || (str = gpBillingProductItem.cpUserId) == null) ? (str = purchaseFlowState.cpUserId) == null ? "" : str : str;
        String str3 = (nonFatalKeyTarget == null || (gpBillingProductItem = nonFatalKeyTarget.billingProductItem) == null || (str = gpBillingProductItem.cpOrderId) == null) ? (str = purchaseFlowState.cpOrderId) == null ? "" : str : str;
        // The Google order id falls back to purchaseProductItem's billingPurchaseOrderId rather
        // than to a field of the state itself.
        String str4 = (nonFatalKeyTarget == null || (gpBillingProductItem = nonFatalKeyTarget.billingProductItem) == null || (str = gpBillingProductItem.billingPurchaseOrderId) == null) ? (str = (gpBillingProductItem4 = purchaseFlowState.purchaseProductItem) != null ? gpBillingProductItem4.billingPurchaseOrderId : null) == null ? "" : str : str;
        if (nonFatalKeyTarget != null) {
            GpBillingFlowKeyInfo gpBillingFlowKeyInfo6 = nonFatalKeyTarget.billingFlowKeyInfo;
            String name2 = gpBillingFlowKeyInfo6.billingKeyLogType.name();
            String name3 = gpBillingFlowKeyInfo6.billingKeyLogAction.name();
            GpBillingFlowKeyInfo.PurchaseApiError purchaseApiError = gpBillingFlowKeyInfo6.purchaseApiError;
            BillingResult billingResult;
            String responseCode;
            // The code comes from the purchase error's BillingResult, then from the order error's
            // restoreErrorCode, then an empty string. Example: a BillingResult with code 7 gives
            // "7"; with no purchase error, restoreErrorCode is used.
            if (purchaseApiError == null || (billingResult = purchaseApiError.billingResult) == null || (responseCode = Integer.valueOf(billingResult.getResponseCode()).toString()) == null) {
                GpBillingFlowKeyInfo.OrderApiError orderApiError = gpBillingFlowKeyInfo6.orderApiError;
                responseCode = orderApiError != null ? orderApiError.restoreErrorCode : null;
                if (responseCode == null) {
                    responseCode = "";
                }
            }
            GpBillingFlowKeyInfo.PurchaseApiError purchaseApiError2 = gpBillingFlowKeyInfo6.purchaseApiError;
            String debugMessage;
            // The message is taken from the first non-null of these: the purchase error's own
            // debugMessage, its BillingResult debug message, the order error's
            // restoreErrorMessage, the order error's throwable message, and finally an empty
            // string.
            if (purchaseApiError2 == null || (debugMessage = purchaseApiError2.debugMessage) == null) {
                BillingResult billingResult2 = purchaseApiError2 != null ? purchaseApiError2.billingResult : null;
                debugMessage = billingResult2 != null ? billingResult2.getDebugMessage() : null;
                if (debugMessage == null) {
                    GpBillingFlowKeyInfo.OrderApiError orderApiError2 = gpBillingFlowKeyInfo6.orderApiError;
                    debugMessage = orderApiError2 != null ? orderApiError2.restoreErrorMessage : null;
                    if (debugMessage == null) {
                        Throwable throwable = orderApiError2 != null ? orderApiError2.throwable : null;
                        debugMessage = throwable != null ? throwable.getMessage() : null;
                        if (debugMessage == null) {
                            debugMessage = "";
                        }
                    }
                }
            }
            // The keys are written before logException, so they are already set when the exception
            // is recorded.
            writeBillingFailKeys(str2, str3, str4, name2, name3, responseCode, debugMessage);
            logException("logActionMessage: " + name3 + ", responseCode: " + responseCode + ", debugMessage: " + debugMessage);
        }
    }

    /**
     * Records the message twice: as a breadcrumb, then as the message of a recorded
     * GpBillingPaymentException.
     */
    public static void logException(String str) {
        Intrinsics.checkNotNullParameter(str, "logException");
        logNonFatal(str);
        CrashlyticUtils.logException(new GpBillingPaymentException(str));
    }

    /**
     * Reports a flow event with its purchases. It writes the failure keys with the fixed type
     * FLOW_ERROR and the event name as the action, logs the order info and the purchases, and then
     * records the exception.
     */
    public static void logActionMessage(BillingFlowEvent billingFlowEvent, String str, String str2, String str3, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(billingFlowEvent, "logActionMessage");
        String str4 = "logActionMessage: " + billingFlowEvent.name() + ", responseCode: " + ((Object) null) + ", debugMessage: " + null;
        JsonArray2 purchasesJson = new JsonArray2();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Purchase purchaseItem = (Purchase) it.next();
            // Each purchase's original JSON is parsed and its purchaseToken member removed before
            // the object is added to the array. A purchase whose JSON fails to parse is left out
            // instead of aborting the log.
            try {
                JsonObject purchaseJson = JsonParser2.parseString(purchaseItem.getOriginalJson()).d();
                JsonElement removedToken = purchaseJson.members.remove("purchaseToken");
                purchasesJson.add(purchaseJson);
            } catch (JsonSyntaxException unused) {
            }
        }
        if (str == null) {
            str = "";
        }
        if (str2 == null) {
            str2 = "";
        }
        // The Google order id comes only from the first purchase; an empty list gives an empty
        // string.
        Purchase purchase = (Purchase) CollectionsKt.getOrNull(arrayList, 0);
        String orderId = purchase != null ? purchase.getOrderId() : null;
        if (orderId == null) {
            orderId = "";
        }
        writeBillingFailKeys(str, str2, orderId, "FLOW_ERROR", billingFlowEvent.name(), "", "");
        logNonFatal("orderInfo: " + str3);
        logNonFatal("purchases: " + purchasesJson);
        logException(str4);
    }

    public static final void logLocalNonFatal(String str) {
        Intrinsics.checkNotNullParameter(str, "log");
        "Non Fatal Local, ".concat(str);
        int i = CPLog.LOG_LEVEL;
    }

    /**
     * Each key is also echoed to the breadcrumb log before it is set on the crash reporter, so the
     * log keeps every value written.
     */
    public static void writeNonFatalKey(String str, String str2) {
        logNonFatal("writeNonFatalKey, " + str + ": " + str2);
        CrashReporter.getInstance().setCustomKey(str, str2);
    }

    /**
     * The parameter order maps one-to-one onto the seven key names below. Swapping arguments at a
     * call site silently mislabels the report.
     */
    public static void writeBillingFailKeys(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        writeNonFatalKey("BILLING_CP_USER_ID", str);
        writeNonFatalKey("BILLING_CP_ORDER_ID", str2);
        writeNonFatalKey("BILLING_GOOGLE_ORDER_ID", str3);
        writeNonFatalKey("BILLING_FAIL_TYPE", str4);
        writeNonFatalKey("BILLING_FAIL_ACTION", str5);
        writeNonFatalKey("BILLING_RESULT_CODE", str6);
        writeNonFatalKey("BILLING_DEBUG_MESSAGE", str7);
    }

    /**
     * Sink for every breadcrumb in this class; the text reaches the crash log with the "Non Fatal,
     * " prefix.
     */
    public static final void logNonFatal(String str) {
        Intrinsics.checkNotNullParameter(str, "log");
        CrashlyticUtils.log("Non Fatal, ".concat(str));
        "Non Fatal, ".concat(str);
        int i = CPLog.LOG_LEVEL;
    }

    /**
     * Value pair naming the flow step whose failure is turned into custom keys, with the product
     * item it came from when there is one.
     */
    public static final class NonFatalKeyTarget {
        /**
         * Null when the target came from billingFlowKeyInfoList. Set when the target was chosen
         * from purchaseProductItem or from a failed restore product.
         */
        public final GpBillingProductItem billingProductItem;
        /**
         * Non-null in every construction in this class; hashCode dereferences it without a check.
         */
        public final GpBillingFlowKeyInfo billingFlowKeyInfo;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NonFatalKeyTarget)) {
                return false;
            }
            NonFatalKeyTarget nonFatalKeyTarget = (NonFatalKeyTarget) obj;
            return Intrinsics.areEqual(this.billingProductItem, nonFatalKeyTarget.billingProductItem) && Intrinsics.areEqual(this.billingFlowKeyInfo, nonFatalKeyTarget.billingFlowKeyInfo);
        }

        @Override
        public final int hashCode() {
            GpBillingProductItem gpBillingProductItem = this.billingProductItem;
            // The item's hash (0 when the item is null) is multiplied by 31 and added to the flow
            // info's hash, consistent with equals, which compares both fields.
            return this.billingFlowKeyInfo.hashCode() + ((gpBillingProductItem == null ? 0 : gpBillingProductItem.hashCode()) * 31);
        }

        @Override
        public final String toString() {
            return "NonFatalKeyTarget(billingProductItem=" + this.billingProductItem + ", billingFlowKeyInfo=" + this.billingFlowKeyInfo + ")";
        }

        public NonFatalKeyTarget(GpBillingProductItem gpBillingProductItem, GpBillingFlowKeyInfo gpBillingFlowKeyInfo) {
            this.billingProductItem = gpBillingProductItem;
            this.billingFlowKeyInfo = gpBillingFlowKeyInfo;
        }
    }
}
