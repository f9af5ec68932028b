/*
 * Loads most-popular programs and keeps only movies and series, passing the last ten of them in
 * random order to getRecommendedItems. When the data or records are missing, an empty list is
 * passed instead.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend inline fun PlaylistEditorViewModel.recommendedListCoroutine() {
    val response = myListRepository.fetchPrograms(MOST_POPULAR_TABS)
    val data = response.first
    val records = data?.records
    if (data != null && records != null) {
        val recommendedList = records.toProgramModelList().filter {
            it.isMovie || it.isSeries
        }.takeLast(10).shuffled()
        viewModelScope.launch { getRecommendedItems(recommendedList) }
    } else {
        viewModelScope.launch { getRecommendedItems(ArrayList()) }
    }
}
