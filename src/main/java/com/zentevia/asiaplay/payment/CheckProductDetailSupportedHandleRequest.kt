package com.zentevia.asiaplay.payment

internal suspend fun GpBillingConnectionManager.CheckProductDetailSupportedHandler.handleRequest(
        request: GpBillingConnectionManager.BillingRequest
) {
    val unprocessedFlowInfo = GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList)
    // The support check is skipped when earlier steps left unprocessed flow entries.
    if (unprocessedFlowInfo.isEmpty()) {
        checkProductDetailSupported(request)
    }

    nextHandler?.handleRequest(request)
}
