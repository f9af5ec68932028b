/*
 * Backs a shared playlist card screen: it loads a playlist through the repository, maps it into a
 * card UI model, saves a rendered bitmap of the card to the gallery, and builds a tracked share
 * link. The card, loading flag and download state are exposed as LiveData, while load failures go
 * out as one-shot events on a shared flow. A card must be set first, by
 * updatePlayListCardByPlayListId or showPlaylistCard; until then download does nothing and
 * getShareUrl returns null.
 */
package com.zentevia.asiaplay.viewmodel.social

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.commonlib.deeplink.DeeplinkGenerator
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.helper.SocialHelper
import com.zentevia.asiaplay.model.social.SharedCardPlaylistMediaItemUIModel
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel
import com.zentevia.asiaplay.repository.ShareCardRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalPlaylistSharedCardViewModel(
    private val repository: ShareCardRepository
) : ViewModel() {

    private val playListIdData: MutableLiveData<String> = MutableLiveData()
    private val playlistCard: MutableLiveData<SharedCardPlaylistUIModel> = MutableLiveData()
    private val downloadState: MutableLiveData<ShareCardDownloadState> =
        MutableLiveData<ShareCardDownloadState>(ShareCardDownloadState.TODO)
    private val loadingData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    private val _shareEvents = MutableSharedFlow<String?>()
    val shareEventsFlow: SharedFlow<String?> = _shareEvents

    val playlistCardData: LiveData<SharedCardPlaylistUIModel> get() = playlistCard
    val downloadStateData: LiveData<ShareCardDownloadState> get() = downloadState
    val loadingLiveData: LiveData<Boolean> get() = loadingData

    /**
     * Null when no card is set or the card has no id; otherwise the result of buildShareUrl, which
     * can be empty.
     */
    fun getShareUrl(): String? {
        (playlistCardData.value ?: return null).let {
            (it.id ?: return null).let {
                return buildShareUrl(it)
            }
        }
    }

    fun updatePlayListCardByPlayListId(playListId: String) {
        viewModelScope.launch {
            loadingData.postValue(true)
            playListIdData.value = playListId
            // A Success with null data posts no card; a Failure emits its error code, which may
            // itself be null; an Error emits null, so collectors cannot tell it from a Failure
            // without a code.
            when (val playListResult = repository.getSocialPlayListItemById(playListId)) {
                is CommonApiResultCompact.Success -> {
                    playListResult.data?.let {
                        // The card image is the key visual of the first item, so a null or empty
                        // item list leaves it null.
                        val posterUrl = it.playlistItems?.getOrNull(0)?.posters?.keyVisual?.photoUrl
                        val author = it.author
                        val shareCard = SharedCardPlaylistUIModel(
                            id = it.id,
                            title = it.title,
                            description = it.synopsis,
                            photoUrl = posterUrl,
                            authorId = author?.userId,
                            authorName = author?.displayName,
                            authorPhotoUrl = author?.avatarUrl,
                            playlistItemList = it.playlistItems?.map {
                                // Inside this lambda `it` is the playlist item, shadowing the
                                // playlist itself.
                                SharedCardPlaylistMediaItemUIModel(
                                    title = it.title,
                                    synopsis = it.synopsis,
                                    posterUrl = it.posters?.large?.photoUrl,
                                )
                            } ?: emptyList()
                        )
                        playlistCard.postValue(shareCard)
                    }
                }

                is CommonApiResultCompact.Failure -> {
                    _shareEvents.emit(playListResult.errors?.code)
                }

                is CommonApiResultCompact.Error -> {
                    CPLog.e("getSocialPlayListItemById error")
                    _shareEvents.emit(null)
                }
            }
            // Reached after every branch, so loading is cleared even when no card was posted.
            loadingData.postValue(false)
        }
    }

    fun showPlaylistCard(uiModel: SharedCardPlaylistUIModel) {
        // The id is asserted non-null, so a model without an id throws before anything is posted.
        playListIdData.value = uiModel.id!!
        playlistCard.postValue(uiModel)
    }

    fun download(context: Context, bitmap: Bitmap) {
        viewModelScope.launch {
            // Returns before touching the loading flag when no card is set.
            val shareCardData = playlistCardData.value ?: return@launch
            loadingData.postValue(true)
            // File naming and the gallery write both run on the IO dispatcher, and any exception
            // from either becomes a null uri, which is reported as ERROR.
            val uri: Uri? = withContext(Dispatchers.IO) {
                return@withContext try {
                    val fileName = requestShareCard(
                        shareCardData.id, shareCardData.title
                    )
                    SocialHelper.saveBitmapToGallery(context, fileName, bitmap)
                } catch (e: Exception) {
                    CPLog.e("downloadShareCardToShareStore error", e)
                    null
                }
            }
            if (uri != null) {
                downloadState.value = ShareCardDownloadState.COMPLETED
            } else {
                downloadState.value = ShareCardDownloadState.ERROR
            }
            loadingData.postValue(false)
        }
    }

    suspend fun requestShareCard(id: String?, title: String?): String {
        return repository.generatePlayListShareCardFileName(
            id, title
        )
    }

    fun resetDownloadState() {
        if (downloadState.value != null && downloadState.value != ShareCardDownloadState.TODO) {
            downloadState.value = ShareCardDownloadState.TODO
        }
    }

    // Universal link of the playlist with share tracking parameters; empty if the link can't be parsed.
    fun buildShareUrl(id: String): String {
        return DeeplinkGenerator.obtainSocialPlayListUniversalLinkUrl(
            repository.getWebHost(),
            id
        ).let {
            var uri: Uri? = try {
                Uri.parse(it)
            } catch (e: Exception) {
                null
            }
            if (uri == null) {
                return ""
            }
            return@let uri.buildUpon().appendQueryParameter("utm_source", "SocialPage")
                .appendQueryParameter("utm_medium", "sh").build().toString()
        }
    }
}
