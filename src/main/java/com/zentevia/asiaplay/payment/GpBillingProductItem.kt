/*
 * Holds one purchase being handled by the billing flow: its stored order id and status, the app's
 * user, order and price plan data, and Google's order id and purchase token. The three
 * constructors fill it from stored order fields alone, from stored fields plus a live Purchase, or
 * from a Purchase alone; only the last two keep the Purchase, which Sort then uses to order items.
 * describe() renders the fields as text for logs.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.Purchase
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder

class GpBillingProductItem {
    var purchase: Purchase? = null
        /**
         * Set only by the constructors that take a Purchase; the first constructor leaves it null.
         */
        private set
    var flowKeyInfo: GpBillingFlowKeyInfo? = null
    var storedId: Long?
    var storedStatus: UserStoredOrder.Status
    var storedPurchaseTime: Long?
        private set
    var cpUserId: String
        private set
    var cpOrderId: String?
    var cpPricePlanKey: String?
    var cpPricePlanPurchaseType: String?
    var cpPaymentMethodId: String?
    var cpProgramId: String?
    val billingPurchaseOrderId: String?
    val billingPurchaseToken: String
    constructor(
        storedId: Long?, storedStatus: UserStoredOrder.Status, storedPurchaseTime: Long?,
        cpUserId: String, cpOrderId: String?, cpPricePlanKey: String?, cpPricePlanPurchaseType: String?, cpPaymentMethodId: String?, cpProgramId: String?,
        billingPurchaseOrderId: String?, billingPurchaseToken: String
    ) {
        this.storedId = storedId
        this.storedStatus = storedStatus
        this.storedPurchaseTime = storedPurchaseTime
        this.cpUserId = cpUserId
        this.cpOrderId = cpOrderId
        this.cpPricePlanKey = cpPricePlanKey
        this.cpPricePlanPurchaseType = cpPricePlanPurchaseType
        this.cpPaymentMethodId = cpPaymentMethodId
        this.cpProgramId = cpProgramId
        this.billingPurchaseOrderId = billingPurchaseOrderId
        this.billingPurchaseToken = billingPurchaseToken
    }
    constructor(
        storedId: Long?, storedStatus: UserStoredOrder.Status,
        cpUserId: String, cpOrderId: String?, cpPricePlanKey: String?, cpPricePlanPurchaseType: String?, cpPaymentMethodId: String?, cpProgramId: String?,
        billingPurchase: Purchase
    ) {
        this.storedId = storedId
        this.storedStatus = storedStatus
        // The time, order id and token are copied from the Purchase rather than passed in.
        this.storedPurchaseTime = billingPurchase.purchaseTime
        this.cpUserId = cpUserId
        this.cpOrderId = cpOrderId
        this.cpPricePlanKey = cpPricePlanKey
        this.cpPricePlanPurchaseType = cpPricePlanPurchaseType
        this.cpPaymentMethodId = cpPaymentMethodId
        this.cpProgramId = cpProgramId
        this.billingPurchaseOrderId = billingPurchase.orderId
        this.billingPurchaseToken = billingPurchase.purchaseToken
        this.purchase = billingPurchase
    }
    constructor(
        storedStatus: UserStoredOrder.Status, cpUserId: String, billingPurchase: Purchase
    ) {
        // No stored id and no app order yet; the price plan key is the first product id, or null
        // when the purchase lists no products, and the payment method is fixed to GOOGLE_IAP.
        this.storedId = null
        this.storedStatus = storedStatus
        this.storedPurchaseTime = billingPurchase.purchaseTime
        this.cpUserId = cpUserId
        this.cpOrderId = null
        this.cpPricePlanKey = billingPurchase.products.getOrNull(0)
        this.cpPricePlanPurchaseType = null
        this.cpPaymentMethodId = "GOOGLE_IAP"
        this.cpProgramId = null
        this.billingPurchaseOrderId = billingPurchase.orderId
        this.billingPurchaseToken = billingPurchase.purchaseToken
        this.purchase = billingPurchase
    }
    class Sort : Comparator<GpBillingProductItem> {
        /**
         * Sorts newest purchase first: with a at 2000 ms and b at 1000 ms it returns -1, so a
         * comes before b; if either item has no Purchase the pair counts as equal.
         */
        override fun compare(a: GpBillingProductItem, b: GpBillingProductItem): Int {
            return if (a.purchase != null && b.purchase != null) {
                if (a.purchase!!.purchaseTime > b.purchase!!.purchaseTime) -1
                else if (a.purchase!!.purchaseTime < b.purchase!!.purchaseTime) 1 else 0
            }
            else 0
        }
    }
    fun describe(): String {
        // The closing bracket is appended after the order id and again after the flow info, with
        // no separating newline.
        val toString = "]"
        val sb = StringBuilder()
        sb.append("GpBillingProductItem: [  \n")
        sb.append("storedId: ").append(storedId).append(" \n")
        sb.append("storedStatus: ").append(storedStatus.name).append(" \n")
        sb.append("storedPurchaseTime: ").append(storedPurchaseTime).append(" \n")
        sb.append("cpUserId: ").append(cpUserId).append(" \n")
        sb.append("cpOrderId: ").append(cpOrderId).append(" \n")
        sb.append("cpPricePlanKey: ").append(cpPricePlanKey).append(" \n")
        sb.append("cpPricePlanPurchaseType: ").append(cpPricePlanPurchaseType).append(" \n")
        sb.append("cpPaymentMethodId: ").append(cpPaymentMethodId).append(" \n")
        sb.append("cpProgramId: ").append(cpProgramId).append(" \n")
        sb.append("billingPurchaseOrderId: ").append(billingPurchaseOrderId)
        sb.append(toString)
        // Appends flowKeyInfo through StringBuilder.append, which uses its toString rather than
        // its describe(), or "null" when unset.
        sb.append("billingFlowKeyInfo: ").append(flowKeyInfo)
        sb.append(toString)
        return sb.toString()
    }
}
