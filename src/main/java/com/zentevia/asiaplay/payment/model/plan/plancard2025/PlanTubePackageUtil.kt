/*
 * Maps plan-tube display state to Android colours, drawables, text spans and icon resources, and
 * builds the renderer lists for a plan tube package. Inputs are a PricePlanTubeStyle or a style
 * string such as "PRIMARY", "SECONDARY", "COLOR" or "LIGHT", plus availability and best-offer
 * flags. The object keeps no state, so its functions can be called in any order. Most helpers
 * follow one pattern: an unavailable plan gets the disable colour, a best offer in PRIMARY or
 * SECONDARY style gets a gradient or reversed colour, and anything else gets the basic colour. The
 * gradient pair helpers feed several builders, so changing one pair changes all of them.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTag
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTube
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.cloud.model3.type.PricePlanTubeStyle
import com.zentevia.asiaplay.commonlib.util.CustomizedSpanUtils
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.utils.DimensionUtils
import unnamed.PaymentPlanTubeCard
import unnamed.PaymentPlanTubeRenderer

object PlanTubePackageUtil {

    /**
     * Returns a new rounded rectangle filled with one solid colour on each call, so the selector
     * below gets a separate drawable instance for each of its states.
     */
    fun obtainPlanTubeBackground(context: Context, @ColorInt backgroundColor: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(backgroundColor)
        // The radius is a pixel dimension rounded to an integer, then widened to a float; if
        // resources is null the corners stay square at 0f.
        cornerRadius = context.resources?.getDimensionPixelSize(R.dimen.price_plan_tube_background_radius)?.toFloat() ?: 0f
    }

    /**
     * Fade durations are in milliseconds. The default disabled colour is resolved from the given
     * context each time the function is called without that argument.
     */
    fun obtainPlanTubeStyleDrawableSelector(
        context: Context,
        @ColorInt normalColor: Int,
        @ColorInt pressedColor: Int,
        @ColorInt selectedColor: Int,
        @ColorInt disabledColor: Int = ContextCompat.getColor(context, R.color.gray_ffefefef),
        enterFadeDuration: Int = 300,
        exitFadeDuration: Int = 300
    ) = StateListDrawable().apply {
        setEnterFadeDuration(enterFadeDuration)
        setExitFadeDuration(exitFadeDuration)
        // Non focused states
        addState(intArrayOf(android.R.attr.state_selected), obtainPlanTubeBackground(context, selectedColor))
        // A StateListDrawable uses the first entry whose state set matches, so order matters: a
        // view that is both selected and pressed shows the selected colour, and the empty set
        // added last matches every remaining state, so it must stay at the end.
        addState(intArrayOf(android.R.attr.state_pressed), obtainPlanTubeBackground(context, pressedColor))
        // A negated attribute matches when the view is not enabled; because this entry comes after
        // selected and pressed, a disabled view that is still selected keeps the selected colour.
        addState(intArrayOf(-android.R.attr.state_enabled), obtainPlanTubeBackground(context, disabledColor))
        // Default state.
        addState(intArrayOf(), obtainPlanTubeBackground(context, normalColor))
    }

    /**
     * The type string is compared exactly and case-sensitively; null, lower-case or any other
     * value gets the default feature bullet.
     */
    fun obtainPlanTubeDetailIconDrawableSelector(type: String?): Int = when (type) {
        "DESKTOP" -> R.drawable.vector_plan_tube_package_bullet_desktop
        "DEVICES" -> R.drawable.vector_plan_tube_package_bullet_devices
        "MOBILE" -> R.drawable.vector_plan_tube_package_bullet_mobile
        "TABLET" -> R.drawable.vector_plan_tube_package_bullet_tablet
        "UPDATE" -> R.drawable.vector_plan_tube_package_bullet_update
        "TICKETS" -> R.drawable.vector_plan_tube_package_bullet_tickets
        "TV" -> R.drawable.vector_plan_tube_package_bullet_tv
        "STB" -> R.drawable.vector_plan_tube_package_bullet_stb
        else -> R.drawable.vector_plan_tube_package_bullet_feature_default
    }

    /**
     * Returns a colour resource id, not a resolved colour, so the caller must resolve it. Only
     * PRIMARY looks at isImportant: SECONDARY with isImportant true still gets the normal colour,
     * and every other style gets the basic colour.
     */
    fun obtainPlanTubeTermsAndCondColor(tubeStyle: PricePlanTubeStyle, isImportant: Boolean): Int =
        when (tubeStyle) {
            PricePlanTubeStyle.PRIMARY -> {
                if (isImportant) R.color.plan_tube_tnc_featured
                else R.color.plan_tube_tnc_normal
            }

            PricePlanTubeStyle.SECONDARY -> R.color.plan_tube_tnc_normal
            else -> R.color.plan_tube_tnc_basic
        }

    /**
     * PRIMARY only calls setGradientColors, and the other styles only call setTextColor, each with
     * colours resolved from the context.
     */
    fun setPlanTubeTitleTextStyle(context: Context, planTubeStyle: PricePlanTubeStyle, gradientTextView: LinearGradientTextView) {
        when (planTubeStyle) {
            PricePlanTubeStyle.PRIMARY -> {
                gradientTextView.setGradientColors(
                    ContextCompat.getColor(context, R.color.plan_tube_title_primary_gradient_start),
                    ContextCompat.getColor(context, R.color.plan_tube_title_primary_gradient_end)
                )
            }

            PricePlanTubeStyle.SECONDARY -> {
                gradientTextView.setTextColor(ContextCompat.getColor(context, R.color.plan_tube_title_normal))
            }

            else -> {
                gradientTextView.setTextColor(ContextCompat.getColor(context, R.color.plan_tube_title_basic))
            }
        }
    }

    /**
     * Glide loads the image asynchronously and binds the request to the given context; the
     * rounded-corner radius is a pixel dimension applied to the loaded bitmap.
     */
    fun setPlanTubeBackgroundImageSelector(
        context: Context,
        url: String,
        view: ImageView,
    ) {
        val dimension = context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_background_image_radius)
        Glide.with(context)
            .load(url)
            .transform(RoundedCorners(dimension))
            .into(view)
    }

    /**
     * Builds a left-to-right two-colour gradient with equal rounded corners, and returns a new
     * drawable on every call.
     */
    fun obtainPlanTubeInfoBackground(
        context: Context,
        parentInfoStyle: String?,
        available: Boolean,
        bestOffer: Boolean
    ): GradientDrawable {
        val orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // Only a best offer in SECONDARY or PRIMARY style gets visible colours. An unavailable
        // best offer still takes this branch, but both stops are the disable colour, so the fill
        // looks flat.
        val colors = if (bestOffer) {
            when (parentInfoStyle) {
                "SECONDARY" -> intArrayOf(
                    getPlanTubeInfoSecondaryGradientColors(context, available).first,
                    getPlanTubeInfoSecondaryGradientColors(context, available).second
                )

                "PRIMARY" -> intArrayOf(
                    getPlanTubeInfoPrimaryGradientColors(context, available).first,
                    getPlanTubeInfoPrimaryGradientColors(context, available).second
                )

                else -> {
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.transparent_00000000),
                        ContextCompat.getColor(context, R.color.transparent_00000000)
                    )
                }
            }
        } else {
            // Non-best offers, and best offers with a null or unknown style, get two transparent
            // stops, so the drawable keeps its size and shape but shows nothing.
            intArrayOf(
                ContextCompat.getColor(context, R.color.transparent_00000000),
                ContextCompat.getColor(context, R.color.transparent_00000000)
            )
        }
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setOrientation(orientation)
            setColors(colors)
            val tagsBackgroundRadius =
                context.resources?.getDimensionPixelSize(R.dimen.price_plan_tube_tags_background_radius)
                    ?.toFloat() ?: 0f
            // GradientDrawable reads eight values, an x and a y radius for each corner, starting
            // at the top-left and going clockwise; filling all eight with one value gives four
            // equal round corners.
            val cornerRadii = FloatArray(8)
            for (index in cornerRadii.indices) {
                cornerRadii[index] = tagsBackgroundRadius
            }
            setCornerRadii(cornerRadii)
        }
    }

    // 1 for a best offer in PRIMARY or SECONDARY style, otherwise 0
    fun obtainPlanTubeInfoTextStyle(parentInfoStyle: String?, bestOffer: Boolean): Int {
        // Any other style, including null, falls through to 0 even for a best offer; the same
        // condition selects the reversed text colour in obtainPlanTubeInfoTextColor.
        if (bestOffer) {
            if (parentInfoStyle == "PRIMARY") {
                return 1
            }
            if (parentInfoStyle == "SECONDARY") {
                return 1
            }
        }
        return 0
    }

    fun obtainPlanTubeTextColor(
        context: Context,
        available: Boolean,
        detailStyle: String?
    ): ColorStateList? {
        // Availability is checked before the style, so an unavailable plan gets the disable colour
        // whatever detailStyle is.
        return if (!available) {
            ContextCompat.getColorStateList(context, R.color.plan_tube_title_disable)
        } else {
            // Only "COLOR" gives a different colour; "LIGHT", null and every other value share the
            // same resource.
            when (detailStyle) {
                "COLOR" -> {
                    ContextCompat.getColorStateList(context, R.color.white_transparent_b3ffffff)
                }

                "LIGHT" -> {
                    ContextCompat.getColorStateList(context, R.color.gray_alpha70_b31f1f1f)
                }

                else -> {
                    ContextCompat.getColorStateList(context, R.color.gray_alpha70_b31f1f1f)
                }
            }
        }
    }

    /**
     * Returns a start and end colour pair, both resolved colour ints; when the plan is not
     * available both ends are the disable colour, so any gradient built from the pair is flat. The
     * secondary and basic variants below follow the same shape.
     */
    fun getPlanTubeInfoPrimaryGradientColors(context: Context, available: Boolean): Pair<Int, Int> {
        return if (available) {
            Pair(
                ContextCompat.getColor(context, R.color.plan_tube_title_primary_gradient_start),
                ContextCompat.getColor(context, R.color.plan_tube_title_primary_gradient_end)
            )
        } else {
            Pair(
                ContextCompat.getColor(context, R.color.plan_tube_title_disable),
                ContextCompat.getColor(context, R.color.plan_tube_title_disable)
            )
        }
    }

    fun getPlanTubeInfoSecondaryGradientColors(context: Context, available: Boolean): Pair<Int, Int> {
        return if (available) {
            Pair(
                ContextCompat.getColor(context, R.color.plan_tube_title_secondary_gradient_start),
                ContextCompat.getColor(context, R.color.plan_tube_title_secondary_gradient_end)
            )
        } else {
            Pair(
                ContextCompat.getColor(context, R.color.plan_tube_title_disable),
                ContextCompat.getColor(context, R.color.plan_tube_title_disable)
            )
        }
    }

    /**
     * Both elements are equal in each branch, so a caller that treats the pair as a gradient still
     * draws a single colour.
     */
    fun getPlanTubeInfoBasicColors(context: Context, available: Boolean): Pair<Int, Int> {
        return if (available) {
            Pair(
                ContextCompat.getColor(context, R.color.plan_tube_title_basic),
                ContextCompat.getColor(context, R.color.plan_tube_title_basic)
            )
        } else {
            Pair(
                ContextCompat.getColor(context, R.color.plan_tube_title_disable),
                ContextCompat.getColor(context, R.color.plan_tube_title_disable)
            )
        }
    }

    fun obtainPlanTubeInfoTextColor(
        context: Context,
        parentInfoStyle: String?,
        available: Boolean,
        bestOffer: Boolean
    ): ColorStateList? {
        // Only a best offer that is available and in PRIMARY or SECONDARY style gets the reversed
        // basic colour. For example, a best offer with style "DEFAULT" that is available gets
        // plain basic, and any unavailable case gets the disable colour.
        return if (!bestOffer) {
            if (!available) {
                ContextCompat.getColorStateList(context, R.color.plan_tube_title_disable)
            } else {
                ContextCompat.getColorStateList(context, R.color.plan_tube_title_basic)
            }
        } else {
            if (parentInfoStyle == "PRIMARY" || parentInfoStyle == "SECONDARY") {
                if (!available) {
                    ContextCompat.getColorStateList(context, R.color.plan_tube_title_disable)
                } else {
                    ContextCompat.getColorStateList(context, R.color.plan_tube_title_basic_reverse)
                }
            } else {
                if (!available) {
                    ContextCompat.getColorStateList(context, R.color.plan_tube_title_disable)
                } else {
                    ContextCompat.getColorStateList(context, R.color.plan_tube_title_basic)
                }
            }
        }
    }

    fun obtainPlanTubeInfoPurchaseButtonTextColor(
        context: Context,
        parentStyle: String?,
        available: Boolean,
        bestOffer: Boolean
    ): Pair<Int, Int> {
        // Non-best offers and best offers with an unknown style both get the flat basic pair;
        // PRIMARY and SECONDARY best offers reuse the same gradient pairs as
        // obtainPlanTubeInfoBackground.
        return if (!bestOffer) {
            getPlanTubeInfoBasicColors(context, available)
        } else {
            when (parentStyle) {
                "PRIMARY" -> {
                    getPlanTubeInfoPrimaryGradientColors(context, available)
                }

                "SECONDARY" -> {
                    getPlanTubeInfoSecondaryGradientColors(context, available)
                }

                else -> {
                    getPlanTubeInfoBasicColors(context, available)
                }
            }
        }
    }

    fun obtainPlanTubeInfoPurchaseButtonBackground(
        context: Context,
        parentInfoStyle: String?,
        available: Boolean,
        bestOffer: Boolean,
        isTextEmpty: Boolean
    ): Drawable? {
        // isTextEmpty is checked first and overrides everything else, so an empty text always gets
        // the white capsule, even for a best offer.
        return when {
            isTextEmpty -> ContextCompat.getDrawable(context, R.drawable.capsule_white_ffffffff)
            else -> {
                // Best offers with "DEFAULT" get the gray capsule, "PRIMARY" and "SECONDARY" get a
                // new gradient, and any other style, including null, gets the white capsule; every
                // non-best offer gets the gray capsule.
                if (bestOffer) {
                    when (parentInfoStyle) {
                        "DEFAULT" -> ContextCompat.getDrawable(context, R.drawable.capsule_gray_ffdfdfdf)
                        "PRIMARY" -> {
                            // A new GradientDrawable is built on each call from the matching
                            // colour pair, with its radius taken from a pixel dimension.
                            GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                intArrayOf(
                                    getPlanTubeInfoPrimaryGradientColors(context, available).first,
                                    getPlanTubeInfoPrimaryGradientColors(context, available).second
                                )
                            ).apply {
                                cornerRadius =
                                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_drawable_radius)
                                        .toFloat()
                            }
                        }

                        "SECONDARY" -> {
                            GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                intArrayOf(
                                    getPlanTubeInfoSecondaryGradientColors(context, available).first,
                                    getPlanTubeInfoSecondaryGradientColors(context, available).second
                                )
                            ).apply {
                                cornerRadius =
                                    context.resources.getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_drawable_radius)
                                        .toFloat()
                            }
                        }

                        else -> ContextCompat.getDrawable(context, R.drawable.capsule_white_ffffffff)
                    }
                } else ContextCompat.getDrawable(context, R.drawable.capsule_gray_ffdfdfdf)
            }
        }
    }

    /**
     * Resolves the same colour resources as obtainPlanTubeTextColor, in the same order of checks,
     * but returns one colour int rather than a ColorStateList.
     */
    fun obtainPlanTubeDetailButtonTextColor(context: Context, detailStyle: String?, available: Boolean): Int =
        if (!available) ContextCompat.getColor(context, R.color.plan_tube_title_disable)
        else {
            when (detailStyle) {
                "COLOR" -> {
                    ContextCompat.getColor(context, R.color.white_transparent_b3ffffff)
                }

                "LIGHT" -> {
                    ContextCompat.getColor(context, R.color.gray_alpha70_b31f1f1f)
                }

                else -> {
                    ContextCompat.getColor(context, R.color.gray_alpha70_b31f1f1f)
                }
            }
        }

    /**
     * This function takes no availability flag; only "COLOR" changes the colour, and "LIGHT", null
     * and other values share one colour.
     */
    fun obtainPlanTubeDetailSecondaryTextColor(context: Context, detailStyle: String?): Int =
        when (detailStyle) {
            "LIGHT" -> ContextCompat.getColor(context, R.color.gray_transparent_b3525252)
            "COLOR" -> ContextCompat.getColor(context, R.color.white_transparent_b3ffffff)
            else -> ContextCompat.getColor(context, R.color.gray_transparent_b3525252)
        }

    fun obtainPlanTubeDetailPurchaseButtonTextColor(
        context: Context,
        detailStyle: String?,
        available: Boolean
    ): Pair<Int, Int> {
        // Each branch returns two equal colours. "COLOR" gets the reversed basic colour, while
        // "LIGHT" and any other style get basic.
        return if (!available) {
            Pair(
                ContextCompat.getColor(context, R.color.plan_tube_title_disable),
                ContextCompat.getColor(context, R.color.plan_tube_title_disable)
            )
        } else {
            when (detailStyle) {
                "LIGHT" -> Pair(
                    ContextCompat.getColor(context, R.color.plan_tube_title_basic),
                    ContextCompat.getColor(context, R.color.plan_tube_title_basic)
                )

                "COLOR" -> Pair(
                    ContextCompat.getColor(context, R.color.plan_tube_title_basic_reverse),
                    ContextCompat.getColor(context, R.color.plan_tube_title_basic_reverse)
                )

                else -> Pair(
                    ContextCompat.getColor(context, R.color.plan_tube_title_basic),
                    ContextCompat.getColor(context, R.color.plan_tube_title_basic)
                )
            }
        }
    }

    /**
     * Only "COLOR" differs; null and every other value get the second resource.
     */
    fun obtainPlanTubeDetailButtonIconSelector(context: Context, detailStyle: String?): Drawable? {
        return when (detailStyle) {
            "COLOR" -> ContextCompat.getDrawable(context, R.color.white_alpha20_33ffffff)
            else -> ContextCompat.getDrawable(context, R.color.gray_transparent_331f1f1f)
        }
    }

    fun obtainPlanTubePromotionInfoTextColor(
        context: Context,
        available: Boolean,
        detailStyle: String?,
        textColor: Int?
    ): ColorStateList? {
        // Availability is checked first. For "COLOR" a non-null textColor from the caller is used,
        // wrapped as a single-colour ColorStateList that applies to every view state; a null
        // textColor falls back to basic.
        return if (!available) {
            ContextCompat.getColorStateList(context, R.color.plan_tube_title_disable)
        } else {
            when (detailStyle) {
                "COLOR" -> {
                    textColor?.let { ColorStateList.valueOf(it) }
                        ?: ContextCompat.getColorStateList(context, R.color.plan_tube_title_basic)
                }

                "LIGHT" -> {
                    ContextCompat.getColorStateList(context, R.color.plan_tube_title_basic)
                }

                else -> {
                    ContextCompat.getColorStateList(context, R.color.plan_tube_title_basic)
                }
            }
        }
    }

    fun obtainPlanTubePromotionInfoBackgroundDrawable(
        context: Context,
        available: Boolean,
        detailStyle: String?,
        isTextEmpty: Boolean
    ): Drawable? {
        return when {
            // isTextEmpty is checked first, so an empty text gets the white capsule whatever the
            // availability or style. Otherwise only an available "COLOR" plan gets white, and
            // every other case gets gray.
            isTextEmpty -> ContextCompat.getDrawable(context, R.drawable.capsule_white_ffffffff)
            else -> {
                when (detailStyle) {
                    "LIGHT" -> ContextCompat.getDrawable(context, R.drawable.capsule_gray_ffdfdfdf)
                    "COLOR" -> {
                        if (available) {
                            ContextCompat.getDrawable(context, R.drawable.capsule_white_ffffffff)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.capsule_gray_ffdfdfdf)
                        }
                    }

                    else -> ContextCompat.getDrawable(context, R.drawable.capsule_gray_ffdfdfdf)
                }
            }
        }
    }

    /**
     * Tints the same arrow drawable as the overload below, but this version picks the colour from
     * the best-offer flag, the parent style and whether the text is empty. SRC_IN keeps the
     * arrow's shape and replaces its colour.
     */
    fun obtainPlanTubePromotionArrowColor(context: Context, isTextEmpty: Boolean, parentInfoStyle: String?, bestOffer: Boolean): Drawable? {
        val colorFilter = if (!bestOffer) {
            PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.plan_tube_title_basic),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            // For a best offer in PRIMARY or SECONDARY, an empty text gets that style's gradient
            // end colour and a non-empty text gets the reversed basic colour; any other style gets
            // basic.
            when (parentInfoStyle) {
                "PRIMARY" -> {
                    if (isTextEmpty) {
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, R.color.plan_tube_title_primary_gradient_end),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, R.color.plan_tube_title_basic_reverse),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }

                "SECONDARY" -> {
                    if (isTextEmpty) {
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, R.color.plan_tube_title_secondary_gradient_end),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, R.color.plan_tube_title_basic_reverse),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }

                else -> {
                    PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.plan_tube_title_basic),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
        // If getDrawable returns null, the filter is not applied anywhere and the function returns
        // null.
        return ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_ff1f1f1f)?.apply { this.colorFilter = colorFilter }
    }

    /**
     * For "COLOR", a non-null backgroundColor becomes the arrow tint and null falls back to basic;
     * "LIGHT" and every other style always get basic.
     */
    fun obtainPlanTubePromotionArrowColor(
        context: Context,
        backgroundColor: Int?,
        detailStyle: String?
    ): Drawable? {
        val colorFilter = when (detailStyle) {
            "COLOR" -> {
                PorterDuffColorFilter(
                    backgroundColor ?: ContextCompat.getColor(context, R.color.plan_tube_title_basic),
                    PorterDuff.Mode.SRC_IN
                )
            }

            "LIGHT" -> {
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.plan_tube_title_basic),
                    PorterDuff.Mode.SRC_IN
                )
            }

            else -> {
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.plan_tube_title_basic),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_ff1f1f1f)?.apply { this.colorFilter = colorFilter }
    }

    /**
     * The result depends on the territory code from RegionSku, not only on the argument. "ID" and
     * any territory other than "TW" always give null. In "TW", TVOD and PVOD share the ticket
     * icon, and a null or unlisted type gives null.
     */
    fun obtainPlanTubeTypeIcon(type: GqlPricePlanPackageType?): Int? {
        return when (RegionSku.getTerritoryCode()) {
            "ID" -> null
            "TW" -> when (type) {
                GqlPricePlanPackageType.GROUP_PLAN -> R.drawable.vector_plan_tube_title_icon_group
                GqlPricePlanPackageType.TVOD -> R.drawable.vector_plan_tube_title_icon_ticket
                GqlPricePlanPackageType.PVOD -> R.drawable.vector_plan_tube_title_icon_ticket
                GqlPricePlanPackageType.SVOD -> R.drawable.vector_plan_tube_title_icon_single
                else -> null
            }

            else -> null
        }
    }

    /**
     * The first tag is taken as the best offer; a null list or an empty list gives null.
     */
    fun obtainBestOfferTag(promotionTags: List<GqlPricePlanTag>?): GqlPricePlanTag? = promotionTags?.firstOrNull()

    /**
     * AbsoluteSizeSpan with dip set to false reads the size as pixels, which matches the value
     * from getDimensionPixelSize; the span is passed for the whole priceDescription.
     */
    fun convertPlanTubeCalculatedPriceStyle(context: Context, priceDescription: String): SpannableStringBuilder {
        val priceDescriptionSize = context.resources.getDimensionPixelSize(R.dimen.payment_plan_detail_calculated_price_text_size)
        return CustomizedSpanUtils.applySpans(
            text = priceDescription,
            spans = listOf<Any>(
                AbsoluteSizeSpan(priceDescriptionSize, false)
            ),
        )
    }

    /**
     * Splits the text where the price match ends, puts the remainder on its own line and aligns
     * that line to the opposite edge. If no match is found the builder is returned empty, so the
     * caller gets empty text rather than priceDescription.
     */
    fun convertPlanTubeCalculatedPricePeriodStyle(context: Context, priceDescription: String): SpannableStringBuilder {
        val pricePeriodSize = R.dimen.payment_plan_detail_calculated_price_text_size
        val priceDescriptionSize = context.resources.getDimensionPixelSize(pricePeriodSize)
        val spannableStringBuilder = SpannableStringBuilder()
        val match = CustomizedSpanUtils.obtainMatchOfPriceHighlight(priceDescription)
        if (null != match) {
            // range.last is treated as inclusive, so adding one gives the exclusive end for
            // substring. Example: for "$9/mo" with a match covering "$9" (indices 0 to 1),
            // lastIndex is 2, the price part is "$9" and the period part is "/mo".
            val lastIndex = match.range.last + 1
            val pricePartial = CustomizedSpanUtils.applySpans(
                text = priceDescription.substring(0, lastIndex),
                spans = listOf<Any>(
                    AbsoluteSizeSpan(priceDescriptionSize, false)
                ),
            )
            val periodPartial = priceDescription.substring(lastIndex, priceDescription.length)
            // Continuing the example, the builder holds "$9\n/mo" with the newline at index 2, so
            // the span below runs from 3 to 6. This relies on pricePartial keeping the substring's
            // length. If the match runs to the end, the period part is empty and the span starts
            // and ends at the builder length.
            spannableStringBuilder.append(pricePartial).append("\n").append(periodPartial)
            // The span covers the period part, from just after the newline to the end of the builder.
            // ALIGN_OPPOSITE pushes those paragraphs to the end edge of the layout, which is the
            // right edge in left-to-right text.
            spannableStringBuilder.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                lastIndex + 1, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    fun convertToPlanTubeInfoStrikethroughStyle(priceDescription: String): SpannableString {
        return SpannableString(priceDescription).apply {
            // The strikethrough covers the whole string; an empty string gets a zero-length span.
            setSpan(StrikethroughSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Returns a size factor for the link arrow; only "COLOR" gets 0.8f, and "LIGHT", null and
     * other values get 0.5f.
     */
    fun convertPlanTubeLinkArrowSize(detailStyle: String?): Float {
        return when (detailStyle) {
            "COLOR" -> {
                0.8f
            }

            "LIGHT" -> {
                0.5f
            }

            else -> {
                0.5f
            }
        }
    }

    /**
     * Returns true only when the package is non-null and its noAvailablePlanMessage is null; a
     * null package gives false.
     */
    fun isPlanTubePackageFullHouse(planTubePackage: GqlPricePlanTubePackage?): Boolean =
        planTubePackage?.let { it.noAvailablePlanMessage == null } ?: false

    /**
     * A null list gives an empty list, and null entries are skipped while the order of the rest is
     * kept. Each tube gets its own PaymentPlanTubeRenderer with the same three callbacks, any of
     * which may be null.
     */
    fun getPlanTubeInfoRenderers(
        pricePlanTubes: List<GqlPricePlanTube?>?,
        onPlanSelect: ((GqlPricePlanDetail, Int, GqlPricePlanPackageType?) -> Unit)?,
        onTnCDetailsClick: ((TermAndConditionSelectData) -> Unit)?,
        onHintClick: ((String) -> Unit)?,
    ): List<PlanTubeInfoRenderer> = mutableListOf<PlanTubeInfoRenderer>().also { rendererList ->
        pricePlanTubes?.filterNotNull()?.forEach { pricePlanTube ->
            rendererList.add(
                PaymentPlanTubeRenderer(
                    pricePlanTube,
                    onPlanSelect,
                    onTnCDetailsClick,
                    onHintClick,
                )
            )
        }
    }

    /**
     * A null package gives null; otherwise the package and all four callbacks are passed by name
     * to a new TubePackageRenderer.
     */
    fun getPlanTubePackageRenderer(
        pricePlanTubePackage: GqlPricePlanTubePackage?,
        onPlanSelect: ((GqlPricePlanDetail, Int, GqlPricePlanPackageType?) -> Unit)?,
        onTnCDetailsClick: ((TermAndConditionSelectData) -> Unit)?,
        onHintClick: ((String) -> Unit)?,
        onSignupLoginClick: (() -> Unit)?,
    ): PlanTubePackageRenderer? = pricePlanTubePackage?.let { tubePackage ->
        TubePackageRenderer(
            tubePackage = tubePackage,
            onPlanSelect = onPlanSelect,
            onTnCDetailsClick = onTnCDetailsClick,
            onHintClick = onHintClick,
            onSignupLoginClick = onSignupLoginClick,
        )
    }

    /**
     * Each non-null detail becomes a PaymentPlanTubeCard that shares the same planInfoType,
     * planInfoStyle and callbacks; a null list gives an empty list, and the order of details is
     * kept.
     */
    fun getPlanTubeDetailRenderers(
        planDetails: List<GqlPricePlanDetail?>?,
        planInfoType: GqlPricePlanPackageType?,
        planInfoStyle: String?,
        onPlanSelect: ((GqlPricePlanDetail, Int, GqlPricePlanPackageType?) -> Unit)?,
        onHintClick: ((String) -> Unit)?,
    ): List<PlanTubeDetailRenderer> = mutableListOf<PlanTubeDetailRenderer>().also { rendererList ->
        planDetails?.filterNotNull()?.forEach { pricePlanDetail ->
            rendererList.add(
                PaymentPlanTubeCard(
                    pricePlanDetail,
                    planInfoType,
                    planInfoStyle,
                    onPlanSelect,
                    onHintClick,
                )
            )
        }
    }
}
