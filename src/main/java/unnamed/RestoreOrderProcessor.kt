/*
 * Sorts a purchase flow's items into restore candidates, local-only orders and the rest, sends the
 * candidates to a restore API, and writes the outcome back into the flow state. process skips all
 * work while hasPendingElements reports pending items. Otherwise processAcknowledgedRestoreOrders
 * builds a new item list and a new result list, and replaces state.items and state.resultItems
 * only at the end. Each API output is matched to one candidate by billing order id and token. A
 * successful match gets its cp fields updated, goes back into items and is saved through the
 * stored order service. Failed or unmatched candidates go to resultItems with error info.
 */
package unnamed

import com.zentevia.asiaplay.cloud.apiparam.PaymentMethodParametersInput
import com.zentevia.asiaplay.cloud.apiparam.RestorePurchaseInput
import com.zentevia.asiaplay.cloud.model3.GqlRestorePurchaseOutput
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo
import com.zentevia.asiaplay.payment.GpBillingProductItem

class RestoreOrderProcessor(r: RestoreOrdersUseCase): BaseBillingHandler(r) {

    companion object {
        /**
         * Picks the items that go to the restore API. The when covers all six statuses, so a new
         * status would stop it compiling. Example: an ACKNOWLEDGED item whose purchase is set but
         * whose token is empty returns false and stays in items.
         */
        private fun isRestorableOrder(im: GpBillingProductItem): Boolean {
            // CP order status
            val isRestorable = when (im.storedStatus) {
                UserStoredOrder.Status.ACTIVATED,
                UserStoredOrder.Status.RESTORED_ONLY,
                UserStoredOrder.Status.CONSUMED -> false
                UserStoredOrder.Status.UNKNOWN,
                UserStoredOrder.Status.PURCHASED,
                UserStoredOrder.Status.ACKNOWLEDGED -> true
            }
            // A restorable order also needs a billing purchase with its order id and token
            return isRestorable &&
                    im.purchase != null &&
                    !im.billingPurchaseOrderId.isNullOrEmpty() &&
                    (im.billingPurchaseToken?.length?:0) > 0
        }
    }

    /**
     * Both collaborators are assigned directly rather than passed in through the constructor.
     */
    private val restoreApi: OrderRepository = PaymentOrderRepository
    private val orderRepository:StoredOrderService = StoredOrderRepository
    override suspend fun process(state: PurchaseFlowState) {
        // While elements are pending, state is left completely untouched.
        if(hasPendingElements(state)) {
            return
        }
        processAcknowledgedRestoreOrders(state)
    }

    private suspend fun processAcknowledgedRestoreOrders(state: PurchaseFlowState) {
        BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders")
        val context = state.context
        val userId = state.userId
        val items = state.items
        val newItems = mutableListOf<GpBillingProductItem>()
        // Starts as a copy of the existing results, so earlier results are kept and new ones are
        // appended after them.
        val newResultItems = state.resultItems.toMutableList()
        // An empty user id or item list fails the whole flow, and items and resultItems keep their
        // old values.
        if(userId.isNullOrEmpty() || items.isNullOrEmpty())  {
            state.hasFailed = true
            val extraInfo = GpBillingFlowKeyInfo(
                FlowErrorType.UNEXPECTED_ERROR,
                BillingFlowEvent.FLOW_RESTORE_API_FAIL_CP_RESTORE_ORDER,
            )
            state.errors.add(extraInfo)
            return
        }

        // Orders without a billing purchase
        val localOnlyOrders = items.filter {
            // Uses the same three statuses as isRestorableOrder, but requires the purchase to be
            // null, so no item is both local-only and a restore candidate.
            when (it.purchase == null) {
                true ->  {
                    when(it.storedStatus) {
                        UserStoredOrder.Status.UNKNOWN,
                        UserStoredOrder.Status.PURCHASED,
                        UserStoredOrder.Status.ACKNOWLEDGED -> true
                        UserStoredOrder.Status.ACTIVATED,
                        UserStoredOrder.Status.RESTORED_ONLY,
                        UserStoredOrder.Status.CONSUMED -> false
                    }
                }
                else -> false
            }
        }

        // localOnlyOrders are not sent into restorePurchases API, they go to the result items.
        for (ni in localOnlyOrders) {
            // Items are changed in place, so the same objects that were in state.items now carry
            // this error.
            ni.extraInfo = GpBillingFlowKeyInfo(
                FlowErrorType.FLOW_ERROR,
                BillingFlowEvent.FLOW_RESTORE_LOCAL_ONLY_PURCHASE_NOT_RETURNED_BY_GOOGLE
            )
            BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders keep local-only restore order, status: ${ni.storedStatus}, cpOrderId: ${ni.cpOrderId}, billingPurchaseOrderId: ${ni.billingPurchaseOrderId}")
        }
        newResultItems.addAll(localOnlyOrders)

        // Orders that are neither restore candidates nor local-only orders stay in items
        val remainingOrders = items.filterNot { isRestorableOrder(it) || (it.purchase == null && (it.storedStatus in setOf(UserStoredOrder.Status.UNKNOWN, UserStoredOrder.Status.PURCHASED, UserStoredOrder.Status.ACKNOWLEDGED))) }
        // Remaining covers ACTIVATED, RESTORED_ONLY and CONSUMED items, plus restorable-status
        // items that have a purchase but lack an order id or token. Example: an UNKNOWN item with
        // a purchase and an empty token stays here untouched.
        newItems.addAll(remainingOrders)

        // restoreOrders are restore flow execution candidates:
        // they have active BillingPurchase identity, have local restore-relevant status, and all go into the restorePurchases API call.
        val restoreOrders = items.filter { isRestorableOrder(it) }

        // With no candidates the API is not called, and the split lists are committed as they are.
        if (restoreOrders.isEmpty()) {
            state.items = newItems
            state.resultItems = newResultItems
            return
        }
        // One input per candidate, in the candidates' order. The package name is fixed rather than
        // read from the item.
        val restoreParams = restoreOrders.map { item ->
            RestorePurchaseInput().apply {
                orderId = item.cpOrderId
                pricePlanKey = item.cpPricePlanKey
                paymentMethodId = item.cpPaymentMethodId
                programId = item.cpProgramId
                parameters = PaymentMethodParametersInput().apply {
                    paymentMethodOrderId = item.billingPurchaseOrderId
                    paymentMethodReceipt = item.billingPurchaseToken
                    iapPackageName = "com.zentevia.asiaplay"
                }
            }
        }

        // The result is a nullable pair: first holds the outputs, second holds a pair of throwable
        // and errors. A null result leaves both the outputs and errorInfo null.
        val restoreResult = restoreApi.restorePurchases(context, restoreParams)
        val restorePurchaseOutputs = restoreResult?.first as List<GqlRestorePurchaseOutput>?
        val errorInfo = restoreResult?.second
        val throwable = errorInfo?.first
        val errors = errorInfo?.second
        // errorInfo is only logged here; which branch runs depends on whether any outputs came
        // back.
        if(errorInfo == null) {
            BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders restorePurchases api onSuccess, size: ${restorePurchaseOutputs?.size}")
        } else {
            BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders restorePurchases api onError, throwable: $throwable")
        }

        // Outputs that come back together with an error still take the matching path.
        if(!restorePurchaseOutputs.isNullOrEmpty()) {
            // Track remote orders handled in this batch, so that one restore order is matched by one output only.
            val remoteHandledBillingProductItems = mutableSetOf<GpBillingProductItem>()

            // Outputs are handled in order, and each one takes the first candidate not yet
            // matched. Example: two candidates share an order id and token; the first output takes
            // the first candidate and the second output takes the second.
            restorePurchaseOutputs.forEachIndexed { index, gqlRestorePurchaseOutput ->
                if (gqlRestorePurchaseOutput != null) {
                    BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders restoreOrder GqlRestorePurchaseOutput, index = $index:  \n" +
                            "orderId: ${gqlRestorePurchaseOutput.orderId} \n" +
                            "pricePlanKey: ${gqlRestorePurchaseOutput.pricePlanKey} \n" +
                            "purchaseType: ${gqlRestorePurchaseOutput.purchaseType} \n" +
                            "paymentMethodId: ${gqlRestorePurchaseOutput.paymentMethodId} \n" +
                            "programId: ${gqlRestorePurchaseOutput.programId} \n" +
                            "paymentMethodOrderId: ${gqlRestorePurchaseOutput.parameters?.paymentMethodOrderId} \n" +
                            "paymentMethodReceipt: ${gqlRestorePurchaseOutput.parameters?.paymentMethodReceipt?.let { "***" }} \n" +
                            "restoreFinished: ${gqlRestorePurchaseOutput.restoreFinished} \n" +
                            "errorCode: ${gqlRestorePurchaseOutput.errorCode} \n" +
                            "errorMessage: ${gqlRestorePurchaseOutput.errorMessage} \n"
                    )
                }
                // For restorePurchases output, `orderId` is cp order id.
                // `paymentMethodOrderId` & `paymentMethodReceipt`, which are billing purchase identities,
                // are used to match the target restoreOrder.
                val targetPurchase = restoreOrders.firstOrNull {
                    // Already matched candidates are skipped, so one candidate is never updated
                    // twice.
                    if(remoteHandledBillingProductItems.contains(it)) {
                        return@firstOrNull false
                    }
                    // Candidates always have a non-empty order id and token, so an output with
                    // null parameters never matches.
                    gqlRestorePurchaseOutput.parameters?.paymentMethodOrderId == it.billingPurchaseOrderId
                            && gqlRestorePurchaseOutput.parameters?.paymentMethodReceipt == it.billingPurchaseToken
                }

                // An unmatched output is only logged and changes no item.
                if(targetPurchase == null) {
                    BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders unmatched restore output, orderId: ${gqlRestorePurchaseOutput.orderId}, paymentMethodOrderId: ${gqlRestorePurchaseOutput.parameters?.paymentMethodOrderId}")
                } else {
                    remoteHandledBillingProductItems.add(targetPurchase)
                    BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders targetPurchaseHandled")

                    // restoreFinished must be exactly true. Example: restoreFinished true with
                    // errorMessage "x" and no errorCode still counts as a failure.
                    val isOrderRestoredSuccessfully = gqlRestorePurchaseOutput.restoreFinished == true &&
                            gqlRestorePurchaseOutput.errorCode.isNullOrEmpty() &&
                            gqlRestorePurchaseOutput.errorMessage.isNullOrEmpty()

                    when {
                        isOrderRestoredSuccessfully == true -> {
                            // Only UNKNOWN becomes RESTORED_ONLY; PURCHASED and ACKNOWLEDGED keep
                            // their status.
                            if (targetPurchase.storedStatus == UserStoredOrder.Status.UNKNOWN) {
                                targetPurchase.storedStatus = UserStoredOrder.Status.RESTORED_ONLY
                            }
                            // Non-empty values from the output overwrite the local cp fields,
                            // while null or empty values keep the local ones. purchaseType is
                            // stored by its enum name.
                            gqlRestorePurchaseOutput.orderId.takeIf { !it.isNullOrEmpty() }?.let {
                                targetPurchase.cpOrderId = it
                            }
                            gqlRestorePurchaseOutput.pricePlanKey.takeIf { !it.isNullOrEmpty() }?.let {
                                targetPurchase.cpPricePlanKey = it
                            }
                            gqlRestorePurchaseOutput.purchaseType.takeIf { it != null }?.let {
                                targetPurchase.cpPricePlanPurchaseType = it.name
                            }
                            gqlRestorePurchaseOutput.paymentMethodId.takeIf { !it.isNullOrEmpty() }?.let {
                                targetPurchase.cpPaymentMethodId = it
                            }
                            gqlRestorePurchaseOutput.programId.takeIf { !it.isNullOrEmpty() }?.let {
                                targetPurchase.cpProgramId = it
                            }
                            // Back in items, so the item is saved below and stays in the flow's
                            // working list.
                            newItems.add(targetPurchase)
                        }
                        else -> {
                            BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders failedBillingProductItem(order exist in db, restore fail)")
                            // Used when the output gives no error code, for example
                            // restoreFinished false with no errorCode.
                            val restoreErrorCode = gqlRestorePurchaseOutput.errorCode.takeIf { it.isNullOrEmpty() == false } ?: "RESTORE_OUTPUT_NOT_FINISHED"
                            BillingNonFatalLogger.logNonFatal(message = "processAcknowledgedRestoreOrders restore output unsuccessful, restoreFinished: ${gqlRestorePurchaseOutput.restoreFinished}, restoreErrorCode: $restoreErrorCode, orderId: ${gqlRestorePurchaseOutput.orderId}, paymentMethodOrderId: ${gqlRestorePurchaseOutput.parameters?.paymentMethodOrderId}")
                            // Keep this item in `resultItems` with the restore error.
                            val extraInfo = GpBillingFlowKeyInfo(
                                FlowErrorType.FLOW_ERROR,
                                BillingFlowEvent.FLOW_RESTORE_RESTORED_ORDERS_SUCCESS_BUT_ORDER_RESTORE_UNSUCCESSFUL
                            )
                            // throwable and errors belong to the whole API call, so every failing
                            // item carries the same values.
                            extraInfo.orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                                this.throwable = throwable
                                this.baseErrors = errors
                                this.restoreErrorCode = restoreErrorCode
                                this.restoreErrorMessage = gqlRestorePurchaseOutput.errorMessage
                            }
                            targetPurchase.extraInfo = extraInfo
                            newResultItems.add(targetPurchase)
                        }
                    }
                }
            }

            // Restore orders without a matching output are kept in resultItems as unsuccessful.
            restoreOrders.filterNot { remoteHandledBillingProductItems.contains(it) }.forEach {
                // Covers candidates that no output matched. Example: three candidates and two
                // matched outputs leave the third with this code and no error message.
                val errorCode = "RESTORE_OUTPUT_NOT_FINISHED"
                val extraInfo = GpBillingFlowKeyInfo(
                    FlowErrorType.FLOW_ERROR,
                    BillingFlowEvent.FLOW_RESTORE_RESTORED_ORDERS_SUCCESS_BUT_ORDER_RESTORE_UNSUCCESSFUL
                )
                extraInfo.orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                    this.throwable = throwable
                    this.baseErrors = errors
                    this.restoreErrorCode = errorCode
                }
                it.extraInfo = extraInfo
                newResultItems.add(it)
            }

            // newItems also holds the remaining orders, so those are written back too, not just
            // the restored ones. This runs only after all matching has finished.
            newItems.forEach {
                orderRepository.updateStoredOrder(context, it)
            }
        } else {
            // restorePurchases returned no outputs
            state.hasFailed = true
            // An empty or null output list fails the flow even when no error was reported. Every
            // candidate then goes to results.
            val extraInfo = GpBillingFlowKeyInfo(
                FlowErrorType.FLOW_ERROR,
                BillingFlowEvent.FLOW_RESTORE_RESTORED_ORDERS_SUCCESS_BUT_RETURN_EMPTY_LIST
            )
            // The code and message come from parsing the call's error list rather than from any
            // output.
            val apiErrorInfo = GqlErrorParser.parse(errors)
            extraInfo.orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                this.throwable = throwable
                this.baseErrors = errors
                this.restoreErrorCode = apiErrorInfo.code
                this.restoreErrorMessage = apiErrorInfo.message
            }
            state.errors.add(extraInfo)
            // One extraInfo instance is shared by every candidate and by state.errors.
            restoreOrders.forEach {
                it.extraInfo = extraInfo
            }
            newResultItems.addAll(restoreOrders)
        }
        // Each input item ends in exactly one of the two lists: local-only and unmatched or failed
        // candidates go to results, and remaining and restored items go to items.
        state.items = newItems
        state.resultItems = newResultItems
    }
}
