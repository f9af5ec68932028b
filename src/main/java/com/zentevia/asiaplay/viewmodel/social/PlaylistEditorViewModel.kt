/*
 * Holds the state of a playlist editor: the playlist being edited, its working item list capped at
 * 20 entries, and four candidate lists (search, continue watching, history and my list) that the
 * user picks programs from, plus a short recommended list. Candidate lists load in pages of 20
 * through loadCandidates. It asks computePaging for the next offset, calls the matching repository
 * fetcher, drops duplicates and unavailable programs in filterAndDeliver, and keeps requesting
 * pages until a page's worth is collected or the total is used up. Per-tab offsets and totals live
 * in two maps that resetCandidateList and computePaging clear and storeOffsetAndTotal updates.
 * Lists are changed in place and then reposted to their LiveData so observers refresh. One-off
 * events (appended ranges, added or removed items, load and save results) go out through shared
 * flows that keep nothing for collectors that subscribe later.
 */
package com.zentevia.asiaplay.viewmodel.social

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.PlaylistCandidateType
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.extension.toPlaylistItemFromModel
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem
import com.zentevia.asiaplay.repository.MyListRepository
import com.zentevia.asiaplay.repository.SocialProfileRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Built through the nested Factory, which passes in both repositories.
 */
class PlaylistEditorViewModel(
    private val socialProfileRepository: SocialProfileRepository,
    private val myListRepository: MyListRepository
) : ViewModel() {

    companion object {
        /**
         * Keys sent with every request made by getRecommendedList.
         */
        val defaultKeys: List<String> = listOf(
            "MOST_POPULAR_ALLBRAND"
        )
    }

    /**
     * Carries (tab, start index, count) after new candidates are appended to a tab's list. For
     * example, 15 items added to a history list of 20 emit (History, 20, 15), so a list view can
     * insert just that range.
     */
    private val _candidateCountSharedFlow =
        MutableSharedFlow<Triple<PlaylistCandidateType, Int, Int>>()
    /**
     * With replay 0, a value emitted while nothing collects is not handed to collectors that
     * subscribe later.
     */
    val candidateCountSharedFlow: SharedFlow<Triple<PlaylistCandidateType, Int, Int>> =
        _candidateCountSharedFlow.shareIn(
            viewModelScope, SharingStarted.Eagerly, replay = 0
        )

    /**
     * Emits (playlist, errors, throwable) once a playlist is ready for editing.
     * createBlankPlayListForEdit sends the blank playlist with no errors. getPlayList sends the
     * raw repository triple, so the playlist is null when loading failed even though a fallback
     * was posted.
     */
    internal val playlistLoadFlow =
        MutableSharedFlow<Triple<GqlPersonalPlaylistOutput?, GqlBaseErrors?, Throwable?>>()
    val playlistLoadSharedFlow: SharedFlow<Triple<GqlPersonalPlaylistOutput?, GqlBaseErrors?, Throwable?>> =
        playlistLoadFlow.shareIn(
            viewModelScope, SharingStarted.Eagerly, replay = 0
        )
    /**
     * Emits the added item together with its index at the end of the edit list.
     */
    private val _itemAddedSharedFlow =
        MutableSharedFlow<Pair<GqlPlaylistItemOutput, Int>>()
    val itemAddedSharedFlow: SharedFlow<Pair<GqlPlaylistItemOutput, Int>> =
        _itemAddedSharedFlow.shareIn(
            viewModelScope, SharingStarted.Eagerly, replay = 0
        )

    /**
     * Emits the removed item itself rather than an index.
     */
    private val _itemRemovedSharedFlow =
        MutableSharedFlow<GqlPlaylistItemOutput>()
    val itemRemovedSharedFlow: SharedFlow<GqlPlaylistItemOutput> =
        _itemRemovedSharedFlow.shareIn(
            viewModelScope, SharingStarted.Eagerly, replay = 0
        )
    /**
     * Forwards the triple returned by savePersonalPlaylist unchanged.
     */
    private val _saveResultSharedFlow =
        MutableSharedFlow<Triple<String?, GqlBaseErrors?, Throwable?>>()
    val saveResultSharedFlow: SharedFlow<Triple<String?, GqlBaseErrors?, Throwable?>> =
        _saveResultSharedFlow.shareIn(
            viewModelScope, SharingStarted.Eagerly, replay = 0
        )
    /**
     * Holds the playlist whose id, title, synopsis and privacy savePlaylist sends; it is read
     * through currentPlaylist.
     */
    internal val playlistLiveData = MutableLiveData<GqlPersonalPlaylistOutput>()
    /**
     * The working item list. addToPlaylist and removeFromPlaylist change this same list object and
     * then repost it, so observers receive the same instance again.
     */
    private val _playlistEditItemsLiveData = MutableLiveData<MutableList<GqlPlaylistItemOutput>>(
        ArrayList()
    )
    val playlistEditItemsLiveData: LiveData<MutableList<GqlPlaylistItemOutput>>
        get() = _playlistEditItemsLiveData

    /**
     * The four candidate LiveData below are private and are read only through their list getters.
     * Each starts as an empty list and is given a fresh empty list by resetCandidateList.
     */
    private val _continueWatchListLiveData = MutableLiveData<MutableList<GenericProgramModel>>(
        ArrayList()
    )

    private val _drawsLiveData = MutableLiveData<MutableList<GenericProgramModel>>(ArrayList())
    private val _historyVideoListLiveData = MutableLiveData<MutableList<GenericProgramModel>>(
        ArrayList()
    )
    private val _searchResultLiveData = MutableLiveData<MutableList<GenericProgramModel>>(
        ArrayList()
    )
    private val _recommendedListLiveData = MutableLiveData<MutableList<GenericProgramModel>>(
        ArrayList()
    )
    val recommendedListLiveData: LiveData<MutableList<GenericProgramModel>>
        get() = _recommendedListLiveData

    /**
     * The last keyword passed to getSearch. A repeated keyword turns the next getSearch into a
     * load-more. clearSearch sets it to null, so any following keyword starts again from offset 0.
     */
    var searchKeyword: String? = null

    /**
     * The total count reported by the last response for each tab. A value of -1 means no response
     * has arrived since the last reset, which makes computePaging start from offset 0.
     */
    private val totalCountMap = mutableMapOf<PlaylistCandidateType, Int>()
    /**
     * The offset of the last fetched page for each tab, as stored by storeOffsetAndTotal.
     */
    private val offsetMap = mutableMapOf<PlaylistCandidateType, Int>()

    /**
     * Both flags are only stored and read through their setter and getter pairs; nothing in this
     * class acts on them.
     */
    private var enableRecommended = true
    private var isPlaylistEditable = true

    init {
        // Resets every tab, so both paging maps have an entry and each candidate LiveData holds a
        // fresh empty list before the first load.
        val tabs = PlaylistCandidateType.entries
        for (tab in tabs) {
            resetCandidateList(tab)
        }
    }
    private fun postContinueWatchList(dataList: MutableList<GenericProgramModel>) {
        // viewModelScope runs on the main dispatcher, so the value is set on the main thread even
        // when the caller is on another thread. The post* helpers below all follow this pattern.
        viewModelScope.launch {
            _continueWatchListLiveData.value = dataList
            CPLog.d("PlaylistEditorViewModel: _continueWatchListLiveData setValue: $dataList")
        }
    }

    /**
     * Returns the LiveData's own list, so addAll on the result changes the held list. Only when
     * the value is null is a throwaway empty list returned instead.
     */
    val continueWatchList: MutableList<GenericProgramModel>
        get() = _continueWatchListLiveData.value ?: arrayListOf()

    private fun postDrawerList(dataList: MutableList<GenericProgramModel>) {
        viewModelScope.launch {
            _drawsLiveData.value = dataList
            CPLog.d("PlaylistEditorViewModel: _drawsLiveData setValue: $dataList")
        }
    }

    val drawerList: MutableList<GenericProgramModel>
        get() = _drawsLiveData.value ?: arrayListOf()

    private fun postHistoryList(dataList: MutableList<GenericProgramModel>) {
        viewModelScope.launch {
            _historyVideoListLiveData.value = dataList
            CPLog.d("PlaylistEditorViewModel: _historyVideoListLiveData setValue: $dataList")
        }
    }

    val historyList: MutableList<GenericProgramModel>
        get() = _historyVideoListLiveData.value
            ?: arrayListOf()

    private fun postPlaylistValue(dataSource: GqlPersonalPlaylistOutput) {
        viewModelScope.launch {
            playlistLiveData.value = dataSource
            CPLog.d("PlaylistEditorViewModel: _PlaylistLiveData setValue: ${dataSource.id}")
        }
    }

    /**
     * Reads the posted playlist. When none is posted, each read builds a new placeholder object,
     * so changes made to that placeholder do not last between reads.
     */
    val currentPlaylist: GqlPersonalPlaylistOutput
        get() = playlistLiveData.value ?: GqlPersonalPlaylistOutput(
            id = ""
        )

    private fun postPlaylistItems(dataSource: MutableList<GqlPlaylistItemOutput>) {
        viewModelScope.launch {
            _playlistEditItemsLiveData.value = dataSource
            CPLog.d("PlaylistEditorViewModel: _PlaylistEditItemsLiveData setValue: ${dataSource.map { it.title }}")
        }
    }

    /**
     * Like the other getters, this returns the held list itself; buildPlaylistItems and
     * savePlaylist read it.
     */
    val playlistItems: MutableList<GqlPlaylistItemOutput>
        get() = _playlistEditItemsLiveData.value ?: arrayListOf()

    /**
     * Accepts null, which clears the value; recommendedList then yields an empty list.
     */
    private fun postRecommended(list: MutableList<GenericProgramModel>?) {
        viewModelScope.launch {
            _recommendedListLiveData.value = list
            CPLog.d("PlaylistEditorViewModel: _recommendedListLiveData setValue: $list")
        }
    }

    val recommendedList: MutableList<GenericProgramModel>
        get() = _recommendedListLiveData.value ?: arrayListOf()

    private fun postSearchResults(dataList: MutableList<GenericProgramModel>) {
        viewModelScope.launch {
            _searchResultLiveData.value = dataList
            CPLog.d("PlaylistEditorViewModel: _searchResultLiveData setValue: $dataList")
        }
    }

    val searchResults: MutableList<GenericProgramModel>
        get() = _searchResultLiveData.value
            ?: arrayListOf()
    //region Init, creators, setters
    fun createBlankPlayListForEdit(context: Context) {
        // Builds an unsaved playlist with the recently-watched title and no items and posts it. A
        // coroutine then empties the edit list and announces the playlist on playlistLoadFlow with
        // no errors.
        val blankPlaylist = createRecentPlaylist(
            context = context
        )
        postPlaylistValue(blankPlaylist)
        // This coroutine is launched after postPlaylistValue's coroutine on the same dispatcher.
        // So currentPlaylist already reads the blank playlist, and its null items become an empty
        // edit list.
        viewModelScope.launch {
            replacePlaylistItems(
                currentPlaylist.playlistItems ?: arrayListOf()
            )
            val currentPlaylist = currentPlaylist
            playlistLoadFlow.emit(Triple(currentPlaylist, null, null))
        }
    }
    /**
     * Builds an unsaved playlist titled from the recently-watched string resource, published by
     * default and optionally seeded with items. getPlayList also uses it for its fallback.
     */
    fun createRecentPlaylist(
        context: Context,
        playlistItems: MutableList<GqlPlaylistItemOutput>? = null
    ): GqlPersonalPlaylistOutput {
        return GqlPersonalPlaylistOutput(
            id = "",
            title = context.getString(R.string.createplaylist_recently_watched),
            privacyStatus = GqlPrivacyStatus.PUBLISHED,
            playlistItems = playlistItems
        )
    }
    /**
     * Returns the offset to request and whether more data is expected. Load-more advances only
     * when the stored total exceeds one page of 20: with a total of 45 and a stored offset of 20
     * it returns (40, true). Any other call resets the tab's paging and returns (0, true). That
     * includes load-more on a tab whose total is unknown (-1) or at most 20.
     */
    fun computePaging(tab: PlaylistCandidateType, loadMore: Boolean): Pair<Int, Boolean> {
        val offset = offsetMap[tab] ?: 0
        val totalCount = totalCountMap[tab] ?: -1
        if (loadMore && totalCount > 20) {
            // The next page starts one page after the last stored offset
            val hasMoreData = totalCount > 0 && totalCount > offset
            // hasMoreData compares the total with the stored offset, before 20 is added.
            return Pair(offset + 20, hasMoreData)
        }
        totalCountMap[tab] = -1
        offsetMap[tab] = 0
        return Pair(0, true)
    }
    /**
     * Returns true only when the edit list is non-empty and at least one item's status is outside
     * unpublished, deleted and hidden; an empty list gives false.
     */
    fun hasAvailableItem(): Boolean {
        val unavailableStatus = setOf(
            GqlResourceStatus.UNPUBLISHED,
            GqlResourceStatus.DELETED,
            GqlResourceStatus.HIDDEN
        )
        val list = playlistItems
        if (list.isEmpty()) return false
        return list.any { it.status !in unavailableStatus }
    }
    /**
     * Sets the value directly, so it must run on the main thread. The Search paging maps are left
     * as they are; the next getSearch resets them, because its keyword no longer matches.
     */
    fun clearSearch() {
        searchKeyword = null
        _searchResultLiveData.value = arrayListOf()
    }
    /**
     * Runs in viewModelScope, so the insertion is cancelled if the view model is cleared first.
     */
    fun createPlayListByItemIds(context: Context, insertionItems: List<PlayListEditorInsertItem>) {
        viewModelScope.launch {
            insertPlaylistItems(insertionItems, myListRepository, context)
        }
    }
    /**
     * Maps each tab to its held candidate list. Callers see later appends through the same object
     * until the tab is reset, which installs a new list.
     */
    fun getCandidateList(tab: PlaylistCandidateType): MutableList<GenericProgramModel> {
        return when (tab) {
            PlaylistCandidateType.Search -> searchResults
            PlaylistCandidateType.ContinueWatch -> continueWatchList
            PlaylistCandidateType.History -> historyList
            PlaylistCandidateType.MyList -> drawerList
        }
    }
    fun setRecommendedEnabled(enabled: Boolean) {
        enableRecommended = enabled
    }
    fun isRecommendedEnabled(): Boolean = enableRecommended
    /**
     * Uses the application context because none is passed in. The context is only carried along
     * into continuation loads.
     */
    fun getContinueWatchWithSummary(loadMore: Boolean) {
        loadCandidates(
            tabName = PlaylistCandidateType.ContinueWatch,
            loadMore = loadMore,
            context = CPApplication.applicationContext,
            onGetDataSuccessCallback = { dataList: MutableList<GenericProgramModel> ->
                onContinueWatchLoaded(dataList)
            },
            onGetDataFailCallback = { throwable: Throwable?, errors: GqlBaseErrors? ->
                onContinueWatchFailed(throwable, errors)
            }
        )
    }

    /**
     * A call with loadMore false clears the my-list tab and restarts it at offset 0.
     */
    fun getDrawers(context: Context, loadMore: Boolean) {
        loadCandidates(
            tabName = PlaylistCandidateType.MyList,
            loadMore = loadMore,
            context = context,
            onGetDataSuccessCallback = { dataList: MutableList<GenericProgramModel> ->
                onDrawersLoaded(dataList)
            },
            onGetDataFailCallback = { throwable: Throwable?, errors: GqlBaseErrors? ->
                onDrawersFailed(throwable, errors)
            }
        )
    }
    fun getHistoryWithSummary(loadMore: Boolean) {
        loadCandidates(
            tabName = PlaylistCandidateType.History,
            loadMore = loadMore,
            context = CPApplication.applicationContext,
            onGetDataSuccessCallback = { dataList: MutableList<GenericProgramModel> ->
                onHistoryLoaded(dataList)
            },
            onGetDataFailCallback = { throwable: Throwable?, errors: GqlBaseErrors? ->
                onHistoryFailed(throwable, errors)
            }
        )
    }
    /**
     * This is the central paging routine, and a fresh load (loadMore false) clears the tab first.
     * result holds the programs gathered by earlier pages of the same chain. It is null on the
     * first call and non-null only when handleContinueLoad re-enters.
     */
    private fun loadCandidates(
        tabName: PlaylistCandidateType,
        loadMore: Boolean,
        context: Context,
        onGetDataSuccessCallback: (list: MutableList<GenericProgramModel>) -> Unit,
        onGetDataFailCallback: (Throwable?, GqlBaseErrors?) -> Unit,
        result: MutableList<GenericProgramModel>? = null
    ) {
        if (!loadMore) {
            resetCandidateList(tabName)
        }

        // The first call after a reset gets (0, true). A continuation after a first page reporting
        // a total of 50 at offset 0 gets (20, true).
        val (offset, hasNext) = computePaging(tabName, loadMore)
        if (!hasNext) {
            result ?: return
            onGetDataSuccessCallback(result)
        }

        // Wraps handleContinueLoad so that fetchers only need to pass the list gathered so far.
        // Calling it re-enters this method with loadMore true and that list as result.
        val continueLoad = { dataList: MutableList<GenericProgramModel> ->
            handleContinueLoad(
                tabName,
                context,
                onGetDataSuccessCallback,
                onGetDataFailCallback,
                dataList
            )
        }
        // Each fetcher gets the same continuation and callbacks. They differ in endpoint, in how
        // duplicates are checked and in which offset they store.
        when (tabName) {

            PlaylistCandidateType.ContinueWatch -> fetchContinueWatch(
                offset = offset,
                continueData = result,
                onSuccess = onGetDataSuccessCallback,
                onContinue = continueLoad,
                onFail = onGetDataFailCallback
            )

            PlaylistCandidateType.History -> fetchHistory(
                offset = offset,
                continueData = result,
                onSuccess = onGetDataSuccessCallback,
                onContinue = continueLoad,
                onFail = onGetDataFailCallback
            )

            PlaylistCandidateType.MyList -> fetchDrawers(
                offset = offset,
                continueData = result,
                onSuccess = onGetDataSuccessCallback,
                onContinue = continueLoad,
                onFail = onGetDataFailCallback
            )

            PlaylistCandidateType.Search -> fetchSearch(
                offset = offset,
                continueData = result,
                onSuccess = onGetDataSuccessCallback,
                onContinue = continueLoad,
                onFail = onGetDataFailCallback
            )
        }
    }
    fun getSearch(context: Context, key: String) {
        val loadMore = key == searchKeyword
        searchKeyword = key
        loadCandidates(
            tabName = PlaylistCandidateType.Search,
            loadMore = loadMore,
            context = context,
            onGetDataSuccessCallback = { dataList: MutableList<GenericProgramModel> ->
                onSearchLoaded(dataList)
            },
            onGetDataFailCallback = { throwable: Throwable?, errors: GqlBaseErrors? ->
                onSearchFailed(throwable, errors)
            }
        )
    }
    fun replacePlaylistItems(items: List<GqlPlaylistItemOutput>) {
        postPlaylistItems(items.toMutableList())
    }
    //endregion
    //region API loaders
    private fun fetchContinueWatch(
        offset: Int,
        continueData: MutableList<GenericProgramModel>?,
        onSuccess: (MutableList<GenericProgramModel>) -> Unit,
        onContinue: (MutableList<GenericProgramModel>) -> Unit,
        onFail: (Throwable?, GqlBaseErrors?) -> Unit
    ) {
        viewModelScope.launch {
            // Fetches one page of 20 from the given offset. A missing response or program list
            // sends the repository's throwable and errors to onFail.
            val (res, errors, throwable) = myListRepository.getMyContinueWatchList(offset, 20)
            val response = res
            val list = response?.programs
            if (response != null && list != null) {
                // Converts the raw programs and keeps only program models; other converted types
                // are dropped.
                val equivalent = GenericModelUtils.transferModelList(list).filterIsInstance<GenericProgramModel>()
                // Episodes are listed under their series
                equivalent.filter { GenericModelUtils.isEpisode(it) }
                    .forEach { item ->
                        val found = list.firstOrNull { item.id == it.episodeBO?.episodeId }
                        // An episode's id is replaced by its series id when a raw entry with a
                        // matching episode id is found. Without a match, the episode keeps its own
                        // id.
                        if (found != null) {
                            item.id = found.episodeBO?.seriesId
                        }
                    }
                // Stores the offset echoed by the response rather than the one requested.
                storeOffsetAndTotal(
                    PlaylistCandidateType.ContinueWatch,
                    response.offset,
                    response.totalCount
                )
                // Drops programs already in the continue-watch list, compared after the series-id
                // swap, so a series already listed is not added again.
                val notHaveData =
                    equivalent.filter { it.id !in continueWatchList.map { watch -> watch.id }.toSet() }

                filterAndDeliver(
                    listOfGenericModel = notHaveData,
                    continueData = continueData,
                    offset = response.offset,
                    totalCount = response.totalCount,
                    onContinueLoadCallback = onContinue,
                    onGetDataSuccessCallback = onSuccess
                )
            } else {
                onFail(throwable, errors)
            }
        }
    }

    private fun fetchDrawers(
        offset: Int,
        continueData: MutableList<GenericProgramModel>?,
        onSuccess: (MutableList<GenericProgramModel>) -> Unit,
        onContinue: (MutableList<GenericProgramModel>) -> Unit,
        onFail: (Throwable?, GqlBaseErrors?) -> Unit
    ) {
        CPLog.d("PlaylistEditorViewModel: getDrawers: offset: $offset")
        viewModelScope.launch {
            val (res, errors, throwable) = myListRepository.getMyDrawerList(offset, 20)
            val response = res
            if (response != null) {
                // The total is converted with toInt, since the paging maps hold Int values.
                val totalCount = response.totalCount.toInt()
                // Stores the requested offset here; the offset in the response is not read.
                storeOffsetAndTotal(PlaylistCandidateType.MyList, offset, totalCount)
                val notHaveData =
                    response.records.filter { it.id !in drawerList.map { it.id }.toSet() }
                val notHaveDataPrograms = GenericModelUtils.transferModelList(notHaveData).filterIsInstance<GenericProgramModel>()
                filterAndDeliver(
                    listOfGenericModel = notHaveDataPrograms.toList(),
                    continueData = continueData,
                    offset = offset,
                    totalCount = totalCount,
                    onContinueLoadCallback = onContinue,
                    onGetDataSuccessCallback = onSuccess
                )
            } else {
                onFail(throwable, errors)
            }
        }

    }


    private fun fetchHistory(
        offset: Int,
        continueData: MutableList<GenericProgramModel>?,
        onSuccess: (MutableList<GenericProgramModel>) -> Unit,
        onContinue: (MutableList<GenericProgramModel>) -> Unit,
        onFail: (Throwable?, GqlBaseErrors?) -> Unit
    ) {
        viewModelScope.launch {
            val (res, errors, throwable) = myListRepository.getMyHistoryList(offset, 20)
            val response = res
            if (response != null) {

                // History entries are matched by videoId against program ids, and a null video
                // list counts as empty.
                val notHaveData = (response.videos
                    ?: listOf()).filter { it.videoId !in historyList.map { it.id }.toSet() }

                storeOffsetAndTotal(
                    PlaylistCandidateType.History,
                    response.offset,
                    response.totalCount
                )

                // Like the other fetchers, stores paging before filtering, so the state advances
                // even when every program on the page is dropped.
                val notHaveDataPrograms = GenericModelUtils.transferModelList(notHaveData).filterIsInstance<GenericProgramModel>()
                filterAndDeliver(
                    listOfGenericModel = notHaveDataPrograms.toList(),
                    continueData = continueData,
                    offset = response.offset,
                    totalCount = response.totalCount,
                    onContinueLoadCallback = onContinue,
                    onGetDataSuccessCallback = onSuccess
                )
            } else {
                onFail(throwable, errors)
            }
        }

    }

    // Keeps only available programs and loads the next page while fewer than a page were collected
    fun filterAndDeliver(
        listOfGenericModel: List<GenericProgramModel>,
        continueData: MutableList<GenericProgramModel>?,
        offset: Int,
        totalCount: Int,
        onContinueLoadCallback: (MutableList<GenericProgramModel>) -> Unit,
        onGetDataSuccessCallback: (MutableList<GenericProgramModel>) -> Unit
    ) {
        // Only APPROVED, PUBLISHED and METADATA_READY programs count toward the page; all others
        // are dropped here.
        val availableList = listOfGenericModel.filter {
            it.status == GenericResourceStatus.APPROVED ||
                it.status == GenericResourceStatus.PUBLISHED ||
                it.status == GenericResourceStatus.METADATA_READY
        }.toMutableList()
        // A non-null continueData is extended in place. The same list object therefore travels
        // through the whole chain and reaches the success callback.
        val result = if (continueData != null) {
            continueData.addAll(availableList)
            continueData
        } else {
            availableList
        }
        // For example, with a total of 50, offset 0 and 15 available programs, 15 is under 20, so
        // the next page is requested; if the page at offset 20 adds 18 more, 33 are delivered. The
        // chain stops when the total is 20 or less, the offset is at or past the total, or 20 or
        // more programs are collected.
        if (totalCount > 20 && totalCount > offset && result.size < 20) {
            onContinueLoadCallback(result)
            return
        }
        onGetDataSuccessCallback(result)
    }

    private fun handleContinueLoad(
        tabName: PlaylistCandidateType,
        context: Context,
        onGetDataSuccessCallback: (list: MutableList<GenericProgramModel>) -> Unit,
        onGetDataFailCallback: (Throwable?, GqlBaseErrors?) -> Unit,
        continueList: MutableList<GenericProgramModel>
    ) {
        // Re-enters loadCandidates as a load-more for the same tab and callbacks. It carries the
        // gathered list as result, so the next page adds to it.
        CPLog.d("PlaylistEditorViewModel: $tabName: onContinueLoadCallback:${continueList.size}")
        loadCandidates(
            tabName = tabName,
            loadMore = true,
            context = context,
            onGetDataSuccessCallback = onGetDataSuccessCallback,
            onGetDataFailCallback = onGetDataFailCallback,
            result = continueList
        )
    }

    fun savePlaylist() {
        // Copies the edit list into the current playlist before sending. A missing id, title or
        // synopsis is sent as an empty string, and a missing privacy status as PUBLISHED.
        currentPlaylist.playlistItems = playlistItems
        viewModelScope.launch {
            val result = socialProfileRepository.savePersonalPlaylist(
                playlistId = currentPlaylist.id ?: "",
                title = currentPlaylist.title ?: "",
                synopsis = currentPlaylist.synopsis ?: "",
                privacyStatus = currentPlaylist.privacyStatus ?: GqlPrivacyStatus.PUBLISHED,
                playlistItems = buildPlaylistItems()
            )
            // The repository's triple is emitted unchanged, whether the save succeeded or failed.
            _saveResultSharedFlow.emit(result)
        }
    }

    fun addToPlaylist(
        item: GenericProgramModel,
        onPlaylistExceedSizeLimitCallback: ((Int) -> Unit)?
    ) {
        // An item whose id is already in the edit list is ignored without any callback.
        val current = playlistItems.firstOrNull { it.id == item.id }
        if (current != null) return
        // Below 20 items the model is converted and appended. At 20, the optional callback
        // receives the limit 20 and nothing is added.
        if ((_playlistEditItemsLiveData.value?.size ?: 0) < 20) {
            val playlistItem = item.toPlaylistItemFromModel()
            // Appends to the held list itself. When no list is held, add is never called, the
            // result is false and nothing is emitted.
            val result = _playlistEditItemsLiveData.value?.add(
                playlistItem
            ) ?: false
            if (result) {
                viewModelScope.launch {
                    val items = _playlistEditItemsLiveData.value
                    items?.let {
                        // The emitted index is the last position, size minus one: for example, 3
                        // for the fourth item. postValue then re-delivers the same list to
                        // observers.
                        _itemAddedSharedFlow.emit(Pair(playlistItem, items.size - 1))
                        _playlistEditItemsLiveData.postValue(_playlistEditItemsLiveData.value)
                    }
                }

            }
        } else {
            onPlaylistExceedSizeLimitCallback?.invoke(20)
        }
    }
    fun removeFromPlaylist(item: GenericProgramModel) {
        // Matches by id, so a program model is paired with its converted playlist item; an id that
        // is not listed returns at once.
        val current = playlistItems.firstOrNull { it.id == item.id } ?: return
        _playlistEditItemsLiveData.value
            ?.remove(
                current
            )
        // Reposting the same list object tells observers about the change made in place. The
        // removed item is then emitted on its own flow.
        _playlistEditItemsLiveData.postValue(
            _playlistEditItemsLiveData.value
        )
        viewModelScope.launch {
            _itemRemovedSharedFlow.emit(
                current
            )
        }
    }
    //endregion
    //region Init, creators, setters
    fun getPlayList(context: Context, playlistId: String) {
        // Loads the playlist by id, and on failure posts an unsaved recently-watched playlist
        // instead so editing can go on. The edit list is then replaced with that playlist's items,
        // or emptied. The raw triple is emitted, so collectors can tell a fallback from a loaded
        // playlist by the null first value.
        viewModelScope.launch {
            val (res, errors, throwable) = socialProfileRepository.getPlaylist(playlistId)
            val playlist = res
            if (playlist != null) {
                postPlaylistValue(playlist)
            } else {
                postPlaylistValue(createRecentPlaylist(context = context))
            }
            replacePlaylistItems(currentPlaylist.playlistItems ?: arrayListOf())
            playlistLoadFlow.emit(Triple(res, errors, throwable))
        }
    }
    fun setPlaylistEditable(value: Boolean) {
        isPlaylistEditable = value
    }
    fun canEditPlaylist(): Boolean = isPlaylistEditable
    fun buildPlaylistItems(): List<GqlPlaylistItem> {
        // Items without an id are skipped. Each kept item becomes a GqlPlaylistItem of its id and
        // synopsis, in edit-list order.
        return playlistItems.mapNotNull {
            val id = it.id ?: return@mapNotNull null
            GqlPlaylistItem(id, it.synopsis)
        }
    }
    //endregion
    //region callbacks
    fun storeOffsetAndTotal(
        tab: PlaylistCandidateType, offset: Int, totalCount: Int
    ) {
        // The offset stored here is the page start that computePaging later advances by 20.
        offsetMap[tab] = offset
        totalCountMap[tab] = totalCount
        CPLog.d("PlaylistEditorViewModel: storeOffsetAndTotalCount: offset: $offset, totalCount: $totalCount")
    }
    fun getRecommendedList() {
        viewModelScope.launch {
            // Requests the first 20 programs for defaultKeys, keeps movies and series, and posts
            // at most 10 of them. For example, 12 movies or series among 20 records post the first
            // 10. Any failure posts an empty list.
            val (pair, errors, throwable) = myListRepository.getSearchRecommendedList(defaultKeys, 0, 20)
            val response = pair
            val programs = response?.records
            if (response != null && programs != null) {
                val modelList = GenericModelUtils.transferModelList(programs).filterIsInstance<GenericProgramModel>()
                postRecommended(
                    modelList.filter { GenericModelUtils.isMovie(it) || GenericModelUtils.isSeries(it) }
                        .take(10).toMutableList()
                )
            } else {
                postRecommended(arrayListOf())
            }
        }
    }

    private fun onContinueWatchLoaded(dataList: MutableList<GenericProgramModel>) {
        CPLog.d("PlaylistEditorViewModel: getContinueWatchProgramListByCurrentUser: onGetDataSuccessCallback:${dataList.size}")
        // start is the list size before appending, so (tab, start, count) names the newly added
        // range. The list is extended in place and reposted so observers refresh.
        val start = continueWatchList.size
        val count = dataList.size
        _continueWatchListLiveData.value?.addAll(dataList)
        _continueWatchListLiveData.value?.let { postContinueWatchList(it) }
        viewModelScope.launch {
            _candidateCountSharedFlow.emit(
                Triple(PlaylistCandidateType.ContinueWatch, start, count)
            )
        }
    }
    private fun onContinueWatchFailed(
        throwable: Throwable?, errors: GqlBaseErrors?,
    ) {
        // Failures are only logged and no event is emitted, so the tab keeps whatever its list
        // held at that point. The other tabs' failure handlers below behave the same way.
        CPLog.d("PlaylistEditorViewModel: getContinueWatchProgramListByCurrentUser onFailure")
    }
    private fun onDrawersLoaded(dataList: MutableList<GenericProgramModel>) {
        CPLog.d("PlaylistEditorViewModel: getDrawers: onGetDataSuccessCallback:${dataList.size}")
        val start = drawerList.size
        val count = dataList.size
        // drawerList returns the held list, so addAll extends the LiveData's value directly
        // whenever one is set.
        drawerList.addAll(dataList)
        _drawsLiveData.value?.let { postDrawerList(it) }
        viewModelScope.launch {
            _candidateCountSharedFlow.emit(
                Triple(PlaylistCandidateType.MyList, start, count)
            )
        }
    }
    private fun onDrawersFailed(
        throwable: Throwable?, errors: GqlBaseErrors?,
    ) {
        CPLog.d("PlaylistEditorViewModel: getDrawers onFailure")
    }
    private fun onHistoryLoaded(dataList: MutableList<GenericProgramModel>) {
        CPLog.d("PlaylistEditorViewModel: getMyListHistory: onGetDataSuccessCallback:${dataList.size}")
        val start = historyList.size
        val count = dataList.size
        _historyVideoListLiveData.value?.addAll(dataList)
        _historyVideoListLiveData.value?.let { postHistoryList(it) }
        viewModelScope.launch {
            _candidateCountSharedFlow.emit(
                Triple(PlaylistCandidateType.History, start, count)
            )
        }
    }
    private fun onHistoryFailed(
        throwable: Throwable?, errors: GqlBaseErrors?,
    ) {
        CPLog.d("PlaylistEditorViewModel: getMyListHistory onFailure")
    }
    //endregion
    //region Search stuff
    private fun onSearchLoaded(dataList: MutableList<GenericProgramModel>) {
        CPLog.d("PlaylistEditorViewModel: getSearch: onGetDataSuccessCallback:${dataList.size}")
        // Follows the same append-then-emit pattern as the other tabs, with start taken before
        // addAll.
        val start = searchResults.size
        val count = dataList.size
        searchResults.addAll(dataList)
        _searchResultLiveData.value?.let { postSearchResults(it) }
        viewModelScope.launch {
            _candidateCountSharedFlow.emit(
                Triple(PlaylistCandidateType.Search, start, count)
            )
        }
    }
    private fun onSearchFailed(
        throwable: Throwable?, errors: GqlBaseErrors?,
    ) {
        CPLog.d("PlaylistEditorViewModel: getSearch onFailure")
    }
    private fun fetchSearch(
        offset: Int,
        continueData: MutableList<GenericProgramModel>?,
        onSuccess: (MutableList<GenericProgramModel>) -> Unit,
        onContinue: (MutableList<GenericProgramModel>) -> Unit,
        onFail: (Throwable?, GqlBaseErrors?) -> Unit
    ) {
        viewModelScope.launch {
            // Uses the stored keyword, or an empty string once it has been cleared.
            val (res, errors, throwable) = myListRepository.getSearch(
                searchKeyword ?: "",
                offset,
                20
            )
            val response = res
            val relate = response?.related
            val type = relate?.type
            // A response without a related type goes to onFail.
            if (response == null || relate == null || type == null) {
                onFail(throwable, errors)
                return@launch
            }

            // Only the PROGRAM related type is processed; any other value ends the coroutine with
            // neither callback.
            when (type) {
                "PROGRAM" -> {
                    val totalCount: Int = response.totalCount
                    // Stores the requested offset, as the drawer fetch does.
                    storeOffsetAndTotal(PlaylistCandidateType.Search, offset, totalCount)
                    val notHaveData =
                        response.records.filter { it.id !in searchResults.map { it.id }.toSet() }
                    val notHaveDataPrograms = GenericModelUtils.transferModelList(notHaveData).filterIsInstance<GenericProgramModel>()

                    // Only movies and series are offered as search candidates.
                    val filterList = notHaveDataPrograms.filter {
                        GenericModelUtils.isMovie(it) || GenericModelUtils.isSeries(it)
                    }
                    filterAndDeliver(
                        listOfGenericModel = filterList.toList(),
                        continueData = continueData,
                        offset = offset,
                        totalCount = totalCount,
                        onContinueLoadCallback = onContinue,
                        onGetDataSuccessCallback = onSuccess
                    )
                }
            }
        }
    }
    fun resetCandidateList(type: PlaylistCandidateType) {
        // Setting the total to -1 and the offset to 0 makes the next computePaging start over. A
        // new empty list is then posted, and references obtained earlier from getCandidateList
        // keep the old list.
        totalCountMap[type] = -1
        offsetMap[type] = 0
        when (type) {
            PlaylistCandidateType.Search -> {
                postSearchResults(arrayListOf())
            }

            PlaylistCandidateType.ContinueWatch -> {
                postContinueWatchList(arrayListOf())
            }

            PlaylistCandidateType.History -> {
                postHistoryList(arrayListOf())
            }

            PlaylistCandidateType.MyList -> {
                postDrawerList(arrayListOf())
            }
        }
    }
    //endregion
    class Factory(
        private val socialProfileRepository: SocialProfileRepository,
        private val myListRepository: MyListRepository
    ) : ViewModelProvider.Factory{
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Creates the view model only when the requested class is assignable from
            // PlaylistEditorViewModel; any other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(PlaylistEditorViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PlaylistEditorViewModel(
                    socialProfileRepository,
                    myListRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
