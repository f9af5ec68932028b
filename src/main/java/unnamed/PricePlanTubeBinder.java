/*
 * Binds one price plan onto a price-plan tube layout: the root background, background image,
 * highlight title, tag line, struck-through original price, current price, purchase button with
 * its arrow, divider, terms text, info icon, outer stroke and countdown container.
 * resolveTitleColors picks a start and end colour pair that the title, original price, price
 * gradient and countdown colons all share. bindPricePlanTube writes every view from the plan, the
 * variant string and the availability. bindCountDownPricePlan refreshes the countdown digits on
 * each tick and, once the clock has expired, calls bindPricePlanTube again with availability
 * forced off so the whole tube is redrawn as unavailable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlPrice;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetailBackground;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTag;
import com.zentevia.asiaplay.cloud.model3.GqlTermAndCondition;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.CustomizedSpanUtils;
import com.zentevia.asiaplay.commonlib.util.ParseColorUtils;
import com.zentevia.asiaplay.commonlib.util.timer.CountDownClock;
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView;
import com.zentevia.asiaplay.databinding.LayoutPaymentPlanCountdownTimerBinding;
import com.zentevia.asiaplay.databinding.LayoutPaymentPlanTubeInfoBinding;
import com.zentevia.asiaplay.payment.model.plan.plancard2025.PlanTubePackageUtil;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Collections;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Holds no state. Both binders are static and read or write only the binding, plan and context
 * passed in, so calling them again on the same binding overwrites what an earlier call set.
 */
public final class PricePlanTubeBinder {
    // Start and end title colours of a tube, chosen by its highlight style or by its best-offer variant.
    public static Pair<Integer, Integer> resolveTitleColors(
            Context context,
            GqlPricePlanDetail pricePlanDetail,
            String pricePlanVariant,
            boolean isAvailable,
            boolean isBestOffer) {
        // A non-empty highlight selects the style-driven colours, and an absent or empty one
        // selects the best-offer variant colours, the same test the binder uses for its highlight
        // branches.
        String highlight = pricePlanDetail.getHighlight();
        if (highlight != null && highlight.length() != 0) {
            String style = pricePlanDetail.getStyle();
            // Highlighted tubes always get a pair of two equal colours, so any gradient drawn from
            // it is flat. An unavailable tube is disabled grey whatever its style; COLOR gets the
            // reverse title colour; LIGHT and any other style get the basic one.
            return !isAvailable
                    ? new Pair<>(context.getColor(R.color.plan_tube_title_disable),
                    context.getColor(R.color.plan_tube_title_disable))
                    : Intrinsics.areEqual(style, "LIGHT")
                    ? new Pair<>(context.getColor(R.color.plan_tube_title_basic),
                    context.getColor(R.color.plan_tube_title_basic))
                    : Intrinsics.areEqual(style, "COLOR")
                    ? new Pair<>(context.getColor(R.color.plan_tube_title_basic_reverse),
                    context.getColor(R.color.plan_tube_title_basic_reverse))
                    : new Pair<>(context.getColor(R.color.plan_tube_title_basic),
                    context.getColor(R.color.plan_tube_title_basic));
        } else {
            // Only a best-offer plan whose variant is PRIMARY or SECONDARY gets a gradient pair.
            // Every other case, including a best-offer DEFAULT plan and a non-best-offer plan,
            // falls to the basic colours. Availability is passed on to each helper.
            return isBestOffer
                    ? Intrinsics.areEqual(pricePlanVariant, "PRIMARY")
                    ? PlanTubePackageUtil.INSTANCE.getPlanTubeInfoPrimaryGradientColors(context, isAvailable)
                    : Intrinsics.areEqual(pricePlanVariant, "SECONDARY")
                    ? PlanTubePackageUtil.INSTANCE.getPlanTubeInfoSecondaryGradientColors(context, isAvailable)
                    : PlanTubePackageUtil.INSTANCE.getPlanTubeInfoBasicColors(context, isAvailable)
                    : PlanTubePackageUtil.INSTANCE.getPlanTubeInfoBasicColors(context, isAvailable);
        }
    }

    /**
     * Each section reads the plan afresh and sets its own views. The callback receives the first
     * terms entry's hint when the info icon is tapped. The current price is finished in a posted
     * runnable, so its gradient and any line split appear only after the view has been laid out.
     */
    public static void bindPricePlanTube(LayoutPaymentPlanTubeInfoBinding pricePlanTubeBinding, GqlPricePlanDetail pricePlanDetail, String pricePlanVariant, Context context, Function1<? super String, Unit> callback, Boolean forceAvailable) {
        LayoutPaymentPlanCountdownTimerBinding addOnTagBinding = pricePlanTubeBinding.countDownTimer;
        // A non-null forceAvailable overrides the plan's own flag. The countdown binder passes
        // FALSE here to redraw an expired plan as unavailable, and null keeps the plan's flag.
        boolean isAvailable = forceAvailable != null ? forceAvailable : pricePlanDetail.getAvailable();
        // Despite its name this holds the plan's best-offer flag. Every later variant branch tests
        // it together with the PRIMARY or SECONDARY variant.
        boolean isValidity = pricePlanDetail.getBestOffer();
        // Only the COLOR style replaces the root background. For other styles, or when the colour
        // below cannot be parsed, the root keeps whatever background it already had.
        if (TextUtils.equals(pricePlanDetail.getStyle(), "COLOR")) {
            Number parseColor =
                    ParseColorUtils
                            .parseColor(
                                    pricePlanDetail.getBackground() == null ? null : pricePlanDetail.getBackground().getColor());
            if (parseColor != null) {
                int intValue = parseColor.intValue();
                String style = pricePlanDetail.getStyle();
                // The style is always COLOR inside this branch, so the factor is 0.8 and the alpha
                // is (int) (0.8 × 255) = 204. The pressed and selected drawables use the plan
                // colour at alpha 204.
                int pressedColor = ColorUtils.setAlphaComponent(intValue, (int) ((Intrinsics.areEqual(style, "LIGHT") ? 0.5F : Intrinsics.areEqual(style, "COLOR") ? 0.8F : 0.5F) * 255));
                int unavailableColor = context.getColor(R.color.gray_ffefefef);
                StateListDrawable stateListDrawable = new StateListDrawable();
                // Fades of 300 ms in and out smooth the switch between the pressed, selected and
                // normal drawables.
                stateListDrawable.setEnterFadeDuration(300);
                stateListDrawable.setExitFadeDuration(300);
                // A StateListDrawable uses the first entry whose states all match. Selected
                // therefore wins over pressed, pressed over enabled, and the empty state set must
                // stay last because it matches any state.
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, PlanTubePackageUtil.INSTANCE.obtainPlanTubeBackground(context, pressedColor));
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, PlanTubePackageUtil.INSTANCE.obtainPlanTubeBackground(context, pressedColor));
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, PlanTubePackageUtil.INSTANCE.obtainPlanTubeBackground(context, unavailableColor));
                stateListDrawable.addState(new int[]{}, PlanTubePackageUtil.INSTANCE.obtainPlanTubeBackground(context, intValue));
                // SRC_IN paints the filter colour through each state drawable's alpha. Every state
                // keeps its own alpha, such as 204 when pressed, but takes the filter's hue. That
                // hue is the plan colour when available and the reverse title colour when
                // unavailable.
                stateListDrawable.setColorFilter(isAvailable
                        ? new PorterDuffColorFilter(intValue, PorterDuff.Mode.SRC_IN)
                        : new PorterDuffColorFilter(context.getResources().getColor(R.color.plan_tube_title_basic_reverse, null), PorterDuff.Mode.SRC_IN));
                pricePlanTubeBinding.getRoot().setBackground(stateListDrawable);
            }
        }
        AppCompatImageView backgroundImg = pricePlanTubeBinding.backgroundImage;
        GqlPricePlanDetailBackground pricePlanDetailBackground = pricePlanDetail.getBackground();
        String imgUrl = pricePlanDetailBackground != null ? pricePlanDetailBackground.getLargeSizeUrl() : null;
        // When the background has no large-size URL the image view is left as it is, neither
        // loaded nor hidden.
        if (imgUrl != null) {
            if (!isAvailable) {
                backgroundImg.setVisibility(View.GONE);
            } else {
                Resources resources = context.getResources();
                int radius = context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_background_image_radius);
                // Glide loads the large image with corners rounded to the dimension's pixel
                // radius.
                Glide.with(context).load(imgUrl).transform(new RoundedCorners(radius)).into(backgroundImg);
                backgroundImg.setVisibility(View.VISIBLE);
            }
        }
        View seasonalPricePlanTag = pricePlanTubeBinding.paymentPlanCardContentInfoTitleContainer;
        String highlight = pricePlanDetail.getHighlight();
        // A null or empty highlight hides the whole title container. Any other text is shown in
        // the first colour from resolveTitleColors, which is always a flat colour here because the
        // highlight is set.
        if (highlight != null) {
            if (highlight.length() == 0) {
                seasonalPricePlanTag.setVisibility(View.GONE);
            } else {
                TextView seasonalPricePlanTextView = pricePlanTubeBinding.paymentPlanCardContentInfoTitle;
                seasonalPricePlanTextView.setText(highlight);
                seasonalPricePlanTextView.setTextColor(((Number) resolveTitleColors(context, pricePlanDetail, pricePlanVariant, isAvailable, isValidity).getFirst()).intValue());
                seasonalPricePlanTag.setVisibility(View.VISIBLE);
            }
        } else {
            seasonalPricePlanTag.setVisibility(View.GONE);
        }
        AppCompatTextView tagTextView = pricePlanTubeBinding.paymentPlanCardContentPriceTags;
        GqlPricePlanTag purchaseTag = pricePlanDetail.getPurchaseTag();
        // A missing purchase tag or message becomes an empty string, so the concatenation below
        // never sees null.
        String purchaseTagMessage = purchaseTag == null ? null : purchaseTag.getMessage();
        if (purchaseTagMessage == null) {
            purchaseTagMessage = "";
        }

        List<GqlPricePlanTag> pricePlanDetailPromotionTags = pricePlanDetail.getPromotionTags();
        // Only the first promotion tag is used. A null list or an empty list both give no tag, and
        // then an empty message.
        GqlPricePlanTag gqlPricePlanTag = pricePlanDetailPromotionTags != null ? CollectionsKt.firstOrNull(pricePlanDetailPromotionTags) : null;
        String promotionTagMessage = gqlPricePlanTag != null ? gqlPricePlanTag.getMessage() : null;
        if (promotionTagMessage == null) {
            promotionTagMessage = "";
        }

        // The two messages are joined only when the promotion message is non-empty. For example,
        // "Save 20%" and "Limited" give "Save 20% | Limited", and "Save 20%" alone stays "Save
        // 20%". An empty purchase message with "Limited" still gets the separator, giving " |
        // Limited".
        String tagString = purchaseTagMessage;
        if (promotionTagMessage.length() != 0) {
            tagString = purchaseTagMessage + " | " + promotionTagMessage;
        }
        tagTextView.setText(tagString);
        String highlight1 = pricePlanDetail.getHighlight();
        // The tag text is normal weight only for a tube with no highlight that is not a best-offer
        // PRIMARY or SECONDARY plan. Highlighted tubes and those two best-offer variants are bold.
        if ((highlight1 == null || highlight1.length() == 0) && (!isValidity || (!Intrinsics.areEqual(pricePlanVariant, "PRIMARY") && !Intrinsics.areEqual(pricePlanVariant, "SECONDARY")))) {
            tagTextView.setTypeface(null, Typeface.NORMAL);
        } else {
            tagTextView.setTypeface(null, Typeface.BOLD);
        }
        String highlight2 = pricePlanDetail.getHighlight();
        // Without a highlight the colour follows the variant, availability and best-offer flag.
        // With one it follows the style and availability, with the reverse title colour passed as
        // the background colour.
        tagTextView.setTextColor((highlight2 == null || highlight2.length() == 0)
                ? PlanTubePackageUtil.INSTANCE.obtainPlanTubeInfoTextColor(context, pricePlanVariant, isAvailable, isValidity)
                : PlanTubePackageUtil.INSTANCE.obtainPlanTubePromotionInfoTextColor(context, isAvailable, pricePlanDetail.getStyle(), context.getResources().getColor(R.color.plan_tube_title_basic_reverse, null)));
        String highlight3 = pricePlanDetail.getHighlight();
        // COMPLEX_UNIT_PX matches getDimension, which already returns pixels.
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, highlight3 != null && highlight3.length() != 0 ? tagTextView.getResources().getDimension(R.dimen.price_plan_tube_info_price_tags_seasonal_text_size) : tagTextView.getResources().getDimension(R.dimen.price_plan_tube_info_price_tags_basic_text_size));
        String highlight4 = pricePlanDetail.getHighlight();
        GradientDrawable tagBackground;
        // A highlighted tube sets a null background, which clears any gradient left on the tag
        // view by an earlier bind.
        if (highlight4 != null && highlight4.length() != 0) {
            tagBackground = null;
        } else {
            // Best-offer plans get a gradient behind the tags, the others a transparent one.
            int[] tagColors = isValidity
                    ? Intrinsics.areEqual(pricePlanVariant, "PRIMARY")
                    ? new int[]{((Number) PlanTubePackageUtil.INSTANCE.getPlanTubeInfoPrimaryGradientColors(context, isAvailable).getFirst()).intValue(), ((Number) PlanTubePackageUtil.INSTANCE.getPlanTubeInfoPrimaryGradientColors(context, isAvailable).getSecond()).intValue()}
                    : Intrinsics.areEqual(pricePlanVariant, "SECONDARY")
                    ? new int[]{((Number) PlanTubePackageUtil.INSTANCE.getPlanTubeInfoSecondaryGradientColors(context, isAvailable).getFirst()).intValue(), ((Number) PlanTubePackageUtil.INSTANCE.getPlanTubeInfoSecondaryGradientColors(context, isAvailable).getSecond()).intValue()}
                    : new int[]{context.getColor(R.color.transparent_00000000), context.getColor(R.color.transparent_00000000)}
                    : new int[]{context.getColor(R.color.transparent_00000000), context.getColor(R.color.transparent_00000000)};
            tagBackground = new GradientDrawable();
            // Shape 0 is GradientDrawable.RECTANGLE, which is the only shape that honours the
            // corner radii set below.
            tagBackground.setShape(0);
            tagBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            tagBackground.setColors(tagColors);
            Resources resources = context.getResources();
            float tagRadius;
            // When the context has no resources the tag background falls back to square corners
            // (radius 0).
            if (resources != null) {
                tagRadius = resources.getDimensionPixelSize(R.dimen.price_plan_tube_tags_background_radius);
            } else {
                tagRadius = 0.0F;
            }
            // The corner radii array holds an x and y radius for each of the four corners,
            // top-left first and clockwise, so eight equal values round every corner alike.
            tagBackground.setCornerRadii(new float[]{tagRadius, tagRadius, tagRadius, tagRadius, tagRadius, tagRadius, tagRadius, tagRadius});
        }
        tagTextView.setBackground(tagBackground);
        // The tag view is always made visible, even when the joined text is empty.
        tagTextView.setVisibility(View.VISIBLE);
        AppCompatTextView originalPriceText = pricePlanTubeBinding.paymentPlanCardContentPriceOriginal;
        GqlPrice originalPrice = pricePlanDetail.getOriginalPrice();
        // The original price uses the description text as it is, with no formatting applied to it
        // here.
        String description = originalPrice == null ? null : originalPrice.description;
        if (description != null) {
            SpannableString spannableString = new SpannableString(description);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The strike covers the whole original price string.
            spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            originalPriceText.setText(spannableString);
            // The struck-through price shares the title's first colour, so it greys out with the
            // rest of the tube when the plan is unavailable.
            originalPriceText.setTextColor(((Number) resolveTitleColors(context, pricePlanDetail, pricePlanVariant, isAvailable, isValidity).getFirst()).intValue());
            originalPriceText.setVisibility(View.VISIBLE);
        } else {
            String highlight5 = pricePlanDetail.getHighlight();
            // With no original price, a normal tube keeps the space (INVISIBLE) so the price rows
            // stay aligned. A highlighted tube collapses it (GONE).
            originalPriceText.setVisibility(highlight5 == null || highlight5.length() == 0 ? View.INVISIBLE : View.GONE);
        }
        LinearGradientTextView priceBenefitText = pricePlanTubeBinding.paymentPlanCardContentPrice;
        // A non-empty price-benefit text takes precedence. For example, if the price benefit is
        // null or "", the calculated price's description is shown instead.
        String calculatedPrice = pricePlanDetail.getPriceBenefit();
        boolean hasPriceBenefit = calculatedPrice != null && calculatedPrice.length() != 0;
        String description2;
        if (hasPriceBenefit) {
            description2 = pricePlanDetail.getPriceBenefit();
        } else {
            GqlPrice price = pricePlanDetail.getCalculatedPrice();
            description2 = price == null ? null : price.description;
        }
        if (description2 != null && description2.length() > 0) {
            // The size is read in pixels, and the span is built with dip false so it is applied as
            // pixels too.
            int calculatedTextSize = context.getResources().getDimensionPixelSize(R.dimen.payment_plan_detail_calculated_price_text_size);
            priceBenefitText.setText(CustomizedSpanUtils.applySpans(description2, Collections.singletonList(new AbsoluteSizeSpan(calculatedTextSize, false))));
            // The lambda needs an effectively final copy of the text, because description2 is
            // assigned in two branches.
            final String priceText = description2;
            // Posting defers the check until the view has been laid out, when getLineCount
            // reflects the real wrapping. The runnable uses the plan, variant and flags captured
            // by this call, even if it runs after the binding has been rebound.
            priceBenefitText.post(() -> {
                // A price that wrapped is set again with its period on a line of its own; the
                // gradient then covers whichever text ends up set.
                // Without a match the split is empty, and the sized text stays.
                if (priceBenefitText.getLineCount() > 1) {
                    CharSequence split = PlanTubePackageUtil.INSTANCE.convertPlanTubeCalculatedPricePeriodStyle(context, priceText);
                    if (split.length() > 0) {
                        priceBenefitText.setText(split);
                    }
                }
                // For a highlighted plan both colours are equal, so the gradient shows as a flat
                // colour. Otherwise PRIMARY and SECONDARY best-offer plans get their two-colour
                // gradient.
                Pair<Integer, Integer> colors = resolveTitleColors(context, pricePlanDetail, pricePlanVariant, isAvailable, isValidity);
                priceBenefitText.setGradientColors(colors.getFirst(), colors.getSecond());
            });
            priceBenefitText.setVisibility(View.VISIBLE);
        } else {
            priceBenefitText.setVisibility(View.GONE);
        }
        AppCompatTextView purchaseAppCompatTextView = pricePlanTubeBinding.purchaseButton;
        String buttonWord = pricePlanDetail.getButtonWording();
        // Null and empty wording are treated alike here and in the padding and visibility steps
        // below.
        boolean isNullButtonWord = buttonWord == null || buttonWord.length() == 0;
        String highlight6 = pricePlanDetail.getHighlight();
        Drawable purchaseBackground;
        if (highlight6 != null && highlight6.length() != 0) {
            String style = pricePlanDetail.getStyle();
            // The && operators bind before ||, so the white capsule is chosen when there is no
            // wording, or when the style is COLOR and the plan is available. A highlighted LIGHT
            // plan with wording "Buy" therefore gets the grey capsule.
            purchaseBackground = context.getDrawable(isNullButtonWord || !Intrinsics.areEqual(style, "LIGHT") && Intrinsics.areEqual(style, "COLOR") && isAvailable
                    ? R.drawable.capsule_white_ffffffff : R.drawable.capsule_gray_ffdfdfdf);
        } else if (isNullButtonWord) {
            purchaseBackground = context.getDrawable(R.drawable.capsule_white_ffffffff);
        } else if (isValidity) {
            // For a best-offer plan, DEFAULT is grey, PRIMARY and SECONDARY get their gradients,
            // and any other variant string gets white. A plan that is not a best offer is always
            // grey.
            if (Intrinsics.areEqual(pricePlanVariant, "DEFAULT")) {
                purchaseBackground = context.getDrawable(R.drawable.capsule_gray_ffdfdfdf);
            } else if (Intrinsics.areEqual(pricePlanVariant, "PRIMARY")) {
                GradientDrawable primaryBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{((Number) PlanTubePackageUtil.INSTANCE.getPlanTubeInfoPrimaryGradientColors(context, isAvailable).getFirst()).intValue(), ((Number) PlanTubePackageUtil.INSTANCE.getPlanTubeInfoPrimaryGradientColors(context, isAvailable).getSecond()).intValue()});
                purchaseBackground = primaryBackground;
                // The gradient capsules are drawn here and need an explicit pixel radius. The grey
                // and white capsules come from drawable resources instead.
                primaryBackground.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_drawable_radius));
            } else if (Intrinsics.areEqual(pricePlanVariant, "SECONDARY")) {
                GradientDrawable secondaryBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{((Number) PlanTubePackageUtil.INSTANCE.getPlanTubeInfoSecondaryGradientColors(context, isAvailable).getFirst()).intValue(), ((Number) PlanTubePackageUtil.INSTANCE.getPlanTubeInfoSecondaryGradientColors(context, isAvailable).getSecond()).intValue()});
                purchaseBackground = secondaryBackground;
                secondaryBackground.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_drawable_radius));
            } else {
                purchaseBackground = context.getDrawable(R.drawable.capsule_white_ffffffff);
            }
        } else {
            purchaseBackground = context.getDrawable(R.drawable.capsule_gray_ffdfdfdf);
        }
        purchaseAppCompatTextView.setBackground(purchaseBackground);
        GqlPricePlanDetailBackground buttonBackground = pricePlanDetail.getBackground();
        // The parsed colour may be null when the plan has no background or its colour cannot be
        // parsed, and that null is passed on to the promotion text colour helper.
        Integer backgroundColor = ParseColorUtils.parseColor(buttonBackground != null ? buttonBackground.getColor() : null);
        purchaseAppCompatTextView.setTextColor((highlight6 == null || highlight6.length() == 0)
                ? PlanTubePackageUtil.INSTANCE.obtainPlanTubeInfoTextColor(context, pricePlanVariant, isAvailable, isValidity)
                : PlanTubePackageUtil.INSTANCE.obtainPlanTubePromotionInfoTextColor(context, isAvailable, pricePlanDetail.getStyle(), backgroundColor));
        // Only an available plan gets the trailing arrow. An unavailable one has it removed and
        // gets fixed padding in the other branch.
        if (isAvailable) {
            // Tint of the trailing arrow follows the highlight style or the best-offer variant.
            PorterDuffColorFilter arrowFilter;
            // For a highlighted plan the arrow is tinted by style. COLOR uses the plan's own
            // background colour, falling back to the basic title colour when it cannot be parsed,
            // and every other style uses the basic colour.
            if (highlight6 != null && highlight6.length() != 0) {
                GqlPricePlanDetailBackground arrowBackground = pricePlanDetail.getBackground();
                Number highlightColor = ParseColorUtils.parseColor(arrowBackground != null ? arrowBackground.getColor() : null);
                String style = pricePlanDetail.getStyle();
                if (Intrinsics.areEqual(style, "LIGHT")) {
                    arrowFilter = new PorterDuffColorFilter(context.getColor(R.color.plan_tube_title_basic), PorterDuff.Mode.SRC_IN);
                } else if (Intrinsics.areEqual(style, "COLOR")) {
                    if (highlightColor != null) {
                        arrowFilter = new PorterDuffColorFilter(highlightColor.intValue(), PorterDuff.Mode.SRC_IN);
                    } else {
                        arrowFilter = new PorterDuffColorFilter(context.getColor(R.color.plan_tube_title_basic), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    arrowFilter = new PorterDuffColorFilter(context.getColor(R.color.plan_tube_title_basic), PorterDuff.Mode.SRC_IN);
                }
            } else if (isValidity) {
                if (Intrinsics.areEqual(pricePlanVariant, "PRIMARY")) {
                    // Without wording the best-offer button is the white capsule, so the arrow
                    // takes the variant's gradient-end colour. With wording it sits on the
                    // gradient capsule and takes the reverse colour.
                    arrowFilter = new PorterDuffColorFilter(context.getColor(isNullButtonWord ? R.color.plan_tube_title_primary_gradient_end : R.color.plan_tube_title_basic_reverse), PorterDuff.Mode.SRC_IN);
                } else if (Intrinsics.areEqual(pricePlanVariant, "SECONDARY")) {
                    arrowFilter = new PorterDuffColorFilter(context.getColor(isNullButtonWord ? R.color.plan_tube_title_secondary_gradient_end : R.color.plan_tube_title_basic_reverse), PorterDuff.Mode.SRC_IN);
                } else {
                    arrowFilter = new PorterDuffColorFilter(context.getColor(R.color.plan_tube_title_basic), PorterDuff.Mode.SRC_IN);
                }
            } else {
                arrowFilter = new PorterDuffColorFilter(context.getColor(R.color.plan_tube_title_basic), PorterDuff.Mode.SRC_IN);
            }
            // If the drawable cannot be loaded, the null is passed on unchanged and the button
            // simply shows no arrow.
            Drawable arrowDrawable = context.getDrawable(R.drawable.ic_arrow_right_ff1f1f1f);
            if (arrowDrawable != null) {
                arrowDrawable.setColorFilter(arrowFilter);
            }
            // The relative end slot puts the arrow after the text in the current layout direction.
            purchaseAppCompatTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null);
        } else {
            // For an unavailable plan the arrow and its gap are removed. The start and end padding
            // dimensions then replace the button's padding.
            purchaseAppCompatTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            purchaseAppCompatTextView.setCompoundDrawablePadding(0);
            purchaseAppCompatTextView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_start),
                    context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_vertical),
                    context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_end),
                    context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_vertical));
        }
        purchaseAppCompatTextView.setText(buttonWord);
        // Empty wording gets symmetric horizontal padding, which overrides the unavailable padding
        // set above. With wording on an available plan the method sets no padding, so the view
        // keeps whatever padding it had.
        if (buttonWord == null || buttonWord.length() == 0) {
            purchaseAppCompatTextView.setCompoundDrawablePadding(0);
            purchaseAppCompatTextView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_horizontal),
                    context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_vertical),
                    context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_horizontal),
                    context.getResources().getDimensionPixelSize(R.dimen.price_plan_tube_info_purchase_button_padding_vertical));
        }
        // 8 is View.GONE and 0 is View.VISIBLE. The button hides only when there is no wording and
        // the plan is unavailable, so an available plan with no wording still shows an arrow-only
        // capsule.
        purchaseAppCompatTextView.setVisibility((buttonWord == null || buttonWord.length() == 0) && !isAvailable ? 8 : 0);
        View tubeInfoSeparationLine = pricePlanTubeBinding.divider;
        Context tubeInfoSeparationLineContext = tubeInfoSeparationLine.getContext();
        // COLOR uses a translucent white line, and LIGHT or any other style a translucent dark
        // line. The colour resources are loaded as drawables so they can serve as the view
        // background.
        tubeInfoSeparationLine.setBackground(Intrinsics.areEqual(pricePlanDetail.getStyle(), "LIGHT") ? tubeInfoSeparationLineContext.getDrawable(R.color.gray_transparent_331f1f1f) : Intrinsics.areEqual(pricePlanDetail.getStyle(), "COLOR") ? tubeInfoSeparationLineContext.getDrawable(R.color.white_alpha20_33ffffff) : tubeInfoSeparationLineContext.getDrawable(R.color.gray_transparent_331f1f1f));
        List<GqlTermAndCondition> pricePlanDetailTermAndConditions = pricePlanDetail.getTermAndConditions();
        // Only the first terms entry counts. An empty list is treated as having no entry.
        GqlTermAndCondition firstTerm = pricePlanDetailTermAndConditions != null ? CollectionsKt.firstOrNull(pricePlanDetailTermAndConditions) : null;
        String termTitle;
        // The divider is shown only when the first terms entry has a non-empty title. This is the
        // same condition that shows the description text below.
        if (firstTerm != null && (termTitle = firstTerm.getTitle()) != null && termTitle.length() != 0) {
            tubeInfoSeparationLine.setVisibility(View.VISIBLE);
        } else {
            tubeInfoSeparationLine.setVisibility(View.GONE);
        }
        AppCompatTextView termDescriptionTextView = pricePlanTubeBinding.paymentPlanCardDescription;
        List<GqlTermAndCondition> pricePlanDetailTermAndConditions2 = pricePlanDetail.getTermAndConditions();
        GqlTermAndCondition descriptionTerm = pricePlanDetailTermAndConditions2 != null
                ? CollectionsKt.firstOrNull(pricePlanDetailTermAndConditions2) : null;
        // The description shows the first terms entry's title. Its colour is disabled grey when
        // unavailable, translucent white for COLOR, and translucent dark for LIGHT or other
        // styles.
        if (descriptionTerm != null) {
            String title = descriptionTerm.getTitle();
            if (title != null && title.length() != 0) {
                termDescriptionTextView.setText(descriptionTerm.getTitle());
                ColorStateList colorStateList = !isAvailable
                        ? ResourcesCompat.getColorStateList(context.getResources(), R.color.plan_tube_title_disable, context.getTheme())
                        : Intrinsics.areEqual(pricePlanDetail.getStyle(), "LIGHT")
                        ? ResourcesCompat.getColorStateList(context.getResources(), R.color.gray_alpha70_b31f1f1f, context.getTheme())
                        : Intrinsics.areEqual(pricePlanDetail.getStyle(), "COLOR")
                        ? ResourcesCompat.getColorStateList(context.getResources(), R.color.white_transparent_b3ffffff, context.getTheme())
                        : ResourcesCompat.getColorStateList(context.getResources(), R.color.gray_alpha70_b31f1f1f, context.getTheme());
                termDescriptionTextView.setTextColor(colorStateList);
                termDescriptionTextView.setVisibility(View.VISIBLE);
            } else {
                termDescriptionTextView.setVisibility(View.GONE);
            }
        } else {
            termDescriptionTextView.setVisibility(View.GONE);
        }
        AppCompatImageView addOnInfoImageView = pricePlanTubeBinding.paymentPlanCardDescriptionInfo;
        List<GqlTermAndCondition> addOnTermAndConditions = pricePlanDetail.getTermAndConditions();
        GqlTermAndCondition termAndCondition = addOnTermAndConditions != null ? CollectionsKt.firstOrNull(addOnTermAndConditions) : null;
        // The info icon needs both a non-empty title and a non-empty hint on the first terms
        // entry. Every other case hides it.
        if (termAndCondition != null) {
            String title1 = termAndCondition.getTitle();
            if (title1 != null && title1.length() != 0) {
                String hint = termAndCondition.getHint();
                if (hint != null && hint.length() != 0) {
                    // The listener reads the hint again when it is tapped and passes it to the
                    // callback, so the callback gets that entry's current hint.
                    addOnInfoImageView.setOnClickListener(view -> callback.invoke(termAndCondition.getHint()));
                    // The icon tint follows the same availability and style rules as the
                    // description text, so the two stay matched.
                    addOnInfoImageView.setColorFilter(!isAvailable
                            ? context.getColor(R.color.plan_tube_title_disable)
                            : Intrinsics.areEqual(pricePlanDetail.getStyle(), "LIGHT")
                            ? context.getColor(R.color.gray_alpha70_b31f1f1f)
                            : Intrinsics.areEqual(pricePlanDetail.getStyle(), "COLOR")
                            ? context.getColor(R.color.white_transparent_b3ffffff)
                            : context.getColor(R.color.gray_alpha70_b31f1f1f));
                    addOnInfoImageView.setVisibility(View.VISIBLE);
                } else {
                    addOnInfoImageView.setVisibility(View.GONE);
                }
            } else {
                addOnInfoImageView.setVisibility(View.GONE);
            }
        } else {
            addOnInfoImageView.setVisibility(View.GONE);
        }
        View highlightedPricePlanMask = pricePlanTubeBinding.stroke;
        String highlight7 = pricePlanDetail.getHighlight();
        // A highlighted tube gets a translucent white 1 dp outline, and any other tube a grey one.
        // Both are transparent inside.
        highlightedPricePlanMask.setBackground(
                (highlight7 == null || highlight7.length() == 0)
                        ? highlightedPricePlanMask.getContext().getDrawable(R.drawable.shape_rectangle_solid_00000000_stroke_ffdfdfdf_1dp_radius_8dp)
                        : highlightedPricePlanMask.getContext().getDrawable(R.drawable.shape_rectangle_solid_00000000_stroke_80ffffff_1dp_radius_8dp)
        );
        View addOnTagContainer = addOnTagBinding.getRoot();
        String expiredDate = pricePlanDetail.getExpiredDate();
        // The countdown container shows only when parseDate returns a date. An unavailable tube
        // passes null in place of the expiry date.
        addOnTagContainer.setVisibility(ParseDateUtils.parseDate(isAvailable ? expiredDate : null) != null ? View.VISIBLE : View.GONE);
        // The day, hour, minute and second labels follow the style. The colon images use the
        // title's first colour, so they grey out with the title when the plan is unavailable.
        addOnTagBinding.dayText.setTextColor(PlanTubePackageUtil.INSTANCE.obtainPlanTubeDetailSecondaryTextColor(context, pricePlanDetail.getStyle()));
        addOnTagBinding.hour.setTextColor(PlanTubePackageUtil.INSTANCE.obtainPlanTubeDetailSecondaryTextColor(context, pricePlanDetail.getStyle()));
        addOnTagBinding.minText.setTextColor(PlanTubePackageUtil.INSTANCE.obtainPlanTubeDetailSecondaryTextColor(context, pricePlanDetail.getStyle()));
        addOnTagBinding.secText.setTextColor(PlanTubePackageUtil.INSTANCE.obtainPlanTubeDetailSecondaryTextColor(context, pricePlanDetail.getStyle()));
        addOnTagBinding.colonBetweenDayAndHour.setColorFilter(((Number) resolveTitleColors(context, pricePlanDetail, pricePlanVariant, isAvailable, isValidity).getFirst()).intValue());
        addOnTagBinding.colonBetweenHourAndMin.setColorFilter(((Number) resolveTitleColors(context, pricePlanDetail, pricePlanVariant, isAvailable, isValidity).getFirst()).intValue());
        addOnTagBinding.colonBetweenMinAndSec.setColorFilter(((Number) resolveTitleColors(context, pricePlanDetail, pricePlanVariant, isAvailable, isValidity).getFirst()).intValue());
    }

    // Updates the count-down digits; once the clock has run out the tube is rebound as unavailable.
    public static void bindCountDownPricePlan(LayoutPaymentPlanTubeInfoBinding binding, CountDownClock countDownClock, GqlPricePlanDetail pricePlanDetail, String pricePlanVariant, Function1<? super String, Unit> callback) {
        // The countdown views live in the nested timer binding. The day digit and its colon are
        // taken out separately because only they are hidden when no whole day remains.
        LayoutPaymentPlanCountdownTimerBinding addOnTagBinding = binding.countDownTimer;
        View day_of_day_separator = addOnTagBinding.colonBetweenDayAndHour;
        AppCompatTextView day_of_date = addOnTagBinding.day;
        // An expired clock triggers a full rebind with availability forced to FALSE, and the
        // method returns before any digit is written.
        if (countDownClock.isExpired()) {
            // The context is taken from the root view because this method is not passed one.
            Context context = binding.getRoot().getContext();
            bindPricePlanTube(binding, pricePlanDetail, pricePlanVariant, context, callback, Boolean.FALSE);
            return;
        }
        CountDownClock.ClockInfo remainingTime = countDownClock.getClockInfo();
        // The clock splits what remains into whole days and the hours, minutes and seconds left
        // under the next larger unit: 1 d 2 h 3 min 4 s shows 1, 2, 3 and 4. Digits are not
        // zero-padded.
        long j = remainingTime.getDays();
        long j2 = remainingTime.getHours();
        long j3 = remainingTime.getMinutes();
        long j4 = remainingTime.getSeconds();
        // With zero whole days the day digit and the colon after it are hidden. For example, 0 d 5
        // h 6 min 7 s shows only 5, 6 and 7.
        if (j > 0) {
            day_of_date.setVisibility(View.VISIBLE);
            // 0 is View.VISIBLE and 8 below is View.GONE. The day digit and its colon are always
            // shown and hidden together.
            day_of_day_separator.setVisibility(0);
            day_of_date.setText(String.valueOf(j));
        } else {
            day_of_date.setVisibility(8);
            day_of_day_separator.setVisibility(8);
        }
        // The hour, minute and second fields are rewritten on every call even when unchanged, and
        // their visibility is never changed here.
        addOnTagBinding.hour.setText(String.valueOf(j2));
        addOnTagBinding.min.setText(String.valueOf(j3));
        addOnTagBinding.sec.setText(String.valueOf(j4));
    }
}
