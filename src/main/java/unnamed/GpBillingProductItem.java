/*
 * Holds one Google Play billing purchase together with cp-prefixed order fields and stored-record
 * fields. The full constructor takes every value directly and checks three of them for null. The
 * Purchase constructor instead reads the purchase time, order id and token from the Purchase and
 * keeps the object. PurchaseTimeComparator sorts items by that kept Purchase, and describe builds
 * a multi-line log text from the fields.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class GpBillingProductItem {
    public final String billingPurchaseOrderId;
    public final String billingPurchaseToken;
    /**
     * The cp fields stay mutable after construction, while the stored time, user id and billing
     * ids are final.
     */
    public String cpOrderId;
    public String cpPaymentMethodId;
    public String cpPricePlanKey;
    public String cpPricePlanPurchaseType;
    public String cpProgramId;
    public final String cpUserId;
    public final Long storedPurchaseTime;
    /**
     * Both constructors overwrite storedId and storedStatus, purchase is set only by the Purchase
     * constructor, and extraInfo is never set here.
     */
    public Long storedId = null;
    public UserStoredOrder.Status storedStatus = null;
    public Purchase purchase = null;
    public GpBillingFlowKeyInfo extraInfo = null;

    // Orders items by purchase time, newest first.
    public static final class PurchaseTimeComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            GpBillingProductItem gpBillingProductItem = (GpBillingProductItem) obj;
            GpBillingProductItem gpBillingProductItem2 = (GpBillingProductItem) obj2;
            Intrinsics.checkNotNullParameter(gpBillingProductItem, "a");
            Intrinsics.checkNotNullParameter(gpBillingProductItem2, "b");
            Purchase purchase = gpBillingProductItem.purchase;
            // An item without a Purchase has no time here, even if storedPurchaseTime is set.
            Long firstTime = purchase != null ? Long.valueOf(purchase.getPurchaseTime()) : null;
            Purchase purchase2 = gpBillingProductItem2.purchase;
            Long secondTime = purchase2 != null ? Long.valueOf(purchase2.getPurchaseTime()) : null;
            // The larger time sorts first: times 200 and 100 give -1, so the 200 item leads. Equal
            // times, or a missing Purchase on either side, give 0.
            if (firstTime != null && secondTime != null) {
                if (firstTime.longValue() > secondTime.longValue()) {
                    return -1;
                }
                if (firstTime.longValue() < secondTime.longValue()) {
                    return 1;
                }
            }
            return 0;
        }
    }

    public GpBillingProductItem(Long l, UserStoredOrder.Status status, Long l2, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        // storedStatus, cpUserId and billingPurchaseToken are checked non-null by Intrinsics.e. Every
        // other argument may be null.
        Intrinsics.checkNotNullParameter(status, "storedStatus");
        Intrinsics.checkNotNullParameter(str, "cpUserId");
        Intrinsics.checkNotNullParameter(str8, "billingPurchaseToken");
        this.storedId = l;
        this.storedStatus = status;
        this.storedPurchaseTime = l2;
        this.cpUserId = str;
        this.cpOrderId = str2;
        this.cpPricePlanKey = str3;
        this.cpPricePlanPurchaseType = str4;
        this.cpPaymentMethodId = str5;
        this.cpProgramId = str6;
        this.billingPurchaseOrderId = str7;
        this.billingPurchaseToken = str8;
    }

    public GpBillingProductItem(Long l, UserStoredOrder.Status status, String str, String str2, String str3, String str4, String str5, String str6, Purchase purchase) {
        // purchase must be non-null. Its time, order id and token fill storedPurchaseTime,
        // billingPurchaseOrderId and billingPurchaseToken, and the token then goes through the
        // null check.
        this(l, status, Long.valueOf(purchase.getPurchaseTime()), str, str2, str3, str4, str5, str6, purchase.getOrderId(), purchase.getPurchaseToken());
        this.purchase = purchase;
    }

    public final void setStoredStatus(UserStoredOrder.Status status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.storedStatus = status;
    }

    public final String describe() {
        String logString;
        Long l = this.storedId;
        // storedStatus must not be null here, or name() throws NullPointerException.
        String strName = this.storedStatus.name();
        Long l2 = this.storedPurchaseTime;
        String str = this.cpUserId;
        String str2 = this.cpOrderId;
        String str3 = this.cpPricePlanKey;
        String str4 = this.cpPricePlanPurchaseType;
        String str5 = this.cpPaymentMethodId;
        String str6 = this.cpProgramId;
        String str7 = this.billingPurchaseOrderId;
        GpBillingFlowKeyInfo gpBillingFlowKeyInfo = this.extraInfo;
        // With no extraInfo, logString stays null for the last field.
        if (gpBillingFlowKeyInfo != null) {
            logString = gpBillingFlowKeyInfo.toLogString();
        } else {
            logString = null;
        }
        StringBuilder sb = new StringBuilder("GpBillingProductItem: [  \nstoredId: ");
        sb.append(l);
        sb.append(" \nstoredStatus: ");
        sb.append(strName);
        sb.append(" \nstoredPurchaseTime: ");
        sb.append(l2);
        sb.append(" \ncpUserId: ");
        sb.append(str);
        sb.append(" \ncpOrderId: ");
        // Each call passes a value followed by the next field's label, continuing the
        // label-then-value layout started above.
        MultiEventHandler.appendAll(sb, str2, " \ncpPricePlanKey: ", str3, " \ncpPricePlanPurchaseType: ");
        MultiEventHandler.appendAll(sb, str4, " \ncpPaymentMethodId: ", str5, " \ncpProgramId: ");
        MultiEventHandler.appendAll(sb, str6, " \nbillingPurchaseOrderId: ", str7, " \nbillingFlowKeyInfo: ");
        return TranslationYUpdater.concat(sb, logString, "]");
    }
}
