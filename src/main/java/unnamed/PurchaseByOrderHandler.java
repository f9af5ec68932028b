/*
 * Checks the purchase flow state, logs the raw JSON of every Play purchase, picks the purchase
 * that matches the chosen price plan, and saves a GpBillingProductItem for it through the order
 * store. It returns at once when hasPendingElements is true for the state. The saved order id
 * comes from the flow state, while the matched Purchase object is attached to the item.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType;
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo;
import com.zentevia.asiaplay.payment.GpBillingProductItem;

/**
 * Turns a completed Play purchase into a stored order. The outcome is written only into
 * purchaseFlowState: storedProductItem on success, or failed plus an error entry. Every path
 * returns Unit.INSTANCE.
 */
public final class PurchaseByOrderHandler extends BaseBillingHandler {
    public final StoredOrderService orderStore;

    public PurchaseByOrderHandler(PurchaseAcknowledgeHandler consumeHandler) {
        super(consumeHandler);
        this.orderStore = StoredOrderRepository.INSTANCE;
    }

    @Override
    public final Object process(PurchaseFlowState purchaseFlowState, _a continuation) {
        if (BaseBillingHandler.hasPendingElements(purchaseFlowState)) {
            return Unit.INSTANCE;
        }
        BillingNonFatalLogger.logNonFatal("handlePurchaseByOrder");
        Context context = purchaseFlowState.context;
        ArrayList errors = purchaseFlowState.errors;
        String userId = purchaseFlowState.userId;
        String orderId = purchaseFlowState.orderId;
        GqlPricePlan gqlPricePlan = purchaseFlowState.pricePlan;
        GqlPaymentMethod gqlPaymentMethod = purchaseFlowState.paymentMethod;
        String payload = purchaseFlowState.payload;
        Iterable purchases = purchaseFlowState.purchases;
        // A null purchase list is replaced by ub2.v, so the loops below never iterate over null.
        if (purchases == null) {
            purchases = ub2.v;
        }
        // All four inputs are required. An empty userId or orderId, or a missing price plan or
        // payment method, skips matching and records UNEXPECTED_ERROR instead.
        if (userId != null && userId.length() != 0 && orderId != null && orderId.length() != 0 && gqlPricePlan != null && gqlPaymentMethod != null) {
            ArrayList originalJsons = new ArrayList(hx0.r(purchases, 10));
            for (Purchase purchase : (Iterable<Purchase>) purchases) {
                originalJsons.add(purchase.getOriginalJson());
            }
            BillingNonFatalLogger.logNonFatal("handlePurchaseByOrder purchases: " + originalJsons);
            // First purchase of this price plan that has an order id and is in the purchased state (1)
            Purchase targetPurchase = null;
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase candidate = (Purchase) iterator.next();
                // Only the first match is used: with two purchased entries containing the plan id,
                // the earlier one in iteration order wins, and a purchase of that plan in any
                // other state is skipped.
                if (candidate.getProducts().contains(gqlPricePlan.id) && candidate.getOrderId() != null && candidate.getPurchaseState() == 1) {
                    targetPurchase = candidate;
                    break;
                }
            }
            if (targetPurchase != null) {
                GqlPurchaseType purchaseType = gqlPricePlan.getPurchaseType();
                // The purchase type is stored by its enum name, or null when the plan has none.
                // The order id is the flow's orderId, not targetPurchase.getOrderId().
                GpBillingProductItem gpBillingProductItem = new GpBillingProductItem(null, UserStoredOrder.Status.PURCHASED, userId, orderId, gqlPricePlan.id, purchaseType != null ? purchaseType.name() : null, gqlPaymentMethod.id, payload, targetPurchase);
                // The return value of storeOrder becomes storedId on the same item that is placed
                // into the flow state below.
                gpBillingProductItem.storedId = this.orderStore.storeOrder(context, gpBillingProductItem);
                BillingNonFatalLogger.logNonFatal("order has been stored \n" + gpBillingProductItem.describe());
                purchaseFlowState.storedProductItem = gpBillingProductItem;
                return Unit.INSTANCE;
            }
            BillingNonFatalLogger.logNonFatal("handlePurchaseByOrder targetPurchase not found");
            purchaseFlowState.failed = true;
            // errors is the same list as purchaseFlowState.errors. A missing match is a
            // FLOW_ERROR, unlike the UNEXPECTED_ERROR used for missing inputs, though both carry
            // the same event.
            errors.add(new GpBillingFlowKeyInfo(FlowErrorType.FLOW_ERROR, BillingFlowEvent.FLOW_PURCHASE_NOT_FOUND_TARGET_PURCHASE));
            return Unit.INSTANCE;
        }
        purchaseFlowState.failed = true;
        purchaseFlowState.errors.add(new GpBillingFlowKeyInfo(FlowErrorType.UNEXPECTED_ERROR, BillingFlowEvent.FLOW_PURCHASE_NOT_FOUND_TARGET_PURCHASE));
        return Unit.INSTANCE;
    }
}
