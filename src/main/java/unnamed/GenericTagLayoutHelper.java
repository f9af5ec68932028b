/*
 * Turns server tag models into PropertiesViewItem entries and lays them out in flow containers on
 * item cards. createViewItems is the single converter: it drops tags whose type name is in
 * excludedTypes, builds text or image items from each tag's style, and swallows per-tag failures.
 * The bind methods pick tag height and text size from dimension resources, call createViewItems
 * for one or more tag lists, then clear and refill a container; fillCornerContainers does this for
 * the four corners of a FlowItemCornerContainersView. Each refill clears old items first, so
 * binding again replaces tags rather than appending.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.GenericTagPropertiesModel;
import com.zentevia.asiaplay.cloud.models.type.GenericTagType;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.commonlib.util.PropertiesViewItem;
import com.zentevia.asiaplay.commonlib.widget.CornerType;
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class GenericTagLayoutHelper {

    /**
     * Names of GenericTagType constants to skip, matched against name(); a tag with a null type is
     * looked up as null in this set.
     */
    public final Set<String> excludedTypes;

    public GenericTagLayoutHelper(Set<String> set) {
        this.excludedTypes = set;
    }

    /**
     * Static so the four corner lists can be built before the call. Only IllegalStateException is
     * caught and printed, and a throw partway leaves the later corners unpopulated; any other
     * exception reaches the caller.
     */
    public static void fillCornerContainers(Context context, ArrayList<PropertiesViewItem> topLeftItems, ArrayList<PropertiesViewItem> topRightItems, ArrayList<PropertiesViewItem> bottomLeftItems, ArrayList<PropertiesViewItem> bottomRightItems, FlowItemCornerContainersView flowItemCornerContainersView) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.item_label_tags_layout_padding);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.item_label_tags_horizontal_gap);
        int dimensionPixelSize3 = context.getResources().getDimensionPixelSize(R.dimen.item_label_tags_vertical_gap);
        try {
            FlowItemsContainerLayout flowItemsContainerLayout = flowItemCornerContainersView.topLeftContainer;
            // Each corner container may be absent; null ones are skipped.
            if (flowItemsContainerLayout != null) {
                flowItemsContainerLayout.clearItems();
            }
            FlowItemsContainerLayout flowItemsContainerLayout2 = flowItemCornerContainersView.topRightContainer;
            if (flowItemsContainerLayout2 != null) {
                flowItemsContainerLayout2.clearItems();
            }
            FlowItemsContainerLayout flowItemsContainerLayout3 = flowItemCornerContainersView.bottomLeftContainer;
            if (flowItemsContainerLayout3 != null) {
                flowItemsContainerLayout3.clearItems();
            }
            FlowItemsContainerLayout flowItemsContainerLayout4 = flowItemCornerContainersView.bottomRightContainer;
            if (flowItemsContainerLayout4 != null) {
                flowItemsContainerLayout4.clearItems();
            }
            flowItemCornerContainersView.scheduleRelayout();
            flowItemCornerContainersView.setLayoutPaddingPixel(dimensionPixelSize);
            flowItemCornerContainersView.setTagsHorizontalGapPixel(dimensionPixelSize2);
            flowItemCornerContainersView.setTagsVerticalGapPixel(dimensionPixelSize3);
            // An empty list leaves its corner empty; bindCornerTags passes empty lists for hidden
            // bottom corners.
            flowItemCornerContainersView.populateCornerContainer(CornerType.TOP_LEFT, topLeftItems);
            flowItemCornerContainersView.populateCornerContainer(CornerType.TOP_RIGHT, topRightItems);
            flowItemCornerContainersView.populateCornerContainer(CornerType.BOTTOM_LEFT, bottomLeftItems);
            flowItemCornerContainersView.populateCornerContainer(CornerType.BOTTOM_RIGHT, bottomRightItems);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            System.out.println(Unit.INSTANCE);
        }
    }

    /**
     * Static but works through the given helper, so its excludedTypes still apply. The container
     * is emptied before any null check, so a null model or null bottomLeft list leaves it blank.
     * Items are laid out on one line and each TextView child is cut to one line with a trailing
     * ellipsis.
     */
    public static void populateBottomLeftTags(GenericTagLayoutHelper genericTagLayoutHelper, Context context, GenericTagInfoModel genericTagInfoModel, FlowItemsContainerLayout flowItemsContainerLayout) {
        // Fails with NullPointerException when no helper is given, before the container is
        // touched.
        genericTagLayoutHelper.getClass();
        flowItemsContainerLayout.removeAllViews();
        flowItemsContainerLayout.setSingleLineFlow(true);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size);
        if (genericTagInfoModel != null) {
            List list = genericTagInfoModel.bottomLeft;
            if (list != null) {
                Context context2 = flowItemsContainerLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // Height comes from the price-image dimension, the same one bindCornerTags uses
                // for bottom corners.
                Iterator it = CollectionsKt.toList(genericTagLayoutHelper.createViewItems(dimensionPixelSize, dimensionPixelSize2, context2, list)).iterator();
                while (it.hasNext()) {
                    flowItemsContainerLayout.addItemView((PropertiesViewItem) it.next());
                }
                // Walks every child of the container, and only TextView children are changed.
                for (int i = 0; i < flowItemsContainerLayout.getChildCount(); i++) {
                    View childAt = flowItemsContainerLayout.getChildAt(i);
                    // Guards against a null child inside the counted range.
                    if (childAt == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    if (childAt instanceof TextView) {
                        TextView textView = (TextView) childAt;
                        textView.setSingleLine();
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            }
        }
    }

    /**
     * A null model hides the whole view (8 is View.GONE) and returns. Top corners use the time/4K
     * tag height, bottom corners the price-image height, and all share one text size.
     * hideBottomLeft and hideBottomRight replace those corners' lists with empty ones, so the
     * corners are cleared rather than left with old tags. The view is shown (0 is View.VISIBLE)
     * only after fillCornerContainers returns.
     */
    public final void bindCornerTags(Context context, GenericTagInfoModel genericTagInfoModel, FlowItemCornerContainersView flowItemCornerContainersView, boolean hideBottomRight, boolean hideBottomLeft) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(flowItemCornerContainersView, "cornerContainersView");
        if (genericTagInfoModel == null) {
            flowItemCornerContainersView.setVisibility(8);
            return;
        }
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.card_item_label_time_4k_tag_view_height);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height);
        int dimensionPixelSize3 = context.getResources().getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size);
        fillCornerContainers(context, createViewItems(dimensionPixelSize, dimensionPixelSize3, context, genericTagInfoModel.topLeft), createViewItems(dimensionPixelSize, dimensionPixelSize3, context, genericTagInfoModel.topRight), hideBottomLeft ? new ArrayList<>() : createViewItems(dimensionPixelSize2, dimensionPixelSize3, context, genericTagInfoModel.bottomLeft), hideBottomRight ? new ArrayList<>() : createViewItems(dimensionPixelSize2, dimensionPixelSize3, context, genericTagInfoModel.bottomRight), flowItemCornerContainersView);
        flowItemCornerContainersView.setVisibility(0);
    }

    /**
     * Items are built before the try, though createViewItems already catches failures per tag. The
     * container is cleared first, so a null or empty list leaves it empty; an exception while
     * filling is printed and can leave the container partly filled. updateVisibility runs last,
     * after all items are added.
     */
    public final void bindFlowTags(Context context, List<GenericTagPropertiesModel> list, FlowItemsContainerLayout flowItemsContainerLayout, int tagHeight, int textSize, boolean singleLine) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(flowItemsContainerLayout, "container");
        ArrayList<PropertiesViewItem> createViewItems = createViewItems(tagHeight, textSize, context, list);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.item_label_tags_horizontal_gap);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.item_label_tags_vertical_gap);
        try {
            flowItemsContainerLayout.clearItems();
            flowItemsContainerLayout.setSingleLineFlow(singleLine);
            flowItemsContainerLayout.setItemsHorizontalGapPixel(dimensionPixelSize);
            flowItemsContainerLayout.setItemsVerticalGapPixel(dimensionPixelSize2);
            Iterator<PropertiesViewItem> it = createViewItems.iterator();
            while (it.hasNext()) {
                flowItemsContainerLayout.addItemView(it.next());
            }
            flowItemsContainerLayout.updateVisibility();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Unit.INSTANCE);
        }
    }

    /**
     * A null context returns without touching the container, so old tags stay. A null model passes
     * a null list, which clears the container. Uses the hot-pick dimensions and lets tags wrap
     * onto several lines.
     */
    public final void bindHotpickItemTags(Context context, GenericTagInfoModel genericTagInfoModel, FlowItemsContainerLayout flowItemsContainerLayout) {
        Intrinsics.checkNotNullParameter(flowItemsContainerLayout, "container");
        if (context == null) {
            return;
        }
        List list = genericTagInfoModel != null ? genericTagInfoModel.itemPage : null;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_price_image_tag_view_height);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_price_tag_text_size);
        bindFlowTags(context, list, flowItemsContainerLayout, dimensionPixelSize, dimensionPixelSize2, false);
    }

    /**
     * Like the hot-pick path, but draws bottomRight tags with the card dimensions and keeps them
     * on one line.
     */
    public final void bindBottomRightTags(Context context, GenericTagInfoModel genericTagInfoModel, FlowItemsContainerLayout flowItemsContainerLayout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(flowItemsContainerLayout, "container");
        bindFlowTags(context, genericTagInfoModel != null ? genericTagInfoModel.bottomRight : null, flowItemsContainerLayout, context.getResources().getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height), context.getResources().getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size), true);
    }

    /**
     * Returns a new list, never null, holding items in input order. Tags of excluded types, tags
     * whose style type has no matching style object, and tags whose building throws add nothing.
     * When context is an AppCompatActivity that PageLifeUtils reports destroyed, no items are
     * built and the list comes back empty. Example: a TEXT tag with a text style, an IMAGE tag
     * with a null imageStyle and a tag of an excluded type give one item.
     */
    public final ArrayList createViewItems(int tagHeight, int textSize, Context context, List list) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList arrayList = new ArrayList();
        // Both null and empty inputs return the empty list without reading excludedTypes.
        if (list == null || list.isEmpty()) {
            return arrayList;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Reset for each tag, so a tag that builds nothing, or throws before the assignment,
            // is not added.
            PropertiesViewItem propertiesViewItem = null;
            GenericTagPropertiesModel genericTagPropertiesModel = (GenericTagPropertiesModel) it.next();
            GenericTagType genericTagType = genericTagPropertiesModel.type;
            if (!CollectionsKt.contains(this.excludedTypes, genericTagType != null ? genericTagType.name() : null)) {
                try {
                    // Other contexts, such as a plain Context or a non-AppCompat Activity, skip
                    // the destroyed check.
                    if (!(context instanceof AppCompatActivity) || !PageLifeUtils.isActivityDestroyed((Activity) context)) {
                        GenericTagPropertiesModel.TagStyleType tagStyleType = genericTagPropertiesModel.styleType;
                        GenericTagPropertiesModel.TagTextStyle tagTextStyle = genericTagPropertiesModel.textStyle;
                        GenericTagPropertiesModel.TagImageStyle tagImageStyle = genericTagPropertiesModel.imageStyle;
                        // Anything other than TEXT with a text style or IMAGE with an image style,
                        // including a null style type, yields no item.
                        if (tagStyleType == GenericTagPropertiesModel.TagStyleType.TEXT && tagTextStyle != null) {
                            PropertiesViewItem propertiesViewItem2 = new PropertiesViewItem();
                            propertiesViewItem2.type = "TEXT";
                            propertiesViewItem2.text = tagTextStyle.title;
                            propertiesViewItem2.textColor = tagTextStyle.textColor;
                            // The bold flag is stored in enabled, which later picks the bold or
                            // regular font.
                            propertiesViewItem2.enabled = tagTextStyle.textBold;
                            propertiesViewItem2.highlightText = tagTextStyle.symbol;
                            propertiesViewItem2.highlightColor = tagTextStyle.symbolColor;
                            propertiesViewItem2.backgroundColor = tagTextStyle.backgroundColor;
                            propertiesViewItem2.roundCorners = tagTextStyle.backgroundBorderRadius;
                            propertiesViewItem2.shadowEnabled = tagTextStyle.backgroundShadow;
                            propertiesViewItem2.shadowColor = tagTextStyle.backgroundShadowColor;
                            // Height and text size are the caller's values, not the tag's.
                            propertiesViewItem2.minHeight = tagHeight;
                            propertiesViewItem2.textSize = textSize;
                            try {
                                // A failure here is printed and the typeface stays unset by this
                                // code; the item is still added.
                                propertiesViewItem2.typeface = propertiesViewItem2.enabled.equals(Boolean.TRUE) ? Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf") : Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed.ttf");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                System.out.println(Unit.INSTANCE);
                            }
                            try {
                                // The letter spacing is read but not applied to the item.
                                TypedValue typedValue = new TypedValue();
                                context.getResources().getValue(R.dimen.item_label_time_4k_price_tag_letter_spacing, typedValue, true);
                                typedValue.getFloat();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                System.out.println(Unit.INSTANCE);
                            }
                            // Padding, corner radius, shadow offsets and blur come from resources
                            // and are the same for every text tag, apart from the model's
                            // backgroundBorderRadius held in roundCorners.
                            propertiesViewItem2.paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.item_label_time_4k_price_tag_text_padding_horizontal);
                            propertiesViewItem2.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.item_label_time_4k_price_tag_background_radius);
                            propertiesViewItem2.shadowDx = context.getResources().getDimensionPixelSize(R.dimen.item_label_tags_shadow_x);
                            propertiesViewItem2.shadowDy = context.getResources().getDimensionPixelSize(R.dimen.item_label_tags_shadow_y);
                            propertiesViewItem2.shadowRadius = context.getResources().getDimensionPixelSize(R.dimen.item_label_tags_shadow_blur_radius);
                            propertiesViewItem = propertiesViewItem2;
                        } else if (tagStyleType == GenericTagPropertiesModel.TagStyleType.IMAGE && tagImageStyle != null) {
                            PropertiesViewItem propertiesViewItem3 = new PropertiesViewItem();
                            propertiesViewItem3.type = "IMAGE";
                            // Image items get only a height and a URL; no text size is set.
                            propertiesViewItem3.minHeight = tagHeight;
                            String smallUrl = tagImageStyle.small;
                            String mediumUrl = tagImageStyle.medium;
                            String largeUrl = tagImageStyle.large;
                            // Prefer the largest available image.
                            if (largeUrl == null) {
                                // Example: large null, medium "m.png" and small "s.png" give
                                // "m.png"; all three null give a null URL, and the item is still
                                // added.
                                if (mediumUrl != null) {
                                    smallUrl = mediumUrl;
                                }
                            } else {
                                smallUrl = largeUrl;
                            }
                            propertiesViewItem3.imageUrl = smallUrl;
                            propertiesViewItem = propertiesViewItem3;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building one tag is printed and the loop moves on to the
                    // next tag.
                    e.printStackTrace();
                    System.out.println(Unit.INSTANCE);
                }
                if (propertiesViewItem != null) {
                    arrayList.add(propertiesViewItem);
                }
            }
        }
        return arrayList;
    }
}
