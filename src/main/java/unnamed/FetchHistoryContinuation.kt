/*
 * Loads one page of the watch history and passes only videos not already shown. run calls
 * requestMyHistoryList on the repository's dispatcher and unpacks a triple of response, GraphQL
 * errors and throwable. When there is a response, it drops videos whose ids are already in
 * historyLiveData, updates History paging, converts the rest to models and hands them to
 * filterAndDeliver. Otherwise it reports the errors through onError.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import com.zentevia.asiaplay.cloud.model.Video
import com.zentevia.asiaplay.cloud.model.VideoListResponse
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import kotlinx.coroutines.withContext

/**
 * Coroutine body that fetches a page of the history list.
 */
class FetchHistoryContinuation(
    private val viewModel: PlaylistEditorViewModel,
    private val page: Int,
    private val onError: (Throwable?, GqlBaseErrors?) -> Unit,
    private val existingItems: List<GenericProgramModel>,
    private val listType: PlaylistListType,
    private val onSuccess: (List<GenericProgramModel>?) -> Unit
) {

    suspend fun run() {
        val repository = viewModel.myListRepository
        val dispatcher = repository.dispatcher
        val workerResult = withContext(dispatcher) {
            repository.requestMyHistoryList(page)
        }

        val videoListResponse = workerResult.first as VideoListResponse?
        val errors = workerResult.second as GqlBaseErrors?
        val error = workerResult.third as Throwable?

        if (videoListResponse != null) {
            // An unset LiveData counts as an empty list, so on the first page every video is kept.
            val currentItems: List<GenericProgramModel> = viewModel.historyLiveData.value ?: ArrayList()
            val currentVideoIds = currentItems.map { it.id }
            val allVideoIds = currentVideoIds.toSet()
            val newVideos = ArrayList<Video>()
            if (videoListResponse.videos != null) {
                for (video in videoListResponse.videos) {
                    // For example, if history holds ids 1 and 2 and the page returns 2 and 3, only
                    // 3 is added.
                    if (!allVideoIds.contains(video.videoId)) {
                        newVideos.add(video)
                    }
                }
            }
            viewModel.setTabPaging(PlaylistTab.History, videoListResponse.offset, videoListResponse.totalCount)
            val models = GenericModelUtils.transferModelList(newVideos)
            val combinedList = models.toMutableList()
            PlaylistEditorViewModel.filterAndDeliver(combinedList, existingItems, videoListResponse.offset, videoListResponse.totalCount, listType, onSuccess)
        } else {
            // This is reached only when the response is null, and either error argument may itself
            // be null.
            onError.invoke(error, errors)
        }
    }
}
