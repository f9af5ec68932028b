/*
 * Defines the plan card contract: callers read the visible plan details, then ask the model to
 * fill a configuration binding, which is returned to them.
 */
package com.zentevia.asiaplay.payment.model.plan

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.zentevia.asiaplay.fragment.payment.PaymentPlanPackageFragment

interface PlanInfoModel {
    fun getVisiblePlanDetails(): List<PlanDetailModel>
    fun bindConfiguration(
        configurationBinding: ViewBinding,
        context: Context,
        planInfoDetailsHeight: Int,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ): ViewBinding
}
