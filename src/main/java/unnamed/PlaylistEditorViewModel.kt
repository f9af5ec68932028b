/*
 * Holds the playlist being edited and pages program lists for its tabs, exposing each list through
 * a SafeLiveData holder. Each tab keeps an offset and a total in two maps, where a total of -1
 * means not yet known. loadTab reads that state to pick the next page, resets it on a fresh load
 * and launches the tab's fetch on viewModelScope. Fetches answer through callbacks, and
 * deliverFilteredPage keeps only approved, published or metadata-ready items, asking loadTab for
 * another page while fewer than 20 have been gathered and the total allows it. setTabPaging
 * records the offset and total that the next loadTab call reads.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Created through ViewModelFactory, which passes in the same two repositories.
 */
class PlaylistEditorViewModel(
    private val socialProfileRepository: GenericFeatureContentPoolContract,
    private val myListRepository: DispatcherHolder
) : ViewModel() {

    /**
     * The first call with a keyword, or any call with a new one, resets the Search tab and starts
     * at offset 0. Repeating the current keyword loads the next page instead. Results replace
     * searchLiveData and errors are ignored.
     */
    fun search(context: Context, keyword: String) {
        val isSameKeyword = keyword == searchQuery
        searchQuery = keyword
        loadTab(
            type = PlaylistTab.Search,
            isLoadMore = isSameKeyword,
            context = context,
            successCallback = { results -> searchLiveData.value = results },
            errorCallback = { _, _ -> },
            currentItems = null
        )
    }

    /**
     * Each triple carries a tab, an offset and a limit. With SharingStarted.Eagerly, shareIn
     * collects at once, and a replay of 0 means late subscribers get nothing already emitted.
     */
    val searchRequests = MutableSharedFlow<Triple<PlaylistTab, Int, Int>>()
    private var searchQuery: String? = null
    val searchResults = searchRequests.shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    val continueWatchRequests = MutableSharedFlow<Triple<PlaylistTab, Int, Int>>()
    val continueWatchResults = continueWatchRequests.shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    val historyRequests = MutableSharedFlow<Triple<PlaylistTab, Int, Int>>()
    val historyResults = historyRequests.shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    val myListRequests = MutableSharedFlow<Triple<PlaylistTab, Int, Int>>()
    val myListResults = myListRequests.shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    val allBrandRequests = MutableSharedFlow<Triple<PlaylistTab, Int, Int>>()
    val allBrandResults = allBrandRequests.shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val playlistLiveData = SafeLiveData<GqlPersonalPlaylistOutput>()
    private val playlistItemsLiveData = SafeLiveData<List<GqlPlaylistItemOutput>>(arrayListOf())
    private val searchLiveData = SafeLiveData<List<GenericProgramModel>>(arrayListOf())
    private val continueWatchLiveData = SafeLiveData<List<GenericProgramModel>>(arrayListOf())
    private val historyLiveData = SafeLiveData<List<GenericProgramModel>>(arrayListOf())
    private val myListLiveData = SafeLiveData<List<GenericProgramModel>>(arrayListOf())
    private val allBrandLiveData = SafeLiveData<List<GenericProgramModel>>(arrayListOf())

    val playlistItemsView: SafeLiveData<List<GqlPlaylistItemOutput>> = playlistItemsLiveData
    val allBrandView: SafeLiveData<List<GenericProgramModel>> = allBrandLiveData

    /**
     * Per-tab paging state: a total of -1 means unknown, and the offset is where the last
     * requested page began.
     */
    private val tabTotals = LinkedHashMap<PlaylistTab, Int>()
    private val tabOffsets = LinkedHashMap<PlaylistTab, Int>()
    private var hasMoreSearch = true
    private var hasMoreTabs = true

    /**
     * Every tab starts with an unknown total, offset 0 and an empty list.
     */
    init {
        PlaylistTab.entries.forEach { tab ->
            initTab(tab)
        }
    }

    fun getPlaylist(): GqlPersonalPlaylistOutput {
        // Falls back to a new playlist object when none has been set yet.
        return playlistLiveData.value ?: GqlPersonalPlaylistOutput("")
    }

    fun setPlaylist(playlist: GqlPersonalPlaylistOutput) {
        // viewModelScope runs on the main dispatcher, so the live data is written on the main
        // thread.
        viewModelScope.launch {
            playlistLiveData.value = playlist
        }
    }

    fun setPlaylistItems(items: List<GqlPlaylistItemOutput>) {
        // The list is copied first, so later changes to the caller's list do not reach the live
        // data.
        val safeItems = items.toMutableList()
        viewModelScope.launch {
            playlistItemsLiveData.value = safeItems
        }
    }

    fun getPlaylistItems(): List<GqlPlaylistItemOutput> {
        return playlistItemsLiveData.value ?: arrayListOf()
    }

    fun getHistoryResults(): List<GenericProgramModel> {
        return historyLiveData.value ?: arrayListOf()
    }

    fun getSearchResults(): List<GenericProgramModel> {
        return searchLiveData.value ?: arrayListOf()
    }

    /**
     * Setting a total of 20 or less makes the next load-more for this tab restart from offset 0,
     * because loadTab only advances when the total exceeds 20.
     */
    fun setTabPaging(type: PlaylistTab, offset: Int, total: Int) {
        tabOffsets[type] = offset
        tabTotals[type] = total
    }

    /**
     * The paging maps change at once, but the list write is launched on viewModelScope. Off the
     * main thread, that write can land after this method returns.
     */
    private fun initTab(type: PlaylistTab) {
        tabTotals[type] = -1
        tabOffsets[type] = 0
        when (type) {
            PlaylistTab.Search -> {
                val list = ArrayList<GenericProgramModel>()
                viewModelScope.launch {
                    searchLiveData.value = list
                }
            }

            PlaylistTab.ContinueWatch -> {
                val list = ArrayList<GenericProgramModel>()
                viewModelScope.launch {
                    continueWatchLiveData.value = list
                }
            }

            PlaylistTab.History -> {
                val list = ArrayList<GenericProgramModel>()
                viewModelScope.launch {
                    historyLiveData.value = list
                }
            }

            PlaylistTab.MyList -> {
                val list = ArrayList<GenericProgramModel>()
                viewModelScope.launch {
                    myListLiveData.value = list
                }
            }
        }
    }

    fun loadTab(
        type: PlaylistTab,
        isLoadMore: Boolean,
        context: Context,
        successCallback: (List<GenericProgramModel>) -> Unit,
        errorCallback: (Throwable, GqlBaseErrors?) -> Unit,
        currentItems: List<GenericProgramModel>?
    ) {
        // A fresh load clears the tab's list and paging before the offset is computed.
        if (!isLoadMore) {
            initTab(type)
        }

        val batchSize = 20
        val currentOffset = tabOffsets[type] ?: 0
        val total = tabTotals[type] ?: -1
        // Example: total 45 and current offset 0 on a load-more give offset 20 and hasMore true.
        // Any load that is not a load-more, or a total of 20 or less (including -1), resets the
        // tab to offset 0 with hasMore true.
        val offsetPair = when {
            isLoadMore && total > batchSize -> {
                Pair(currentOffset + batchSize, total > 0 && total > currentOffset)
            }

            else -> {
                tabTotals[type] = -1
                tabOffsets[type] = 0
                Pair(0, true)
            }
        }

        val offset = offsetPair.first
        val hasMore = offsetPair.second

        // With no page left, the items gathered so far go to successCallback. With nothing
        // gathered, the call ends without any callback.
        if (!hasMore) {
            if (currentItems == null) {
                return
            }
            successCallback(currentItems)
            return
        }

        // Requests the next page for the same tab, appending to the items collected so far
        val continueCallback: (List<GenericProgramModel>) -> Unit = { items ->
            loadTab(type, true, context, successCallback, errorCallback, items)
        }

        // Each branch launches the tab's page fetch with the computed offset and the three
        // callbacks, and loadTab returns before that fetch runs.
        when (type) {
            PlaylistTab.Search -> viewModelScope.launch {
                FetchSearchPage(this@PlaylistEditorViewModel, offset, errorCallback, currentItems, continueCallback, successCallback)
            }

            PlaylistTab.ContinueWatch -> viewModelScope.launch {
                FetchContinueWatchPage(this@PlaylistEditorViewModel, offset, errorCallback, currentItems, continueCallback, successCallback)
            }

            PlaylistTab.History -> viewModelScope.launch {
                FetchHistoryPage(this@PlaylistEditorViewModel, offset, errorCallback, currentItems, continueCallback, successCallback)
            }

            PlaylistTab.MyList -> {
                viewModelScope.launch {
                    FetchMyListPage(this@PlaylistEditorViewModel, offset, errorCallback, currentItems, continueCallback, successCallback)
                }
            }
        }
    }

    class SearchPageRequest(
        private val viewModel: PlaylistEditorViewModel,
        private val offset: Int,
        private val limit: Int,
    ) {
        /**
         * The flow has no buffer, so emit suspends until its subscribers have received the triple.
         */
        suspend operator fun invoke() {
            viewModel.historyRequests.emit(
                Triple(PlaylistTab.Search, offset, limit)
            )
        }
    }

    class ViewModelFactory(
        private val socialProfileRepository: GenericFeatureContentPoolContract,
        private val myListRepository: DispatcherHolder
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches PlaylistEditorViewModel or any supertype of it. Every other requested class
            // throws.
            if (modelClass.isAssignableFrom(PlaylistEditorViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PlaylistEditorViewModel(socialProfileRepository, myListRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        val MOST_POPULAR_TABS = listOf("MOST_POPULAR_ALLBRAND")

        fun createRecentlyWatchedPlaylist(
            context: Context,
            items: List<GenericProgramModel>?
        ): GqlPersonalPlaylistOutput {
            // Builds the playlist locally from the given items, named from string resources and
            // marked PUBLISHED.
            return GqlPersonalPlaylistOutput(
                "",
                name = context.getString(R.string.createplaylist_recently_watched),
                privacyStatus = GqlPrivacyStatus.PUBLISHED,
                itemsOfVideo = items,
                thumbnailImage = "",
            )
        }

        /**
         * Example: with total 50 and offset 20, suppose 20 items are fetched, 12 pass the filter
         * and 5 are already held. The merged list has 17 items, fewer than 20, so continueCallback
         * asks for the next page carrying those 17.
         */
        fun deliverFilteredPage(
            fetched: ArrayList<GenericProgramModel>,
            currentItems: MutableList<GenericProgramModel>?,
            offset: Int,
            total: Int,
            continueCallback: (List<GenericProgramModel>) -> Unit,
            successCallback: (List<GenericProgramModel>) -> Unit
        ) {
            // Items with any other status are dropped, so a full fetched page can still leave
            // fewer than 20 items.
            val filtered = fetched.filter {
                it.status == GenericResourceStatus.APPROVED ||
                    it.status == GenericResourceStatus.PUBLISHED ||
                    it.status == GenericResourceStatus.METADATA_READY
            }.toMutableList()
            val merged: MutableList<GenericProgramModel>
            // currentItems is extended in place, so the caller's list and the merged list are the
            // same object.
            if (currentItems != null) {
                currentItems.addAll(filtered)
                merged = currentItems
            } else {
                merged = filtered
            }
            // Keep paging while more items exist but filtering left fewer than a full page
            if (total > 20 && total > offset && merged.size < 20) {
                continueCallback(merged)
                return
            }
            successCallback(merged)
        }
    }
}
