/*
 * Shows a free plan card with a single button. Detail models are built from the plan info's price
 * plans, and only the first visible one is used: its button wording becomes the button text and
 * its click goes to the selector listener. bindConfiguration casts the binding it is given to the
 * free-configuration binding, so any other binding type throws ClassCastException. Clicks pass
 * through the companion's onPlanButtonClick, which reports only the detail id.
 */
package com.zentevia.asiaplay.payment.model.plan

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.zentevia.asiaplay.cloud.model.GqlPricePlanInfo
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.databinding.ItemPaymentPlanConfigurationFreeBinding
import com.zentevia.asiaplay.fragment.payment.PaymentPlanPackageFragment
import com.zentevia.asiaplay.tool.ClickBlocker

class PlanInfoFreeModel(
    val planInfo: GqlPricePlanInfo,
    val index: Int
) : PlanInfoModel {
    val maxDetailCount = 1
    /**
     * This is a var, so replacing the list changes what the next getVisiblePlanDetails and
     * bindConfiguration calls use.
     */
    var planDetails: List<PlanDetailModel> = PlanConfigurationUtil.createPlanDetailModels(planInfo.pricePlans, planInfo.type)

    override fun getVisiblePlanDetails(): List<PlanDetailModel> {
        return PlanConfigurationUtil.limitPlanDetails(planDetails, maxDetailCount)
    }

    override fun bindConfiguration(
        configurationBinding: ViewBinding,
        context: Context,
        planInfoDetailsHeight: Int,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ): ViewBinding {
        val freeBinding = configurationBinding as ItemPaymentPlanConfigurationFreeBinding
        // Only the first visible detail is used; with none, the button text and listener are left
        // as the layout had them.
        val planDetail = getVisiblePlanDetails().getOrNull(0)?.detail

        planDetail?.let { detail ->
            freeBinding.planConfigurationFreeButton.text = detail.buttonWording ?: ""
            freeBinding.planConfigurationFreeButton.setOnClickListener { view ->
                onPlanButtonClick(freeBinding, planSelectorListener, detail, view)
            }
        }

        return configurationBinding
    }

    companion object {
        fun onPlanButtonClick(
            configurationFreeBinding: ItemPaymentPlanConfigurationFreeBinding,
            planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener,
            detail: GqlPricePlanDetail,
            view: View
        ) {
            // Ignore repeated taps while the selection is being handled
            if (ClickBlocker.isLocked(configurationFreeBinding.planConfigurationFreeButton)) return
            // The lock spans only the synchronous onPlanSelected call and is released as soon as
            // the listener returns.
            ClickBlocker.lockClickable(configurationFreeBinding.planConfigurationFreeButton)
            planSelectorListener.onPlanSelected(detail.id)
            ClickBlocker.releaseLockClickable(configurationFreeBinding.planConfigurationFreeButton)
        }
    }
}
