/*
 * Builds the view for a single-column plan configuration from its price-plan data. The constructor
 * turns the configuration's price-plan info list into PlanInfoModel objects once, and
 * visiblePlanInfos passes that list through PlanConfigurationUtil.limitPlanInfos with one column
 * on every read. createView inflates a fresh binding and hands it to bindViews. bindViews fills
 * the title and subtitle, adds one description row per entry, then binds only the first visible
 * plan info.
 */
package com.zentevia.asiaplay.payment.model.plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanConfiguration
import com.zentevia.asiaplay.databinding.ItemPaymentPlanConfigurationFreeBinding
import com.zentevia.asiaplay.databinding.ItemPaymentPlanConfigurationFreeDescriptionBinding
import com.zentevia.asiaplay.fragment.payment.PaymentPlanPackageFragment

class PlanConfigurationFreeModel(
    context: Context,
    override val planConfiguration: GqlPricePlanConfiguration,
    private val index: Int
) : PlanConfigurationModel {

    private var hasIcon: Boolean = false
    @DrawableRes
    private var iconResource: Int? = null
    private var planInfos: List<PlanInfoModel> = ArrayList()
        private set
    /**
     * Column count passed to limitPlanInfos when visiblePlanInfos is read; this model lays out one
     * plan info.
     */
    private val displayColumns = 1

    init {
        // Built once here with the context, so later reads of visiblePlanInfos reuse this list
        // rather than the raw configuration.
        planInfos = PlanConfigurationUtil.createPlanInfoModels(context, planConfiguration.pricePlanInfoList)
    }

    override val visiblePlanInfos
        get() = PlanConfigurationUtil.limitPlanInfos(planInfos, displayColumns)

    override fun createView(
        context: Context,
        parent: ViewGroup?,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ): View {
        // A new binding per call means the description rows added in bindViews never pile up on an
        // earlier view.
        val binding = ItemPaymentPlanConfigurationFreeBinding.inflate(LayoutInflater.from(context), parent, false)
        return bindViews(context, binding, planSelectorListener).root
    }

    private fun getTitle() = planConfiguration.title ?: ""

    private fun bindViews(
        context: Context,
        configurationBinding: ItemPaymentPlanConfigurationFreeBinding,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ): ItemPaymentPlanConfigurationFreeBinding {

        configurationBinding.planConfigurationFreeTitle.text = getTitle()

        configurationBinding.planConfigurationFreeSubTitle.text = planConfiguration.subTitle ?: ""

        // A null description list adds no rows; each entry of a non-null list becomes its own row,
        // in list order.
        val description = planConfiguration.description
        if (description != null) {
            for (descriptionPart in description) {
                // Inflating against the root gives the row its layout params; attachToParent is
                // false because the row is added to the descriptions container instead.
                val descriptionBinding = ItemPaymentPlanConfigurationFreeDescriptionBinding.inflate(LayoutInflater.from(context), configurationBinding.root, false)
                descriptionBinding.description.text = descriptionPart
                configurationBinding.planConfigurationFreeDescriptionsContainer.addView(descriptionBinding.root)
            }
        }

        // Plan Info
        visiblePlanInfos.getOrNull(0)?.bindConfiguration(configurationBinding, context, 0, planSelectorListener)

        return configurationBinding
    }

    fun setIcon(hasIcon: Boolean, @DrawableRes icon: Int?) {
        this.hasIcon = hasIcon
        this.iconResource = icon
    }
}
