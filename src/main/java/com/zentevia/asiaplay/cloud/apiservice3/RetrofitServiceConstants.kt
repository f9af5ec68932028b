/*
 * Shared string constants; FUNCTION_NAME is a header name that endpoint interfaces join with a
 * function value in @Headers annotations.
 */
package com.zentevia.asiaplay.cloud.apiservice3

object RetrofitServiceConstants {
    const val FUNCTION_NAME: String = "ASIAPLAY-API-NAME"
    const val FunctionName_GetOrder: String = "getOrder"
    const val FunctionName_GetCurrentOrders: String = "getCurrentOrders"
    const val FunctionName_GetValidCurrentOrders: String = "getValidCurrentOrders"
    const val FunctionName_GetOrderSummary: String = "getOrderSummary"
}
