package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import kotlinx.coroutines.withContext

/**
 * Search mode: requests a page of search results on the repository's dispatcher. Program results
 * that are not in the history yet are converted, filtered and delivered; a missing response
 * or result type is passed to [failure].
 */
private suspend fun PlaylistEditorViewModel.searchDataFetcher(
    currentPage: Int,
    failure: (Throwable?, GqlBaseErrors?) -> Unit,
    list: List<GenericProgramModel>,
    callback: ContinueListCallback?,
    success: ((List<GenericProgramModel>) -> Unit)?,
) {
    val query = searchQuery ?: ""
    val (response, error, throwable) = withContext(myListRepository.dispatcher) {
        myListRepository.searchPrograms(query, currentPage)
    }

    // A missing response, related result or type is reported as a failure with whatever throwable
    // and error came back.
    if (response == null || response.related == null || response.related.type == null) {
        failure(throwable, error)
        return
    }
    // Other result types are dropped silently, so neither failure nor delivery is called.
    if (response.related.type == "PROGRAM") {
        val totalCount = response.totalCount
        // Paging uses the server's total count, which still counts records later removed because
        // they are already in the history.
        setTabPaging(PlaylistTab.Search, currentPage, totalCount)
        val existingIds = getHistoryResults().map { it.id }.toSet()
        val rawRecords = response.records
            .filter { it.id !in existingIds }
        val rawList = GenericModelUtils.transferModelList(rawRecords)
        val result = rawList.filter { GenericModelUtils.isMovie(it) || GenericModelUtils.isSeries(it) }.toList()
        filterAndDeliver(result, list, currentPage, totalCount, callback, success)
    }
}
