/*
 * Loads one page of the user's list from the repository, stores paging for the MyList tab with
 * totalCount as the page total, and passes the converted records to applyDrawerPage; a null
 * response goes to onError instead.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.models.GenericProgramModel

suspend fun PlaylistEditorViewModel.fetchMyDrawerData(
    pageIndex: Int,
    onError: (Throwable?, GqlBaseErrors?) -> Unit,
    items: List<GenericProgramModel>,
    itemSource: PlaylistItemSource,
    onSuccess: (List<GenericProgramModel>) -> Unit
) {


    val (response, errors, error) = repository.fetchMyList(pageIndex)
    if (response != null) {
        val totalPages = response.totalCount.toInt()
        setTabPaging(PlaylistTab.MyList, pageIndex, totalPages)

        // Records already in the search results, matched by id, are dropped before conversion.
        val existingIds = getSearchResults().map { it.id }.toSet()
        val mapped = GenericModelUtils.transferModelList(response.records.filter { it.id !in existingIds }).toMutableList()

        applyDrawerPage(mapped, items, pageIndex, totalPages, itemSource, onSuccess)
    } else {
        onError(error, errors)
    }

}
