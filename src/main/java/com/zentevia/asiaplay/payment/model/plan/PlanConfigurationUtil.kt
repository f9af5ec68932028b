/*
 * Turns price-plan data from the GraphQL models into the view models, sizes, drawables, colors and
 * styled text that the payment plan screen binds. createPlanConfigurationModel picks a
 * configuration model by package type, createPlanInfoModels builds one info model per non-null
 * plan info through createPlanInfoModel, and createPlanDetailModels wraps each non-null detail in
 * a PlanDetailModel. The other functions take those models, or single values from them, and return
 * layout values, backgrounds, icons and spans; limitPlanInfos and limitPlanDetails trim the lists
 * before display. The object keeps no state of its own, so calls can come in any order, and only
 * bindPriceBenefitTag changes a view.
 */
package com.zentevia.asiaplay.payment.model.plan

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model.GqlPricePlanInfo
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanConfiguration
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTag
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.commonlib.widget.TrapezoidTagView
import com.zentevia.asiaplay.databinding.ItemPaymentPlanInfoDetailBinding

object PlanConfigurationUtil {

    /**
     * Both non-free groups build the same PlanConfigurationStvodModel and differ only in the icon
     * and whether the terms-and-conditions title shows. For example TICKET_PACK gets the single
     * rental icon and no title, GROUP_PLAN gets the subscription icon and the title, and FREE gets
     * a free model with no icon.
     */
    fun createPlanConfigurationModel(
        context: Context,
        planPackageType: GqlPricePlanPackageType,
        planConfiguration: GqlPricePlanConfiguration,
        index: Int
    ): PlanConfigurationModel {
        // There is no else branch, so this when must cover every package type. A new type needs a
        // branch here. The lighter and TV subscriptions show as subscriptions.
        return when (planPackageType) {
            GqlPricePlanPackageType.SVOD,
            GqlPricePlanPackageType.SVOD_LITE,
            GqlPricePlanPackageType.TV,
            GqlPricePlanPackageType.GROUP_PLAN -> PlanConfigurationStvodModel(
                context,
                planConfiguration,
                index
            ).apply {
                setIcon(
                    true,
                    R.drawable.ic_payment_plan_configuration_subscription_icon
                )
                setHasTermAndConditionsTitle(true)
            }

            GqlPricePlanPackageType.TVOD,
            GqlPricePlanPackageType.PVOD,
            GqlPricePlanPackageType.MOVIE_PACK,
            GqlPricePlanPackageType.TICKET_PACK,
            GqlPricePlanPackageType.SPECIAL_PLAN -> PlanConfigurationStvodModel(
                context,
                planConfiguration,
                index
            ).apply {
                setIcon(
                    true,
                    R.drawable.ic_payment_plan_configuration_single_rental_icon
                )
                setHasTermAndConditionsTitle(false)
            }

            GqlPricePlanPackageType.FREE -> PlanConfigurationFreeModel(
                context,
                planConfiguration,
                index
            ).apply {
                setIcon(false, null)
            }
        }
    }

    /**
     * Gives true only when some configuration holds some plan info with at least one price plan
     * whose available is exactly true. A null or empty list, null entries at any level, or
     * available being null or false all count as not available, so null input gives false.
     */
    fun hasAvailablePricePlan(pricePlanConfigurations: List<GqlPricePlanConfiguration?>?): Boolean {
        return pricePlanConfigurations?.any { config ->
            config?.pricePlanInfoList?.any { planInfo ->
                planInfo?.pricePlans?.any { it?.available == true } == true
            } == true
        } == true
    }

    /**
     * Keeps only the first maxSize models, e.g. five models with maxSize 3 give the first three,
     * and null input gives an empty list. maxSize must not be negative, since subList(0, maxSize)
     * would throw.
     */
    fun limitPlanInfos(planInfoModels: List<PlanInfoModel>?, maxSize: Int): List<PlanInfoModel> {
        return planInfoModels?.let {
            if (it.size > maxSize) it.subList(0, maxSize) else it
        } ?: emptyList()
    }

    fun createPlanInfoModels(
        context: Context,
        planInfoList: List<GqlPricePlanInfo?>?
    ): List<PlanInfoModel> {
        val results = mutableListOf<PlanInfoModel>()
        // Computed once for the whole list, so when any entry is GROUP_PLAN every
        // subscription-type header in the list switches to the label layout, not only the group
        // plan's own header.
        val containsGroupPlan = planInfoList?.any {
            GqlPricePlanPackageType.GROUP_PLAN == it?.type
        } ?: false
        // The index passed on is the position in the raw list, nulls included, so skipped entries
        // leave gaps: [A, null, B] gives models with indexes 0 and 2. Entries whose type has no
        // branch in createPlanInfoModel are dropped too.
        planInfoList?.forEachIndexed { index, plan ->
            createPlanInfoModel(
                context,
                plan,
                index,
                containsGroupPlan
            )?.let {
                results.add(it)
            }
        }

        return results
    }

    /**
     * Returns the position of the first model with the most visible details; the strict comparison
     * keeps the earlier one on ties. Counts [2, 4, 4] give 1, and an empty list or all-zero counts
     * give 0.
     */
    fun findLargestPlanInfoIndex(planInfoModels: List<PlanInfoModel>): Int {
        var maxVisibleCount = 0
        var maxVisibleIndex = 0
        planInfoModels.forEachIndexed { index, planModel ->
            val visiblePlanDetailCount = planModel.getVisiblePlanDetails().size
            if (visiblePlanDetailCount > maxVisibleCount) {
                maxVisibleCount = visiblePlanDetailCount
                maxVisibleIndex = index
            }
        }

        return maxVisibleIndex
    }

    /**
     * The divider and the spacing from getListSpacing are only used when more than one info model
     * is shown; a single model gets no divider and zero spacing.
     */
    fun getDividerDrawable(context: Context, planInfoModels: List<PlanInfoModel>): Drawable? {
        return if (planInfoModels.size > 1) {
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.shape_rectangle_divider_horizontal_8dp,
                null
            )
        } else {
            null
        }
    }

    fun getListSpacing(planInfoModels: List<PlanInfoModel>): Int {
        return if (planInfoModels.size > 1) 2 else 0
    }

    /**
     * Same trimming rule as limitPlanInfos: null gives an empty list and maxSize must not be
     * negative.
     */
    fun limitPlanDetails(
        planDetails: List<PlanDetailModel>?,
        maxSize: Int
    ): List<PlanDetailModel> {
        return planDetails?.let {
            if (it.size > maxSize) {
                it.subList(0, maxSize)
            } else {
                it
            }
        } ?: emptyList()
    }

    fun createPlanDetailModels(
        planDetails: List<GqlPricePlanDetail?>?,
        planInfoType: GqlPricePlanPackageType?
    ): List<PlanDetailModel> {
        val results = mutableListOf<PlanDetailModel>()
        // Null details are skipped while the index stays the raw position, as in
        // createPlanInfoModels. The package type given here decides whether each PlanDetailModel
        // draws a uniqueId.
        planDetails?.forEachIndexed { index, detail ->
            if (detail != null) {
                results.add(PlanDetailModel(detail, index, planInfoType))
            }
        }

        return results
    }

    fun getPlanDetailsTitle(context: Context): String {
        return context.resources.getString(R.string.payment_plan_details)
    }

    /**
     * Maps a term-and-condition type string to its icon; null or an unknown value falls back to
     * the same note icon as NOTE.
     */
    fun getTermAndConditionIcon(type: String?): Int {
        return when (type) {
            PlanTermAndConditionType.DEVICES.value ->
                R.drawable.ic_payment_term_and_condition_devices

            PlanTermAndConditionType.PRIVATE.value ->
                R.drawable.ic_payment_term_and_condition_private

            PlanTermAndConditionType.TICKET.value ->
                R.drawable.ic_payment_term_and_condition_ticket

            PlanTermAndConditionType.GIFT.value ->
                R.drawable.ic_payment_term_and_condition_gift

            PlanTermAndConditionType.RECURRENT.value ->
                R.drawable.ic_payment_term_and_condition_recurrent

            PlanTermAndConditionType.TAX.value ->
                R.drawable.ic_payment_term_and_condition_tax

            PlanTermAndConditionType.WATCH.value ->
                R.drawable.ic_payment_term_and_condition_watch

            PlanTermAndConditionType.VALID_TIME.value ->
                R.drawable.ic_payment_term_and_condition_valid_time

            PlanTermAndConditionType.NOTE.value ->
                R.drawable.ic_payment_term_and_condition_note

            else ->
                R.drawable.ic_payment_term_and_condition_note
        }
    }

    /**
     * Best offers get the orange button background and other details the ghost one;
     * getButtonTextColor uses the same test, so the text colors match the background.
     */
    fun getButtonBackground(context: Context, planDetailModel: PlanDetailModel): Drawable? {
        return if (planDetailModel.detail.bestOffer) {
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.selector_button_background_payment_light_theme_orange,
                null
            )
        } else {
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.selector_button_background_payment_light_theme_ghost,
                null
            )
        }
    }

    fun getButtonTextColor(context: Context, planDetailModel: PlanDetailModel): ColorStateList? {
        return if (planDetailModel.detail.bestOffer) {
            ContextCompat.getColorStateList(
                context,
                R.color.selector_button_text_color_payment_light_theme_orange
            )
        } else {
            ContextCompat.getColorStateList(
                context,
                R.color.selector_button_text_color_payment_light_theme_ghost
            )
        }
    }

    /**
     * A single info model is capped by the max width dimension; with several models the result is
     * 0 instead.
     */
    fun getPlanInfoListMaxWidth(planInfoModels: List<PlanInfoModel>, context: Context): Int {
        return if (planInfoModels.size > 1) {
            0
        } else {
            context.resources.getDimensionPixelSize(R.dimen.payment_plan_info_list_max_width)
        }
    }

    /**
     * Returns null for a null plan info or for a type with no branch here. Each branch sets the
     * whole header for its type: icon, title size, poster, subtitle margin, label, description
     * line count and placeholder.
     */
    fun createPlanInfoModel(
        context: Context,
        planInfo: GqlPricePlanInfo?,
        index: Int,
        isInfoListHasGroupPlan: Boolean
    ): PlanInfoModel? {
        if (planInfo == null) return null
        return when (planInfo.type) {
            GqlPricePlanPackageType.SVOD,
            GqlPricePlanPackageType.SVOD_LITE,
            GqlPricePlanPackageType.TV,
            GqlPricePlanPackageType.GROUP_PLAN -> PlanInfoStvodModel(
                planInfo,
                index
            ).apply {
                setIcon(false, null)
                setTitleOptions(
                    true,
                    context.resources.getDimensionPixelSize(R.dimen.payment_plan_info_header_title_subscription_text_size)
                        .toFloat()
                )
                setPoster(false, null, 0, 0, null)
                // When the list holds a group plan, subscription headers swap the subtitle for the
                // label; otherwise they show the subtitle and hide the label.
                if (isInfoListHasGroupPlan) {
                    setSubTitleOptions(false, 0)
                    setLabelVisible(true)
                } else {
                    setSubTitleOptions(true, 0)
                    setLabelVisible(false)
                }
                setDescriptionOptions(true, 3)
                setHeaderPlaceholderVisible(true)
            }

            GqlPricePlanPackageType.TVOD, GqlPricePlanPackageType.PVOD -> PlanInfoStvodModel(
                planInfo,
                index
            ).apply {
                setIcon(false, null)
                setTitleOptions(false, 0f)
                // TVOD and PVOD show the large poster URL, with the TVOD placeholder drawable, a
                // max height dimension and the "H,16:9" ratio string.
                setPoster(
                    true,
                    getPosterUrl(planInfo),
                    R.drawable.ic_payment_plan_tvod_placeholder,
                    context.resources.getDimensionPixelSize(R.dimen.payment_plan_info_header_poster_tvod_max_height),
                    "H,16:9"
                )
                setSubTitleOptions(
                    true,
                    context.resources.getDimensionPixelSize(R.dimen.payment_plan_info_header_sub_title_tvod_ticketpack_margin_horizontal)
                )
                setLabelVisible(false)
                setDescriptionOptions(false, 0)
                setHeaderPlaceholderVisible(false)
            }

            GqlPricePlanPackageType.MOVIE_PACK, GqlPricePlanPackageType.SPECIAL_PLAN -> PlanInfoStvodModel(
                planInfo,
                index
            ).apply {
                setIcon(false, null)
                setTitleOptions(
                    true,
                    context.resources.getDimensionPixelSize(R.dimen.payment_plan_info_header_title_tvodpack_text_size)
                        .toFloat()
                )
                setPoster(false, null, 0, 0, null)
                setSubTitleOptions(true, 0)
                setLabelVisible(false)
                setDescriptionOptions(false, 0)
                setHeaderPlaceholderVisible(false)
            }

            GqlPricePlanPackageType.TICKET_PACK -> PlanInfoStvodModel(planInfo, index).apply {
                setIcon(false, null)
                setTitleOptions(false, 0f)
                // Ticket packs pass no poster URL, only the ticket pack drawable, their own max
                // height and the "H,33:31" ratio string.
                setPoster(
                    true,
                    null,
                    R.drawable.ic_payment_plan_ticketpack,
                    context.resources.getDimensionPixelSize(R.dimen.payment_plan_info_header_poster_ticket_pack_max_height),
                    "H,33:31"
                )
                setSubTitleOptions(false, 0)
                setLabelVisible(false)
                setDescriptionOptions(false, 0)
                setHeaderPlaceholderVisible(false)
            }

            // FREE gets a PlanInfoFreeModel with none of the header options set.
            GqlPricePlanPackageType.FREE -> PlanInfoFreeModel(planInfo, index)
            else -> null
        }
    }

    /**
     * Any null link in the poster chain gives null, which TVOD and PVOD headers pass to setPoster.
     */
    fun getPosterUrl(planInfo: GqlPricePlanInfo): String? {
        return planInfo.posters?.large?.photoUrl
    }

    /**
     * cornerRadii takes x and y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the top corners are rounded here. A null color falls back to the white
     * resource.
     */
    fun createInfoBackground(context: Context, backgroundColor: Int?): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE

            val radius = context.resources?.getDimensionPixelSize(R.dimen.payment_plan_info_background_radius)?.toFloat() ?: 0f
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            setColor(backgroundColor ?: ResourcesCompat.getColor(context.resources, R.color.white_ffffffff, null))
        }
    }

    /**
     * All eight radii are equal, so the label background is rounded on every corner and filled
     * with translucent white.
     */
    fun createHeaderLabelBackground(context: Context): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val radius = context.resources?.getDimensionPixelSize(R.dimen.payment_plan_info_header_label_background_radius)?.toFloat() ?: 0f
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            setColor(ResourcesCompat.getColor(context.resources, R.color.white_transparent_33ffffff, null))
        }
    }

    fun getFirstPromotionTag(planDetails: PlanDetailModel?): GqlPricePlanTag? {
        return planDetails?.detail?.promotionTags?.firstOrNull()
    }

    /**
     * Only the last detail gets rounded bottom corners, the reverse of createInfoBackground's
     * top-only rounding. With a total of 3, position 2 is rounded and positions 0 and 1 keep
     * square corners.
     */
    fun createDetailBackground(
        context: Context,
        bestOffer: Boolean,
        planDetailPosition: Int,
        planDetailTotalCount: Int
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ResourcesCompat.getColor(context.resources, R.color.white_ffffffff, null))

            val radius = context.resources?.getDimensionPixelSize(R.dimen.payment_plan_info_background_radius)?.toFloat() ?: 0f
            if (planDetailPosition == planDetailTotalCount - 1) {
                cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    radius,
                    radius,
                    radius,
                    radius
                )
            }
        }
    }

    /**
     * The strikethrough spans the whole text; an empty string gives a span from 0 to 0.
     */
    fun strikethroughPrice(priceDescription: String): SpannableString {
        val priceSpanString = SpannableString(priceDescription)
        priceSpanString.setSpan(StrikethroughSpan(), 0, priceSpanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return priceSpanString
    }

    // Enlarges the numeric part of the price description.
    fun formatCalculatedPrice(context: Context, priceDescription: String): SpannableStringBuilder {
        val priceSpanString = SpannableStringBuilder(priceDescription)
        try {
            val scalablePriceTextSize =
                context.resources.getDimensionPixelSize(R.dimen.payment_plan_detail_calculated_price_text_size)
            // Group 2 is the first run of digits and dots. For "$149.99/month" group 1 is "$",
            // group 2 is "149.99" and group 3 is "/month".
            val pattern = Regex("(\\D*)([\\d.]+)(\\D*)")
            val matchResult = pattern.find(priceDescription)
            // With no match getOrNull gives null, and toString turns it into "null", so indexOf
            // usually gives -1 and setSpan throws. The catch then returns the text without the
            // larger size.
            val scalablePrice = matchResult?.groupValues?.getOrNull(2).toString()
            // indexOf finds the first occurrence, which is where the first match lies, so for
            // "$149.99/month" the span runs from 1 to 7.
            val startIndex = priceDescription.indexOf(scalablePrice)
            val endIndex = startIndex + scalablePrice.length
            priceSpanString.setSpan(
                AbsoluteSizeSpan(scalablePriceTextSize, false),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return priceSpanString
    }

    // The detail at the highest index wraps its content, the others match the parent.
    fun getSelectionState(highestDetailIndex: Int, currentIndex: Int): Int {
        // Only the detail at the highest index differs, e.g. highest 2 and current 2 give
        // WRAP_CONTENT, current 0 gives MATCH_PARENT.
        return if (highestDetailIndex == currentIndex) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Only best offers get the crown; others get null and the later setBounds is skipped.
     */
    fun getCrownDrawable(context: Context, planDetailModel: PlanDetailModel): Drawable? {
        val drawable = if (planDetailModel.detail.bestOffer) {
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_payment_plan_info_detail_crown,
                null
            )
        } else {
            null
        }

        val promotionTagIconSize = context.resources.getDimensionPixelSize(
            R.dimen.payment_plan_detail_promotion_tag_icon_size
        )
        // A drawable loaded from resources has empty bounds, so it is sized here to a square of
        // the promotion tag icon size before it is returned.
        drawable?.setBounds(0, 0, promotionTagIconSize, promotionTagIconSize)

        return drawable
    }

    fun getPromotionTagIconMarginEnd(context: Context): Int {
        return context.resources.getDimensionPixelSize(
            R.dimen.payment_plan_detail_promotion_tag_icon_margin_end
        )
    }

    /**
     * Builds the tag style from dimension resources, colors the text dark gray on a light gray
     * background, and configures the priceBenefit view of the given binding in the MIDDLE style.
     */
    fun bindPriceBenefitTag(
        context: Context,
        priceBenefit: String,
        planDetailBinding: ItemPaymentPlanInfoDetailBinding
    ) {
        // The vertical padding dimension is passed for two arguments in a row.
        // getDimension(...).toInt() truncates the pixel value, while getDimensionPixelSize, used
        // for the text size, rounds it.
        val style = TrapezoidTagView.TrapezoidTagsAttributes(
            context.resources.getDimensionPixelSize(R.dimen.payment_plan_detail_price_benefit_text_size).toFloat(),
            context.resources.getString(R.string.font_roboto_condensed),
            Typeface.BOLD,
            context.resources.getDimension(R.dimen.payment_plan_detail_price_benefit_divider_width),
            context.resources.getDimension(R.dimen.payment_plan_detail_price_benefit_hypotenuse_width),
            0f,
            context.resources.getDimension(R.dimen.payment_plan_detail_price_benefit_padding_vertical).toInt(),
            context.resources.getDimension(R.dimen.payment_plan_detail_price_benefit_padding_vertical).toInt(),
            context.resources.getDimension(R.dimen.payment_plan_detail_price_benefit_padding_start).toInt(),
            context.resources.getDimension(R.dimen.payment_plan_detail_price_benefit_padding_end).toInt(),
            context.resources.getDimension(R.dimen.payment_plan_detail_price_benefit_padding_hypotenuse).toInt(),
            context.resources.getDimension(R.dimen.payment_plan_detail_price_benefit_line_spacing_extra),
            0f
        )
        val priceBenefitTextColor =
            ResourcesCompat.getColor(context.resources, R.color.gray_ff3a3a3a, null)
        val priceBenefitBackgroundColor =
            ResourcesCompat.getColor(context.resources, R.color.gray_ffe1e1e1, null)
        val priceBenefitTagModel = TrapezoidTagView.TrapezoidTagModel(
            null,
            0,
            priceBenefit,
            priceBenefitTextColor,
            priceBenefitBackgroundColor,
            null,
            null
        )
        planDetailBinding.priceBenefit.configTagView(
            style,
            priceBenefitTagModel,
            TrapezoidTagView.TrapezoidTagStyle.MIDDLE,
            0,
            false
        )
        // Requests a redraw so the view shows the newly configured tag.
        planDetailBinding.priceBenefit.invalidate()
    }
}
