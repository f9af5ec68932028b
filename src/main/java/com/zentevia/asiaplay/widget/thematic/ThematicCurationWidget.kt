/*
 * Builds a thematic curation section that loads program summaries for the thematic model's id over
 * GraphQL and shows them in a recycler list. Construction runs setup, which first builds the
 * section contract and then starts the first load. A load flows from the contract through
 * PoolContentHandler into the anonymous ItemListGettable, which queries ProgramQuery, converts the
 * response to GenericProgramModel items and wraps each one as a GenericPoolDataModel. The
 * contract's bindView override then marks the widget initialized and notifies the result callback.
 * Item taps open the item page and send an analytics event; impressions are tracked separately.
 */
package com.zentevia.asiaplay.widget.thematic

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.adapter.DataItemClickListener
import com.zentevia.asiaplay.adapter.GenericThematicProgramListRecyclerAdapter
import com.zentevia.asiaplay.adapter.GenericThematicSingleCurationRecyclerAdapter
import com.zentevia.asiaplay.adapter.ItemListSetterGetterAdapter
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.exception.CPHttpException
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.contract.GenericPoolCardDataModelFactory
import com.zentevia.asiaplay.contract.GenericPoolDataModeStatus
import com.zentevia.asiaplay.contract.GenericThematicContractListSectionContract
import com.zentevia.asiaplay.contract.HomeListInfo
import com.zentevia.asiaplay.contract.ItemListAdapterGenerator
import com.zentevia.asiaplay.contract.ItemListGettable
import com.zentevia.asiaplay.contract.PoolContentHandler
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.fragment.ThematicFragment
import com.zentevia.asiaplay.helper.ThematicCurationWidgetHelper
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.query.ProgramQuery

/**
 * The constructor parameters are copied into fields in init, and setup runs last, so the section
 * is built with them already set.
 */
class ThematicCurationWidget(
    context: Context, viewContainer: ViewGroup?,
    thematicModel: GenericThematicModel,
    screenViewName: String?, openPageListener: ThematicFragment.OpenItemPageListener?,
    widgetResultCallback: ThematicWidgetResultCallback
) : ThematicWidget(thematicModel) {
    /**
     * Set in init before setup runs, because bindView reaches it through resultCallback once data
     * is bound.
     */
    private val widgetResultCallback: ThematicWidgetResultCallback
    private var screenViewName: String? = null
    /**
     * Stays null until inflateViewWithData finishes; every method here uses a safe call on it, so
     * they do nothing before then.
     */
    private var sectionContract: GenericThematicContractListSectionContract? = null
    private var openItemPageListener: ThematicFragment.OpenItemPageListener? = null


    init {
        this.screenViewName = screenViewName
        this.openItemPageListener = openPageListener
        this.widgetResultCallback = widgetResultCallback
        setup(context, viewContainer)
    }

    /**
     * Delegates to the contract; this widget holds no view of its own.
     */
    override fun getView(): View? = sectionContract?.getView()

    override fun isLoadable(): Boolean = true

    /**
     * The orientation and tablet flags are not used; only the context and result callback are
     * passed to the contract.
     */
    override fun onConfigurationChanged(context: Context, isLandscape: Boolean, isTablet: Boolean) {
        sectionContract?.onConfigurationChanged(context, widgetResultCallback)
    }

    /**
     * Single-type curations request one item starting at 0, and other layouts request 20. setup
     * calls this only after sectionContract has been assigned.
     */
    override fun initLoadData(context: Context) {
        if (ThematicCurationWidgetHelper.isSingleType(thematicModel)) {
            sectionContract?.loadItems(0, 1, null)
        } else {
            sectionContract?.loadItems(0, 20, null)
        }
    }

    /**
     * The order matters: the contract must exist before initLoadData, or its safe call would skip
     * the load.
     */
    fun setup(context: Context, viewContainer: ViewGroup?) {
        // create and load section
        inflateViewWithData(context, viewContainer)
        // load data at very beginning for lazy loading thematic widget
        initLoadData(context)
    }

    /**
     * The sequence number is the widget's dataPosition from the base class, and the curation list
     * holds only this model's title.
     */
    override fun trackImpression(context: Context) {
        val trackEvent = UserTrackEvent().setItemId(thematicModel.id)
        trackEvent.setItemVariant(AnalyticsTrackUtils.getThematicWidgetSource())
            .setWidgetType(AnalyticsTrackUtils.getThematicWidgetType(thematicModel))
            .setSeqNumber(dataPosition)
            .setCurations(arrayListOf(thematicModel.title))
            .setWidgetTitle(thematicModel.biTitle)
            .track(context, "MovieListImpression")
    }

    /**
     * Exposes the constructor callback so the anonymous contract's bindView can reach it.
     */
    val resultCallback: ThematicWidgetResultCallback
        get() = widgetResultCallback
    /**
     * Read once, while the contract is constructed in inflateViewWithData, and passed to it as its
     * page size.
     */
    val pageSize: Int
        get() = ThematicCurationWidgetHelper.getCurationLayoutRes(thematicModel)

    /**
     * Wires up the click listener, the adapter choice, the data source and the card wrapper, and
     * joins them in one contract that is stored in sectionContract.
     */
    private fun inflateViewWithData(context: Context, viewContainer: ViewGroup?) {
        // home list info
        val homeListInfo =
            HomeListInfo(0, thematicModel.title, null, null, screenViewName, null, true, null, null)
        // Title color comes from the thematic model, not from the HomeListInfo constructor.
        homeListInfo.titleColor = thematicModel.curationTitleColor
        // A tap on a null item, or on an item with no data, does nothing. Otherwise the page opens
        // first and a VIEW_ITEM event follows, using the tapped position as its sequence number.
        val itemClickListener =
            DataItemClickListener<GenericPoolDataModel<GenericProgramModel>> { view, item, position ->
                val genericProgramModel =
                    if (item != null) item.data else null
                if (genericProgramModel != null) {
                    openItemPageListener?.openItemPage(genericProgramModel)
                    // user track event
                    val bean =
                        UserTrackEvent().setItemName(genericProgramModel.title)
                            .setItemId(genericProgramModel.id)
                    bean.setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(genericProgramModel))
                        .setCurations(arrayListOf(thematicModel.title))
                        .setSeqNumber(position)
                        .setLabel(AnalyticsTrackUtils.getTagTypes(genericProgramModel))
                        .setWidgetTitle(thematicModel.biTitle)
                        .track(context, Event.VIEW_ITEM)
                }
            }

        // adapter generator
        val itemListAdapterGenerator: ItemListAdapterGenerator<GenericPoolDataModel<GenericProgramModel>>
        // The same isSingleType check as in initLoadData, so one-item loads go to the
        // single-curation adapter and larger loads go to the program list adapter.
        itemListAdapterGenerator = if (ThematicCurationWidgetHelper.isSingleType(thematicModel)) {
            ItemListAdapterGenerator { adapterContext, itemList, _ ->
                GenericThematicSingleCurationRecyclerAdapter(adapterContext, thematicModel, itemList, itemClickListener)
            }
        } else {
            ItemListAdapterGenerator { adapterContext, itemList, _ ->
                GenericThematicProgramListRecyclerAdapter(adapterContext, thematicModel, itemList, itemClickListener)
            }
        }
        // gql data source provider
        val poolDataModelItemListGettable: ItemListGettable<GenericProgramModel> =
            object :
                ItemListGettable<GenericProgramModel> {
                // The keys argument is not used; offset and limit are passed through to the query
                // unchanged.
                override
                fun getItemList(
                    keys: List<String?>?,
                    offset: Int,
                    limit: Int,
                    callback: CompatibleItemListCallback<GenericProgramModel>?
                ) {
                    // The only program id is the thematic model's own id. For example, an id of
                    // "abc" queries ["abc"].
                    var programIds: ArrayList<String> = ArrayList()
                    if (!TextUtils.isEmpty(thematicModel.id)) {
                        programIds = arrayListOf(thematicModel.id!!)
                    }
                    // With a null or empty id the method returns without calling the callback, so
                    // the requester gets neither success nor failure.
                    if (programIds.isEmpty()) {
                        return
                    }
                    ProgramQuery.getProgramSummariesAsync(
                        context,
                        offset,
                        limit,
                        programIds,
                        object : GqlApiCallback<GqlPrograms> {
                            override
                            fun onSuccess(dataResponse: GqlPrograms?) {
                                // A null response or a missing callback drops the result without
                                // notifying anyone.
                                if (dataResponse != null && callback != null) {
                                    // The converted list is cast to List<GenericProgramModel>
                                    // without a runtime element check.
                                    @Suppress("UNCHECKED_CAST")
                                    val genericModels: List<GenericProgramModel> =
                                        GenericModelUtils.toProgramModels(dataResponse) as List<GenericProgramModel>
                                    callback.onSuccess(
                                        genericModels
                                    )
                                }
                            }

                            override
                            fun onFailure(t: Throwable?, errors: GqlBaseErrors?) {
                                // Every failure is forwarded; one that is not an HTTP error has
                                // no status code (-1).
                                if (callback != null && t is CPHttpException) {
                                    // For an HTTP error the exception's own code is reported as
                                    // the status.
                                    callback.onFailure(t.code, null, t.message, t)
                                } else {
                                    callback?.onFailure(-1, null, t?.message, t)
                                }
                            }
                        })
                }
            }
        // Turns each fetched program into the pool card model the adapters consume.
        val poolCardDataModelFactory =
            object :
                GenericPoolCardDataModelFactory<GenericProgramModel> {
                override
                // Each card keeps a reference to the program it wraps and reads its fields on
                // every getter call.
                fun generatePoolCardDataModel(data: GenericProgramModel): GenericPoolDataModel<GenericProgramModel> {
                    return object :
                        GenericPoolDataModel<GenericProgramModel>(data) {
                        override

                        fun getData(): GenericProgramModel {
                            return data
                        }

                        override
                        fun getStatus(): GenericPoolDataModeStatus? {
                            // Cards are AVAILABLE only when GenericModelUtils.isPublished accepts
                            // the program; all others are UNAVAILABLE.
                            return if (GenericModelUtils.isPublished(data)) {
                                GenericPoolDataModeStatus.AVAILABLE
                            } else {
                                GenericPoolDataModeStatus.UNAVAILABLE
                            }
                        }

                        override
                        fun getTagInfo(): GenericTagInfoModel? {
                            return data.tagInfo
                        }

                        override
                        /**
                         * The card description is the program's English title.
                         */
                        fun getDescription(): String? {
                            return data.titleEng
                        }

                        override
                        /**
                         * The subtitle slot carries the medium poster URL, or null when the
                         * program has no posters.
                         */
                        fun getSubtitle(): String? {
                            return data.posters?.mediumUrl
                        }

                        override
                        fun getId(): String? {
                            return data.id
                        }

                        override
                        fun getResourceType(): String? {
                            return data?.type
                        }

                        override
                        fun getTitle(): String? {
                            return data.title
                        }

                        /**
                         * The card description is always null, unlike getDescription.
                         */
                        override fun getCardDescription(): String? = null
                    }
                }
            }
        // PoolContentHandler pairs the program fetcher with the card factory, so the contract
        // receives ready-made GenericPoolDataModel items.
        val poolingContentGettable: ItemListGettable<GenericPoolDataModel<GenericProgramModel>> =
            PoolContentHandler<GenericProgramModel>(
                poolDataModelItemListGettable,
                poolCardDataModelFactory
            ).asDataModelGettable()
        val contract: GenericThematicContractListSectionContract =
            object : GenericThematicContractListSectionContract(
                context,
                pageSize,
                homeListInfo, thematicModel,
                poolingContentGettable
            ) {
                // Runs the normal binding first and only then flags the widget, so
                // onWidgetInitialized fires after the list has been bound.
                override fun <T> bindView(
                    context: Context?, sectionView: View?,
                    itemList: ArrayList<T>?, keepVisible: Boolean, notSeeAll: Boolean,
                    homeListInfo: HomeListInfo?, adapterGenerator: ItemListAdapterGenerator<*>?
                ) {
                    super.bindView(
                        context,
                        sectionView,
                        itemList,
                        keepVisible,
                        notSeeAll,
                        homeListInfo,
                        adapterGenerator
                    )
                    // Sets the base class flag on the enclosing widget, not on the contract.
                    this@ThematicCurationWidget.dataInitialized = true
                    resultCallback.onWidgetInitialized(this@ThematicCurationWidget)
                }
            }
        // Set before createView, so the adapter choice is in place before the view exists.
        contract.setAdapterGenerator(itemListAdapterGenerator)
        // Without a container, no view is created and no row count is set. The contract is still
        // stored, so initLoadData still starts a load.
        if (viewContainer != null) {
            contract.createView(viewContainer)
            contract.setItemsPerRow(
                ThematicCurationWidgetHelper.getItemsPerRow(
                    context,
                    thematicModel
                )
            )
        }
        // Assigned only after full setup, so the null checks elsewhere see either nothing or a
        // finished contract.
        sectionContract = contract
    }
}
