/*
 * Builds the view for a two-column plan configuration with a header, plan info columns and a terms
 * section. createView inflates one binding and passes it through bindHeader, bindPlanSection and
 * bindTermAndConditions in that order, and each step returns the same binding. The icon settings
 * are read only while the header is bound, so setIcon must run before createView to have any
 * effect. Clicks on the details link go to a companion function that checks and locks the link
 * through ClickBlocker, then forwards the terms to the fragment's listener.
 */
package com.zentevia.asiaplay.payment.model.plan

import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanConfiguration
import com.zentevia.asiaplay.databinding.ItemPaymentPlanConfigurationStvodBinding
import com.zentevia.asiaplay.databinding.ItemPaymentPlanConfigurationTermAndConditionBinding
import com.zentevia.asiaplay.fragment.payment.PaymentPlanPackageFragment
import com.zentevia.asiaplay.tool.ClickBlocker

class PlanConfigurationStvodModel(context: Context, override val planConfiguration: GqlPricePlanConfiguration, private val index: Int) : PlanConfigurationModel {

    /**
     * Defaults to true, but because iconResource starts as null the header shows no icon until
     * setIcon supplies one.
     */
    private var hasIcon = true
    private var hasTermAndConditionsTitle: Boolean = false
    @DrawableRes
    private var iconResource: Int? = null
    private var planInfos: List<PlanInfoModel> = ArrayList()
        private set
    /**
     * Column count handed to limitPlanInfos when visiblePlanInfos is computed.
     */
    val displayColumns = 2

    init {
        // Plan infos are built once at construction; the context is used only here and is not
        // kept.
        planInfos = PlanConfigurationUtil.createPlanInfoModels(context, planConfiguration.pricePlanInfoList)
    }

    override val visiblePlanInfos
        get() = PlanConfigurationUtil.limitPlanInfos(planInfos, displayColumns)


    override fun createView(
        context: Context,
        parent: ViewGroup?,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ): View {

        val binding = ItemPaymentPlanConfigurationStvodBinding.inflate(LayoutInflater.from(context), parent, false)

        val view = bindHeader(binding)
        bindPlanSection(context, view, planSelectorListener)
        bindTermAndConditions(context, view, planSelectorListener)

        return view.root
    }

    @DrawableRes
    private fun getIconResource() = if (hasIcon) iconResource else null


    private fun getTitle() = planConfiguration.title ?: ""


    private fun bindHeader(configurationBinding: ItemPaymentPlanConfigurationStvodBinding): ItemPaymentPlanConfigurationStvodBinding {

        // Icon
        getIconResource()?.let {
            configurationBinding.planConfigurationStvodTitleIcon.setImageResource(it)
        }

        // Title
        configurationBinding.planConfigurationStvodTitle.text = getTitle()

        // Subtitle
        planConfiguration.subTitle?.let {
            // A null subtitle and an empty subtitle both collapse the view to GONE; only non-empty
            // text is shown.
            if (it.isNotEmpty()) {
                configurationBinding.planConfigurationStvodSubtitle.visibility = View.VISIBLE
                configurationBinding.planConfigurationStvodSubtitle.text = it
            } else {
                configurationBinding.planConfigurationStvodSubtitle.visibility = View.GONE
            }
        } ?: kotlin.run {
            configurationBinding.planConfigurationStvodSubtitle.visibility = View.GONE
        }

        // Description
        val description1 = planConfiguration.description?.getOrNull(0)
        // Only the first two description entries are used and any further ones are ignored; a
        // missing or too-short list yields null here.
        val description2 = planConfiguration.description?.getOrNull(1)

        if (!description1.isNullOrEmpty()) {
            configurationBinding.planConfigurationStvodDescription1.visibility = View.VISIBLE
            configurationBinding.planConfigurationStvodDescription1.text = description1
        } else {
            configurationBinding.planConfigurationStvodDescription1.visibility = View.GONE
        }

        if (!description2.isNullOrEmpty()) {
            configurationBinding.planConfigurationStvodDescription2.visibility = View.VISIBLE
            configurationBinding.planConfigurationStvodDescription2.text = description2
        } else {
            configurationBinding.planConfigurationStvodDescription2.visibility = View.GONE
        }

        // The divider shows when at least one description line is shown. For example, description
        // ["Intro", ""] makes line one VISIBLE, line two GONE and the divider VISIBLE.
        if (!description1.isNullOrEmpty() || !description2.isNullOrEmpty()) {
            configurationBinding.planConfigurationStvodDescriptionDivider.visibility = View.VISIBLE
        } else {
            configurationBinding.planConfigurationStvodDescriptionDivider.visibility = View.GONE
        }
        return configurationBinding
    }

    private fun bindPlanInfos(
        configurationBinding: ItemPaymentPlanConfigurationStvodBinding,
        planInfoModels: List<PlanInfoModel>,
        context: Context,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ) {
        // Computed once, so every model is compared against the same largest index. Each model
        // then gets a selection state from that index and its own position: with three models and
        // largestIndex 1, the calls are getSelectionState(1,0), (1,1) and (1,2).
        val largestIndex = PlanConfigurationUtil.findLargestPlanInfoIndex(planInfoModels)
        for ((index, planInfoModel) in planInfoModels.withIndex()) {
            planInfoModel.bindConfiguration(
                configurationBinding, context,
                PlanConfigurationUtil.getSelectionState(
                    largestIndex,
                    index
                ), planSelectorListener
            )
        }
    }

    private fun bindPlanSection(
        context: Context,
        configurationBinding: ItemPaymentPlanConfigurationStvodBinding,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ): ItemPaymentPlanConfigurationStvodBinding {

        // Read once because the getter recomputes on every access, so dividers, width caps and
        // bindings all work on the same list.
        val visiblePlanInfos = visiblePlanInfos

        applyDividers(configurationBinding, visiblePlanInfos, context)
        applyConstraintMargins(configurationBinding, visiblePlanInfos, context)
        bindPlanInfos(configurationBinding, visiblePlanInfos, context, planSelectorListener)
        return configurationBinding
    }

    private fun applyDividers(
        configurationBinding: ItemPaymentPlanConfigurationStvodBinding,
        planInfoModels: List<PlanInfoModel>, context: Context
    ) {
        // Headers and details receive the same divider mode and drawable, both derived from the
        // plan infos, so the two rows are spaced alike.
        configurationBinding.planInfoHeaders.showDividers = PlanConfigurationUtil.getListSpacing(planInfoModels)
        configurationBinding.planInfoDetails.showDividers = PlanConfigurationUtil.getListSpacing(planInfoModels)

        configurationBinding.planInfoHeaders.dividerDrawable = PlanConfigurationUtil.getDividerDrawable(context, planInfoModels)
        configurationBinding.planInfoDetails.dividerDrawable = PlanConfigurationUtil.getDividerDrawable(context, planInfoModels)
    }

    private fun applyConstraintMargins(
        configurationBinding: ItemPaymentPlanConfigurationStvodBinding,
        planInfoModels: List<PlanInfoModel>, context: Context
    ) {

        // Both rows get the same width cap. The casts below require their parent to be a
        // ConstraintLayout and throw ClassCastException otherwise; the cap applies only while a
        // row's width is match-constraint.
        val horizontalListMaxWidth = PlanConfigurationUtil.getPlanInfoListMaxWidth(planInfoModels, context)

        (configurationBinding.planInfoHeaders.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth = horizontalListMaxWidth
        (configurationBinding.planInfoDetails.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth = horizontalListMaxWidth
    }

    private fun bindTermAndConditions(
        context: Context,
        configurationBinding: ItemPaymentPlanConfigurationStvodBinding,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ): ItemPaymentPlanConfigurationStvodBinding {

        // Captured in a local so the click lambda below can pass this configuration to the static
        // companion handler.
        val planConfiguration = this.planConfiguration

        // Terms
        planConfiguration.termAndConditions?.filterNotNull()?.let { terms ->

            for (termItem in terms) {

                // Each row inflates against the terms container to get layout params and is then
                // added to it. Null term entries are dropped first, and a null list adds no rows.
                val termBinding = ItemPaymentPlanConfigurationTermAndConditionBinding.inflate(LayoutInflater.from(context), configurationBinding.planConfigurationTermAndConditions, false)
                termBinding.planConfigurationTermAndConditionTitle.text = termItem.title

                @DrawableRes
                val termIcon = PlanConfigurationUtil.getTermAndConditionIcon(termItem.type)
                termBinding.planConfigurationTermAndConditionIcon.setImageResource(termIcon)

                configurationBinding.planConfigurationTermAndConditions.addView(termBinding.root)
            }
        }

        // Details
        val termLinkText = PlanConfigurationUtil.getPlanDetailsTitle(context)
        val underline = SpannableString(termLinkText)
        // Underlines the whole text, from 0 to its length; EXCLUSIVE_EXCLUSIVE stops the span from
        // growing when text is inserted at either edge.
        underline.setSpan(UnderlineSpan(), 0, underline.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        configurationBinding.planConfigurationStvodTermAndConditionDetailLinkText.text = underline
        // The listener captures the binding and the local configuration, so the companion handler
        // needs no reference to this model.
        configurationBinding.planConfigurationStvodTermAndConditionDetailLinkText.setOnClickListener { onTermsClicked(configurationBinding, planConfiguration, planSelectorListener, it) }


        return configurationBinding
    }

    /**
     * Only affects views created after the call, since the icon is applied in bindHeader.
     */
    fun setIcon(hasIcon: Boolean, @DrawableRes iconResource: Int?) {
        this.hasIcon = hasIcon
        this.iconResource = iconResource
    }

    fun setHasTermAndConditionsTitle(hasTitle: Boolean) {
        this.hasTermAndConditionsTitle = hasTitle
    }

    companion object {
        /**
         * Returns early if the details link's ClickBlocker lock is held. Otherwise it locks the
         * link and calls the listener only when termAndConditionDetail is non-null, passing it as
         * a List with the title or an empty string. It then releases the lock, whether or not the
         * listener was called.
         */
        private fun onTermsClicked(
            configurationBinding: ItemPaymentPlanConfigurationStvodBinding,
            planConfiguration: GqlPricePlanConfiguration,
            planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener,
            view: View
        ) {
            if (ClickBlocker.isLocked(configurationBinding.planConfigurationStvodTermAndConditionDetailLinkText)) return
            ClickBlocker.lockClickable(configurationBinding.planConfigurationStvodTermAndConditionDetailLinkText)

            planConfiguration.termAndConditionDetail?.toList()?.let {
                planSelectorListener.onTermsClicked(planConfiguration.termAndConditionTitle ?: "", it)
            }

            ClickBlocker.releaseLockClickable(configurationBinding.planConfigurationStvodTermAndConditionDetailLinkText)
        }
    }
}
