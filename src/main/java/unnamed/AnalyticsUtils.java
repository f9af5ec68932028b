/*
 * Turns app models into analytics values: a purchase event bundle built from an order, display
 * labels for provider keys, curation argument strings, program tracking fields, and a list whose
 * first entry can be swapped for a fixed marker. All methods are static and keep no state. Each
 * one accepts a null model and returns null, an empty string, an empty list or a bundle of null
 * fields instead of throwing. buildPurchaseEvent walks the order's optional price plan, title,
 * purchase type, plan type and currency, and writes each value into one EventBundleBuilder, which
 * it returns.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import kotlin.collections.CollectionsKt;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType;
import com.zentevia.asiaplay.cloud.model3.PricePlanTitle;
import com.zentevia.asiaplay.cloud.model3.type.CurrencyType;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanType;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsUtils {
    /**
     * Each field is read through a chain of null checks, so a null order or any missing link
     * stores null for that key instead of throwing. Enum values are stored by their constant name.
     * Click id and name are copied unchanged at the end.
     */
    public static final EventBundleBuilder buildPurchaseEvent(GqlOrder gqlOrder, String clickId, String clickName) {
        String itemId;
        String itemName;
        String itemVariant;
        String itemCategory;
        String orderId;
        String currency;
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        Double price = null;
        GqlPricePlan gqlPricePlan;
        if (gqlOrder != null && (gqlPricePlan = gqlOrder.pricePlan) != null) {
            itemId = gqlPricePlan.id;
        } else {
            itemId = null;
        }
        eventBundleBuilder.setItemId(itemId);
        GqlPricePlan gqlPricePlan2;
        PricePlanTitle pricePlanTitle;
        if (gqlOrder != null && (gqlPricePlan2 = gqlOrder.pricePlan) != null && (pricePlanTitle = gqlPricePlan2.title) != null) {
            itemName = pricePlanTitle.title;
        } else {
            itemName = null;
        }
        eventBundleBuilder.setItemName(itemName);
        GqlPricePlan gqlPricePlan3;
        GqlPurchaseType gqlPurchaseType;
        if (gqlOrder != null && (gqlPricePlan3 = gqlOrder.pricePlan) != null && (gqlPurchaseType = gqlPricePlan3.getPurchaseType()) != null) {
            itemVariant = gqlPurchaseType.name();
        } else {
            itemVariant = null;
        }
        eventBundleBuilder.setItemVariant(itemVariant);
        GqlPricePlan gqlPricePlan4;
        GqlPricePlanType gqlPricePlanType;
        if (gqlOrder != null && (gqlPricePlan4 = gqlOrder.pricePlan) != null && (gqlPricePlanType = gqlPricePlan4.getPlanType()) != null) {
            itemCategory = gqlPricePlanType.name();
        } else {
            itemCategory = null;
        }
        eventBundleBuilder.setItemCategory(itemCategory);
        // The calculated price is boxed as a Float here, and it is written again further down as a
        // double under the value key.
        eventBundleBuilder.setPrice(gqlOrder != null ? Float.valueOf(gqlOrder.calculatedPrice) : null);
        if (gqlOrder != null) {
            orderId = gqlOrder.id;
        } else {
            orderId = null;
        }
        // The order id goes under a plain order id key and under the shared transaction id key.
        // The transaction id key is written again with the same value after the currency is set.
        BaseBundle bundle = eventBundleBuilder.bundle;
        bundle.putString("order_id", orderId);
        String transactionIdKey = EventParams.KEY_TRANSACTION_ID;
        bundle.putString(transactionIdKey, orderId);
        // The literal prefix is joined to the method code, so a null order or a null code gives
        // the text null_null.
        String paymentChannelCode = "null_" + (gqlOrder != null ? gqlOrder.methodCode : null);
        Intrinsics.checkNotNullExpressionValue(paymentChannelCode, "toString(...)");
        eventBundleBuilder.bundle.putString("payment_channel_code", paymentChannelCode);
        // Success is 1 only when the status is ACTIVE. A null order, a null status or any other
        // status stores 0.
        int success = (gqlOrder != null ? gqlOrder.status : null) == GqlOrderStatus.ACTIVE ? 1 : 0;
        eventBundleBuilder.bundle.putInt(EventParams.Success.KEY, success);
        CurrencyType currencyType;
        if (gqlOrder != null && (currencyType = gqlOrder.currency) != null) {
            currency = currencyType.name();
        } else {
            currency = null;
        }
        eventBundleBuilder.setCurrency(currency);
        String transactionId = gqlOrder != null ? gqlOrder.id : null;
        eventBundleBuilder.bundle.putString(transactionIdKey, transactionId);
        // With no order, the value key is left out of the bundle rather than stored as zero.
        if (gqlOrder != null) {
            price = (double) gqlOrder.calculatedPrice;
        }
        if (price != null) {
            double doubleValue = price;
            eventBundleBuilder.bundle.putDouble(EventParams.KEY_VALUE, doubleValue);
        }
        eventBundleBuilder.setClickId(clickId);
        eventBundleBuilder.setClickName(clickName);
        return eventBundleBuilder;
    }

    /**
     * Compares the input against a fixed set of keys, ignoring case, and returns the label of the
     * first match, so any casing of a listed key gives the same label. A null or unlisted provider
     * returns null, because equalsIgnoreCase is false for null.
     */
    public static final String mapPaymentProvider(String provider) {
        if ("asiaplay".equalsIgnoreCase(provider)) {
            return "Mobile";
        }
        if ("facebook".equalsIgnoreCase(provider)) {
            return "Facebook";
        }
        if ("google".equalsIgnoreCase(provider)) {
            return "Google";
        }
        if ("apple".equalsIgnoreCase(provider)) {
            return "Apple";
        }
        if ("indihome".equalsIgnoreCase(provider)) {
            return "IndiHome";
        }
        if ("firstMedia".equalsIgnoreCase(provider)) {
            return "FirstMedia";
        }
        return null;
    }

    /**
     * The argument list takes priority: each non-null argument with a non-empty value is added in
     * list order. The key name is used only when that list is null or empty. Example: argument
     * values a, an empty string and b give [a, b] even when a key name is set. A null model gives
     * an empty list, never null.
     */
    public static final ArrayList<String> getArgumentValues(GenericCurationModel genericCurationModel) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (genericCurationModel != null) {
            List<GenericCurationModel.GenericCurationArgumentModel> list = genericCurationModel.argumentList;
            if (list != null && !list.isEmpty()) {
                for (GenericCurationModel.GenericCurationArgumentModel genericCurationArgumentModel : genericCurationModel.argumentList) {
                    if (genericCurationArgumentModel != null && !TextUtils.isEmpty(genericCurationArgumentModel.value)) {
                        arrayList.add(genericCurationArgumentModel.value);
                    }
                }
            }
            else if (!TextUtils.isEmpty(genericCurationModel.keyName)) {
                arrayList.add(genericCurationModel.keyName);
            }
        }
        return arrayList;
    }

    /**
     * Leaves the mapping of the program type to the shared tracking-type helper. A null program
     * gives null.
     */
    public static final String getProgramType(GenericProgramModel genericProgramModel) {
        if (genericProgramModel != null) {
            return GenericModelUtils.getTrackingType(genericProgramModel.type);
        }
        return null;
    }

    /**
     * Falls back to an empty string when the program or its English title is null, so callers
     * never get null.
     */
    public static final String getProgramTitle(GenericProgramModel genericProgramModel) {
        String title;
        if (genericProgramModel != null && (title = genericProgramModel.titleEng) != null) {
            return title;
        }
        return "";
    }

    /**
     * The check that follows throws if the shared helper returns null. A null program gives an
     * empty string.
     */
    public static final String getTagTypes(GenericProgramModel genericProgramModel) {
        if (genericProgramModel != null) {
            String s = GenericModelUtils.getTagTypesString(genericProgramModel.tagInfo);
            Intrinsics.checkNotNullExpressionValue(s, "getTagTypesString(...)");
            return s;
        }
        return "";
    }

    /**
     * Works only when both strings are non-empty. It then returns a new list with the first
     * element replaced by the HOT_PICKS marker and leaves the input unchanged. Example: [x, y, z]
     * becomes [HOT_PICKS, y, z], and a null or empty list becomes [HOT_PICKS]. Otherwise the
     * original list, possibly null, is returned as is.
     */
    public static final List addHotPicks(ArrayList arrayList, String str, String str2) {
        List subListFrom;
        List listOf;
        List list = arrayList;
        if (!(str == null || str.length() == 0)) {
            if (!(str2 == null || str2.length() == 0)) {
                if (list != null) {
                    subListFrom = CollectionsKt.drop(list, 1);
                }
                else {
                    subListFrom = CollectionsKt.emptyList();
                }
                listOf = CollectionsKt.listOf("HOT_PICKS");
                list = CollectionsKt.plus(listOf, subListFrom);
            }
        }
        return list;
    }
}
