/*
 * Builds GraphQL bodies for the PAYMENT endpoint by choosing a .graphql query file and assembling
 * its variables with the inherited put helpers. Each public method returns a finished GqlBodyParam
 * through the overload here that fixes the endpoint. The price plan methods also turn label
 * strings into PricePlanLabel values and choose which availability flags to request from whether a
 * program id is given.
 */
package com.zentevia.asiaplay.cloud.apiservice3.param

import android.content.Context
import com.zentevia.asiaplay.cloud.apiparam.ActivateOrderInput
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiparam.RestorePurchaseInput
import com.zentevia.asiaplay.cloud.model3.CreateOrderInput
import com.zentevia.asiaplay.cloud.model3.GetPricePlansInput
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanType
import com.zentevia.asiaplay.cloud.model3.type.PricePlanLabel
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.google.gson.JsonObject

object PaymentApiBodyParamsGenerator : BodyParamsGenerator() {
    fun createBodyParams(
        context: Context,
        fileNameConstant: String,
        variables: JsonObject?
    ): GqlBodyParam {
        return createBodyParams(context, GqlEndPoint.PAYMENT, fileNameConstant, variables)
    }

    /**
     * Enum names are sent as strings, and a null type list sends an empty input array rather than
     * leaving input out.
     */
    fun getCurrentOrdersQueryBody(
        context: Context,
        pricePlanTypes: List<GqlPricePlanType>? = null
    ): GqlBodyParam {
        return createBodyParams(
            context, "GetCurrentOrders.graphql",
            putListParams(pricePlanTypes?.map { it.name },
                String::class.java, "input"
            )
        )
    }

    fun getOrderQueryBody(context: Context, orderId: String): GqlBodyParam {
        return createBodyParams(context, "GetOrder.graphql",
            putParam(orderId, "id")
        )
    }

    /**
     * When isFallbackLegacyPlanPage is true, the GetPricePlans query is used with offset 0 and
     * limit 20 added next to input; otherwise GetPricePlanPackage is used with input alone.
     */
    fun getPricePlanListQueryBody(
        context: Context,
        programId: String?,
        pricePlanLabels: List<String?>?,
        isFallbackLegacyPlanPage: Boolean
    ): GqlBodyParam {
        // Stays null when labels is null or empty, so input.labels is then null; the tube package
        // method instead always sets a list.
        var temp: MutableList<PricePlanLabel?>? = null
        if (null != pricePlanLabels && !pricePlanLabels.isEmpty()) {
            temp = ArrayList<PricePlanLabel?>()
            // Null entries are skipped, and a name that valueOf rejects is dropped after its stack
            // trace prints, so one valid name, one null and one unknown name give a one-element
            // list.
            for (label in pricePlanLabels) {
                if (null == label) continue
                try {
                    temp!!.add(label?.let { PricePlanLabel.valueOf(it) })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val input = GetPricePlansInput()
        input.programId = programId
        input.labels = temp
        // A non-empty programId asks only for available plans ([true]); a null or empty one asks
        // for both [true, false].
        val containAvailable = null != programId && !programId.isEmpty()
        input.availables = if (containAvailable) mutableListOf(true) else mutableListOf(true, false)
        var params = putParam(input, "input")
        if (isFallbackLegacyPlanPage) {
            params = putParam(0, "offset", params)
            params = putParam(20, "limit", params)
        }

        val queryFilePath: String
        if (isFallbackLegacyPlanPage) {
            queryFilePath = "GetPricePlans.graphql"
        } else {
            queryFilePath = "GetPricePlanPackage.graphql"
        }

        return createBodyParams(context, queryFilePath, params)
    }

    fun getPricePlanQueryBody(
        context: Context,
        planId: String?,
        programId: String?
    ): GqlBodyParam {
        // A null planId or programId leaves that key out of the variables.
        var params = putParam(planId, "id")
        params = putParam(programId, "programId", params)
        val queryFilePath = "GetPricePlan.graphql"
        return createBodyParams(context, queryFilePath, params)
    }

    fun getPricePlanTubePackageQueryBody(
        context: Context,
        programId: String?,
        pricePlanLabels: List<String?>?
    ): GqlBodyParam {
        // Starts as an empty list, so input.labels is an empty list rather than null even when no
        // labels are given.
        val temp: MutableList<PricePlanLabel?> = ArrayList<PricePlanLabel?>()
        if (null != pricePlanLabels && !pricePlanLabels.isEmpty()) {
            for (label in pricePlanLabels) {
                if (null == label) continue
                try {
                    temp.add(label?.let { PricePlanLabel.valueOf(it) })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val input = GetPricePlansInput()
        input.programId = programId
        input.labels = temp
        val containAvailable = null != programId && !programId.isEmpty()
        input.availables = if (containAvailable) mutableListOf(true) else mutableListOf(true, false)

        val queryFilePath: String = "GetPricePlanTubePackage.graphql"
        val reqVar = putParam(input, "input")
        return createBodyParams(context, queryFilePath, reqVar)
    }

    /**
     * Builds the same variables as getCurrentOrdersQueryBody, for a different query file.
     */
    fun getValidCurrentOrdersQueryBody(
        context: Context,
        pricePlanTypes: List<GqlPricePlanType>? = null
    ): GqlBodyParam {
        return createBodyParams(
            context, "GetValidCurrentOrders.graphql",
            putListParams(pricePlanTypes?.map { it.name }, String::class.java, "input")
        )
    }

    fun obtainActivateOrderParam(
        context: Context, activateOrderInput: ActivateOrderInput
    ): GqlBodyParam {
        return createBodyParams(
            context, "ActivateOrder.graphql",
            putParam(activateOrderInput, "input")
        )
    }

    fun obtainCreateOrderParam(
        context: Context,
        createOrderInput: CreateOrderInput
    ): GqlBodyParam {
        return createBodyParams(
            context, "CreateOrder.graphql",
            putParam(createOrderInput, "input")
        )
    }

    /**
     * The list goes under the key inputs, not input, and each element is serialized as
     * RestorePurchaseInput.
     */
    fun obtainRestorePurchasesParam(
        context: Context,
        restorePurchaseInputList: List<RestorePurchaseInput>
    ): GqlBodyParam {
        return createBodyParams(context, "RestorePurchases.graphql",
            putListParams(
                restorePurchaseInputList,
                RestorePurchaseInput::class.java, "inputs"
            )
        )
    }
}
