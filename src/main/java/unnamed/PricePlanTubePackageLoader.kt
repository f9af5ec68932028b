/*
 * Requests the price plan tube package and wraps the response in an ApiResult named after the
 * body's operation. On success, it rebuilds the package with its tube list split into two groups,
 * each keeping the server's order.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTube
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage

/**
 * Loads the price plan tube package and lists the tubes that have an available price plan first.
 */
class PricePlanTubePackageLoader(val bodyParam: GqlBodyParam) {
    operator fun invoke(): ApiResult<*> {
        val service: GqlPaymentApiService = ServiceGenerator.createService(GqlPaymentApiService::class.java)
        val response = service.getPricePlanTubePackage(bodyParam).execute()
        val result: ApiResult<*> = ApiResult.fromGqlResponse(response, GqlRequestNames.operationName(bodyParam))
        if (result is ApiResult.SuccessResult<*>) {
            val successResult = result as ApiResult.SuccessResult<*>
            // Success with no payload returns a success carrying null rather than the original
            // result.
            val tubePackage = successResult.data as GqlPricePlanTubePackage?
                ?: return ApiResult.SuccessResult(null)
            (tubePackage.pricePlanTubes
                    ?: return ApiResult.SuccessResult(tubePackage.copy(pricePlanTubes = null))).filterNotNull().let {
                val subscribedTubes = ArrayList<GqlPricePlanTube>()
                val unSubscribedTubes = ArrayList<GqlPricePlanTube>()
                for (PricePlanTube in it) {
                    var isSubscribed = false
                    /* A tube goes first when any of its price plans is available */
                    PricePlanTube.pricePlans?.let { pricePlans ->
                        if (pricePlans.isNotEmpty()) {
                            for (pricePlan in pricePlans) {
                                // A plan whose available flag is null or false does not count; the
                                // first true ends the scan.
                                if (pricePlan?.available == true) {
                                    isSubscribed = true
                                    break
                                }
                            }
                        }
                    }
                    if (isSubscribed)
                        subscribedTubes.add(PricePlanTube)
                    else
                        unSubscribedTubes.add(PricePlanTube)

                }
                // Example: tubes A (no plans), B (available), C (one unavailable, one available)
                // become [B, C, A].
                return@let subscribedTubes + unSubscribedTubes
            }.let {
                return ApiResult.SuccessResult(tubePackage.copy(pricePlanTubes = it))
            }
        }
        // Any result other than success is returned unchanged.
        return result
    }

}
