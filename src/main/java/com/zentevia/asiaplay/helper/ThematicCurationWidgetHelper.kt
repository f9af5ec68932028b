/*
 * Works out which layouts, card counts, sizes and gaps a thematic curation widget uses, and builds
 * its styled pick-comment text. Most methods branch on the model's widget type. Widths are derived
 * step by step: calculateCardWidth combines the screen width, getHorizontalMargin,
 * getHorizontalGap and getCardSizeType. calculateImageHeight turns a width into a 16:9 height, and
 * calculateCardHeight adds title space on top of that. buildPickComment produces a builder that
 * appendPickEndText can then extend with a bold suffix.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.ViewGroup
import com.zentevia.asiaplay.Constants
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.utils.StyleTextUtils

/**
 * This helper class is used to determine the layout resource and spacing
 */
object ThematicCurationWidgetHelper {
    /**
     * Get layout resource for card item according to the widget type
     */
    @JvmStatic
    fun getCardLayoutRes(thematicModel: GenericThematicModel): Int {
        // LIST and GRID_LIST share the general movie card, and the two text variants share the
        // text card. Any other widget type falls through to the general movie card below.
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE -> return R.layout.card_thematic_single_curation
            GenericThematicModel.WidgetType.LIST -> return R.layout.card_common_movie_general
            GenericThematicModel.WidgetType.LIST_WITH_TEXT -> return R.layout.card_thematic_program_with_text
            GenericThematicModel.WidgetType.GRID_LIST -> return R.layout.card_common_movie_general
            GenericThematicModel.WidgetType.GRID_WITH_TEXT -> return R.layout.card_thematic_program_with_text
            else -> {}
        }
        return R.layout.card_common_movie_general
    }

    /**
     * Get curation container layout resource according to the widget type
     */
    @JvmStatic
    fun getCurationLayoutRes(thematicModel: GenericThematicModel): Int {
        // SINGLE and both grid types use the grid container. LIST, LIST_WITH_TEXT and any other
        // type get the list container below.
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE -> return R.layout.layout_thematic_grid_curation
            GenericThematicModel.WidgetType.GRID_LIST -> return R.layout.layout_thematic_grid_curation
            GenericThematicModel.WidgetType.GRID_WITH_TEXT -> return R.layout.layout_thematic_grid_curation
            else -> {}
        }
        return R.layout.layout_thematic_list_curation
    }

    /**
     * Calculate card height
     */
    @JvmStatic
    fun calculateCardHeight(context: Context, thematicModel: GenericThematicModel, imgHeight: Int): Int {
        val resources = context.resources
        var calculatedHeight = 0
        // SINGLE and the text variants return early with their own rule. The remaining types add
        // the title strip height to the image height, so an image height of 180 with a 40px title
        // gives 220.
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE -> {
                // On phones the single card sizes itself to its content. On tablets it takes
                // exactly the image height. The WRAP_CONTENT result is a layout sentinel, not a
                // pixel size.
                return if (!ScreenUtils.isTabletDevice(context)) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    imgHeight
                }
            }
            GenericThematicModel.WidgetType.GRID_LIST, GenericThematicModel.WidgetType.LIST -> {
                calculatedHeight = resources.getDimensionPixelSize(R.dimen.common_movie_card_title_height)
                calculatedHeight += imgHeight
            }
            // Text cards have variable text length, so their height is left to the layout.
            GenericThematicModel.WidgetType.GRID_WITH_TEXT, GenericThematicModel.WidgetType.LIST_WITH_TEXT ->
                return ViewGroup.LayoutParams.WRAP_CONTENT
            else ->
                calculatedHeight = (resources.getDimensionPixelSize(R.dimen.common_movie_card_title_height)
                        + imgHeight)
        }
        return calculatedHeight
    }

    /**
     * Calculate single thematic module item width.
     */
    @JvmStatic
    fun calculateCardWidth(context: Context, thematicModel: GenericThematicModel): Int {
        // Divides the usable width evenly between cardSizeType cards. With 1080px screen, 16px
        // margin, 8px gap and 2 cards, the result is (1080 - 32 - 8) / 2 = 520. Integer division
        // drops any remainder pixel.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val horizontalMargin = getHorizontalMargin(context)
        val horizontalGap = getHorizontalGap(context, thematicModel)
        val cardSizeType = getCardSizeType(context, thematicModel)
        return (screenWidth - (horizontalMargin * 2) - horizontalGap * (cardSizeType - 1)) / cardSizeType
    }

    /**
     * Get card type of thematic widget.
     */
    @JvmStatic
    fun getCardSizeType(context: Context?, thematicModel: GenericThematicModel): Int {
        // Orientation stays portrait (false) when context, resources or configuration is missing.
        // The tablet check still receives the possibly null context.
        val isTabletDevice = ScreenUtils.isTabletDevice(context)
        var isLandscape = false
        if (context != null) {
            val resources = context.resources
            if (resources != null) {
                val configuration = resources.configuration
                if (null != configuration) {
                    isLandscape =
                        (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                }
            }
        }
        // SINGLE ignores device and orientation. List and grid types pick phone, tablet-portrait
        // or tablet-landscape constants, and the text types use a separate set of three constants.
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE ->
                return Constants.THEMATIC_CARD_SIZE_TYPE_SINGLE
            GenericThematicModel.WidgetType.LIST,
            GenericThematicModel.WidgetType.GRID_LIST -> {
                return if (!isTabletDevice) {
                    Constants.THEMATIC_CARD_SIZE_TYPE_PHONE
                } else {
                    if (isLandscape) Constants.THEMATIC_CARD_SIZE_TYPE_TABLET_LANDSCAPE else Constants.THEMATIC_CARD_SIZE_TYPE_TABLET_PORTRAIT
                }
            }
            GenericThematicModel.WidgetType.LIST_WITH_TEXT,
            GenericThematicModel.WidgetType.GRID_WITH_TEXT -> {
                return if (!isTabletDevice) {
                    Constants.THEMATIC_TEXT_CARD_SIZE_TYPE_PHONE
                } else {
                    if (isLandscape) Constants.THEMATIC_TEXT_CARD_SIZE_TYPE_TABLET_LANDSCAPE else Constants.THEMATIC_TEXT_CARD_SIZE_TYPE_TABLET_PORTRAIT
                }
            }
            else -> return Constants.THEMATIC_CARD_SIZE_TYPE_PHONE
        }
    }

    /**
     * Get maximum items number per row
     */
    @JvmStatic
    fun getItemsPerRow(context: Context, thematicModel: GenericThematicModel): Int {
        // The per-row maximum is derived from the card count. Grids allow three rows' worth on
        // phones and four on tablets, while list types allow one extra card beyond those visible.
        val cardType = getCardSizeType(context, thematicModel)
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE ->
                return cardType
            GenericThematicModel.WidgetType.GRID_LIST,
            GenericThematicModel.WidgetType.GRID_WITH_TEXT -> {
                if (!ScreenUtils.isTabletDevice(context)) {
                    return cardType * 3
                }
                return cardType * 4
            }
            GenericThematicModel.WidgetType.LIST,
            GenericThematicModel.WidgetType.LIST_WITH_TEXT -> return cardType + 1
            else -> return cardType + 1
        }
    }

    /**
     * Calculate vertical Gap
     */
    @JvmStatic
    fun getVerticalGap(context: Context, thematicModel: GenericThematicModel): Int {
        // SINGLE has no vertical gap because it shows one card. Text cards use their own
        // dimension, and every other type uses the plain card gap.
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE -> return 0
            GenericThematicModel.WidgetType.LIST,
            GenericThematicModel.WidgetType.GRID_LIST -> return context.resources.getDimensionPixelSize(R.dimen.thematic_curations_card_vertical_gap_padding)
            GenericThematicModel.WidgetType.LIST_WITH_TEXT,
            GenericThematicModel.WidgetType.GRID_WITH_TEXT -> return context.resources.getDimensionPixelSize(R.dimen.thematic_curations_text_card_vertical_gap_padding)
            else -> return context.resources.getDimensionPixelSize(R.dimen.thematic_curations_card_vertical_gap_padding)
        }
    }
    
    /**
     * Calculate horizontal Gap
     */
    @JvmStatic
    fun getHorizontalGap(context: Context, thematicModel: GenericThematicModel): Int {
        // Mirrors getVerticalGap on the horizontal axis. The returned gap feeds calculateCardWidth
        // and getContentWidth, so changing it changes card widths too.
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE -> return 0
            GenericThematicModel.WidgetType.LIST,
            GenericThematicModel.WidgetType.GRID_LIST -> return context.resources.getDimensionPixelSize(R.dimen.thematic_curations_card_horizontal_gap_padding)
            GenericThematicModel.WidgetType.LIST_WITH_TEXT,
            GenericThematicModel.WidgetType.GRID_WITH_TEXT -> return context.resources.getDimensionPixelSize(R.dimen.thematic_curations_text_card_horizontal_gap_padding)
            else -> return context.resources.getDimensionPixelSize(R.dimen.thematic_curations_card_horizontal_gap_padding)
        }

    }

    /**
     * Calculate horizontal margin value
     */
    @JvmStatic
    fun getHorizontalMargin(context: Context): Int {
        // The same margin is used on both sides in calculateCardWidth.
        return context.resources.getDimensionPixelSize(R.dimen.thematic_widgets_margin_1_scale_horizontal)
    }

    /**
     * Calculate vertical margin value
     */
    @JvmStatic
    fun getVerticalMargin(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.thematic_widgets_margin_1_scale_vertical)
    }
    
    /**
     * Calculate horizontal for grid margin (left & right)
     */
    @JvmStatic
    fun getEdgeMargin(context: Context, thematicModel: GenericThematicModel): Int {
        // Only SINGLE and the grid types keep the side margin. List types scroll edge to edge, so
        // they return 0.
        var horizontalMargin = getHorizontalMargin(context)
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE, GenericThematicModel.WidgetType.GRID_LIST, GenericThematicModel.WidgetType.GRID_WITH_TEXT -> {
            }
            else ->                 // list, no need padding
                horizontalMargin = 0
        }
        return horizontalMargin
    }

    /**
     * Calculate grid content width
     */
    @JvmStatic
    fun getContentWidth(context: Context, thematicModel: GenericThematicModel): Int {
        // SINGLE yields the start margin alone. Grid types subtract one gap, so a 16px margin with
        // an 8px gap gives 8. Every other type returns 0 at once.
        var contentWidth = getHorizontalMargin(context) // margin start
        val horizontalGap = getHorizontalGap(context, thematicModel)    // horizontal gap between cards within thematic module
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE ->
                contentWidth = getHorizontalMargin(context) // margin start
            GenericThematicModel.WidgetType.GRID_LIST,
            GenericThematicModel.WidgetType.GRID_WITH_TEXT -> contentWidth = getHorizontalMargin(context) - horizontalGap
            else -> return 0
        }
        return contentWidth
    }

    /**
     * Adjust card width which is single horizontal thematic list
     */
    @JvmStatic
    fun adjustCardWidth(context: Context, thematicModel: GenericThematicModel, cardWidth: Int): Int {
        // Only a SINGLE card on a tablet is halved, for example 521 becomes 260. Every other case
        // returns the width unchanged.
        var cardWidth = cardWidth
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE ->
                if (ScreenUtils.isTabletDevice(context)) {
                    cardWidth /= 2
                }
            else -> {
            }
        }   // nothing to do
        return cardWidth
    }

    /**
     * Calculate image height
     */
    @JvmStatic
    fun calculateImageHeight(context: Context, thematicModel: GenericThematicModel, imageWidth: Int): Int {
        // Uses a 16:9 ratio with truncating integer math: width 320 gives 180, and width 100 gives
        // 56. The context and model are not used.
        return imageWidth * 9 / 16
    }

    /**
     * Check whether the widget is list format or not
     */
    @JvmStatic
    fun isListType(thematicModel: GenericThematicModel): Boolean {
        // Only LIST and LIST_WITH_TEXT count as list types.
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.LIST,
            GenericThematicModel.WidgetType.LIST_WITH_TEXT -> return true
            else -> {}
        }
        return false
    }

    /**
     * Check whether the widget is grid type or not
     */
    @JvmStatic
    fun isGridType(thematicModel: GenericThematicModel): Boolean {
        // SINGLE counts as a grid as well, so isGridType and isSingleType can both be true for one
        // model.
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.GRID_LIST,
            GenericThematicModel.WidgetType.GRID_WITH_TEXT,
            GenericThematicModel.WidgetType.SINGLE -> return true
            else -> {}
        }
        return false
    }

    /**
     * True only for the SINGLE widget type.
     */
    @JvmStatic
    fun isSingleType(thematicModel: GenericThematicModel): Boolean {
        when (thematicModel.widgetType) {
            GenericThematicModel.WidgetType.SINGLE  -> return true
            else -> {}
        }
        return false
    }
    /**
     * Build pick reason string for display
     *
     * @param pickComment pick reason
     * @return string with curly quotes
     */
    @JvmStatic
    fun buildPickComment(pickComment: String?): CharSequence {
        val pickNoteBuilder = SpannableStringBuilder()

        // Null, empty or whitespace-only comments, and the literal text "null" in any letter case,
        // yield an empty builder. The whitespace check uses the trimmed value, but the text shown
        // is the untrimmed comment.
        if (!TextUtils.isEmpty(pickComment)) {
            val pickCommentVal = pickComment?.trim { it <= ' ' }
            if (!TextUtils.isEmpty(pickCommentVal) && !pickComment.equals("null", ignoreCase = true)) {
                // The styled comment is wrapped in curly quotes, and the whole quoted span is then
                // made italic.
                pickNoteBuilder.append("“")
                pickNoteBuilder.append(StyleTextUtils.toStyledText(pickComment))
                pickNoteBuilder.append("”")

                return SpannableStringBuilder
                    .valueOf(StyleTextUtils.applyStyleSpan(pickNoteBuilder, Typeface.ITALIC))
            }
        }
        return pickNoteBuilder
    }

    /**
     * Append end-text for pick note string
     *
     * @param pickNoteBuilder pick reason string builder
     * @param pickEndText     pick end text
     * @return string builder
     */
    @JvmStatic
    fun appendPickEndText(pickNoteBuilder: SpannableStringBuilder, pickEndText: String?): CharSequence {
        // Mutates and returns the builder passed in. A non-blank end text is appended after " - "
        // in bold, and a null or blank one leaves the builder unchanged.
        if (!TextUtils.isEmpty(pickEndText)) {
            // The non-null assertion follows the emptiness check above.
            val pickEndTextVal = pickEndText!!.trim { it <= ' ' }
            if (!TextUtils.isEmpty(pickEndTextVal)) {
                pickNoteBuilder.append(" - ")

                pickNoteBuilder.append(StyleTextUtils.applyStyleSpan(pickEndText, Typeface.BOLD))
            }
        }
        return pickNoteBuilder
    }
}
