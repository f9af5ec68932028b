package com.zentevia.asiaplay.payment

private fun GpBillingConnectionManager.CheckProductDetailSupportedHandler.handleRequest(
        request: GpBillingConnectionManager.BillingRequest
) {
    val unprocessedFlowInfo = GpBillingUtils.filterUnprocessed(request.billingFlowKeyInfoList)
    // The support check is skipped when earlier steps left unprocessed flow entries.
    if (unprocessedFlowInfo.isEmpty()) {
        checkProductDetailSupported(request)
    }

    nextHandler?.handleRequest(request)
}
