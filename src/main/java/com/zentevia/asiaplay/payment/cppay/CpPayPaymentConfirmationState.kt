/*
 * Runs the confirmation step of this payment flow. When a pay result is known, it fetches the
 * order over GraphQL, logs its outcome, fetches the linked program if needed, and hands all of it
 * to the context's state listener in one bundle. navigate is the entry point: any result other
 * than SUCCESS or FAIL falls through to execute, which reports the NOT_FOUND_AVAILABLE_STATE
 * error. executeOrderData and loadProgram chain through async callbacks, and the bundle filled by
 * the first is finished by the second. Each shown path ends in one onStateChanged or onStateError
 * call on paymentContext.stateListener, which must be set or the !! throws.
 */
package com.zentevia.asiaplay.payment.cppay

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.CollectionUtils
import com.zentevia.asiaplay.model.PayResult
import com.zentevia.asiaplay.payment.GpBillingKeyLogAction
import com.zentevia.asiaplay.payment.GpBillingLogManager
import com.zentevia.asiaplay.payment.PaymentConfirmationState
import com.zentevia.asiaplay.payment.PaymentContext
import com.zentevia.asiaplay.tool.RecordTool
import com.google.gson.JsonObject

class CpPayPaymentConfirmationState(paymentContext: PaymentContext) : PaymentConfirmationState(paymentContext) {

    /**
     * Does not move to another state; it only reports the NOT_FOUND_AVAILABLE_STATE code, with no
     * data, message or response.
     */
    override fun reset() {
        CPLog.d(tag, "goBackwardState")
        paymentContext.stateListener!!.onStateError(getStateClass(), null,
                "NOT_FOUND_AVAILABLE_STATE", null, null)
    }

    /**
     * Ignores activity and data and reports the same error as reset; navigate reaches it when the
     * payment is not finished.
     */
    override fun execute(activity: FragmentActivity?, data: Bundle?) {
        CPLog.d(tag, "goForwardState")

        paymentContext.stateListener!!.onStateError(getStateClass(), null,
                "NOT_FOUND_AVAILABLE_STATE", null, null)
    }

    /**
     * Example: payResultStatus SUCCESS or FAIL fetches the order for paymentContext.orderId; a
     * null or any other status goes to execute and ends in an error.
     */
    override fun navigate(activity: FragmentActivity?, directionData: Bundle?) {
        if(!isPaymentFinished) {
            execute(activity, Bundle())
            return
        }
        executeOrderData(paymentContext.orderId)
    }

    /**
     * The order id is sent as the "id" variable; a null id is still added to the JSON, as a JSON
     * null.
     */
    fun executeOrderData(orderId: String?) {
        val variables = JsonObject()
        variables.addProperty("id", orderId)
        val gqlQuery = GqlCacheManager.getInstance().buildQuery(CPApplication.instance,
                GqlEndPoint.PAYMENT,
                GqlFileNameConstant.getOrderFile)
        val param = GqlBodyParam.Builder()
                .setQuery(gqlQuery)
                .setVariables(variables)
                .build()

        val call = ServiceGenerator.createService(GqlPaymentApiService::class.java).getOrder(param)
        // The query text itself serves as the request id handed to the callback.
        val requestId = param.query
        call.enqueue(object : GqlApiResponseCallback<GqlOrder>(requestId) {
            override fun onSuccess(order: GqlOrder?) {
                CPLog.d(tag, "getOrder succeed, orderId: $orderId")
                // The listener receives the order, which may be null, together with the context's
                // payment method, result link and pending intent under these keys.
                val bundle = Bundle()
                bundle.putParcelable("order", order)
                bundle.putParcelable("paymentMethod", paymentContext.paymentMethod)
                bundle.putString("payResultLink", paymentContext.payResultLink)
                bundle.putParcelable("extra_pending_intent", paymentContext.pendingIntent)
                try {
                    // A purchase object that is present while the order is not ACTIVE (or the
                    // order is null) is logged as a flow error carrying the ids and the status
                    // string.
                    if (paymentContext.purchase != null && order?.status != GqlOrderStatus.ACTIVE) {
                        GpBillingLogManager.logFlowError(
                                GpBillingKeyLogAction.CONFIRM_STATE_NOT_EXPECTED_PURCHASED_ORDER_STATUS,
                                RecordTool.getUserAccountId(), orderId,
                                JsonObject().apply {
                                    addProperty("orderId", paymentContext.orderId)
                                    addProperty("pricePlanId", paymentContext.pricePlanId)
                                    addProperty("programId", paymentContext.programId)
                                    addProperty("orderStatus", order?.status?.toString())
                                }.toString(),
                                        CollectionUtils.makeArrayList(paymentContext.purchase!!), null)
                    }
                    // Example: status ACTIVE logs "TRANSACTION SUCCESSFUL"; any other status, or a
                    // null order, logs "TRANSACTION FAILED".
                    val statusMsg = if (order?.status == GqlOrderStatus.ACTIVE) "TRANSACTION SUCCESSFUL" else "TRANSACTION FAILED"
                    GpBillingLogManager.logNonFatal(tag + " " + statusMsg)
                } catch (ignore: Exception) {/* no-op for safe logging */}
                // A null order or an empty program id reports at once; an id with no cached
                // programModel defers the report to loadProgram; a cached model is reused without
                // a request.
                if (order?.programId.isNullOrEmpty()) {
                    paymentContext.stateListener!!.onStateChanged(getStateClass(), bundle)
                } else if (paymentContext.programModel == null) {
                    loadProgram(order?.programId, bundle)
                } else {
                    bundle.putParcelable("programModel", paymentContext.programModel)
                    paymentContext.stateListener!!.onStateChanged(getStateClass(), bundle)
                }
            }
            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                CPLog.d(tag, "getOrder failed \n, orderId: $orderId\n, throwable: ${throwable?.message}\n, statusCode: ${apiError?.code}\n, errorMessage: ${apiError?.message}\n, apiError errorCode :${apiError?.errors?.get(0)?.code}\n, apiError errorMessage: ${apiError?.errors?.get(0)?.message}\n")
                // A failed order fetch is still reported as a state change rather than an error,
                // but with an empty bundle, so no order reaches the listener.
                paymentContext.stateListener!!.onStateChanged(getStateClass(), Bundle())
            }
        })
    }

    /**
     * Adds to the bundle from executeOrderData and stores the converted program on paymentContext,
     * so later confirmations reuse it. A null program or a failed request still reports the
     * bundle, only without programModel.
     */
    fun loadProgram(programId: String?, bundle: Bundle) {
        val variables = JsonObject()
        variables.addProperty("id", programId)
        val gqlQuery = GqlCacheManager.getInstance().buildQuery(CPApplication.instance,
                GqlEndPoint.PROGRAM,
                GqlFileNameConstant.getProgramFile)
        val param = GqlBodyParam.Builder()
                .setQuery(gqlQuery)
                .setVariables(variables)
                .build()

        val call = ServiceGenerator.createService(GqlProgramApiService::class.java).getGqlProgram(param)
        val requestId = param.query
        call.enqueue(object : GqlApiResponseCallback<GqlProgram>(requestId) {
            override fun onSuccess(program: GqlProgram?) {
                if (program != null) {
                    val model: GenericProgramModel = GenericModelUtils.toGenericProgramModel(program)
                    paymentContext.programModel = model
                    bundle.putParcelable("programModel", model)
                }
                paymentContext.stateListener!!.onStateChanged(getStateClass(), bundle)
            }

            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                CPLog.d(tag, "getProgram failed \n, programId: $programId\n, throwable: ${throwable?.message}\n, statusCode: ${apiError?.code}\n, errorMessage: ${apiError?.message}\n, apiError errorCode :${apiError?.errors?.get(0)?.code}\n, apiError errorMessage: ${apiError?.errors?.get(0)?.message}\n")
                paymentContext.stateListener!!.onStateChanged(getStateClass(), bundle)
            }
        })
    }

    /**
     * True only for SUCCESS or FAIL; a null or any other status counts as unfinished.
     */
    val isPaymentFinished: Boolean
        get() = (paymentContext.payResultStatus == PayResult.Status.SUCCESS
                || paymentContext.payResultStatus == PayResult.Status.FAIL)

    companion object {
        private val tag = CpPayPaymentConfirmationState::class.java.getSimpleName()
    }
}
