/*
 * Builds the view for one price plan detail and also receives clock ticks. It exposes the plan,
 * package type and detail count it renders.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType

interface PlanTubeDetailRenderer: ClockTickReceiver {
    val planDetail: GqlPricePlanDetail?
    val packageType: GqlPricePlanPackageType?
    val detailCount: Int
    /**
     * The total count across all details is passed in separately from this renderer's own
     * detailCount.
     */
    fun createDetailView(
        context: Context,
        baseFragment: BaseFragment,
        planInfoContainer: ViewGroup,
        detailsTotalCounts: Int
    ): ViewBinding
}
