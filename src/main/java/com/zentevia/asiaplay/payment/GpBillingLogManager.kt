/*
 * Sends payment diagnostics to logcat and Crashlytics as breadcrumb logs, custom keys and recorded
 * non-fatal exceptions. Most helpers format a billing result, purchase, stored order, restore
 * output or product item into text and pass it to logNonFatal. logBillingRequest and logFlowError
 * also set seven failure keys through recordFailureKeys and then call logException, so the
 * recorded exception is sent with those keys already set. Two private flags gate the output, and
 * Crashlytics is looked up on each write and skipped when it is unavailable.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zentevia.asiaplay.cloud.model3.GqlRestorePurchaseOutput
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object GpBillingLogManager {
    val TAG = GpBillingLogManager::class.java.simpleName
    /**
     * Gates every Crashlytics write; when false, logException, writeNonFatalKey and
     * clearNonFatalKeys do nothing at all, logcat output included.
     */
    private var crashlyticsLogEnabled: Boolean = true
    /**
     * Gates the CPLog debug output and, inside logException, the breadcrumb written before the
     * exception.
     */
    private var logcatEnabled = true

    /** Crashlytics when it runs in this process, else null (the check CrashlyticUtils makes before each write). */
    private fun crashlytics(): FirebaseCrashlytics? = try {
        FirebaseCrashlytics.getInstance()
    } catch (e: Exception) {
        null
    }
    @JvmStatic
    fun logLocal(log: String) {
        if (logcatEnabled) {
            CPLog.d(TAG, "Non Fatal Local, $log")
        }
    }
    @JvmStatic
    fun logNonFatal(log: String) {
        if (crashlyticsLogEnabled) {
            crashlytics()?.log("Non Fatal, $log")
        }
        if (logcatEnabled) {
            CPLog.d(TAG, "Non Fatal, $log")
        }
    }

    /**
     * Blanks only the action, result code and debug message keys by writing empty strings; the
     * user, order and fail type keys set by recordFailureKeys keep their last values.
     */
    fun clearNonFatalKeys() {
        if (crashlyticsLogEnabled) {
            logNonFatal("clearNonFatalKey")
            writeNonFatalKey("BILLING_FAIL_ACTION", "")
            writeNonFatalKey("BILLING_RESULT_CODE", "")
            writeNonFatalKey("BILLING_DEBUG_MESSAGE", "")
        }
    }

    fun logBillingResult(desc: String, billingResult: BillingResult?) {
        val responseCode = billingResult?.responseCode
        val debugMessage = billingResult?.debugMessage
        // A null result gives "null" for both the code and the message.
        logNonFatal("$desc: \nbillingResult: $responseCode \ndebugMessage: $debugMessage \n")
    }

    fun logPurchase(desc: String, purchase: Purchase?) {
        val sb = StringBuilder()
        // purchaseTime is printed even for a null purchase, as "null", so the header line is
        // always logged.
        sb.append("$desc: \npurchaseTime: ${purchase?.purchaseTime} \n")
        if (purchase != null) {
            sb.append("skus: ${purchase.skus.joinToString()} \nproducts: ${purchase.products.joinToString()} \norderId: ${purchase.orderId} \npurchaseToken: ${purchase.purchaseToken} \nisAcknowledged: ${purchase.isAcknowledged} \npurchaseState: ${purchase.purchaseState} \naccountIdentifiers obfuscatedAccountId: ${purchase.accountIdentifiers?.obfuscatedAccountId} \nquantity: ${purchase.quantity} \noriginalJson: ${purchase.originalJson} \n")
        }
        logNonFatal(sb.toString())
    }

    fun logRestorePurchase(desc: String, gqlRestorePurchaseOutput: GqlRestorePurchaseOutput?) {
        val sb = StringBuilder()
        sb.append("$desc:  \n")
        // With a null output nothing is logged at all, not even the description.
        if (gqlRestorePurchaseOutput != null) {
            val orderId = gqlRestorePurchaseOutput.orderId
            val pricePlanKey = gqlRestorePurchaseOutput.pricePlanKey
            val purchaseType = gqlRestorePurchaseOutput.purchaseType
            val paymentMethodId = gqlRestorePurchaseOutput.paymentMethodId
            val programId = gqlRestorePurchaseOutput.programId
            val paymentMethodOrderId = gqlRestorePurchaseOutput.parameters?.paymentMethodOrderId
            val paymentMethodReceipt = gqlRestorePurchaseOutput.parameters?.paymentMethodReceipt
            val restoreFinished = gqlRestorePurchaseOutput.restoreFinished
            val errorCode = gqlRestorePurchaseOutput.errorCode
            val errorMessage = gqlRestorePurchaseOutput.errorMessage
            sb.append("orderId: $orderId \npricePlanKey: $pricePlanKey \npurchaseType: $purchaseType \npaymentMethodId: $paymentMethodId \nprogramId: $programId \npaymentMethodOrderId: $paymentMethodOrderId \npaymentMethodReceipt: $paymentMethodReceipt \nrestoreFinished: $restoreFinished \nerrorCode: $errorCode \nerrorMessage: $errorMessage \n")
            logNonFatal(sb.toString())
        }
    }
    
    fun logStoredOrder(desc: String, userStoredOrder: UserStoredOrder?) {
        val storeId: Long? = userStoredOrder?.rowId
        val uid: String? = userStoredOrder?.uid
        val cpOrderId: String? = userStoredOrder?.cpOrderId
        val billingPurchaseOrderId: String? = userStoredOrder?.billingPurchaseOrderId
        val createdAt: Long? = userStoredOrder?.createdAt
        val sdf = SimpleDateFormat("yyyy年M月d日 a hh:mm:ss", Locale.TAIWAN)
        val date = Date(createdAt!!)
        val dateString = sdf.format(date)
        // Logs the five fields on one line, with createdAt as raw epoch milliseconds.
        logNonFatal("$desc: " + "storeId = $storeId, uid = $uid, cpOrderId = $cpOrderId, billingPurchaseOrderId = $billingPurchaseOrderId, createdAt = $createdAt")
    }

    fun logProductItem(desc: String, billingProductItem: GpBillingProductItem?) {
        val storeId: Long? = billingProductItem?.storedId
        val cpUserId: String? = billingProductItem?.cpUserId
        val cpOrderId: String? = billingProductItem?.cpOrderId
        val gpOrderId: String? = billingProductItem?.billingPurchaseOrderId
        val storedPurchaseTime: Long? = billingProductItem?.storedPurchaseTime
        val sdf = SimpleDateFormat("yyyy年M月d日 a hh:mm:ss", Locale.ROOT)
        val date = Date(storedPurchaseTime!!)
        val dateString = sdf.format(date)
        // storeId here comes from the item's storedId, and the Google order id is logged under the
        // billingPurchaseOrderId label.
        logNonFatal("$desc: " + "storeId = $storeId, cpUserId = $cpUserId, cpOrderId = $cpOrderId, billingPurchaseOrderId = $gpOrderId, storedPurchaseTime = $storedPurchaseTime")
    }

    fun logStoredOrderDetails(desc: String, userStoredOrder: UserStoredOrder?) {
        val sb = StringBuilder()
        sb.append("$desc:  \n")
        // As with logRestorePurchase, a null order logs nothing.
        if (userStoredOrder != null) {
            sb.append("createdAt: ${userStoredOrder.createdAt} \nid: ${userStoredOrder.rowId} \nstatus: ${userStoredOrder.status} \nuid: ${userStoredOrder.uid} \ncpOrderId: ${userStoredOrder.cpOrderId} \ncpPricePlanKey: ${userStoredOrder.cpPricePlanKey} \ncpPricePlanPurchaseType: ${userStoredOrder.cpPricePlanPurchaseType} \ncpPaymentMethodId: ${userStoredOrder.cpPaymentMethodId} \ncpProgramId: ${userStoredOrder.cpProgramId} \nbillingPurchaseOrderId: ${userStoredOrder.billingPurchaseOrderId} \nbillingPurchaseToken: ${userStoredOrder.billingPurchaseToken} \n")
            logNonFatal(sb.toString())
        }
    }

    fun logBillingRequest(request: GpBillingConnectionManager.BillingRequest) {
        // The full request description is logged first, whether or not any failure info is found
        // below.
        logNonFatal("BillingRequest: \n${request.describe()}")
        val cpUserId = request.cpUserId ?: ""
        val cpOrderId = request.cpOrderId ?: ""
        val gpOrderId = request.purchaseProductItem?.billingPurchaseOrderId ?: ""
        val purchaseProductItem = request.purchaseProductItem
        // Picks the failure context: the purchase item's own flowKeyInfo as passed through
        // GpBillingUtils.nullIfFinished, or, when the request has no item, the first entry
        // GpBillingUtils.filterOutFinished returns from the request's list.
        val fetchInfo = if (purchaseProductItem != null) {
            GpBillingUtils.nullIfFinished(purchaseProductItem.flowKeyInfo)
        } else {
            GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList).firstOrNull()
        }
        // With no context found, no keys are written and no exception is recorded; otherwise
        // missing ids, code and message become empty strings so every key is overwritten, e.g. a
        // null billingResult gives failCode "".
        fetchInfo?.let {
            val keyLogType = it.billingKeyLogType.name
            val keyLogAction = it.billingKeyLogAction.name
            val purchaseApiError = it.purchaseApiError
            val failCode = purchaseApiError?.billingResult?.responseCode?.toString() ?: ""
            val debugMsg = purchaseApiError?.billingResult?.debugMessage ?: ""
            recordFailureKeys(cpUserId, cpOrderId, gpOrderId, keyLogType, keyLogAction, failCode, debugMsg)
            logException("logActionMessage: $keyLogAction, responseCode: $failCode, debugMessage: $debugMsg")
        }
    }

    fun logException(logException: String) {
        // The message is recorded as a GpBillingPaymentException, so it appears as a non-fatal
        // issue carrying whatever custom keys were set before this call.
        if (crashlyticsLogEnabled) {
            if (logcatEnabled) {
                logNonFatal(logException)
            }
            crashlytics()?.recordException(GpBillingPaymentException(logException))
        }
    }

    fun logFlowError(logActionMessage: GpBillingKeyLogAction, cpUserId: String?, cpOrderId: String?, orderInfo: String?, purchases: List<Purchase>?, billingResult: BillingResult?) {
        val message = "logActionMessage: ${logActionMessage.name}, responseCode: ${billingResult?.responseCode}, debugMessage: ${billingResult?.debugMessage}"
        // Builds a JSON array holding each purchase's originalJson as an object, so one breadcrumb
        // shows every purchase on a single line.
        val purchasesJsonArray = JsonArray()
        purchases?.let {
            for (purchase in it) {
                try {
                    val element = JsonParser.parseString(purchase.originalJson)
                    val purchaseJsonObject = element.asJsonObject
                    // The purchase token is left out of the logged JSON
                    purchaseJsonObject.remove("purchaseToken")
                    purchasesJsonArray.add(purchaseJsonObject)
                } catch (e: JsonSyntaxException) {
                    // Purchases whose JSON cannot be parsed are skipped
                }
            }
        }
        val cpUserId = cpUserId ?: ""
        val cpOrderId = cpOrderId ?: ""
        // Only the first purchase's order id goes into the key; an empty or null list gives "".
        val gpOrderId = purchases?.getOrNull(0)?.orderId ?: ""
        val keyLogType = "FLOW_ERROR"
        val keyLogAction = logActionMessage.name
        val failCode = billingResult?.responseCode?.toString() ?: ""
        val debugMsg = billingResult?.debugMessage ?: ""
        // Keys and breadcrumbs are written before logException so that the recorded non-fatal
        // carries them.
        recordFailureKeys(cpUserId, cpOrderId, gpOrderId, keyLogType, keyLogAction, failCode, debugMsg)
        logNonFatal("orderInfo: $orderInfo")
        logNonFatal("purchases: $purchasesJsonArray")
        logException(message)
    }

    fun writeNonFatalKey(key: String, value: String) {
        if (crashlyticsLogEnabled) {
            // Each key write also leaves a breadcrumb with the key and value, so the log keeps the
            // history of values that the key itself overwrites.
            logNonFatal("writeNonFatalKey, $key: $value")
            crashlytics()?.setCustomKey(key, value)
        }
    }

    /**
     * Writes the seven failure keys in a fixed order; all are non-null strings, so callers turn
     * null values into "" first, as logBillingRequest and logFlowError do.
     */
    fun recordFailureKeys(cpUserId: String, cpOrderId: String, gpOrderId: String, keyLogType: String, keyLogAction: String, responseCode: String, debugMessage: String) {
        writeNonFatalKey("BILLING_CP_USER_ID", cpUserId)
        writeNonFatalKey("BILLING_CP_ORDER_ID", cpOrderId)
        writeNonFatalKey("BILLING_GOOGLE_ORDER_ID", gpOrderId)
        writeNonFatalKey("BILLING_FAIL_TYPE", keyLogType)
        writeNonFatalKey("BILLING_FAIL_ACTION", keyLogAction)
        writeNonFatalKey("BILLING_RESULT_CODE", responseCode)
        writeNonFatalKey("BILLING_DEBUG_MESSAGE", debugMessage)
    }
}
