/*
 * Middle level of the plan renderers: it builds one info view inside a parent container and owns
 * the detail renderers shown under it.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zentevia.asiaplay.base.BaseFragment

interface PlanTubeInfoRenderer {
    val detailRenderers: List<PlanTubeDetailRenderer>
    fun createInfoView(
        baseFragment: BaseFragment,
        parentContainer: ViewGroup,
        context: Context
    ): ViewBinding
}
