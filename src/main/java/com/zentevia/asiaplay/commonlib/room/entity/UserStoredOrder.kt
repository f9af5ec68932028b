/*
 * Stores one purchase order: its status, the user id, optional cp order and price-plan details,
 * and the billing order id and token. Identity comes from the constructor values only. The mutable
 * rowId and createdAt are left out of equals, hashCode and toString, so changing them after
 * construction never moves an instance between hash buckets.
 */
package com.zentevia.asiaplay.commonlib.room.entity

class UserStoredOrder(
    val status: String,

    val uid: String,

    val cpOrderId: String?,

    val cpPricePlanKey: String?,
    val cpPricePlanPurchaseType: String?,
    val cpPaymentMethodId: String?,
    val cpProgramId: String?,

    val billingPurchaseOrderId: String,
    val billingPurchaseToken: String) {

    /**
     * Starts null and is not part of equality, so two orders with the same data but different row
     * ids compare equal.
     */
    var rowId: Long? = null

    /**
     * Defaults to 0 and is also left out of equality and hashing.
     */
    var createdAt: Long = 0

    override fun hashCode(): Int {
        var ret = status.hashCode()
        ret = 31 * ret + uid.hashCode()
        // The cp fields are nullable. A null contributes 0 here through Kotlin's nullable
        // hashCode, so orders that lack these values can still be hashed.
        ret = 31 * ret + cpOrderId.hashCode()
        ret = 31 * ret + cpPricePlanKey.hashCode()
        ret = 31 * ret + cpPricePlanPurchaseType.hashCode()
        ret = 31 * ret + cpPaymentMethodId.hashCode()
        ret = 31 * ret + cpProgramId.hashCode()
        ret = 31 * ret + billingPurchaseOrderId.hashCode()
        ret = 31 * ret + billingPurchaseToken.hashCode()
        return ret
    }

    override fun toString(): String {
        return buildString {
            // The rowId and createdAt values are not printed, only the constructor fields.
            append("User Billing Purchase {")
            append(" \nstatus= $status")
            append(" \nuid= $uid")
            append(" \ncpOrderId= $cpOrderId")
            append(" \ncpPricePlanKey= $cpPricePlanKey")
            append(" \ncpPricePlanPurchaseType= $cpPricePlanPurchaseType")
            append(" \ncpPaymentMethodId= $cpPaymentMethodId")
            append(" \ncpProgramId= $cpProgramId")
            append(" \nbillingPurchaseOrderId= $billingPurchaseOrderId")
            append(" \nbillingPurchaseToken= $billingPurchaseToken")
            append(" \n}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as UserStoredOrder

        // Compares all nine constructor fields in the same order hashCode combines them, so equal
        // orders always hash alike.
        if (status != other.status) return false
        if (uid != other.uid) return false
        if (cpOrderId != other.cpOrderId) return false
        if (cpPricePlanKey != other.cpPricePlanKey) return false
        if (cpPricePlanPurchaseType != other.cpPricePlanPurchaseType) return false
        if (cpPaymentMethodId != other.cpPaymentMethodId) return false
        if (cpProgramId != other.cpProgramId) return false
        if (billingPurchaseOrderId != other.billingPurchaseOrderId) return false
        if (billingPurchaseToken != other.billingPurchaseToken) return false
        return true
    }

    /**
     * Names of order states. The status property itself is a plain String, so nothing in this
     * class checks it against these constants.
     */
    enum class Status { UNKNOWN, PURCHASED, ACKNOWLEDGED, ACTIVATED, RESTORED_ONLY, CONSUMED }
}
