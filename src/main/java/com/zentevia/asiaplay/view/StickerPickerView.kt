/*
 * Shows a sticker picker: a horizontal row of categories above a grid of the chosen set's
 * stickers, inside a layout it inflates and binds itself. Tapping a category calls showStickers,
 * which swaps the grid adapter and syncs the category selection; tapping a sticker goes out
 * through onStickerClicked. The grid's column count and gap width come from updateGridLayout,
 * which runs both when a set is shown and when the view width changes. StickerSpacingDecoration
 * reads the gap it stores to space the cells.
 */
package com.zentevia.asiaplay.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerImageOutput
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerOutput

import kotlin.math.max

import com.zentevia.asiaplay.adapter.ChannelChatRoomCategoryAdapter
import com.zentevia.asiaplay.adapter.ChannelChatRoomStickersAdapter
import com.zentevia.asiaplay.databinding.ItemStickerPickerBinding
import com.zentevia.asiaplay.utils.DimensionUtils
import androidx.viewbinding.ViewBindings

/**
 * Chatroom integrated StickerPicker view
 */
class StickerPickerView : LinearLayout {

    val binding: ItemStickerPickerBinding

    /**
     * Records the set first so updateGridLayout can size columns from it. A null set, or a set
     * with null images, still replaces selectedSticker but leaves the grid and the category
     * selection untouched. Runs from category taps and may also be called from outside.
     */
    fun showStickers(sticker: GqlChatMessageStickerOutput?) {
        selectedSticker = sticker
        // The adapter callback drops null images, so onStickerClicked only ever receives a
        // non-null image.
        sticker?.images?.let { stickers ->
            val stickersAdapter = ChannelChatRoomStickersAdapter(
                sticker.size,
                stickers
            ) { stickerImage ->
                stickerImage?.let { onStickerClicked?.invoke(it) }
            }
            binding.recyclerViewStickers.adapter = stickersAdapter

            // Move the category selection to the shown sticker set
            // A set missing from the category list leaves the selection as it was.
            categoryAdapter.selectCategory(sticker)
            // Before the first layout the width is 0 and this call does nothing; onSizeChanged
            // lays out the grid once a width arrives.
            updateGridLayout(width)
        }
    }

    /**
     * Receives the tapped sticker image; while null, sticker taps are ignored.
     */
    var onStickerClicked: ((GqlChatMessageStickerImageOutput) -> Unit)? = null
    private var selectedSticker: GqlChatMessageStickerOutput? = null

    /**
     * Assigned once in the constructor; the grid stays at one column until updateGridLayout sets a
     * span count.
     */
    private val gridLayoutManager: GridLayoutManager?
    private val spacingDecoration = StickerSpacingDecoration()

    /**
     * Placeholder single entry; categoryAdapter is built from whatever list this holds when the
     * constructor runs.
     */
    var categories = listOf(GqlChatMessageStickerOutput(null, "default", null))
    lateinit var categoryAdapter: ChannelChatRoomCategoryAdapter

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without attaching so it can be added as the single child and then searched for
        // the binding's views.
        val viewRoot = layoutInflater.inflate(R.layout.item_sticker_picker, this, false)
        addView(viewRoot)

        // Each lookup fails fast with the resource name of the missing ID, so a layout lacking a
        // view crashes here rather than later.
        val loadingErrorButton = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, R.id.loading_error_button)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.loading_error_button))
        val loadingErrorContainer = ViewBindings.findChildViewById<LinearLayout>(viewRoot, R.id.loading_error_container)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.loading_error_container))
        val loadingErrorText = ViewBindings.findChildViewById<AppCompatTextView>(viewRoot, R.id.loading_error_text)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.loading_error_text))
        val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(viewRoot, R.id.loading_progress)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.loading_progress))
        val recyclerViewCategories = ViewBindings.findChildViewById<RecyclerView>(viewRoot, R.id.recycler_view_categories)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.recycler_view_categories))
        val recyclerViewStickers = ViewBindings.findChildViewById<RecyclerView>(viewRoot, R.id.recycler_view_stickers)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.recycler_view_stickers))
        val titleDivider = ViewBindings.findChildViewById<View>(viewRoot, R.id.title_divider)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(R.id.title_divider))
        // The layout root is a ConstraintLayout
        viewRoot as ConstraintLayout
        // binding must be assigned before any category tap, since showStickers and
        // updateGridLayout go through it.
        binding = ItemStickerPickerBinding(
            viewRoot,
            loadingErrorButton,
            loadingErrorContainer,
            loadingErrorText,
            loadingProgress,
            recyclerViewCategories,
            recyclerViewStickers,
            titleDivider
        )

        // A category tap shows that set, which in turn re-selects it in this adapter.
        categoryAdapter = ChannelChatRoomCategoryAdapter(categories) { category ->
            showStickers(category)
        }
        recyclerViewCategories.apply {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        gridLayoutManager = GridLayoutManager(recyclerViewStickers.context, 1)
        recyclerViewStickers.apply {
            layoutManager = gridLayoutManager
            this.addItemDecoration(spacingDecoration)
            // updateGridLayout subtracts this same horizontal padding twice from the width, so the
            // two must stay in step.
            val horizontal = resources.getDimensionPixelSize(R.dimen.channel_chatroom_stickers_categories_recycler_view_padding_horizontal)
            val vertical = resources.getDimensionPixelSize(R.dimen.channel_chatroom_stickers_categories_recycler_view_padding_vertical)
            setPadding(horizontal, vertical, horizontal, vertical) // Apply padding here
            // Lets stickers scroll through the padding instead of being cut off at its edge.
            clipToPadding = false
        }
    }

    /**
     * Fits as many columns as possible with at least the minimum gap between them, then spreads
     * the leftover width evenly over the gaps. The set's size width, passed through
     * DimensionUtils.dpToPx, is used as the cell extent; if it is zero or missing, the default
     * height dimension is used instead.
     */
    private fun updateGridLayout(width: Int) {
        if (width > 0) {
            var stickerWidth = selectedSticker?.size?.width ?: DEFAULT_VALUE
            val stickerHeight = if (stickerWidth > DEFAULT_VALUE) {
                DimensionUtils.dpToPx(context, stickerWidth)
            } else {
                resources.getDimensionPixelSize(R.dimen.channel_chatroom_stickers_default_height)
            }
            if (stickerHeight > DEFAULT_VALUE) {
                val finalWidth = width - resources.getDimensionPixelSize(R.dimen.channel_chatroom_stickers_categories_recycler_view_padding_horizontal) * 2
                var remainingWidth: Int = finalWidth
                val totalAreaWidth = resources.getDimensionPixelSize(R.dimen.channel_chatroom_stickers_default_min_spacing)
                if (remainingWidth > DEFAULT_VALUE) {
                    // n cells and n-1 gaps fit when n*h + (n-1)*s <= W, giving n = (W + s) / (h +
                    // s). Example: W 1048, s 8, h 96 gives 1056 / 104 = 10 columns; a cell wider
                    // than W still gets one column.
                    val spanCount = max(1, (remainingWidth + totalAreaWidth) / (totalAreaWidth + stickerHeight))
                    var offset: Int = remainingWidth - (stickerHeight * spanCount)
                    // Continuing the example, 1048 - 960 = 88 px over 9 gaps gives 9 px each; a
                    // single column gets no gap.
                    offset = if (spanCount > 1) offset / (spanCount - 1) else 0
                    gridLayoutManager?.let { manager ->
                        manager.spanCount = spanCount
                        spacingDecoration.spacing = offset
                        // Item offsets are cached per child, so without this the new spacing would
                        // only reach newly laid out items.
                        binding.recyclerViewStickers.invalidateItemDecorations()
                    }
                }
            }
        }
    }

    /**
     * 用來微調間距
     */
    class StickerSpacingDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        var spacing: Int = DEFAULT_VALUE // Spacing between items in pixels

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            var spanCount =
                (parent.layoutManager as? androidx.recyclerview.widget.GridLayoutManager)?.spanCount ?: 1

            // Splits each gap so every cell gives up the same total width: column c gets c*s/n on
            // the left and s-(c+1)*s/n on the right. With s 12 and 3 columns, column 0 gets 0/8,
            // column 1 gets 4/4 and column 2 gets 8/0, so each neighbouring pair sums to 12.
            val column = position % spanCount

            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            if (position >= spanCount) {
                outRect.top = spacing // Add top spacing for rows after the first
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only width changes relayout the grid; height-only changes leave it as it is.
        if (w > DEFAULT_VALUE && w != oldw) {
            updateGridLayout(w)
        }
    }

    companion object {
        /**
         * Serves as the zero threshold in the size checks and as the starting spacing.
         */
        const val DEFAULT_VALUE: Int = 0
    }


}
