/*
 * Top level of the plan renderer tree: it owns info renderers, which in turn own detail renderers.
 * It builds the package view from a binding, and that view may be null.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zentevia.asiaplay.base.BaseFragment

interface PlanTubePackageRenderer {
    val infoRenderers: List<PlanTubeInfoRenderer>
    fun createPackageView(
        context: Context,
        baseFragment: BaseFragment,
        viewBinding: ViewBinding,
        parent: ViewGroup
    ): View?
}
