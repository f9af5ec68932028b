/*
 * Stateless helpers that translate between the app's purchase type names, the billing library's
 * product type strings and a local two-value detail type, plus null-tolerant checks on billing
 * results, purchases and flow records. Unknown or null inputs fall to a default instead of
 * throwing: toCpDetailType yields SUBS, parseCpDetailType yields null, and the boolean checks
 * yield false.
 */
package com.zentevia.asiaplay.payment

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zentevia.asiaplay.cloud.model3.GqlPurchaseType
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GpBillingUtils {
    @JvmStatic
    fun checkPlayServicesAvailable(context: Context): Boolean {
        GpBillingLogManager.logLocal("checkPlayServicesAvailable =============>")
        // Any exception from the Play services lookup is treated as unavailable, so callers only
        // ever get a boolean.
        val result = try {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val code = googleApiAvailability.isGooglePlayServicesAvailable(context)
            code == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            GpBillingLogManager.logLocal("checkPlayServicesAvailable exception: $Unit")
            false
        }
        GpBillingLogManager.logLocal("checkPlayServicesAvailable result: $result")
        return result
    }

    /**
     * Only the CONSUMABLE and NON_RENEWABLE_SUBSCRIPTION names map to IN_APP; null or any other
     * string maps to SUBS. For example, "CONSUMABLE" gives IN_APP, and a misspelled name silently
     * gives SUBS.
     */
    fun toCpDetailType(cpOrderType: String?): CpDetailType {
        return when (cpOrderType) {
            GqlPurchaseType.CONSUMABLE.name,
            GqlPurchaseType.NON_RENEWABLE_SUBSCRIPTION.name -> CpDetailType.IN_APP

            else -> CpDetailType.SUBS
        }
    }

    /**
     * Works in the opposite direction to toDetailTypeString, reading a billing library product
     * type string; anything other than SUBS or INAPP gives null rather than a default.
     */
    fun parseCpDetailType(DetailType: String): CpDetailType? {
        return when (DetailType) {
            BillingClient.ProductType.SUBS -> CpDetailType.SUBS
            BillingClient.ProductType.INAPP -> CpDetailType.IN_APP

            else -> null
        }
    }

    fun toDetailTypeString(
        isSupportProductDetail: Boolean,
        cpDetailType: CpDetailType
    ): String {
        // The when is exhaustive over CpDetailType, so adding an enum value will not compile until
        // a branch is added here.
        return when (cpDetailType) {
            CpDetailType.SUBS -> BillingClient.ProductType.SUBS
            CpDetailType.IN_APP -> BillingClient.ProductType.INAPP
        }
    }

    /**
     * A null list gives an empty list; otherwise a new list is returned without the
     * PROCESS_FINISHED records, and the input is left unchanged.
     */
    fun filterOutFinished(billingFlowKeyInfoList: List<GpBillingFlowKeyInfo>?): List<GpBillingFlowKeyInfo> {
        return billingFlowKeyInfoList?.let { list ->
            list.filterNot {
                it.billingKeyLogType == GpBillingKeyLogType.PROCESS_FINISHED
            }
        } ?: emptyList()
    }

    /**
     * A null input passes through as null, the same result as a finished record.
     */
    fun nullIfFinished(billingFlowKeyInfo: GpBillingFlowKeyInfo?): GpBillingFlowKeyInfo? {
        return if (billingFlowKeyInfo?.billingKeyLogType == GpBillingKeyLogType.PROCESS_FINISHED) {
            null
        } else {
            billingFlowKeyInfo
        }
    }

    fun isBillingResultOk(billingResult: BillingResult?): Boolean {
        return billingResult?.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Both a non-null orderId and the PURCHASED state are required, so a pending purchase or a
     * null purchase gives false.
     */
    fun isPurchased(billingPurchase: Purchase?): Boolean {
        return billingPurchase?.let {
            it.orderId != null
                    && it.purchaseState == Purchase.PurchaseState.PURCHASED
        } ?: false
    }

    /**
     * A null item or a null purchase type goes through toCpDetailType as null, which gives SUBS,
     * so the result is false.
     */
    fun isInApp(productItem: GpBillingProductItem?): Boolean {
        return toCpDetailType(productItem?.cpPricePlanPurchaseType) == CpDetailType.IN_APP
    }

    enum class CpDetailType {
        IN_APP,
        SUBS
    }
}
