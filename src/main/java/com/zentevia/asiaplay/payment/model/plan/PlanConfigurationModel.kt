/*
 * Contract that each plan configuration model meets: it exposes its source configuration and the
 * plan infos it displays, and it builds its own view.
 */
package com.zentevia.asiaplay.payment.model.plan

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanConfiguration
import com.zentevia.asiaplay.fragment.payment.PaymentPlanPackageFragment

interface PlanConfigurationModel {

    fun createView(
        context: Context,
        parent: ViewGroup?,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ): View

    val visiblePlanInfos: List<PlanInfoModel>

    val planConfiguration: GqlPricePlanConfiguration
}
