/*
 * Runs each MyListDataSource query on the injected dispatcher and turns its CommonApiResultCompact
 * into a Triple of (data, API errors, throwable). Success fills the first slot, Failure the second
 * and Error the third, and the other two slots stay null. The first slot can still be null on
 * success if the data source returns null data. Callers must check the slots in order to tell the
 * outcomes apart. The class holds no state of its own besides the data source and the dispatcher.
 */
package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model.VideoListResponse
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElementListResponse
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.model3.GqlSearchPrograms
import com.zentevia.asiaplay.datasource.MyListDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, so callers can suspend on any thread and the
 * data-source call moves off it; passing another dispatcher changes where every method runs.
 */
class MyListRepository(
        private val myListDataSource: MyListDataSource,
        private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    suspend fun getMyContinueWatchList(start: Int, size: Int): Triple<UserContinueWatchListElementListResponse?, GqlBaseErrors?, Throwable?> =
            withContext(coroutineDispatcher) {
                // The when is used as an expression, so it must cover every result type; a new
                // CommonApiResultCompact subtype would need a branch in each method here.
                when (val result = myListDataSource.getContinueWatchList(start, size)) {
                    is CommonApiResultCompact.Success -> Triple(result.data, null, null)
                    is CommonApiResultCompact.Failure -> Triple(null, result.errors, null)
                    is CommonApiResultCompact.Error -> Triple(null, null, result.throwable)
                }
            }

    /**
     * Same paging arguments as above, passed unchanged to getMyList.
     */
    suspend fun getMyDrawerList(start: Int, size: Int): Triple<GqlMyListConnection?, GqlBaseErrors?, Throwable?> =
            withContext(coroutineDispatcher) {
                when (val result = myListDataSource.getMyList(start, size)) {
                    is CommonApiResultCompact.Success -> Triple(result.data, null, null)
                    is CommonApiResultCompact.Failure -> Triple(null, result.errors, null)
                    is CommonApiResultCompact.Error -> Triple(null, null, result.throwable)
                }
            }

    /**
     * Reads the history through getVideoList, with start and size passed through unchanged.
     */
    suspend fun getMyHistoryList(start: Int, size: Int): Triple<VideoListResponse?, GqlBaseErrors?, Throwable?> =
            withContext(coroutineDispatcher) {
                when (val result = myListDataSource.getVideoList(start, size)) {
                    is CommonApiResultCompact.Success -> Triple(result.data, null, null)
                    is CommonApiResultCompact.Failure -> Triple(null, result.errors, null)
                    is CommonApiResultCompact.Error -> Triple(null, null, result.throwable)
                }
            }

    /**
     * Unlike the other methods, this one takes no paging values, so the request size depends only
     * on how many ids are passed.
     */
    suspend fun getProgramListByIds(ids: List<String>): Triple<List<GqlProgram>?, GqlBaseErrors?, Throwable?> =
            withContext(coroutineDispatcher) {
                when (val result = myListDataSource.getProgramsByIds(ids)) {
                    is CommonApiResultCompact.Success -> Triple(result.data?.filterNotNull(), null, null)
                    is CommonApiResultCompact.Failure -> Triple(null, result.errors, null)
                    is CommonApiResultCompact.Error -> Triple(null, null, result.throwable)
                }
            }

    /**
     * searchKey is forwarded as given, with no trimming or empty check here.
     */
    suspend fun getSearch(searchKey: String, start: Int, size: Int): Triple<GqlSearchPrograms?, GqlBaseErrors?, Throwable?> =
            withContext(coroutineDispatcher) {
                when (val result = myListDataSource.searchMyList(searchKey, start, size)) {
                    is CommonApiResultCompact.Success -> Triple(result.data, null, null)
                    is CommonApiResultCompact.Failure -> Triple(null, result.errors, null)
                    is CommonApiResultCompact.Error -> Triple(null, null, result.throwable)
                }
            }

    /**
     * Pages through the given program ids, with start and size forwarded to getProgramsPage.
     */
    suspend fun getSearchRecommendedList(programIds: List<String>, start: Int, size: Int): Triple<GqlPrograms?, GqlBaseErrors?, Throwable?> =
            withContext(coroutineDispatcher) {
                when (val result = myListDataSource.getProgramsPage(programIds, start, size)) {
                    is CommonApiResultCompact.Success -> Triple(result.data, null, null)
                    is CommonApiResultCompact.Failure -> Triple(null, result.errors, null)
                    is CommonApiResultCompact.Error -> Triple(null, null, result.throwable)
                }
            }
}
