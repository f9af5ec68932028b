/*
 * Looks up Play Billing product details for the price plan in a PurchaseFlowState. On success it
 * stores them on the state; otherwise it marks the state as failed and appends a key-info record.
 * process runs the query only when hasPendingElements reports nothing pending. The query asks for
 * a single product on the IO dispatcher and keeps the first returned detail whose id and type both
 * match.
 */
package unnamed

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.UnfetchedProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo

class ProductDetailsQueryer(listener: ResultListener) : BaseBillingHandler(listener) {
    override suspend fun process(state: PurchaseFlowState) {

        if (!hasPendingElements(state)) {
            queryProductDetailByOrder(state)
        }
    }


    suspend fun queryProductDetailByOrder(state: PurchaseFlowState) {
        BillingNonFatalLogger.logNonFatal("queryProductDetailByOrder ==>")

        // A missing or empty product id or package name, or a null product type, stops the flow
        // before any billing call and records UNEXPECTED_ERROR.
        val productId = state.pricePlan?.id?.takeUnless { it.isNullOrEmpty() }
        val pt: ProductType? = state.productType
        val pn: String? = state.packageName?.takeUnless { it.isNullOrEmpty() }
        if (productId == null || pt == null || pn == null) {
            state.hasError = true
            val errorName = FlowErrorType.UNEXPECTED_ERROR
            state.flowKeyInfos.add(
                GpBillingFlowKeyInfo(errorName, BillingFlowEvent.FLOW_PURCHASE_NOT_FOUND_TARGET_DETAIL))
            return
        } else {
            // Maps the enum to the Billing Library's type strings. The when is exhaustive, so
            // adding a ProductType value would stop this from compiling.
            val skuType: String = when (pt) {
                ProductType.SUBS -> "subs"
                ProductType.IN_APP -> "inapp"
            }
            val product: QueryProductDetailsParams.Product =
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                    .setProductType(skuType)
                    .build()
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()

            val result = queryProductDetails(state, params)
            var productDetails: ProductDetails? = null
            val billingResult: BillingResult? = result?.billingResult
            // Details are read only on an OK response. A null result or any other code leaves
            // productDetails null and leads to the error branch.
            if (billingResult?.responseCode == BillingResponseCode.OK) {
                val detailList = result?.queryProductDetailsResult?.productDetailsList
                // Both id and type must match, so a detail whose type string is neither "subs" nor
                // "inapp" is never picked.
                productDetails = detailList?.firstOrNull {
                    val productDetailsSkuType: ProductType? = when (it.productType) {
                        "subs" -> ProductType.SUBS
                        "inapp" -> ProductType.IN_APP
                        else -> {
                            null
                        }
                    }
                    (it.productId == productId && productDetailsSkuType == pt)
                }
            }

            if (productDetails != null) {
                state.productDetails = productDetails
            } else {
                val unfetchedProductList: List<UnfetchedProduct>? =
                    result?.queryProductDetailsResult?.unfetchedProductList
                // With a debug message "x" and one unfetched product, the message becomes "x,
                // unfetchedProducts: [...]". If only one part exists it is used alone, and if
                // neither exists str stays null.
                var str: String? = billingResult?.debugMessage?.takeUnless { it.isNullOrEmpty() }
                val str2 = unfetchedProductList?.takeUnless { it.isNullOrEmpty() }
                    ?.joinToString(prefix = "unfetchedProducts: [",
                        postfix = "]",
                        transform = {
                            UnfetchedProductDescriber().invoke(it)
                        })
                val messages = listOfNotNull(str, str2)
                if (messages.isNotEmpty()) {
                    str = messages.joinToString(", ")
                }

                state.hasError = true
                val errorName = FlowErrorType.FLOW_ERROR
                val errorInfo = GpBillingFlowKeyInfo(errorName,
                    BillingFlowEvent.FLOW_PURCHASE_NOT_FOUND_TARGET_DETAIL)
                val apiError = GpBillingFlowKeyInfo.PurchaseApiError()
                apiError.billingResult = billingResult
                apiError.message = str
                errorInfo.purchaseApiError = apiError
                state.flowKeyInfos.add(errorInfo)
            }
        }
        BillingNonFatalLogger.logNonFatal("queryProductDetailByOrder <==")
    }


    /**
     * Keeps the billing result and the raw query result together, so callers can read the response
     * code as well as the product and unfetched lists.
     */
    data class ProductDetailsQueryResult(
        val billingResult: BillingResult,
        val queryProductDetailsResult: QueryProductDetailsResult,
    )

    suspend fun queryProductDetails(
        state: PurchaseFlowState, params: QueryProductDetailsParams,
    ): ProductDetailsQueryResult? {
        BillingNonFatalLogger.logNonFatal("sendQueryProductDetailsRequest")
        /**
         * Runs the request job on the IO dispatcher. The result may be null, and a null result is
         * still passed to the billing-result logger.
         */
        val result = withContext(Dispatchers.IO) {
            QueryProductDetailsJob(state, params)
        }

        BillingNonFatalLogger.logBillingResult(result?.billingResult, "queryProductDetails")
        return result
    }
}
