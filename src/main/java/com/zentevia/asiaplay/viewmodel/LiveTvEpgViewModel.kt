/*
 * Holds the state behind a live TV programme guide: the category list, the selected category and
 * tab, a clock and the channels of one category. loadCategories and loadChannels query the
 * repository in viewModelScope, store the outcome in fields and LiveData, then emit the raw result
 * triple on a replaying shared flow. selectCategory records the category before loading, because
 * loadChannels publishes only while its key still matches that selection. Tabs come from
 * CategoryTabManager and are tracked twice: the selected tab, which also drives categoryIdState,
 * and a separately picked tab.
 */
package com.zentevia.asiaplay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.model.livetv.ChannelCategoryDataModel
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.repository.ChannelProgramRepository
import com.zentevia.asiaplay.utils.CategoryTab
import com.zentevia.asiaplay.utils.CategoryTabManager
import com.zentevia.asiaplay.utils.CategoryTabType
import com.zentevia.asiaplay.utils.LiveTvEpgUtils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class LiveTvEpgViewModel(
    private val repository: ChannelProgramRepository
) : ViewModel() {

    /**
     * Emits the repository triple as received: category data, GraphQL errors and an exception, any
     * of which may be null.
     */
    private val categoryResultFlow =
        MutableSharedFlow<Triple<List<ChannelCategoryDataModel>?, GqlBaseErrors?, Throwable?>>()

    private val programResultFlow =
        MutableSharedFlow<Triple<List<ChannelProgramDataModel>?, GqlBaseErrors?, Throwable?>>()

    /**
     * With replay 1, a collector that subscribes after a load (the page collects from STARTED, a
     * cached answer comes at once) still receives its latest result.
     */
    private val categoryResults =
        categoryResultFlow.shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            1
        )

    private val programResults =
        programResultFlow.shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            1
        )

    /**
     * Starts at construction time and changes only through refreshClock.
     */
    private val nowMillisLiveData = MutableLiveData(System.currentTimeMillis())
    val nowMillis: LiveData<Long> = nowMillisLiveData
    /**
     * Starts empty and is replaced as a whole by publishChannels on each accepted load.
     */
    val channelList = MutableLiveData<List<ChannelProgramDataModel>>(mutableListOf())

    val categoryTabManager = CategoryTabManager.getInstanceWithTabs()

    private val selectedTabFlow =
        MutableStateFlow(categoryTabManager.getDefaultTab())
    val selectedTabState = selectedTabFlow.asStateFlow()
    private var selectedTabValue = categoryTabManager.getDefaultTab()
    /**
     * Must stay declared after selectedTabFlow, because its initializer reads that flow through
     * getCurrentTab(), so it starts on the default tab.
     */
    private val pickedTabFlow = MutableStateFlow<CategoryTab?>(getCurrentTab())
    val pickedTabState = pickedTabFlow.asStateFlow()

    /**
     * (null, -1) means no category is chosen yet, so until selectCategory runs, every loadChannels
     * result fails the key check and is dropped.
     */
    private val selectedCategoryFlow =
        MutableStateFlow(Pair<String?, Int>(null, -1))
    val selectedCategoryState: StateFlow<Pair<String?, Int>> = selectedCategoryFlow

    private var allCategories: List<ChannelCategoryDataModel> = emptyList()
    private var visibleCategories: List<ChannelCategoryDataModel> = emptyList()
    private var filteredCategories: List<ChannelCategoryDataModel> = emptyList()
    private var pickedTabValue = pickedTabFlow.value

    fun refreshClock() {
        nowMillisLiveData.value = System.currentTimeMillis()
    }

    private val categoryIdFlow = MutableStateFlow<String?>(null)
    val categoryIdState = categoryIdFlow.asStateFlow()

    /**
     * Updates the stored tab, categoryIdState and selectedTabState together, and leaves
     * pickedTabState as it is.
     */
    fun setSelectedTab(value: CategoryTab){
        selectedTabValue = value
        categoryIdFlow.value = value.categoryId
        selectedTabFlow.value = value
    }

    fun getCurrentTab(): CategoryTab? = selectedTabFlow.value

    fun getVisibleCategories(): List<ChannelCategoryDataModel> = visibleCategories

    fun getFilteredCategories(): List<ChannelCategoryDataModel> = filteredCategories

    fun getCategories(): List<ChannelCategoryDataModel> = allCategories

    fun getCategoryResults() = categoryResults

    fun getProgramResults() = programResults

    fun getSelectedCategoryFlow() = selectedCategoryState

    fun getSelectedTabFlow() = selectedTabState

    fun getNowMillis(): Long = nowMillisLiveData.value ?: System.currentTimeMillis()

    /**
     * Both lists keep the result order. Example: categories A with a Standard tab, B with a
     * Filtered tab and C with no tab give filteredCategories A, B and visibleCategories A, C,
     * since a missing tab is not Filtered.
     */
    private fun applyCategories(result: List<ChannelCategoryDataModel>) {
        allCategories = result

        filteredCategories = result.filter { categoryTabManager.hasTabWithKey(it.key) }

        visibleCategories = result.filter {
            val tab = categoryTabManager.findTabByKey(it.key)
            tab?.type != CategoryTabType.Filtered
        }
    }

    /**
     * An unknown id falls back to the first Standard tab, and null comes back only when neither
     * exists.
     */
    fun findTab(categoryId: String): CategoryTab? {
        return categoryTabManager.findTabByKey(categoryId) ?: categoryTabManager.getTabs().firstOrNull { it.type == CategoryTabType.Standard }
    }

    fun getSelectedCategoryId(): String? = selectedCategoryState.value.first

    fun getSelectedCategoryIndex(): Int = selectedCategoryState.value.second

    /**
     * The pair is stored before loading, so the key check in loadChannels sees this category.
     */
    fun selectCategory(categoryId: String, index: Int) {
        selectedCategoryFlow.value = Pair(categoryId, index)
        loadChannels(categoryId)
    }

    fun selectTab(value: CategoryTab){
        pickedTabValue = value
        pickedTabFlow.value = value
    }

    /**
     * Returns null and leaves the selected tab unchanged when findTab finds nothing.
     */
    fun selectCategoryById(categoryId: String): CategoryTab? {
        return findTab(categoryId)?.also { tab ->
            setSelectedTab(tab)
        }
    }

    /**
     * Fields are set before the emit, so a collector reacting to the result reads the new lists;
     * null data clears them to empty while the triple keeps its null.
     */
    fun loadCategories() {
        viewModelScope.launch {
            val categories = repository.queryChannelGenres()
            applyCategories(categories.first ?: emptyList())
            categoryResultFlow.emit(categories)
        }
    }

    /**
     * Overlapping calls each run their own query; only those whose key still equals the selected
     * id when they finish reach channelList and programResults.
     */
    fun loadChannels(categoryKey: String) {
        viewModelScope.launch {
            val channels = repository.queryChannelProgramListByCategory(categoryKey)

            // The clock is refreshed first, so every channel's guide starts at the same time.
            refreshClock()

            var data = channels.first
            val error = channels.second
            val throwable = channels.third

            // Null data stays null. Each channel keeps the programmes of the guide's window from
            // now on; unpublished channels are dropped.
            data = data?.map {
                it.copy(
                    epg = LiveTvEpgUtils.filterProgramsInTimeRange(it.epg, getNowMillis()),
                )
            }?.filter { it.status == GqlResourceStatus.PUBLISHED }

            // Results for a category that is no longer selected are dropped.
            if(categoryKey == getSelectedCategoryId()) {
                val newChannels = Triple(data, error, throwable)
                // Null data publishes an empty list, while the emitted triple keeps the null.
                publishChannels(data ?: emptyList())
                programResultFlow.emit(newChannels)
            }
        }
    }

    /**
     * create also accepts any supertype of LiveTvEpgViewModel, because isAssignableFrom is checked
     * on the requested class; any other class throws.
     */
    class Factory(
        private val channelProgramRepository: ChannelProgramRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LiveTvEpgViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LiveTvEpgViewModel(channelProgramRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * The launch runs on viewModelScope's main dispatcher, where LiveData.value may be set.
     */
    private fun publishChannels(result: List<ChannelProgramDataModel>) {
        viewModelScope.launch {
            channelList.value = result
        }
    }
}
