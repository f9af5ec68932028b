package com.zentevia.asiaplay.contract

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration
import com.zentevia.asiaplay.commonlib.util.CPLog

import unnamed.AdapterFactory
import unnamed.ContractConfig
import unnamed.EmptyCatalogItem
import unnamed.GridSpacingItemDecoration2
import unnamed.ItemFactory
import unnamed.ItemListAdapterFactory
import unnamed.ItemWrapper
import unnamed.SectionContract2
import unnamed.SectionViewHolder
import unnamed.ThematicUtils
import unnamed.ThematicUtils.ThematicType
import unnamed.WidgetSection

/**
 * Section that shows its items either as a grid or as a horizontal scroll, depending on the style
 * type ThematicUtils reports for thematicModel.
 */
open class GenericThematicContractListSectionContract<D>(
    context: Context,
    flag: Int,
    config: ContractConfig,
    thematicModel: WidgetSection,
    adapterFactory: ItemFactory
) : SectionViewHolder<ItemWrapper<D>>(
    context, flag, config, adapterFactory as AdapterFactory<ItemWrapper<D>>
), SectionContract2 {
    val thematicModel: WidgetSection

    init {
        GenericThematicContractListSectionContract::class.simpleName
        // thematicModel must be set before configureItemDecoration runs, because that method reads
        // it.
        this.thematicModel = thematicModel
        configureItemDecoration(context)
    }

    /**
     * Add placeholder items to the list, the number of items added = numItems
     *
     * @param numItems Number of items to be added
     */
    final override fun addPlaceholderItems(numItems: Int) {
        try {
            val itemListAdapterGenerator: ItemListAdapterFactory<ItemWrapper<D>> =
                mItemListAdapterGenerator
            // numItems of 0 or less still passes an empty list on to loadItemsAsync.
            val placeholderItems = ArrayList<ItemWrapper<D>>()
            for (i in 0 until numItems) {
                placeholderItems.add(EmptyCatalogItem(null))
            }
            loadItemsAsync(placeholderItems, sectionInfo, itemListAdapterGenerator, true)
        } catch (e: Exception) {
            e.printStackTrace()
            CPLog.logLevel
        }
    }

    final override fun getLayoutManager(): LinearLayoutManager {
        val type: ThematicType =
            ThematicUtils.getStyle(thematicModel).type
        // Only the grid style builds its own layout manager; every other type keeps the base one.
        if (ThematicType.GRID != type)  //case 'HORIZONTAL_SCROLL'
            return super.getLayoutManager()
        val spanCount =
            ThematicUtils.getSpanCount(thematicContext, thematicModel)
        val layoutManager: GridLayoutManager = object : GridLayoutManager(spanCount, 1) {
            override fun n1(state: RecyclerView.State): Int {
                return 300
            }

            override fun r(): Boolean {
                return false
            }
        }
        layoutManager.U = true
        layoutManager.Y = 2
        // Every item takes one span, so each row holds exactly spanCount items.
        layoutManager.spanSizeLookup =
            SingleSpanSizeLookup()
        return layoutManager
    }

    public override fun bindItems(
        context: Context?,
        view: View?,
        newItems: ArrayList<ItemWrapper<D>?>?,
        isBigSkip: Boolean,
        notifyAdaoter: Boolean,
        contractConfig2: ContractConfig?,
        itemListAdapterFactory: ItemListAdapterFactory<ItemWrapper<D>?>?
    ) {
        super.bindItems(
            context,
            view,
            newItems,
            isBigSkip,
            notifyAdaoter,
            contractConfig2,
            itemListAdapterFactory
        )
        // Margins are re-applied after every bind, and only when a context is given.
        if (context != null) applyHorizontalMargins(context, thematicModel)
    }

    final override fun isVisibleItem(item: ItemWrapper<D>?): Boolean {
        return true
    }

    final override fun isPromotional(): Boolean {
        return false
    }

    final override fun onImpressions(firstVisibleView: ArrayList<*>?, outOfScreen: ArrayList<*>?) {
    }

    /**
     * The grid style keeps its own recycler configuration.
     */
    final override fun configureRecycler(recyclerView: RecyclerView?) {
        val thematicType: ThematicType =
            ThematicUtils.getStyle(thematicModel).type
        // Only the horizontal-scroll style gets the base recycler setup.
        if (ThematicType.GRID != thematicType) super.configureRecycler(recyclerView)
    }


    fun configureItemDecoration(context: Context) {
        val thematicType: ThematicType =
            ThematicUtils.getStyle(thematicModel).type
        var thematicItemDecoration: RecyclerView.ItemDecoration
        if (ThematicType.GRID == thematicType) {
            val spacingSize =
                ThematicUtils.getSpacing(context, thematicModel)
            val extraSpacingResId: Int =
                ThematicUtils.getStyle(thematicModel).extraSpacingResId
            // 0 means no extra spacing; it is never a valid resource ID, so the lookup is skipped.
            val extraSpacingSize = if (extraSpacingResId == 0) 0 else context.resources
                .getDimensionPixelSize(extraSpacingResId)
            thematicItemDecoration = GridSpacingItemDecoration2().apply {
                spacing = spacingSize
                extraSpacing = extraSpacingSize
            }
            context.resources.getDrawable(R.color.transparent_00000000, null)
        } else {  //case HORIZONTAL_SCROLL

            val width =
                ThematicUtils.getSpacing(context, thematicModel)

            thematicItemDecoration = SpacingLinearItemDecoration(width)
        }
        // The decoration is chosen once, when the section is constructed.
        itemDecoration = thematicItemDecoration
    }

    class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1 // Every item occupies a single span
        }
    }

    /**
     * Set the horizontal right and left margins of the list view
     *
     * @param context
     * @param thematicStyleModule
     */
    fun applyHorizontalMargins(context: Context?, thematicStyleModule: WidgetSection) {
        val recyclerView = recyclerView
        if (recyclerView != null) {
            // The cast requires the list's parent to be a ConstraintLayout; any other parent
            // throws here.
            val layoutParams = recyclerView.getLayoutParams()
                    as ConstraintLayout.LayoutParams
            // contentFullWidth = true：左右都使用預設的 margin
            // GRID：右邊距扣掉 gridSpacing；HORIZONTAL_SCROLL：不設定 margin
            val rightMargin = ThematicUtils.getHorizontalMargin(context!!)
            layoutParams.rightMargin = if (ThematicUtils.isContentFullWidth(thematicStyleModule)) {
                rightMargin
            } else {
                when (ThematicUtils.getStyle(thematicStyleModule).type) {
                    // For a grid the right margin gives back the grid spacing: margin 16 and
                    // spacing 8 leave 8 on the right and 16 on the left.
                    ThematicType.GRID -> rightMargin - ThematicUtils.getSpacing(context, thematicStyleModule)
                    ThematicType.HORIZONTAL_SCROLL -> 0
                }
            }
            val leftMargin = ThematicUtils.getHorizontalMargin(context)
            layoutParams.leftMargin = if (ThematicUtils.isContentFullWidth(thematicStyleModule)) {
                leftMargin
            } else {
                when (ThematicUtils.getStyle(thematicStyleModule).type) {
                    ThematicType.GRID -> leftMargin
                    ThematicType.HORIZONTAL_SCROLL -> 0
                }
            }
            // Setting the params again is what makes the new margins take effect.
            recyclerView.setLayoutParams(layoutParams)
        }
    }
}
