/*
 * Builds and fills the information view for one price-plan tube. The constructor parses the tube's
 * style string into a PricePlanTubeStyle and wraps each price plan in a PaymentPlanTubeCard.
 * createInfoView inflates the tube layout into a container, binds its child views, and fills the
 * icon, title, subtitle, terms-and-conditions bullets, the details link, each card's detail view
 * and the tax note. The parsed style drives the title colour, bullet tint and background. The
 * callbacks are passed on to the cards, the hint icons and the details link, and the binding is
 * set only once createInfoView has run.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTube;
import com.zentevia.asiaplay.cloud.model3.GqlTermAndCondition;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanTubeStyle;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.databinding.ItemPaymentPlanTubeInfoBinding;
import com.zentevia.asiaplay.payment.model.plan.plancard2025.PlanTubeDetailRenderer;
import com.zentevia.asiaplay.payment.model.plan.plancard2025.PlanTubeInfoRenderer;
import com.zentevia.asiaplay.payment.model.plan.plancard2025.PlanTubePackageUtil;
import com.zentevia.asiaplay.payment.model.plan.plancard2025.TermAndConditionSelectData;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.utils.SpannableStringHelper;
import com.zentevia.asiaplay.view.text.CenterAlignableImageSpan;
import android.view.ViewGroup;
import com.zentevia.asiaplay.utils.SimpleUnderlineSpan;
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import java.util.Collections;
import kotlin.collections.CollectionsKt;

public final class PaymentPlanTubeRenderer implements PlanTubeInfoRenderer {
    /**
     * Never null, because the constructor checks it; createInfoView reads title, subtitle, terms
     * and type from it on every call.
     */
    public final GqlPricePlanTube planTube;

    /**
     * May be null; the hint-icon click checks it before invoking, and each card also receives it.
     */
    public final Function1<String, Unit> onTextClick;
    /**
     * One detail renderer per price plan, in the order the tube lists them, built once in the
     * constructor.
     */
    public final ArrayList<PlanTubeDetailRenderer> items;
    /**
     * The parsed form is used for the title colour, bullet tint and background. The cards and
     * TermAndConditionSelectData receive the raw style string instead.
     */
    public final PricePlanTubeStyle style;
    public final ValueAnimator animator;
    public final Function1<TermAndConditionSelectData, Unit> onTermClick;
    public final Function3<GqlPricePlanDetail, Integer, GqlPricePlanPackageType, Unit> onPackageClick;
    public boolean initialized;
    /**
     * Null until createInfoView runs; each call replaces it with a binding to the newly inflated
     * view.
     */
    public ItemPaymentPlanTubeInfoBinding binding;

    public PaymentPlanTubeRenderer(GqlPricePlanTube gqlPricePlanTube,
            Function3<? super GqlPricePlanDetail, ? super Integer, ? super GqlPricePlanPackageType, Unit> onPackageClick,
            Function1<? super TermAndConditionSelectData, Unit> onTermClick,
            Function1<? super String, Unit> onTextClick) {
        // Only the tube is required; any of the three callbacks may be null.
        Intrinsics.checkNotNullParameter(gqlPricePlanTube, "planTube");
        this.planTube = gqlPricePlanTube;
        this.onPackageClick = (Function3) onPackageClick;
        this.onTermClick = (Function1) onTermClick;
        this.onTextClick = (Function1) onTextClick;
        PricePlanTubeStyle pricePlanTubeStyle;
        String style = gqlPricePlanTube.getStyle();
        // A null style, or one that names no PricePlanTubeStyle constant, falls back to DEFAULT.
        if (style == null) {
            pricePlanTubeStyle = PricePlanTubeStyle.DEFAULT;
        } else {
            // Enum.valueOf needs an exact, case-sensitive match, so a string such as "primary" in
            // lower case also ends up as DEFAULT.
            try {
                pricePlanTubeStyle = PricePlanTubeStyle.valueOf(style);
            } catch (IllegalArgumentException e) {
                pricePlanTubeStyle = PricePlanTubeStyle.DEFAULT;
            }
        }
        this.style = pricePlanTubeStyle;
        List<GqlPricePlanDetail> pricePlans = gqlPricePlanTube.getPricePlans();
        GqlPricePlanPackageType type = gqlPricePlanTube.getType();
        // The raw string, which may be null or unrecognised, goes unparsed to every card.
        String style2 = gqlPricePlanTube.getStyle();
        ArrayList<PlanTubeDetailRenderer> result = new ArrayList<>();
        if (pricePlans != null) {
            // The plans are copied into a new list first, so the loop walks that copy rather than
            // the tube's own list.
            List<GqlPricePlanDetail> plans = CollectionsKt.toCollection(pricePlans, new ArrayList());
            for (int i = 0; i < plans.size(); i++) {
                GqlPricePlanDetail data = plans.get(i);
                // Every card gets the tube's package type and raw style together with the
                // package-click and text-click callbacks.
                result.add(new PaymentPlanTubeCard(data, type, style2, onPackageClick, onTextClick));
            }
        }
        this.items = result;
        ValueAnimator animValue = ValueAnimator.ofInt(0, 1);
        animValue.setDuration(300L);
        this.animator = animValue;
    }

    @Override
    public final List<PlanTubeDetailRenderer> getDetailRenderers() {
        return this.items;
    }

    @Override
    public final ItemPaymentPlanTubeInfoBinding createInfoView(BaseFragment baseFragment, ViewGroup container,
            Context context) {
        // The view is inflated against the container with attachToRoot false so it takes the
        // container's layout params, then added by hand; each call adds one more item view to the
        // container.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_payment_plan_tube_info, container, false);
        container.addView(itemView);
        // id always holds the id of the view being looked up. When a lookup returns null, the
        // nested ifs fall through to the final throw, which names that id; for example, a missing
        // textTaxTerm leaves id at R.id.textTaxTerm.
        int id = R.id.imgIcon;
        AppCompatImageView imgIcon = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.imgIcon);
        if (imgIcon != null) {
            id = R.id.planInfoList;
            LinearLayoutCompat planInfoList = (LinearLayoutCompat) ViewBindings.findChildViewById(itemView,
                    R.id.planInfoList);
            if (planInfoList != null) {
                id = R.id.termAndConditionContainer;
                LinearLayoutCompat termAndConditionContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(itemView,
                        R.id.termAndConditionContainer);
                if (termAndConditionContainer != null) {
                    id = R.id.textGradientTitle;
                    LinearGradientTextView textGradientTitle = (LinearGradientTextView) ViewBindings.findChildViewById(
                            itemView, R.id.textGradientTitle);
                    if (textGradientTitle != null) {
                        id = R.id.textSubtitle;
                        AppCompatTextView textSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(itemView,
                                R.id.textSubtitle);
                        if (textSubTitle != null) {
                            id = R.id.textTaxTerm;
                            AppCompatTextView textTaxTerm = (AppCompatTextView) ViewBindings.findChildViewById(
                                    itemView, R.id.textTaxTerm);
                            if (textTaxTerm != null) {
                                id = R.id.textTnCButton;
                                CheckedTextLayout textTnCButton = (CheckedTextLayout) ViewBindings.findChildViewById(
                                        itemView, R.id.textTnCButton);
                                if (textTnCButton != null) {
                                    id = R.id.textTubeTnCDetail;
                                    AppCompatTextView textTubeTnCDetail = (AppCompatTextView) ViewBindings.findChildViewById(
                                            itemView, R.id.textTubeTnCDetail);
                                    if (textTubeTnCDetail != null) {
                                        id = R.id.tubeInfo;
                                        ConstraintLayout tubeInfo = (ConstraintLayout) ViewBindings.findChildViewById(
                                                itemView, R.id.tubeInfo);
                                        if (tubeInfo != null) {
                                            id = R.id.viewShadow;
                                            TargetBackgroundShadowView viewShadow = (TargetBackgroundShadowView) ViewBindings.findChildViewById(
                                                    itemView, R.id.viewShadow);
                                            if (viewShadow != null) {
                                                // The root is cast to ConstraintLayout, and the
                                                // binding keeps the root together with all ten
                                                // children found above.
                                                this.binding = new ItemPaymentPlanTubeInfoBinding((ConstraintLayout) itemView,
                                                        imgIcon, planInfoList, termAndConditionContainer, textGradientTitle, textSubTitle,
                                                        textTaxTerm, textTnCButton, textTubeTnCDetail, tubeInfo, viewShadow);

                                                // Icons exist only for "TW": one for single and
                                                // group plans each, and one ticket for TVOD and
                                                // PVOD. Anything else leaves icon null, which hides
                                                // the image.
                                                GqlPricePlanPackageType planType = this.planTube.getType();
                                                Integer icon = PlanTubePackageUtil.INSTANCE.obtainPlanTubeTypeIcon(planType);
                                                if (icon != null) {
                                                    int resId = icon.intValue();
                                                    imgIcon.setVisibility(View.VISIBLE);
                                                    imgIcon.setImageResource(resId);
                                                } else {
                                                    imgIcon.setVisibility(View.GONE);
                                                }
                                                String title = this.planTube.getTitle();
                                                PricePlanTubeStyle planTubeStyle = this.style;
                                                // A null or empty title hides the title view;
                                                // otherwise the style picks how it is coloured.
                                                if (title != null && title.length() != 0) {
                                                    textGradientTitle.setVisibility(View.VISIBLE);
                                                    textGradientTitle.setText(title);
                                                    Intrinsics.checkNotNullParameter(planTubeStyle, "planTubeStyle");
                                                    // PRIMARY gets a two-colour gradient, SECONDARY the
                                                    // normal title colour, and DEFAULT or any other
                                                    // constant the basic colour.
                                                    switch (planTubeStyle) {
                                                        case PRIMARY:
                                                            textGradientTitle.setGradientColors(
                                                                    context.getColor(R.color.plan_tube_title_primary_gradient_start),
                                                                    context.getColor(R.color.plan_tube_title_primary_gradient_end));
                                                            break;
                                                        case SECONDARY:
                                                            textGradientTitle.setTextColor(context.getColor(R.color.plan_tube_title_normal));
                                                            break;
                                                        default:
                                                            textGradientTitle.setTextColor(context.getColor(R.color.plan_tube_title_basic));
                                                            break;
                                                    }
                                                } else {
                                                    textGradientTitle.setVisibility(View.GONE);
                                                }
                                                List<GqlTermAndCondition> termAndCondition = this.planTube.getTermAndConditions();
                                                List tncs;
                                                // A null term list is treated like an empty one; a
                                                // non-null list is copied before use.
                                                if (termAndCondition != null) {
                                                    tncs = CollectionsKt.toCollection(termAndCondition, new ArrayList());
                                                } else {
                                                    tncs = Collections.emptyList();
                                                }
                                                // This is computed before the subtitle check because
                                                // hiding the subtitle depends on whether any terms
                                                // exist.
                                                boolean tncIsEmpty = tncs.isEmpty();
                                                String planTubeSubTitle = this.planTube.getSubTitle();
                                                // A non-empty subtitle is always shown. An empty
                                                // subtitle is hidden only when there are also no
                                                // terms; with terms present, it keeps the visibility
                                                // it had in the layout.
                                                if (planTubeSubTitle != null && planTubeSubTitle.length() != 0) {
                                                    textSubTitle.setVisibility(View.VISIBLE);
                                                    textSubTitle.setText(planTubeSubTitle);

                                                } else if (tncIsEmpty) {
                                                    textSubTitle.setVisibility(View.GONE);
                                                }

                                                // Terms make both the container and the details link
                                                // visible; the link may be hidden again below if no
                                                // detail lines remain.
                                                if (!tncs.isEmpty()) {
                                                    termAndConditionContainer.setVisibility(View.VISIBLE);
                                                    textTubeTnCDetail.setVisibility(View.VISIBLE);
                                                    for (GqlTermAndCondition tnc : (List<GqlTermAndCondition>) tncs) {
                                                        // Each bullet is inflated against the terms
                                                        // container for its layout params but is not
                                                        // attached until it is inserted below.
                                                        View bulletView = LayoutInflater.from(context)
                                                                .inflate(R.layout.item_payment_plan_tube_info_tnc_bullet, termAndConditionContainer, false);

                                                        // This uses the same id tracking as the outer
                                                        // lookups, so a bullet missing either child reaches
                                                        // the throw after this block, named by bulletId.
                                                        int bulletId = R.id.planInfoHeaderDescription;
                                                        AppCompatTextView planInfoHeaderDescription = (AppCompatTextView) ViewBindings.findChildViewById(
                                                                bulletView, R.id.planInfoHeaderDescription);
                                                        if (planInfoHeaderDescription != null) {
                                                            bulletId = R.id.planInfoHeaderDescriptionBullet;
                                                            AppCompatImageView planInfoHeaderDescriptionBullet = (AppCompatImageView) ViewBindings.findChildViewById(
                                                                    bulletView, R.id.planInfoHeaderDescriptionBullet);
                                                            if (planInfoHeaderDescriptionBullet != null) {
                                                                ConstraintLayout data = (ConstraintLayout) bulletView;
                                                                boolean termAndConditionImportant = tnc.getImportant();
                                                                PricePlanTubeStyle tubeStyle = this.style;
                                                                Intrinsics.checkNotNullParameter(tubeStyle, "tubeStyle");
                                                                // The tint starts as normal. PRIMARY picks featured
                                                                // for important terms and normal otherwise,
                                                                // SECONDARY keeps normal, and any other style uses
                                                                // basic. For example, an important term in a DEFAULT
                                                                // tube is tinted basic, not featured.
                                                                int termAndConditionColorId = R.color.plan_tube_tnc_normal;
                                                                switch (tubeStyle) {
                                                                    case PRIMARY:
                                                                        termAndConditionColorId = termAndConditionImportant ? R.color.plan_tube_tnc_featured : R.color.plan_tube_tnc_normal;
                                                                        break;
                                                                    case SECONDARY:
                                                                        break;
                                                                    default:
                                                                        termAndConditionColorId = R.color.plan_tube_tnc_basic;
                                                                        break;
                                                                }

                                                                String title3 = tnc.getTitle();
                                                                // A term with a null or empty title gets no text and
                                                                // no tint, and its bullet is never added, but the
                                                                // loop still moves on to the next term.
                                                                if (title3 != null && title3.length() != 0) {
                                                                    String title2 = tnc.getTitle();
                                                                    Intrinsics.checkNotNull(title2);
                                                                    String hint = tnc.getHint();
                                                                    // A term with a hint gets a trailing tappable info
                                                                    // icon after its title; a term without one gets the
                                                                    // plain title text.
                                                                    if (hint != null && hint.length() != 0) {
                                                                        Drawable drawable = context.getDrawable(
                                                                                R.drawable.vector_ic_plan_tube_tnc_benefit_info);
                                                                        CenterAlignableImageSpan icon2 = null;
                                                                        if (drawable != null) {
                                                                            // The bounds are set to the drawable's intrinsic
                                                                            // size so the image span draws it at that size.
                                                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                                                            icon2 = new CenterAlignableImageSpan(drawable, 100);
                                                                        }
                                                                        if (icon2 != null) {
                                                                            // Two spaces are appended, and the icon and click
                                                                            // span cover only the last one, leaving a single
                                                                            // visible space before the icon. For example, "Tax"
                                                                            // becomes "Tax  " with length 5, so both spans cover
                                                                            // [4, 5).
                                                                            String withSpace = title2.concat("  ");
                                                                            int lastCharIndex = withSpace.length() - 1;
                                                                            int textSize = withSpace.length();
                                                                            SpannableStringHelper builder = new SpannableStringHelper(withSpace);
                                                                            builder.setSpans(lastCharIndex, textSize, Collections.singletonList(icon2));
                                                                            // Tapping the icon hands the term's hint on.
                                                                            builder.addClickableSpan(lastCharIndex, textSize, null, clicked -> {
                                                                                // If no text callback was given, tapping the icon
                                                                                // does nothing.
                                                                                if (onTextClick != null) {
                                                                                    onTextClick.invoke(tnc.getHint());
                                                                                }
                                                                                return Unit.INSTANCE;
                                                                            }, false);
                                                                            builder.applyTo(planInfoHeaderDescription, Integer.MAX_VALUE);
                                                                        }
                                                                    } else {
                                                                        planInfoHeaderDescription.setText(title2);
                                                                    }
                                                                    Resources resources = context.getResources();
                                                                    Resources.Theme theme = context.getTheme();
                                                                    // The bullet image is tinted with the colour chosen
                                                                    // above, resolved against the context's theme.
                                                                    planInfoHeaderDescriptionBullet.setImageTintList(
                                                                            ColorStateList.valueOf(resources.getColor(termAndConditionColorId, theme)));
                                                                    // Inserting at childCount - 1 places each bullet
                                                                    // before the container's current last child and
                                                                    // keeps the terms in order. With children [x], the
                                                                    // first bullet goes to 0, giving [b1, x], and the
                                                                    // second goes to 1, giving [b1, b2, x]. In an empty
                                                                    // container the index is -1, which appends.
                                                                    termAndConditionContainer.addView(data, termAndConditionContainer.getChildCount() - 1);
                                                                }
                                                                // This is reached only when both bullet children
                                                                // were found, so it skips the throw below.
                                                                continue;
                                                            }
                                                        }
                                                        // This is reached only when a bullet child lookup
                                                        // returned null; bulletId names the first view that
                                                        // was missing.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(
                                                                bulletView.getResources().getResourceName(bulletId)));
                                                    }

                                                    // A missing title is replaced by an empty string so
                                                    // the select data never carries null here.
                                                    String termAndConditionTitle = planTube.getTermAndConditionTitle();
                                                    if (termAndConditionTitle == null) {
                                                        termAndConditionTitle = "";
                                                    }
                                                    List<String> termAndConditionDetail = planTube.getTermAndConditionDetail();
                                                    List termAndConditionDetails;
                                                    if (termAndConditionDetail == null) {
                                                        termAndConditionDetails = Collections.emptyList();
                                                    } else {
                                                        List<String> details = CollectionsKt.toCollection(termAndConditionDetail, new ArrayList());
                                                        List<String> nonEmptyDetails = new ArrayList<>();
                                                        // Empty detail strings are dropped. For example,
                                                        // ["a", "", "b"] becomes ["a", "b"], and a list
                                                        // holding only empty strings leaves nothing, which
                                                        // hides the link.
                                                        for (String it : details) {
                                                            if (it.length() > 0) {
                                                                nonEmptyDetails.add(it);
                                                            }
                                                        }
                                                        termAndConditionDetails = nonEmptyDetails;
                                                    }
                                                    // This bundles what the details link hands on: the
                                                    // title, the filtered detail lines, the tube type
                                                    // and the raw style string.
                                                    TermAndConditionSelectData termAndConditionDetail2 = new TermAndConditionSelectData(
                                                            termAndConditionTitle, termAndConditionDetails, planTube.getType(),
                                                            planTube.getStyle());
                                                    // With no detail lines left, the link is hidden even
                                                    // though the terms container stays visible.
                                                    if (termAndConditionDetails.isEmpty()) {
                                                        textTubeTnCDetail.setVisibility(View.GONE);
                                                    } else {
                                                        Resources resources = textTubeTnCDetail.getContext().getResources();
                                                        String string = resources.getString(R.string.payment_plan_more_details);
                                                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                        // The grey colour is read without a theme, unlike
                                                        // the bullet tint above.
                                                        int color = resources.getColor(R.color.gray_ff999999, null);
                                                        SpannableStringBuilder spannable = new SpannableStringBuilder(string);
                                                        // The underline span covers the whole label, from 0
                                                        // to its length.
                                                        spannable.setSpan(new SimpleUnderlineSpan(1.0f, color, 5), 0,
                                                                string.length(), 33);
                                                        textTubeTnCDetail.setText(spannable);
                                                        // The click listener is built from the link view,
                                                        // this renderer and the select data assembled above.
                                                        textTubeTnCDetail.setOnClickListener(new DebouncedClickListener(
                                                                textTubeTnCDetail, this, termAndConditionDetail2));
                                                    }
                                                } else {
                                                    // With no terms, both the terms container and the
                                                    // details link are hidden.
                                                    termAndConditionContainer.setVisibility(View.GONE);
                                                    textTubeTnCDetail.setVisibility(View.GONE);
                                                }

                                                LinearLayoutCompat planInfoContainer = this.binding.planInfoList;
                                                // The list is cleared first so it holds only the
                                                // detail views added by the loop below.
                                                if (planInfoContainer.getChildCount() != 0) {
                                                    planInfoContainer.removeAllViews();
                                                }
                                                ArrayList planItems = this.items;
                                                int i = 0;
                                                for (int size = planItems.size(); i < size; ++i) {
                                                    Object entry = planItems.get(i);
                                                    PlanTubeDetailRenderer item = (PlanTubeDetailRenderer) entry;
                                                    // Each detail renderer adds its own view into the
                                                    // plan list and is told the total number of
                                                    // renderers.
                                                    item.createDetailView(context, baseFragment, planInfoContainer, this.items.size());
                                                }
                                                // Only the style whose ordinal is 2 gets the stroked
                                                // background and a visible shadow; every other style
                                                // gets the plain rounded background with the shadow
                                                // hidden.
                                                switch (this.style.ordinal()) {
                                                    case 2:
                                                        this.binding.tubeInfo.setBackgroundResource(R.drawable.shape_rectangle_solid_ffefefef_stroke_fd7f1f_alpha80_2dp_radius_8dp);
                                                        this.binding.viewShadow.setVisibility(View.VISIBLE);
                                                        break;
                                                    default:
                                                        this.binding.tubeInfo.setBackgroundResource(R.drawable.shape_rectangle_solid_ffefefef_radius_8dp);
                                                        this.binding.viewShadow.setVisibility(View.GONE);
                                                        break;
                                                }
                                                int visibility;
                                                // The tax note is visible only when the territory
                                                // code is "ID" and the tube type is not FREE. For
                                                // example, "ID" with FREE hides it, and any other
                                                // territory hides it too.
                                                if (Intrinsics.areEqual((Object) RegionSku.getTerritoryCode(), (Object) "ID")) {
                                                    if (planTube.getType() != GqlPricePlanPackageType.FREE) {
                                                        visibility = View.VISIBLE;
                                                    } else {
                                                        visibility = View.GONE;
                                                    }
                                                } else if (Intrinsics.areEqual(RegionSku.getTerritoryCode(), "TW")) {
                                                    visibility = View.GONE;
                                                } else {
                                                    visibility = View.GONE;
                                                }
                                                this.binding.textTaxTerm.setVisibility(visibility);
                                                // The same binding is kept in the binding field and
                                                // returned to the caller.
                                                return this.binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown whenever one of the outer lookups returned null, naming the view id that was
        // being looked up at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView
                .getResources().getResourceName(id)));
    }
}
