/*
 * Turns tag models into PropertiesViewItem descriptions and places them into either the
 * four-corner container of an item view or a flow container. Each bind or populate method reads
 * pixel sizes from dimension resources and passes one tag list at a time to buildTagItems.
 * buildTagItems drops tags whose type name is in excludedTagNames and calls createViewItem for the
 * rest. The resulting items go to setCornerContainers or straight into a FlowItemsContainerLayout.
 * The only state is the excluded-name set, which is fixed when the helper is constructed.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel
import com.zentevia.asiaplay.cloud.models.GenericTagPropertiesModel
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.commonlib.util.PropertiesViewItem
import com.zentevia.asiaplay.commonlib.widget.CornerType
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout

/**
 * Helper class to handle the logic for creating and binding property/tag views (text, images).
 */
class PropertiesViewItemHelper(private val excludedTagNames: Set<String>) {


    /**
     * Returns a TEXT item, an IMAGE item or null. It returns null when the activity check fails,
     * when the style type is neither TEXT nor IMAGE, or when the style object that matches the
     * type is null. It also returns null when an exception escapes the inner try blocks. For
     * example, styleType TEXT with a null textStyle gives null; it does not fall through to the
     * image branch.
     */
    fun createViewItem(context: Context, tagModel: GenericTagPropertiesModel, viewHeightPixel: Int, textSizePixel: Int): PropertiesViewItem? {
        try {
            // The check runs only for an AppCompatActivity. Any other Context, such as an
            // application context, skips it and goes on to build the item.
            if (context is AppCompatActivity && PageLifeUtils.isActivityDestroyed(context)) {
                return null
            }

            val styleType = tagModel.styleType
            val textStyle = tagModel.textStyle
            val imageStyle = tagModel.imageStyle

            if (styleType == GenericTagPropertiesModel.TagStyleType.TEXT && textStyle != null) {
                val propertiesViewItem = PropertiesViewItem()
                propertiesViewItem.type = "TEXT"
                propertiesViewItem.text = textStyle.title
                propertiesViewItem.textColor = textStyle.textColor
                // The enabled field carries the textBold flag, and the font choice below reads it
                // from here.
                propertiesViewItem.enabled = textStyle.textBold
                propertiesViewItem.highlightText = textStyle.symbol
                propertiesViewItem.highlightColor = textStyle.symbolColor
                propertiesViewItem.backgroundColor = textStyle.backgroundColor
                propertiesViewItem.roundCorners = textStyle.backgroundBorderRadius
                propertiesViewItem.shadowEnabled = textStyle.backgroundShadow
                propertiesViewItem.shadowColor = textStyle.backgroundShadowColor
                // Height comes from the caller, so corner binders can give top corners and bottom
                // corners different heights with the same text size.
                propertiesViewItem.minHeight = viewHeightPixel
                propertiesViewItem.textSize = textSizePixel

                // Load font
                try {
                    // The comparison is with true, so a null bold flag selects the regular font.
                    val fontPath = if (propertiesViewItem.enabled == true) {
                        "fonts/RobotoCondensed-Bold.ttf"
                    } else {
                        "fonts/RobotoCondensed.ttf"
                    }
                    // If the asset cannot be loaded, the exception is only logged. The typeface
                    // stays unset and the item is still returned.
                    propertiesViewItem.typeface = Typeface.createFromAsset(context.assets, fontPath)
                } catch (e: Exception) {
                    println(e.printStackTrace())
                }

                // Load letter spacing
                try {
                    val letterSpacingValue = TypedValue()
                    // Passing true resolves any resource reference, and the value is then read as
                    // a float. If the lookup throws, letterSpacing stays unset and the item is
                    // still built.
                    context.resources.getValue(R.dimen.item_label_time_4k_price_tag_letter_spacing, letterSpacingValue, true)
                    propertiesViewItem.letterSpacing = letterSpacingValue.float
                } catch (e: Exception) {
                    println(e.printStackTrace())
                }

                // These lookups sit outside the inner try blocks. A missing dimension therefore
                // reaches the outer catch, and the whole item becomes null.
                propertiesViewItem.paddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.item_label_time_4k_price_tag_text_padding_horizontal)
                propertiesViewItem.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.item_label_time_4k_price_tag_background_radius)
                propertiesViewItem.shadowDx = context.resources.getDimensionPixelSize(R.dimen.item_label_tags_shadow_x)
                propertiesViewItem.shadowDy = context.resources.getDimensionPixelSize(R.dimen.item_label_tags_shadow_y)
                propertiesViewItem.shadowRadius = context.resources.getDimensionPixelSize(R.dimen.item_label_tags_shadow_blur_radius)

                return propertiesViewItem
            } else if (styleType == GenericTagPropertiesModel.TagStyleType.IMAGE && imageStyle != null) {
                val propertiesViewItem = PropertiesViewItem()
                // Image items ignore textSizePixel and take only the height and one URL.
                propertiesViewItem.type = "IMAGE"
                propertiesViewItem.minHeight = viewHeightPixel
                // The largest image given is shown.
                propertiesViewItem.imageUrl = imageStyle.large ?: imageStyle.medium ?: imageStyle.small

                // If large, medium and small are all null, the item is still returned, with a null
                // imageUrl.
                return propertiesViewItem
            }
        } catch (e: Exception) {
            // Any failure is logged and control falls through to the null return below.
            println(e.printStackTrace())
        }
        return null
    }

    /**
     * Binds tags to the corner containers of a card item view.
     */
    fun bindCardCornerTags(context: Context, tagsItem: GenericTagInfoModel?, cornerContainersView: FlowItemCornerContainersView) {
        // A null tagsItem only hides the whole corners view and leaves its contents as they are.
        // Otherwise three corners are filled and an empty list is passed for bottom-right.
        if (tagsItem != null) {
            val cardTagViewHeightPixel = context.resources.getDimensionPixelSize(R.dimen.card_item_label_time_4k_tag_view_height)
            // Bottom-left uses the price image height, while the top corners use the tag view
            // height. All three corners share one text size.
            val cardPriceTagViewHeightPixel = context.resources.getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height)
            val cardTagTextSizePixel = context.resources.getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size)

            val topLeftItems = buildTagItems(context, tagsItem.topLeft, cardTagViewHeightPixel, cardTagTextSizePixel)
            val topRightItems = buildTagItems(context, tagsItem.topRight, cardTagViewHeightPixel, cardTagTextSizePixel)
            val bottomLeftItems = buildTagItems(context, tagsItem.bottomLeft, cardPriceTagViewHeightPixel, cardTagTextSizePixel)

            setCornerContainers(context, topLeftItems, topRightItems, bottomLeftItems, ArrayList(), cornerContainersView)
            cornerContainersView.visibility = View.VISIBLE
        } else {
            cornerContainersView.visibility = View.GONE
        }
    }

    /**
     * Populates a generic [FlowItemsContainerLayout] with tags.
     */
    fun populateFlowContainer(context: Context, tagsList: List<GenericTagPropertiesModel>?, container: FlowItemsContainerLayout, viewHeightPixel: Int, textSizePixel: Int, singleLineFlow: Boolean) {
        // The items and the two gap dimensions are resolved before the try block. A missing gap
        // dimension is therefore thrown to the caller instead of being logged.
        val propertiesViewItems = buildTagItems(context, tagsList, viewHeightPixel, textSizePixel)

        val tagsHorizontalGapPixel = context.resources.getDimensionPixelSize(R.dimen.item_label_tags_horizontal_gap)
        val tagsVerticalGapPixel = context.resources.getDimensionPixelSize(R.dimen.item_label_tags_vertical_gap)

        try {
            // The container is cleared and reconfigured before anything is added, so the gap and
            // flow settings are in place for the new items.
            container.clearItems()
            container.singleLineFlow = singleLineFlow
            container.itemsHorizontalGapPixel = tagsHorizontalGapPixel
            container.itemsVerticalGapPixel = tagsVerticalGapPixel

            propertiesViewItems.forEach { container.addItemView(it) }
            // This runs after all items are added, so it sees the final item count; with a null or
            // empty tag list that count is zero.
            container.updateVisibility()

        } catch (e: Exception) {
            println(e.printStackTrace())
        }
    }

    /**
     * Each list is copied into a new ArrayList, and a null list becomes an empty one through
     * orEmpty, so the corners view never receives the caller's list objects. Only
     * IllegalStateException is caught here; any other exception reaches the caller.
     */
    private fun setCornerContainers(context: Context, topLeftTagsItems: MutableList<PropertiesViewItem>?, topRightTagsItems: MutableList<PropertiesViewItem>?, bottomLeftTagsItems: MutableList<PropertiesViewItem>?, bottomRightTagsItems: MutableList<PropertiesViewItem>?, cornerContainersView: FlowItemCornerContainersView) {
        val layoutPaddingPixel = context.resources.getDimensionPixelSize(R.dimen.item_label_tags_layout_padding)
        val tagsHorizontalGapPixel = context.resources.getDimensionPixelSize(R.dimen.item_label_tags_horizontal_gap)
        val tagsVerticalGapPixel = context.resources.getDimensionPixelSize(R.dimen.item_label_tags_vertical_gap)

        try {
            // Each corner is cleared as its items are set, so rebinding replaces earlier tags
            // instead of adding to them.
            cornerContainersView.layoutPaddingPixel = layoutPaddingPixel
            cornerContainersView.tagsHorizontalGapPixel = tagsHorizontalGapPixel
            cornerContainersView.tagsVerticalGapPixel = tagsVerticalGapPixel

            cornerContainersView.populateCornerContainer(CornerType.TOP_LEFT, ArrayList(topLeftTagsItems.orEmpty()))
            cornerContainersView.populateCornerContainer(CornerType.TOP_RIGHT, ArrayList(topRightTagsItems.orEmpty()))
            cornerContainersView.populateCornerContainer(CornerType.BOTTOM_LEFT, ArrayList(bottomLeftTagsItems.orEmpty()))
            cornerContainersView.populateCornerContainer(CornerType.BOTTOM_RIGHT, ArrayList(bottomRightTagsItems.orEmpty()))
        } catch (e: IllegalStateException) {
            println(e.printStackTrace())
        }
    }

    /**
     * Works like bindCardCornerTags, but uses the hotpick item-page dimensions and fills all four
     * corners. Both bottom corners use the price image height.
     */
    fun bindHotpickCornerTags(context: Context, tagsItem: GenericTagInfoModel?, cornerContainersView: FlowItemCornerContainersView) {
        if (tagsItem != null) {
            val tagViewHeight = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_tag_view_height)
            val priceTagViewHeight = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_price_image_tag_view_height)
            val tagTextSize = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_price_tag_text_size)

            val topLeftItems = buildTagItems(context, tagsItem.topLeft, tagViewHeight, tagTextSize)
            val topRightItems = buildTagItems(context, tagsItem.topRight, tagViewHeight, tagTextSize)
            val bottomLeftItems = buildTagItems(context, tagsItem.bottomLeft, priceTagViewHeight, tagTextSize)
            val bottomRightItems = buildTagItems(context, tagsItem.bottomRight, priceTagViewHeight, tagTextSize)

            setCornerContainers(context, topLeftItems, topRightItems, bottomLeftItems, bottomRightItems, cornerContainersView)
            cornerContainersView.visibility = View.VISIBLE
        } else {
            cornerContainersView.visibility = View.GONE
        }
    }

    /**
     * A null context returns at once and leaves the container untouched. A null tagsItem or a null
     * itemPage list still clears the container, because buildTagItems returns an empty list.
     */
    fun bindHotpickItemPageTags(context: Context?, tagsItem: GenericTagInfoModel?, container: FlowItemsContainerLayout) {
        if (context == null) return
        val priceTagViewHeightPixel = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_price_image_tag_view_height)
        val tagTextSizePixel = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_price_tag_text_size)
        populateFlowContainer(context, tagsItem?.itemPage, container, priceTagViewHeightPixel, tagTextSizePixel, false)
    }

    /**
     * Fills the container from the information list with multi-line flow, using the card
     * dimensions.
     */
    fun bindCardInformationTags(context: Context, tagInfo: GenericTagInfoModel?, container: FlowItemsContainerLayout) {
        val viewHeight = context.resources.getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height)
        val textSize = context.resources.getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size)
        populateFlowContainer(context, tagInfo?.information, container, viewHeight, textSize, false)
    }

    /**
     * Populates any flow container with bottom-left tags.
     */
    fun populateBottomLeftTags(
        context: Context,
        tagInfo: GenericTagInfoModel?,
        flowItemsContainer: FlowItemsContainerLayout,
        customViewHeight: Int? = null,
        customTextSize: Int? = null
    ) {

        // Clearing and the single-line setting happen before the null checks. A null tagInfo or a
        // null bottomLeft list therefore leaves the container empty. Unlike populateFlowContainer,
        // no gaps are set here.
        flowItemsContainer.removeAllViews()
        flowItemsContainer.singleLineFlow = true

        // Use custom dimensions if provided, otherwise use default card dimensions
        val tagViewHeightPixel = customViewHeight ?: context.resources.getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height)
        val tagTextSizePixel = customTextSize ?: context.resources.getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size)

        tagInfo?.bottomLeft?.let { bottomLeft ->
            val bottomLeftPropertiesViewItems = buildTagItems(flowItemsContainer.context, bottomLeft, tagViewHeightPixel, tagTextSizePixel)

            for (propertiesViewItem in bottomLeftPropertiesViewItems) {
                flowItemsContainer.addItemView(propertiesViewItem)
            }

            // Update text views to single line with ellipsis
            for (view in flowItemsContainer.children) {
                if (view is TextView) {
                    val child = view
                    child.setSingleLine()
                    child.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }

    /**
     * Uses the same hotpick dimensions as bindHotpickCornerTags but passes an empty bottom-right
     * list. Bottom-right tags can be shown instead through bindHotpickBottomRightTags, which puts
     * them in a flow container.
     */
    fun bindHotpickTopCornerTags(context: Context, tagsItem: GenericTagInfoModel?, cornerContainersView: FlowItemCornerContainersView) {
        if (tagsItem != null) {
            val tagViewHeight = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_tag_view_height)
            val priceTagViewHeight = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_price_image_tag_view_height)
            val tagTextSize = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_price_tag_text_size)

            val topLeftItems = buildTagItems(context, tagsItem.topLeft, tagViewHeight, tagTextSize)
            val topRightItems = buildTagItems(context, tagsItem.topRight, tagViewHeight, tagTextSize)
            val bottomLeftItems = buildTagItems(context, tagsItem.bottomLeft, priceTagViewHeight, tagTextSize)

            setCornerContainers(context, topLeftItems, topRightItems, bottomLeftItems, ArrayList(), cornerContainersView)
            cornerContainersView.visibility = View.VISIBLE
        } else {
            cornerContainersView.visibility = View.GONE
        }
    }

    /**
     * Hotpick bottom-right tags use multi-line flow, while the card variant below uses single-line
     * flow.
     */
    fun bindHotpickBottomRightTags(context: Context, tagsItem: GenericTagInfoModel?, container: FlowItemsContainerLayout) {
        val priceTagViewHeightPixel = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_price_image_tag_view_height)
        val tagTextSizePixel = context.resources.getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_price_tag_text_size)
        populateFlowContainer(context, tagsItem?.bottomRight, container, priceTagViewHeightPixel, tagTextSizePixel, false)
    }

    fun bindCardBottomRightTags(context: Context, tagsItem: GenericTagInfoModel?, container: FlowItemsContainerLayout) {
        val viewHeight = context.resources.getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height)
        val textSize = context.resources.getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size)
        populateFlowContainer(context, tagsItem?.bottomRight, container, viewHeight, textSize, true)
    }

    /**
     * Always returns a new, non-null list in input order. A null or empty input gives an empty
     * list.
     */
    fun buildTagItems(
        context: Context,
        tagsList: List<GenericTagPropertiesModel>?,
        viewHeightPixel: Int,
        textSizePixel: Int
    ): ArrayList<PropertiesViewItem> {
        val propertiesViewItems = ArrayList<PropertiesViewItem>()

        if (tagsList.isNullOrEmpty()) return propertiesViewItems

        for (tagModel in tagsList) {
            // A tag whose type is null has a null name, which the set of strings never contains,
            // so that tag is kept. With excludedTagNames {"X"}, a tag whose type name is "X" is
            // skipped.
            if (excludedTagNames.contains(tagModel.type?.name)) continue

            val itemView = createViewItem(
                context = context,
                tagModel = tagModel,
                viewHeightPixel = viewHeightPixel,
                textSizePixel = textSizePixel
            )

            // Tags that fail to build are dropped, so the result can be shorter than the input
            // list, down to empty.
            if (itemView != null) {
                propertiesViewItems.add(itemView)
            }
        }
        return propertiesViewItems
    }
}
