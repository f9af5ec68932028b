/*
 * Builds one price-plan card from a layout binding and keeps it current while a countdown runs.
 * The class only holds the plan detail, the parent's style and the hint callback; render inflates
 * the layout, binds it through the companion's bindPlanDetail and adds it to the container.
 * bindPlanDetail runs a fixed series of bind steps that share one availability flag. Most colour,
 * typeface and background choices split on whether the plan has a non-empty highlight: if it does,
 * the plan's own style decides; if not, the parent style and the best-offer flag decide. When the
 * countdown has expired, bindCountDown rebinds the whole card with availability forced to false.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.GqlTermAndCondition
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ParseColorUtils
import com.zentevia.asiaplay.commonlib.util.timer.CountDownClock
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView
import com.zentevia.asiaplay.databinding.LayoutPaymentPlanTubeInfoBinding

/**
 * Holds only the constructor values, which render reads once; all binding logic lives in the
 * companion so it can be rerun against an existing binding.
 */
class PricePlanTubeInfoRenderer(
    val pricePlanDetail: GqlPricePlanDetail,
    val parentInfoStyle: String?,
    val onHintClick: ((String?) -> Unit)?
) {
    /**
     * Every function here is stateless and gets everything through its parameters, so render and
     * bindCountDown can both drive the same binding.
     */
    companion object {
        /**
         * Binds every part of the card in a fixed order. Steps that do nothing in some cases leave
         * the earlier view state in place when a binding is rebound: applyColorBackground leaves
         * the root background alone unless the style is COLOR, and bindBackgroundImage leaves the
         * image alone when there is no large URL. The style parameter is the parent's style, while
         * planDetail.style is the plan's own style.
         */
        fun bindPlanDetail(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            style: String?,
            context: Context,
            onHintClick: ((String?) -> Unit)?,
            forcedAvailability: Boolean? = null
        ) {
            // Apply forced availability if provided (for expired countdowns, etc.)
            val available = forcedAvailability ?: planDetail.available
            // The best-offer flag only affects the non-highlight branches of the resolvers below.
            val isBestOffer = planDetail.bestOffer

            // Apply background styling
            applyColorBackground(binding, planDetail, context, available)
            // Sets the separate image view, so it does not conflict with the root background set
            // just before.
            bindBackgroundImage(binding, planDetail, context, available)

            // Highlight tag
            bindHighlight(binding, planDetail, style, context, available, isBestOffer)

            // Prices, button and terms
            bindPriceLabel(binding, planDetail, style, context, available, isBestOffer)
            // Each of these price steps picks its colours through the same highlight split, so a
            // highlighted plan gets the plan-style palette on the tag, original price, price and
            // button together.
            bindOriginalPrice(binding, planDetail, style, context, available, isBestOffer)
            bindPriceBenefit(binding, planDetail, style, context, available, isBestOffer)
            bindButton(binding, planDetail, style, context, available, isBestOffer)
            bindTermsBackground(binding, planDetail)
            bindTermTitle(binding, planDetail, context, available)
            bindHintIcon(binding, planDetail, context, available, onHintClick)
            bindFrameBackground(binding, planDetail)

            // Runs after availability is settled, so a forced false here also hides the expiry
            // date source.
            bindExpiry(binding, planDetail, context, available)
            // Tints the countdown separators, which bindCountDown later shows or hides on each
            // tick.
            bindIconColors(binding, planDetail, style, context, available, isBestOffer)

        }

        /**
         * Shows the countdown block only while the plan is available and its expiry date parses.
         * The four labels are coloured from the plan's own style, whatever the availability.
         */
        fun bindExpiry(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            context: Context,
            available: Boolean
        ) {
            // For example, with available false, showExpiry is null, and visibility then depends
            // on what parseDate returns for null.
            val showExpiry = planDetail.expiredDate?.takeIf { available }
            binding.countDownTimer.root.visibility =
                if (ParseDateUtils.parseDate(showExpiry) != null) View.VISIBLE else View.GONE

            // The same detail background colour is looked up again for each label below, not
            // cached.
            binding.countDownTimer.expiryLabel.setTextColor(
                PlanTubePackageUtil.getDetailBackgroundColor(
                    context,
                    planDetail.style
                )
            )
            binding.countDownTimer.expiryText.setTextColor(
                PlanTubePackageUtil.getDetailBackgroundColor(
                    context,
                    planDetail.style
                )
            )
            binding.countDownTimer.expiryAmount.setTextColor(
                PlanTubePackageUtil.getDetailBackgroundColor(
                    context,
                    planDetail.style
                )
            )
            binding.countDownTimer.expiryNote.setTextColor(
                PlanTubePackageUtil.getDetailBackgroundColor(
                    context,
                    planDetail.style
                )
            )

        }


        /**
         * Shows the highlight tag only for a non-empty highlight, coloured with the first of the
         * resolved gradient colours.
         */
        fun bindHighlight(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            style: String?,
            context: Context,
            available: Boolean,
            isBestOffer: Boolean
        ) {
            val tag = binding.paymentPlanCardContentInfoTitleContainer
            // A null or empty highlight hides the whole container, not just the text.
            when {
                !planDetail.highlight.isNullOrEmpty() -> {
                    val tagText = binding.paymentPlanCardContentInfoTitle
                    tagText.text = planDetail.highlight
                    tagText.setTextColor(
                        resolveGradientColors(
                            context,
                            planDetail,
                            style,
                            available,
                            isBestOffer
                        ).first
                    )
                    tag.visibility = View.VISIBLE
                }

                else -> tag.visibility = View.GONE
            }
        }

        /**
         * Always makes the price-tag label visible, even when buildTagText returns an empty
         * string.
         */
        fun bindPriceLabel(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            style: String?,
            context: Context,
            available: Boolean,
            isBestOffer: Boolean
        ) {
            binding.paymentPlanCardContentPriceTags.apply {
                text = buildTagText(planDetail)
                // Highlighted plans are always bold; other plans take their weight from the parent
                // style and the best-offer flag.
                setTypeface(
                    null,
                    resolveTypefaceStyle(
                        planDetail,
                        style,
                        isBestOffer
                    )
                )

                setTextColor(
                    resolveTitleColor(
                        context,
                        planDetail,
                        style,
                        available,
                        isBestOffer
                    )
                )

                // getDimension already returns pixels, so the unit must be PX; the default SP unit
                // would scale the value a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (!planDetail.highlight.isNullOrEmpty()) resources.getDimension(R.dimen.price_plan_tube_info_price_tags_seasonal_text_size)
                    else resources.getDimension(R.dimen.price_plan_tube_info_price_tags_basic_text_size)
                )

                // Only use style-based background for regular tags (not special tags)
                background =
                    if (planDetail.highlight.isNullOrEmpty())
                        // A highlighted plan gets a null background, which also clears one left by
                        // an earlier binding.
                        PlanTubePackageUtil.createTagBackground(context, style, available, isBestOffer)
                    else null
                visibility = View.VISIBLE
            }
        }

        fun bindOriginalPrice(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            style: String?,
            context: Context,
            available: Boolean,
            isBestOffer: Boolean
        ) {
            // With no original price, a non-highlighted card uses INVISIBLE so the row keeps its
            // space, while a highlighted card collapses it with GONE.
            binding.paymentPlanCardContentPriceOriginal.apply {
                val description = planDetail.originalPrice?.description
                if (description != null) {
                    // The description is shown struck through, next to the price set by
                    // bindPriceBenefit.
                    text =
                        PlanTubePackageUtil.buildStrikethroughPrice(description)
                    setTextColor(
                        resolveGradientColors(
                            context,
                            planDetail,
                            style,
                            available,
                            isBestOffer
                        ).first
                    )
                    visibility = View.VISIBLE
                } else  {
                    visibility =
                        if (!planDetail.highlight.isNullOrEmpty()) View.GONE
                        else View.INVISIBLE
                }
            }
        }

        /**
         * Shows priceBenefit when it has text; otherwise it falls back to the calculated price
         * description. If both are null or empty, the view is hidden.
         */
        fun bindPriceBenefit(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            style: String?,
            context: Context,
            available: Boolean,
            isBestOffer: Boolean
        ) {
            val priceText = binding.paymentPlanCardContentPrice
            val text = when {
                !planDetail.priceBenefit.isNullOrEmpty() -> planDetail.priceBenefit
                else -> planDetail.calculatedPrice?.description
            }
            if (!text.isNullOrEmpty() && text.isNotEmpty()) {
                // The first pass uses the highlighted format; fitTextLines may replace it once the
                // line count is known.
                priceText.text = PlanTubePackageUtil.buildHighlightedPrice(context, text)
                // post defers the work until after layout, when lineCount reflects the real
                // wrapping; it reads as 0 before the view is laid out. The gradient is applied
                // only inside this callback.
                priceText.post {
                    // Re-format the text if it wraps, then apply the gradient
                    fitTextLines(
                        priceText,
                        context,
                        text,
                        planDetail,
                        style,
                        available,
                        isBestOffer
                    )
                }
                priceText.visibility = View.VISIBLE
            } else {
                priceText.visibility = View.GONE
            }
        }

        /**
         * Swaps to the alternative price formatting when the highlighted text wrapped onto more
         * than one line, then applies the gradient so it covers whichever text ends up shown.
         */
        private fun fitTextLines(
            textView: LinearGradientTextView,
            context: Context,
            text: String,
            planDetail: GqlPricePlanDetail,
            style: String?,
            available: Boolean,
            isBestOffer: Boolean

        ) {
            // Only a wrap triggers the swap; single-line text keeps the formatting from
            // bindPriceBenefit.
            if(textView.lineCount > 1){
                textView.text = PlanTubePackageUtil.buildPriceSpannable(context, text)
            }

            applyGradient(context, planDetail, style, available, isBestOffer, textView)
        }

        /**
         * Sets the purchase button's background, text colour, arrow, padding and visibility.
         * noText, meaning empty or null wording, lets the resolvers choose an arrow-only shape.
         */
        fun bindButton(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            style: String?,
            context: Context,
            available: Boolean,
            isBestOffer: Boolean
        ) {
            val button = binding.purchaseButton

            val noText = planDetail.buttonWording.isNullOrEmpty()

            button.background = resolveButtonBackground(
                context,
                planDetail,
                style,
                available,
                isBestOffer,
                noText
            )

            // The parsed background colour is null when the colour is missing or cannot be parsed,
            // and it only matters on the highlighted branch of resolveButtonTextColor.
            button.setTextColor(
                resolveButtonTextColor(
                    context,
                    planDetail,
                    style,
                    available,
                    isBestOffer,
                    ParseColorUtils.parseRgba(planDetail.background?.color),
                )
            )

            // This must run before the padding block below, because that block overrides the
            // padding applyPriceDrawable sets for unavailable plans. For example, when the plan is
            // available and has no wording, the result is an arrow-only button with equal
            // horizontal padding.
            applyPriceDrawable(context, style, noText, planDetail, available, isBestOffer, button)

            button.text = planDetail.buttonWording

            // When there is wording, the padding is left as it was, so an unavailable plan with
            // wording keeps the start and end padding from applyPriceDrawable.
            if (planDetail.buttonWording.isNullOrEmpty()) {
                button.compoundDrawablePadding = 0
                button.setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_horizontal),
                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_vertical),
                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_horizontal),
                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_vertical)
                )
            }

            // Hidden only in the one case with no wording and no availability; an unavailable plan
            // that has wording stays visible.
            button.visibility =
                if (planDetail.buttonWording.isNullOrEmpty() && !available) View.GONE else View.VISIBLE
        }

        /**
         * The divider uses the plan-style drawable and is visible only when the first term has a
         * non-empty title, the same test bindTermTitle uses.
         */
        fun bindTermsBackground(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail
        ) {
            binding.divider.apply {
                background =
                    PlanTubePackageUtil.getDetailBackgroundDrawable(context, planDetail.style)
                visibility =
                    if (planDetail.termAndConditions?.getOrNull(0)?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        /**
         * Only the first term and condition is ever shown; a null or empty list hides the title.
         */
        fun bindTermTitle(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            context: Context,
            available: Boolean
        ) {
            val title = binding.paymentPlanCardDescription
            val term = planDetail.termAndConditions?.getOrNull(0)
            when {
                term?.title.isNullOrEmpty() -> title.visibility = View.GONE
                else -> {
                    title.text = term?.title
                    // Coloured from the plan's own style through resolveStyleColors; there is no
                    // highlight split here.
                    title.setTextColor(resolveStyleColors(context, planDetail, available))
                    title.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Shows the hint icon only when the first term has both a title and a hint, and tints it
         * from the plan style and availability.
         */
        fun bindHintIcon(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            context: Context,
            available: Boolean,
            onHintClick: ((String?) -> Unit)?
        ) {
            val hint = binding.paymentPlanCardDescriptionInfo
            val term = planDetail.termAndConditions?.getOrNull(0)
            when {
                term?.title.isNullOrEmpty() || term?.hint.isNullOrEmpty() -> hint.visibility =
                    View.GONE

                else -> {
                    // The listener captures this binding's term, so a click reports the hint as it
                    // was when the card was bound.
                    hint.setOnClickListener { onHintClicked(onHintClick, term, it) }
                    hint.setColorFilter(
                        PlanTubePackageUtil.getDetailTextColor(
                            context,
                            planDetail.style,
                            available
                        )
                    )
                    hint.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Passes the term's hint to the callback; when the callback is null, a click does nothing.
         */
        private fun onHintClicked(
            onHintClick: ((String?) -> Unit)?,
            term: GqlTermAndCondition?,
            view: View?
        ) {
            onHintClick?.invoke(term?.hint)
        }

        /**
         * Picks one of two stroke frames for the card: one when the highlight is non-empty, the
         * other otherwise.
         */
        fun bindFrameBackground(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail
        ) {
            binding.stroke.apply {
                background = when {
                    !planDetail.highlight.isNullOrEmpty() -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.shape_rectangle_solid_00000000_stroke_80ffffff_1dp_radius_8dp)
                    }

                    else -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.shape_rectangle_solid_00000000_stroke_ffdfdfdf_1dp_radius_8dp
                        )
                    }
                }

            }
        }

        /**
         * All three separators get the same tint, the first resolved gradient colour, which is
         * resolved again for each one.
         */
        fun bindIconColors(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            style: String?,
            context: Context,
            available: Boolean,
            isBestOffer: Boolean
        ) {
            binding.countDownTimer.firstSeparator.apply {
                setColorFilter(resolveGradientColors(context, planDetail, style, available, isBestOffer).first)
            }
            binding.countDownTimer.secondSeparator.apply {
                setColorFilter(resolveGradientColors(context, planDetail, style, available, isBestOffer).first)
            }
            binding.countDownTimer.thirdSeparator.apply {
                setColorFilter(resolveGradientColors(context, planDetail, style, available, isBestOffer).first)
            }
        }

        /**
         * Only a COLOR-style plan with a parseable background colour changes the root background;
         * every other case leaves it as it was.
         */
        fun applyColorBackground(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            context: Context,
            available: Boolean,

            ) {
            if (TextUtils.equals(planDetail.style, "COLOR")) {
                ParseColorUtils.parseRgba(planDetail.background?.color)?.let { bgColor ->
                    val pressedColor = ColorUtils.setAlphaComponent(
                        bgColor,
                        (255 * PlanTubePackageUtil.getDetailAlpha(planDetail.style)).toInt()
                    )
                    val rippleDrawable = PlanTubePackageUtil.createStateColorDrawable(
                        context,
                        bgColor,
                        pressedColor,
                        pressedColor
                    )
                    // SRC_IN repaints the drawable in the filter colour while keeping its
                    // per-state alpha. An available plan shows its own colour, with pressed states
                    // only more transparent; an unavailable plan is repainted in the reverse title
                    // colour.
                    rippleDrawable.colorFilter = if (available)
                        PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN)
                    else PorterDuffColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.plan_tube_title_basic_reverse,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )

                    binding.root.background = rippleDrawable
                }
            }
        }

        /**
         * With a large URL, an available plan loads the rounded image and shows it, and an
         * unavailable plan hides it. With no URL, the view keeps its current state.
         */
        fun bindBackgroundImage(
            binding: LayoutPaymentPlanTubeInfoBinding,
            planDetail: GqlPricePlanDetail,
            context: Context,
            available: Boolean
        ) {
            val backgroundImage = binding.backgroundImage
            val largeSizeUrl = planDetail.background?.largeSizeUrl
            if (largeSizeUrl != null) {
                if (available) {
                    PlanTubePackageUtil.loadRoundedImage(context, largeSizeUrl, backgroundImage)
                    backgroundImage.visibility = View.VISIBLE
                } else {
                    backgroundImage.visibility = View.GONE
                }
            }
        }


        /**
         * Uses the first resolved colour as the gradient's first colour and the second as its
         * second.
         */
        fun applyGradient(
            context: Context,
            planDetail: GqlPricePlanDetail,
            style: String?,
            available: Boolean,
            isBestOffer: Boolean,
            textView: LinearGradientTextView,
        ) {
            val colors =
                resolveGradientColors(context, planDetail, style, available, isBestOffer)

            textView.setGradient(colors.first, colors.second)
        }

        /**
         * Called by the owner on each clock update. While the clock runs, it writes the remaining
         * time; once the clock has expired, it rebinds the full card as unavailable, which, among
         * other things, strips the button arrow and hides the background image when a URL is
         * present.
         */
        fun bindCountDown(
            binding: LayoutPaymentPlanTubeInfoBinding,
            countDownClock: CountDownClock,
            pricePlanDetail: GqlPricePlanDetail,
            parentInfoStyle: String?,
            onHintClick: ((String?) -> Unit)?,
        ) {
            if (countDownClock.isExpired()) {
                // Re-bind the plan as unavailable once the countdown has expired
                bindPlanDetail(
                    binding,
                    pricePlanDetail,
                    parentInfoStyle,
                    binding.root.context,
                    onHintClick,
                    forcedAvailability = false
                )
            } else {
                val info = countDownClock.clockInfo

                // Days
                if (info.days > 0) {
                    binding.countDownTimer.daysValue.visibility = View.VISIBLE
                    binding.countDownTimer.firstSeparator.visibility = View.VISIBLE
                    binding.countDownTimer.daysValue.text = info.days.toString()
                } else {
                    binding.countDownTimer.daysValue.visibility = View.GONE
                    binding.countDownTimer.firstSeparator.visibility = View.GONE
                }

                // Hours, minutes and seconds are always shown
                binding.countDownTimer.hoursValue.text = info.hours.toString()
                binding.countDownTimer.minutesValue.text = info.minutes.toString()
                binding.countDownTimer.secondsValue.text = info.seconds.toString()
            }
        }

        // ========== COLOR HELPER METHODS ==========

        fun resolveTitleColor(
            context: Context,
            planDetail: GqlPricePlanDetail,
            style: String?,
            available: Boolean,
            isBestOffer: Boolean
        ): ColorStateList? {
            return when {
                !planDetail.highlight.isNullOrEmpty() -> {
                    val c = ResourcesCompat.getColor(
                        context.resources,
                        R.color.plan_tube_title_basic_reverse,
                        null
                    )
                    PlanTubePackageUtil.getDetailTextColorOverride(
                        context,
                        available,
                        planDetail.style,
                        c
                    )

                }

                else -> PlanTubePackageUtil.getTitleColorStateList(
                    context,
                    style,
                    available,
                    isBestOffer
                )
            }
        }

        /**
         * Always uses the plan's own style with availability, whether or not there is a highlight.
         */
        fun resolveStyleColors(
            context: Context,
            planDetail: GqlPricePlanDetail,
            available: Boolean
        ): ColorStateList? {
            return PlanTubePackageUtil.getDetailTextColorStateList(
                context, available, planDetail.style
            )

        }

        /**
         * Returns a pair of gradient colours, from the plan's style when a highlight is present
         * and from the parent style otherwise. Several callers use only the first colour as a
         * solid tint.
         */
        fun resolveGradientColors(
            context: Context,
            detail: GqlPricePlanDetail,
            style: String?,
            available: Boolean,
            isBestOffer: Boolean
        ): Pair<Int, Int> {
            return when {
                !detail.highlight.isNullOrEmpty() -> {
                    PlanTubePackageUtil.getBestOfferGradientColors(
                        context,
                        detail.style,
                        available
                    )

                }

                else -> PlanTubePackageUtil.getSecondaryGradientColors(
                    context,
                    style,
                    available,
                    isBestOffer
                )

            }

        }

        /**
         * Returns a Typeface style constant for setTypeface: BOLD when a highlight is present,
         * otherwise whatever the best-offer helper returns.
         */
        fun resolveTypefaceStyle(
            planDetail: GqlPricePlanDetail,
            style: String?,
            isBestOffer: Boolean
        ): Int {
            return when {
                !planDetail.highlight.isNullOrEmpty() -> Typeface.BOLD

                else -> PlanTubePackageUtil.getBestOfferFlag(style, isBestOffer)
            }
        }

        /**
         * Joins the purchase tag message and the first promotion tag message with a " | "
         * separator. For example, "A" and "B" give "A | B", and a missing promotion tag gives just
         * "A". A missing purchase tag with promotion tag "B" gives " | B", and both missing give
         * an empty string.
         */
        fun buildTagText(planDetail: GqlPricePlanDetail): String {
            val promo = planDetail.purchaseTag?.message ?: ""
            val tag = PlanTubePackageUtil.getFirstPromotionTag(planDetail.promotionTags)?.message
                ?: ""
            return if (tag.isEmpty()) {
                promo
            } else {
                "$promo | $tag"
            }
        }

        /**
         * A highlighted plan gets the capsule background from its own style; any other plan gets
         * the purchase background from the parent style and the best-offer flag. noText is passed
         * on so both helpers can vary the shape.
         */
        fun resolveButtonBackground(
            context: Context,
            planDetail: GqlPricePlanDetail,
            parentInfoStyle: String?,
            available: Boolean,
            isBestOffer: Boolean,
            noText: Boolean
        ): Drawable? {
            return when {
                !planDetail.highlight.isNullOrEmpty() -> {
                    PlanTubePackageUtil.getCapsuleBackground(
                        context,
                        available,
                        planDetail.style,
                        noText
                    )
                }

                else -> {
                    PlanTubePackageUtil.getPurchaseButtonBackground(
                        context,
                        parentInfoStyle,
                        available,
                        isBestOffer,
                        noText
                    )

                }
            }

        }

        /**
         * The background colour is only used in the highlighted branch, as the input to the detail
         * text override; the other branch ignores it.
         */
        fun resolveButtonTextColor(
            context: Context,
            planDetail: GqlPricePlanDetail,
            parentInfoStyle: String?,
            available: Boolean,
            isBestOffer: Boolean,
            detailBackgroundColor: Int?
        ): ColorStateList? {
            return when {
                !planDetail.highlight.isNullOrEmpty() -> {
                    PlanTubePackageUtil.getDetailTextColorOverride(
                        context,
                        available,
                        planDetail.style,
                        detailBackgroundColor,
                    )
                }

                else -> {

                    PlanTubePackageUtil.getTitleColorStateList(
                        context,
                        parentInfoStyle,
                        available,
                        isBestOffer
                    )
                }
            }
        }

        /**
         * Places the arrow icon at the end of the button, or removes every compound drawable when
         * the plan is unavailable. The drawables are set as relative drawables, so the end
         * position flips in right-to-left layouts.
         */
        fun applyPriceDrawable(
            context: Context,
            style: String?,
            noText: Boolean,
            planDetail: GqlPricePlanDetail,
            available: Boolean,
            isBestOffer: Boolean,
            button: AppCompatTextView
        ) {
            // The early return keeps an unavailable button arrow-free and resets its padding. An
            // available button keeps whatever padding it already had.
            if (!available) {
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                button.compoundDrawablePadding = 0
                button.setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_start),
                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_vertical),
                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_end),
                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_vertical)
                )

                return
            }

            val arrow: Drawable? = when {
                !planDetail.highlight.isNullOrEmpty() -> {
                    // The arrow is tinted from the parsed background colour, which is null when
                    // that colour is absent or cannot be parsed.
                    val colorForFilter =
                        ParseColorUtils.parseRgba(planDetail.background?.color)

                    PlanTubePackageUtil.getDetailArrowIcon(
                        context,
                        colorForFilter,
                        planDetail.style,
                    )
                }
                else -> {
                    PlanTubePackageUtil.getArrowIcon(context, noText, style, isBestOffer)
                }
            }

            button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null)
        }

    }

    /**
     * Inflates the card without attaching it, so the container's layout params apply. It then
     * binds using the plan's own availability, adds the view, and returns the binding so the
     * caller can drive bindCountDown.
     */
    fun render(context: Context, planInfoContainer: ViewGroup): LayoutPaymentPlanTubeInfoBinding {
        val binding = LayoutPaymentPlanTubeInfoBinding.inflate(
            LayoutInflater.from(context),
            planInfoContainer,
            false
        ).apply {
            // Each inflated card gets a freshly generated id, so several cards added to one
            // container never share the layout's id.
            root.id = View.generateViewId()
        }

        bindPlanDetail(binding, pricePlanDetail, parentInfoStyle, context, onHintClick)
        planInfoContainer.addView(binding.root)
        return binding
    }
}
