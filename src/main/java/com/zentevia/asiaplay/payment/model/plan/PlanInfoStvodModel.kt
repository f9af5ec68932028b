/*
 * Builds the card for a plan with several priced options: a header (icon, title, poster, subtitle,
 * label, descriptions) and up to four detail rows, each with tags, prices, benefit, highlight and
 * a purchase button. Each header part is turned on by a setter that stores a flag plus its
 * settings. While a flag is off its getter returns null, zero or false values, so the setters must
 * run before bindConfiguration. bindConfiguration appends a header to planInfoHeaders and a
 * fixed-height details container to planInfoDetails, and purchase clicks reach the selector
 * listener through the companion's onPlanDetailClick.
 */
package com.zentevia.asiaplay.payment.model.plan

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model.GqlPricePlanInfo
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTag
import com.zentevia.asiaplay.commonlib.util.ParseColorUtils
import com.zentevia.asiaplay.commonlib.widget.TrapezoidTagView
import com.zentevia.asiaplay.databinding.ItemPaymentPlanConfigurationStvodBinding
import com.zentevia.asiaplay.databinding.ItemPaymentPlanInfoDetailBinding
import com.zentevia.asiaplay.databinding.ItemPaymentPlanInfoDetailsContainerBinding
import com.zentevia.asiaplay.databinding.ItemPaymentPlanInfoHeaderBinding
import com.zentevia.asiaplay.databinding.ItemPaymentPlanInfoHeaderDescriptionBinding
import com.zentevia.asiaplay.fragment.payment.PaymentPlanPackageFragment
import com.zentevia.asiaplay.image.builder.BaseImageLoader
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.tool.ClickBlocker

class PlanInfoStvodModel(
    val planInfo: GqlPricePlanInfo,
    val index: Int
) : PlanInfoModel {
    /**
     * Each has* flag gates its getter below, and the bind methods read only those getters, so a
     * value set with its flag off is never shown.
     */
    var hasTitle = false
    var hasIcon = false
    var hasPoster = false
    var hasSubTitle = false
    var hasLabel = false
    var hasDescription = false
    var hasHeaderPlaceholder = false
    /**
     * The poster, icon and title settings are stored regardless of their flags and are read only
     * through the flag-checking getters.
     */
    private var posterUrl: String? = null
    private var posterPlaceholderResource: Int? = null
    var posterMaxHeight: Int? = null
    var posterViewRatio: String? = null
    private var iconResource: Int? = null
    private var titleTextSize: Float = 0f
    var horizontalMargin: Int = 0
    /**
     * Caps the number of detail rows; with six price plans, at most four rows are bound.
     */
    val maxDetailCount = 4
    /**
     * Stays 0 until setDescriptionOptions runs, so a model that was never configured shows no
     * descriptions.
     */
    private var maxDescriptionCount: Int = 0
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
        // Throws ClassCastException if the caller passes any other binding type.
        val stvodBinding = configurationBinding as ItemPaymentPlanConfigurationStvodBinding
        // The header is added before the details. Both are appended, so binding the same
        // configuration twice leaves two headers and two detail containers.
        addHeader(stvodBinding, context)
        bindPlanDetails(stvodBinding, context, planInfoDetailsHeight, planSelectorListener)
        return configurationBinding
    }

    fun getBackgroundColorInt(): Int? {
        // The result may be null; getBackgroundDrawable passes that null on to
        // createInfoBackground unchanged.
        return ParseColorUtils.parseColor(planInfo.backgroundColor)
    }

    fun getBackgroundDrawable(context: Context): Drawable? {
        return PlanConfigurationUtil.createInfoBackground(context, getBackgroundColorInt())
    }

    /**
     * Returns null when descriptions are switched off, but an empty list when they are on and the
     * plan has none. addHeader relies on this difference to choose the reduced minimum height.
     */
    fun getDescriptions(): List<String>? {
        if (!hasDescription)
            return null
        // Non-empty descriptions, capped at the configured maximum
        var list = planInfo.description
            ?.filterNotNull()
            ?.filter { it.isNotEmpty() } ?: return emptyList()

        // Example: the entries "a", null, "", "b", "c" with a maximum of 2 are filtered to a, b, c
        // and then cut to a, b. A negative maximum makes subList throw.
        if (list.size > getMaxDescriptionCount()) {
            list = list.subList(0, getMaxDescriptionCount())
        }

        return list
    }

    /**
     * A null result means the text colours keep their layout defaults. Every header bind method
     * checks for it before calling setTextColor.
     */
    fun getFontColorInt(): Int? {
        return ParseColorUtils.parseColor(planInfo.fontColor)
    }

    fun getIconResource(): Int? {
        return if (hasIcon) iconResource else null
    }

    fun getLabelText(): String? {
        // The label and the subtitle both read planInfo.subTitle, so when both flags are on the
        // same text appears twice.
        return if (hasLabel) planInfo.subTitle else null
    }

    fun getMaxDescriptionCount(): Int {
        return if (hasDescription) maxDescriptionCount else 0
    }

    fun getPosterPlaceholderResource(): Int? {
        return if (hasPoster) posterPlaceholderResource else null
    }

    fun getPosterUrl(): String? {
        return if (hasPoster) posterUrl else null
    }

    fun getSubTitle(): String? {
        return if (hasSubTitle) planInfo.subTitle else null
    }

    fun getTitle(): String? {
        return if (hasTitle) planInfo.title else null
    }

    fun getTitleTextSize(): Float {
        // bindTitle applies this value in pixels, so callers supply a pixel size, not sp.
        return if (hasTitle) titleTextSize else 0f
    }

    /**
     * The maximum also decides the style of each description line: above 1 adds bullets and left
     * alignment, while 1 or less centres the text.
     */
    fun setDescriptionOptions(hasDescription: Boolean, maxDescriptionsCount: Int) {
        this.hasDescription = hasDescription
        this.maxDescriptionCount = maxDescriptionsCount
    }

    fun setHeaderPlaceholderVisible(hasHeaderPlaceholder: Boolean) {
        this.hasHeaderPlaceholder = hasHeaderPlaceholder
    }

    fun setIcon(hasIcon: Boolean, resource: Int?) {
        this.hasIcon = hasIcon
        this.iconResource = resource
    }

    fun setLabelVisible(hasLabel: Boolean) {
        this.hasLabel = hasLabel
    }

    /**
     * Only the stored values change here. Nothing reaches the views until bindConfiguration runs
     * bindPoster.
     */
    fun setPoster(
        hasPoster: Boolean,
        posterUrl: String?,
        posterPlaceHolderResource: Int?,
        posterMaxHeight: Int?,
        posterViewRatio: String?
    ) {
        this.hasPoster = hasPoster
        this.posterUrl = posterUrl
        this.posterPlaceholderResource = posterPlaceHolderResource
        this.posterMaxHeight = posterMaxHeight
        this.posterViewRatio = posterViewRatio
    }

    /**
     * The margin is applied to both the start and end of the subtitle, in pixels.
     */
    fun setSubTitleOptions(hasSubTitle: Boolean, horizontalMargin: Int) {
        this.hasSubTitle = hasSubTitle
        this.horizontalMargin = horizontalMargin
    }

    fun setTitleOptions(hasTitle: Boolean, textSize: Float) {
        this.hasTitle = hasTitle
        this.titleTextSize = textSize
    }

    private fun bindBackground(
        planDetailModel: PlanDetailModel,
        planDetailBinding: ItemPaymentPlanInfoDetailBinding,
        context: Context
    ) {
        val bestOffer = planDetailModel.detail.bestOffer
        val planDetailIndex = planDetailModel.index
        // The background is chosen from the row's index, the visible row count (at most 4) and the
        // bestOffer flag. For example, index 3 of 4 can be styled differently from index 0.
        val planDetailSize = getVisiblePlanDetails().size
        val background = PlanConfigurationUtil.createDetailBackground(context, bestOffer, planDetailIndex, planDetailSize)
        planDetailBinding.root.background = background
    }

    private fun bindCalculatedPrice(
        planDetailModel: PlanDetailModel,
        planDetailBinding: ItemPaymentPlanInfoDetailBinding,
        context: Context
    ) {
        val calculatedPrice = planDetailModel.detail.calculatedPrice?.description

        // An empty description is treated like a missing one and hides the view.
        if (!calculatedPrice.isNullOrEmpty()) {
            planDetailBinding.calculatedPrice.visibility = View.VISIBLE
            planDetailBinding.calculatedPrice.text =
                PlanConfigurationUtil.formatCalculatedPrice(context, calculatedPrice)
        } else {
            planDetailBinding.calculatedPrice.visibility = View.GONE
        }
    }

    private fun bindHeaderBackground(
        planInfoHeaderBinding: ItemPaymentPlanInfoHeaderBinding,
        context: Context
    ) {
        planInfoHeaderBinding.root.background = getBackgroundDrawable(context)
    }

    private fun bindDescriptions(
        planInfoHeaderBinding: ItemPaymentPlanInfoHeaderBinding,
        context: Context
    ) {
        val descriptions: List<String>? = getDescriptions()

        // If the flag is off, getDescriptions returns null and this hides the container.
        if (descriptions.isNullOrEmpty()) {
            planInfoHeaderBinding.planInfoHeaderDescriptions.visibility = View.GONE
        } else {
            planInfoHeaderBinding.planInfoHeaderDescriptions.visibility = View.VISIBLE
            // One row is inflated for each description and added to the container in list order.
            // Inflating with attach false lets the parent's layout params be generated without
            // adding the view twice.
            descriptions.forEach { description ->
                val descriptionBinding = ItemPaymentPlanInfoHeaderDescriptionBinding.inflate(
                    LayoutInflater.from(context),
                    planInfoHeaderBinding.root,
                    false
                )

                getFontColorInt()?.let { fontColor ->
                    descriptionBinding.planInfoHeaderDescription.setTextColor(fontColor)
                    descriptionBinding.planInfoHeaderDescriptionBullet.setTextColor(fontColor)
                }

                // The decision uses the configured maximum, not the actual count: a maximum of 3
                // with one surviving description still shows a bullet.
                if (getMaxDescriptionCount() > 1) {
                    descriptionBinding.planInfoHeaderDescriptionBullet.visibility = View.VISIBLE
                    descriptionBinding.planInfoHeaderDescription.gravity = Gravity.START
                } else {
                    descriptionBinding.planInfoHeaderDescriptionBullet.visibility = View.GONE
                    descriptionBinding.planInfoHeaderDescription.gravity = Gravity.CENTER_HORIZONTAL
                }

                descriptionBinding.planInfoHeaderDescription.text = description

                planInfoHeaderBinding.planInfoHeaderDescriptions.addView(descriptionBinding.root)
            }
        }
    }

    private fun bindIcon(planInfoHeaderBinding: ItemPaymentPlanInfoHeaderBinding) {
        val iconResource = getIconResource()

        if (iconResource != null) {
            planInfoHeaderBinding.planInfoHeaderIcon.visibility = View.VISIBLE
            planInfoHeaderBinding.planInfoHeaderIcon.setImageResource(iconResource)
        } else {
            planInfoHeaderBinding.planInfoHeaderIcon.visibility = View.GONE
        }
    }

    private fun bindLabel(
        planInfoHeaderBinding: ItemPaymentPlanInfoHeaderBinding,
        context: Context
    ) {
        val labelText = getLabelText()
        val descriptions = getDescriptions()
        // This reads getDescriptions again, so the label's background appears only when at least
        // one non-empty description will be shown.
        val hasDescription = !descriptions.isNullOrEmpty()

        if (labelText.isNullOrEmpty()) {
            planInfoHeaderBinding.planInfoHeaderLabel.visibility = View.GONE
        } else {
            planInfoHeaderBinding.planInfoHeaderLabel.visibility = View.VISIBLE
            planInfoHeaderBinding.planInfoHeaderLabel.text = labelText
            planInfoHeaderBinding.planInfoHeaderLabel.background =
                if (hasDescription) PlanConfigurationUtil.createHeaderLabelBackground(context) else null

            getFontColorInt()?.let { fontColor ->
                planInfoHeaderBinding.planInfoHeaderLabel.setTextColor(fontColor)
            }
        }
    }

    private fun bindPoster(
        planInfoHeaderBinding: ItemPaymentPlanInfoHeaderBinding,
        context: Context
    ) {
        if (hasPoster) {
            planInfoHeaderBinding.planInfoHeaderPoster.visibility = View.VISIBLE

            // The max height is applied by cloning the header's current constraints and applying
            // them back. The array holds one id, so the loop runs once.
            posterMaxHeight?.run {
                arrayOf(
                    planInfoHeaderBinding.planInfoHeaderPoster.id
                ).forEach { viewId ->
                    ConstraintSet().apply {
                        clone(planInfoHeaderBinding.root)
                        constrainMaxHeight(viewId, this@run)
                    }.applyTo(planInfoHeaderBinding.root)
                }
            }

            // The ratio string uses ConstraintLayout's dimensionRatio format, such as "16:9", and
            // is written into the poster's existing layout params.
            posterViewRatio?.run {
                (planInfoHeaderBinding.planInfoHeaderPoster.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.dimensionRatio = this
                }
            }

            val posterPlaceHolderRes = getPosterPlaceholderResource()
            // The placeholder is set right away, so it stays visible when there is no URL or while
            // the load is still running.
            posterPlaceHolderRes?.run {
                planInfoHeaderBinding.planInfoHeaderPoster.setImageResource(this)
            }

            val posterUrl = getPosterUrl()
            // Without a URL nothing is loaded, and the poster shows only the placeholder, if one
            // was set.
            if (!posterUrl.isNullOrEmpty()) {
                val imageLoader = CustomImageLoader().apply {
                    setContext(context)
                    setUrl(posterUrl)
                    setImageView(planInfoHeaderBinding.planInfoHeaderPoster)

                    if (posterPlaceHolderRes != null) {
                        setPlaceholder(posterPlaceHolderRes)
                    }

                    setScaleType(BaseImageLoader.ImageViewScaleType.FIT_CENTER)
                }
                imageLoader.load()
            }
        } else {
            planInfoHeaderBinding.planInfoHeaderPoster.visibility = View.GONE
        }
    }


    private fun bindSubTitle(planInfoHeaderBinding: ItemPaymentPlanInfoHeaderBinding) {
        val subTitle = getSubTitle()

        // With hasSubTitle off, getSubTitle returns null, so this branch also hides the view.
        if (subTitle.isNullOrEmpty()) {
            planInfoHeaderBinding.planInfoHeaderSubTitle.visibility = View.GONE
        } else {
            planInfoHeaderBinding.planInfoHeaderSubTitle.visibility = View.VISIBLE
            planInfoHeaderBinding.planInfoHeaderSubTitle.text = subTitle

            (planInfoHeaderBinding.planInfoHeaderSubTitle.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    // Only the start and end margins change; the top and bottom values from the
                    // layout are passed back unchanged.
                    setMargins(
                        horizontalMargin,
                        topMargin,
                        horizontalMargin,
                        bottomMargin
                    )
                }

            getFontColorInt()?.let { fontColor ->
                planInfoHeaderBinding.planInfoHeaderSubTitle.setTextColor(fontColor)
            }
        }
    }

    private fun bindTitle(planInfoHeaderBinding: ItemPaymentPlanInfoHeaderBinding) {
        val title = getTitle()

        if (title.isNullOrEmpty()) {
            planInfoHeaderBinding.planInfoHeaderTitle.visibility = View.GONE
        } else {
            planInfoHeaderBinding.planInfoHeaderTitle.visibility = View.VISIBLE
            // Uses COMPLEX_UNIT_PX, so the stored size is taken as raw pixels without scaling.
            planInfoHeaderBinding.planInfoHeaderTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getTitleTextSize()
            )
            planInfoHeaderBinding.planInfoHeaderTitle.text = title

            getFontColorInt()?.let { fontColor ->
                planInfoHeaderBinding.planInfoHeaderTitle.setTextColor(fontColor)
            }
        }
    }

    private fun bindOriginalPrice(
        planDetailModel: PlanDetailModel,
        planDetailBinding: ItemPaymentPlanInfoDetailBinding
    ): ItemPaymentPlanInfoDetailBinding {
        val originalPriceDescription = planDetailModel.detail.originalPrice?.description
        // The original price is shown struck through next to the calculated price. Empty text
        // hides it.
        if (!originalPriceDescription.isNullOrEmpty()) {
            planDetailBinding.originalPrice.visibility = View.VISIBLE
            planDetailBinding.originalPrice.text =
                PlanConfigurationUtil.strikethroughPrice(originalPriceDescription)
        } else {
            planDetailBinding.originalPrice.visibility = View.GONE
        }

        return planDetailBinding
    }

    private fun bindHighlight(
        planDetailModel: PlanDetailModel,
        planDetailBinding: ItemPaymentPlanInfoDetailBinding
    ) {
        val highlight = planDetailModel.detail.highlight

        if (highlight.isNullOrEmpty()) {
            // INVISIBLE keeps the highlight's space, unlike the other detail fields, which use
            // GONE.
            planDetailBinding.highlight.visibility = View.INVISIBLE
        } else {
            planDetailBinding.highlight.visibility = View.VISIBLE
            planDetailBinding.highlight.text = highlight
        }
    }

    private fun bindPriceBenefit(
        planDetailModel: PlanDetailModel,
        planDetailBinding: ItemPaymentPlanInfoDetailBinding,
        context: Context
    ) {
        val priceBenefit = planDetailModel.detail.priceBenefit

        if (priceBenefit.isNullOrEmpty()) {
            planDetailBinding.priceBenefit.visibility = View.GONE
        } else {
            planDetailBinding.priceBenefit.visibility = View.VISIBLE
            PlanConfigurationUtil.bindPriceBenefitTag(context, priceBenefit, planDetailBinding)
        }
    }

    private fun bindPurchaseButton(
        planDetailModel: PlanDetailModel,
        planDetailBinding: ItemPaymentPlanInfoDetailBinding,
        context: Context,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ) {
        planDetailBinding.purchaseButton.apply {
            // A null wording becomes empty text.
            text = planDetailModel.detail.buttonWording ?: ""

            background = PlanConfigurationUtil.getButtonBackground(context, planDetailModel)
            setTextColor(PlanConfigurationUtil.getButtonTextColor(context, planDetailModel))
            // An unavailable plan disables the button, so its click listener never fires.
            isEnabled = planDetailModel.detail.available

            setOnClickListener { button ->
                onPlanDetailClick(planDetailBinding, planSelectorListener, planDetailModel, button)
            }
        }
    }

    private fun bindTags(
        planDetailModel: PlanDetailModel,
        planDetailBinding: ItemPaymentPlanInfoDetailBinding,
        context: Context
    ) {
        val purchaseTag = planDetailModel.detail.purchaseTag
        val promotionTag = PlanConfigurationUtil.getFirstPromotionTag(planDetailModel)
        // A tag counts only if its message is non-empty; a tag with only a theme is ignored.
        val hasPurchaseTagMessage = !purchaseTag?.message.isNullOrEmpty()
        val hasPromotionTagMessage = !promotionTag?.message.isNullOrEmpty()

        if (!hasPurchaseTagMessage && !hasPromotionTagMessage) {
            planDetailBinding.tagsContainer.visibility = View.GONE
        } else {
            planDetailBinding.tagsContainer.visibility = View.VISIBLE

            // The purchase tag goes in first, with no icon and no margin. The promotion tag is
            // appended to the same list with the crown icon and its end margin, so the purchase
            // tag always comes before it.
            val purchaseTagModels = appendTagModel(null, 0, purchaseTag, ArrayList())
            val tagModels = appendTagModel(
                PlanConfigurationUtil.getCrownDrawable(context, planDetailModel),
                PlanConfigurationUtil.getPromotionTagIconMarginEnd(context),
                promotionTag,
                purchaseTagModels
            )

            planDetailBinding.tagsContainer.setTags(tagModels, true)
            planDetailBinding.tagsContainer.invalidate()
        }
    }

    /**
     * Appends only when the tag exists and has a non-empty message, and returns the same list it
     * was given, not a copy. Colours are parsed from the theme's fontColor, backgroundColor,
     * borderColor and bolderColor, and any may be null.
     */
    private fun appendTagModel(
        iconDrawable: Drawable?,
        iconMarginEnd: Int,
        tag: GqlPricePlanTag?,
        modelList: ArrayList<TrapezoidTagView.TrapezoidTagModel>
    ): ArrayList<TrapezoidTagView.TrapezoidTagModel> {
        tag?.apply {
            val tagMessage = this.message
            if (!tagMessage.isNullOrEmpty()) {
                modelList.add(
                    TrapezoidTagView.TrapezoidTagModel(
                        iconDrawable,
                        iconMarginEnd,
                        tagMessage,
                        ParseColorUtils.parseColor(this.theme?.fontColor),
                        ParseColorUtils.parseColor(this.theme?.backgroundColor),
                        ParseColorUtils.parseColor(this.theme?.borderColor),
                        ParseColorUtils.parseColor(this.theme?.bolderColor),
                        0f
                    )
                )
            }
        }

        return modelList
    }

    private fun addHeader(
        configurationBinding: ItemPaymentPlanConfigurationStvodBinding,
        context: Context
    ) {
        val headerBinding = ItemPaymentPlanInfoHeaderBinding.inflate(
            LayoutInflater.from(context),
            configurationBinding.planInfoHeaders,
            false
        )

        // When descriptions are enabled but every entry was null or empty, the header uses a
        // smaller minimum height.
        if (hasDescription && getDescriptions().isNullOrEmpty()) {
            headerBinding.root.minHeight =
                context.resources.getDimensionPixelSize(R.dimen.payment_plan_info_header_min_height_no_description)
        }

        if (hasHeaderPlaceholder) {
            headerBinding.planInfoHeaderPlaceHolder.visibility = View.VISIBLE
        } else {
            headerBinding.planInfoHeaderPlaceHolder.visibility = View.GONE
        }

        // Each bind method sets its own view's visibility, so the header's look depends only on
        // the flags and plan data, not on the layout defaults.
        bindIcon(headerBinding)
        bindTitle(headerBinding)
        bindPoster(headerBinding, context)
        bindSubTitle(headerBinding)
        bindLabel(headerBinding, context)
        bindDescriptions(headerBinding, context)
        // The background is applied to the header root after all child views are bound.
        bindHeaderBackground(headerBinding, context)

        configurationBinding.planInfoHeaders.addView(headerBinding.root)
    }

    private fun addPlanDetail(
        context: Context,
        planDetailModel: PlanDetailModel,
        planDetailsContainerBinding: ItemPaymentPlanInfoDetailsContainerBinding,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ) {
        val planDetailBinding = ItemPaymentPlanInfoDetailBinding.inflate(
            LayoutInflater.from(context),
            planDetailsContainerBinding.root,
            false
        )

        // The row is filled top to bottom: background, tags, prices, benefit, highlight and then
        // the button. Each step touches separate views, so only the final addView order matters
        // for the container.
        bindBackground(planDetailModel, planDetailBinding, context)
        bindTags(planDetailModel, planDetailBinding, context)
        bindOriginalPrice(planDetailModel, planDetailBinding)
        bindCalculatedPrice(planDetailModel, planDetailBinding, context)
        bindPriceBenefit(planDetailModel, planDetailBinding, context)
        bindHighlight(planDetailModel, planDetailBinding)
        bindPurchaseButton(planDetailModel, planDetailBinding, context, planSelectorListener)

        planDetailsContainerBinding.root.addView(planDetailBinding.root)
    }

    private fun bindPlanDetails(
        configurationBinding: ItemPaymentPlanConfigurationStvodBinding,
        context: Context,
        planDetailsHeight: Int,
        planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener
    ) {
        val planDetailsContainerBinding = ItemPaymentPlanInfoDetailsContainerBinding.inflate(
            LayoutInflater.from(context),
            configurationBinding.planInfoDetails,
            false
        )

        // The container gets the caller's height in pixels, so rows fit within that height
        // whatever their count. This works because inflating with a parent gives the root non-null
        // layout params.
        planDetailsContainerBinding.root.layoutParams.height = planDetailsHeight

        // Rows are added in the order of getVisiblePlanDetails, and each row's index feeds
        // bindBackground.
        getVisiblePlanDetails().forEach { planDetail ->
            addPlanDetail(context, planDetail, planDetailsContainerBinding, planSelectorListener)
        }

        configurationBinding.planInfoDetails.addView(planDetailsContainerBinding.root)
    }

    companion object {
        fun onPlanDetailClick(
            planDetailBinding: ItemPaymentPlanInfoDetailBinding,
            planSelectorListener: PaymentPlanPackageFragment.PlanSelectorListener,
            planDetailModel: PlanDetailModel,
            button: View?
        ) {
            // A purchase button that is already locked ignores the tap, so re-entering the
            // listener during a call does not start a second purchase.
            if (ClickBlocker.isLocked(planDetailBinding.purchaseButton)) {
                return
            }
            ClickBlocker.lockClickable(planDetailBinding.purchaseButton)
            // Unlike the free card, this passes the whole detail plus the model's uniqueId and
            // packageType.
            planSelectorListener.onPlanDetailSelected(
                planDetailModel.detail, planDetailModel.uniqueId, planDetailModel.packageType
            )
            // The lock is released as soon as the synchronous listener call returns.
            ClickBlocker.releaseLockClickable(planDetailBinding.purchaseButton)
        }
    }
}
