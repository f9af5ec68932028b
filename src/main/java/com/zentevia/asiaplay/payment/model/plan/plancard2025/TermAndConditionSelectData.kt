/*
 * Holds a terms-and-conditions title and its detail lines, along with the package type and tube
 * style they belong to.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType

class TermAndConditionSelectData(
    val termAndConditionDetailTitle: String,
    val termAndConditionDetail: List<String>,
    val pricePlanPackageType: GqlPricePlanPackageType?,
    val pricePlanTubeStyle: String?,
)
