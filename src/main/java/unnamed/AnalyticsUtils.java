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
     * Accepts a null order: every order-derived field is then null, success is 0, and no value
     * entry is written.
     */
    public static final EventBundleBuilder buildPurchaseEvent(GqlOrder gqlOrder, String str, String str2) {
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        Double d = null;
        GqlPricePlan gqlPricePlan;
        if (gqlOrder != null && (gqlPricePlan = gqlOrder.pricePlan) != null) {
            str3 = gqlPricePlan.id;
        } else {
            str3 = null;
        }
        eventBundleBuilder.setItemId(str3);
        GqlPricePlan gqlPricePlan2;
        PricePlanTitle pricePlanTitle;
        if (gqlOrder != null && (gqlPricePlan2 = gqlOrder.pricePlan) != null && (pricePlanTitle = gqlPricePlan2.title) != null) {
            str4 = pricePlanTitle.title;
        } else {
            str4 = null;
        }
        eventBundleBuilder.setItemName(str4);
        GqlPricePlan gqlPricePlan3;
        GqlPurchaseType gqlPurchaseType;
        if (gqlOrder != null && (gqlPricePlan3 = gqlOrder.pricePlan) != null && (gqlPurchaseType = gqlPricePlan3.getPurchaseType()) != null) {
            str5 = gqlPurchaseType.name();
        } else {
            str5 = null;
        }
        eventBundleBuilder.setItemVariant(str5);
        GqlPricePlan gqlPricePlan4;
        GqlPricePlanType gqlPricePlanType;
        if (gqlOrder != null && (gqlPricePlan4 = gqlOrder.pricePlan) != null && (gqlPricePlanType = gqlPricePlan4.getPlanType()) != null) {
            str6 = gqlPricePlanType.name();
        } else {
            str6 = null;
        }
        eventBundleBuilder.setItemCategory(str6);
        eventBundleBuilder.setPrice(gqlOrder != null ? Float.valueOf(gqlOrder.calculatedPrice) : null);
        if (gqlOrder != null) {
            str7 = gqlOrder.id;
        } else {
            str7 = null;
        }
        BaseBundle bundle = eventBundleBuilder.bundle;
        // The order id is stored both as order_id and under the transaction id key.
        bundle.putString("order_id", str7);
        String transactionIdKey = EventParams.KEY_TRANSACTION_ID;
        bundle.putString(transactionIdKey, str7);
        String paymentChannelCode = "null_" + (gqlOrder != null ? gqlOrder.methodCode : null);
        Intrinsics.checkNotNullExpressionValue(paymentChannelCode, "toString(...)");
        eventBundleBuilder.bundle.putString("payment_channel_code", paymentChannelCode);
        // Success is 1 only for an ACTIVE order; any other status, or no order, gives 0.
        int success = (gqlOrder != null ? gqlOrder.status : null) == GqlOrderStatus.ACTIVE ? 1 : 0;
        eventBundleBuilder.bundle.putInt(EventParams.Success.KEY, success);
        CurrencyType currencyType;
        if (gqlOrder != null && (currencyType = gqlOrder.currency) != null) {
            str8 = currencyType.name();
        } else {
            str8 = null;
        }
        eventBundleBuilder.setCurrency(str8);
        String str9 = gqlOrder != null ? gqlOrder.id : null;
        eventBundleBuilder.bundle.putString(transactionIdKey, str9);
        if (gqlOrder != null) {
            d = (double) gqlOrder.calculatedPrice;
        }
        // The value entry is added only when an order exists, as a double copy of the price
        // already set through setPrice.
        if (d != null) {
            double doubleValue = d;
            eventBundleBuilder.bundle.putDouble(EventParams.KEY_VALUE, doubleValue);
        }
        eventBundleBuilder.setClickId(str);
        eventBundleBuilder.setClickName(str2);
        return eventBundleBuilder;
    }

    /**
     * Maps a provider name case-insensitively to its display label, so "GOOGLE" and "google" both
     * give "Google". Unknown names and null give null.
     */
    public static final String mapPaymentProvider(String str) {
        if ("asiaplay".equalsIgnoreCase(str)) {
            return "Mobile";
        }
        if ("facebook".equalsIgnoreCase(str)) {
            return "Facebook";
        }
        if ("google".equalsIgnoreCase(str)) {
            return "Google";
        }
        if ("apple".equalsIgnoreCase(str)) {
            return "Apple";
        }
        if ("indihome".equalsIgnoreCase(str)) {
            return "IndiHome";
        }
        if ("firstMedia".equalsIgnoreCase(str)) {
            return "FirstMedia";
        }
        return null;
    }

    /**
     * Never returns null. Non-empty argument values come first, in list order.
     */
    public static final ArrayList<String> getArgumentValues(GenericCurationModel genericCurationModel) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (genericCurationModel != null) {
            List<GenericCurationModel.GenericCurationArgumentModel> list = genericCurationModel.argumentList;
            if (list != null && !list.isEmpty()) {
                for (GenericCurationModel.GenericCurationArgumentModel genericCurationArgumentModel : genericCurationModel.argumentList) {
                    // Null entries and entries with empty values are skipped. If every entry is
                    // skipped, the result is empty; keyName is not used as a fallback.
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

    public static final String getProgramType(GenericProgramModel genericProgramModel) {
        if (genericProgramModel != null) {
            return GenericModelUtils.getTrackingType(genericProgramModel.type);
        }
        return null;
    }

    /**
     * Returns the English title, or "" when the model or the title is null; never null.
     */
    public static final String getProgramTitle(GenericProgramModel genericProgramModel) {
        String str;
        if (genericProgramModel != null && (str = genericProgramModel.titleEng) != null) {
            return str;
        }
        return "";
    }

    /**
     * Returns "" for a null model; otherwise returns the joined tag types, which are checked to be
     * non-null.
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
     * Only when both strings are non-empty is the list rebuilt as HOT_PICKS followed by
     * subListFrom(list, 1). Otherwise the input is returned as is, and it may be null.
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
                    // With no list, the result is just HOT_PICKS.
                    subListFrom = CollectionsKt.emptyList();
                }
                listOf = CollectionsKt.listOf("HOT_PICKS");
                list = CollectionsKt.plus(listOf, subListFrom);
            }
        }
        return list;
    }
}
