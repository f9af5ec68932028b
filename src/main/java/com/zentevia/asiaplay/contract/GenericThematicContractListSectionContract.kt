package com.zentevia.asiaplay.contract

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.adapter.GenericThematicProgramListRecyclerAdapter
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.helper.ThematicCurationWidgetHelper
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.widget.thematic.ThematicWidgetResultCallback

/**
 * Section of a thematic page's curation widget, which shows its programs either as a grid (the
 * single and grid types) or as a horizontal scroll (the list types), as ThematicCurationWidgetHelper
 * says for thematicModel.
 */
open class GenericThematicContractListSectionContract(
    context: Context,
    layoutResId: Int,
    homeListInfo: HomeListInfo,
    val thematicModel: GenericThematicModel,
    source: ItemListGettable<GenericPoolDataModel<GenericProgramModel>>
) : ProgramStyleContractListSectionContract<GenericProgramModel>(context, layoutResId, homeListInfo, source) {

    private var itemsPerRow: Int = ThematicCurationWidgetHelper.getItemsPerRow(context, thematicModel)

    init {
        // The decoration must be set before createView, which adds it to the list.
        configureItemDecoration(context)
    }

    private val isGrid: Boolean
        get() = !ThematicCurationWidgetHelper.isListType(thematicModel)

    /**
     * Only the grid types build a grid; the list types keep the base horizontal list.
     */
    override fun createLayoutManager(): LinearLayoutManager {
        if (!isGrid) {
            return super.createLayoutManager()
        }
        return object : GridLayoutManager(context, itemsPerRow) {
            // The page's scroll view scrolls the grid with it.
            override fun canScrollVertically(): Boolean = false
        }
    }

    fun setItemsPerRow(count: Int) {
        itemsPerRow = count
        (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount = count
    }

    /**
     * The grid spaces its cards by the type's horizontal and vertical gaps, the list by its
     * horizontal gap.
     */
    fun configureItemDecoration(context: Context) {
        val horizontalGap = ThematicCurationWidgetHelper.getHorizontalGap(context, thematicModel)
        itemDecoration = if (isGrid) {
            val verticalGap = ThematicCurationWidgetHelper.getVerticalGap(context, thematicModel)
            SpacingGridItemDecoration(SpacingGridItemDecoration.DecorationSpacing(0, 0, horizontalGap, verticalGap))
        } else {
            SpacingLinearItemDecoration(horizontalGap)
        }
    }

    /**
     * The grid's side margins follow the type (list types scroll to the screen's edges).
     */
    override fun <T> bindView(
        context: Context?, layout: View?, dataList: ArrayList<T>?, emptyLayout: Boolean,
        seeAllHidden: Boolean, info: HomeListInfo?, generator: ItemListAdapterGenerator<*>?
    ) {
        super.bindView(context, layout, dataList, emptyLayout, seeAllHidden, info, generator)
        if (context != null) applyHorizontalMargins(context)
    }

    /**
     * A rotation recomputes the cards' sizes and the row's item count; the widget then reports
     * that it is laid out again.
     */
    fun onConfigurationChanged(context: Context, callback: ThematicWidgetResultCallback?) {
        val list = recyclerView ?: return
        list.removeItemDecoration(itemDecoration)
        configureItemDecoration(context)
        list.addItemDecoration(itemDecoration)
        setItemsPerRow(ThematicCurationWidgetHelper.getItemsPerRow(context, thematicModel))
        (list.adapter as? GenericThematicProgramListRecyclerAdapter)?.refreshLayout()
        applyHorizontalMargins(context)
        list.post { callback?.onAllInitialized() }
    }

    fun applyHorizontalMargins(context: Context) {
        val list = recyclerView ?: return
        val edge = ThematicCurationWidgetHelper.getEdgeMargin(context, thematicModel)
        list.setPadding(edge, list.paddingTop, edge, list.paddingBottom)
        list.clipToPadding = isGrid
    }

    override fun applyOverScroll(recyclerView: RecyclerView?) {
        if (!isGrid) super.applyOverScroll(recyclerView)
    }
}
