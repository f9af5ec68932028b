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
import com.zentevia.asiaplay.model.social.SharedCardProfileUIModel
import com.zentevia.asiaplay.repository.ShareCardRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialProfileSharedCardViewModel(private val repository: ShareCardRepository) : ViewModel() {
    private val downloadState = MutableLiveData(ShareCardDownloadState.TODO)
    val downloadStateData: LiveData<ShareCardDownloadState> = downloadState

    private val selectedUserId: MutableLiveData<String> = MutableLiveData()
    private val profileCard = MutableLiveData<SharedCardProfileUIModel>()
    val profileCardData: LiveData<SharedCardProfileUIModel> = profileCard
    private val downloading = MutableLiveData<Boolean>()
    val downloadingData: LiveData<Boolean> = downloading

    /**
     * Has no replay or buffer, so an error emitted while nothing collects is dropped, and emit
     * waits for any active collectors.
     */
    private val errorFlow: MutableSharedFlow<String?> = MutableSharedFlow()
    val sharedErrorFlow: SharedFlow<String?> = errorFlow

    fun downloadShareCard(context: Context, bitmap: Bitmap) {
        viewModelScope.launch {
            // With no card loaded, the download is skipped and no state changes.
            val profile = profileCardData.value ?: return@launch
            downloading.postValue(true)
            // Naming and saving run on the IO dispatcher; an exception from either is logged and
            // becomes null, which leads to ERROR.
            val contentUri = withContext(Dispatchers.IO) {
                try {
                    val fileName =
                        createShareCard(profile.id, profile.name)
                    SocialHelper.saveBitmapToGallery(context, fileName, bitmap)
                } catch (exception: Exception) {
                    CPLog.e("downloadShareCardToShareStore error", exception)
                    null
                }
            }
            if (contentUri != null) {
                // viewModelScope resumes on the main dispatcher, so value can be set directly
                // here.
                downloadState.value = ShareCardDownloadState.COMPLETED
            } else {
                downloadState.value = ShareCardDownloadState.ERROR
            }
            downloading.postValue(false)
        }
    }

    fun resetDownloadState() {
        if (downloadState.value == null) return
        if (downloadState.value != ShareCardDownloadState.TODO) {
            downloadState.value = ShareCardDownloadState.TODO
        }
    }

    /**
     * Naming is left to the repository; id and title may be null.
     */
    private suspend fun createShareCard(id: String?, title: String?): String {
        return repository.generateProfileShareCardFileName(
            id,
            title
        )
    }

    private fun buildShareUrl(id: String?): String {
        val host = repository.getWebHost()
        // Returns "" when there is no web host or id, or when the link fails to parse; otherwise
        // utm_source=SocialPage and utm_medium=sh are appended to the link's query.
        if (host.isEmpty() || id.isNullOrEmpty()) return ""

        val link =
            DeeplinkGenerator.obtainSocialProfileUniversalLinkUrl(
                host,
                id
            )
        var uri: Uri? = null
        try {
            uri = Uri.parse(link)
        } catch (e: Exception) {
            // An unparsable link leaves the share URL empty
        }

        if (null != uri) {
            val setUri = uri.buildUpon()
                .appendQueryParameter("utm_source", "SocialPage")
                .appendQueryParameter("utm_medium", "sh")
                .build()
            return setUri.toString()
        }
        return ""
    }

    fun getShareUrl(): String? {
        profileCardData.value?.let { profileModel ->
            return profileModel.appLinkUrl ?: profileModel.id?.let { buildShareUrl(it) }
        } ?: return null
    }

    fun showProfileCard(id: String?, name: String?, description: String?, photoUrl: String?) {
        // A null id is ignored; otherwise the card is set synchronously, so call this on the main
        // thread.
        id?.let {
            selectedUserId.value = it
            profileCard.value =
                SharedCardProfileUIModel(it, name, description, photoUrl, buildShareUrl(it))
        }
    }

    fun updateProfileCard(userId: String) {
        viewModelScope.launch {
            selectedUserId.value = userId
            when (val apiResult = repository.getSocialProfile(userId)) {
                is CommonApiResultCompact.Success -> {
                    // A success with null data leaves the current card as it is.
                    apiResult.data?.let {
                        profileCard.postValue(
                            SharedCardProfileUIModel(
                                it.userId,
                                it.displayName,
                                it.biography,
                                it.avatar,
                                buildShareUrl(it.userId)
                            )
                        )
                    }
                }

                is CommonApiResultCompact.Failure -> {
                    // Failure forwards its error code, which may itself be null.
                    errorFlow.emit(apiResult.errors?.code)
                }

                is CommonApiResultCompact.Error -> {
                    // Error carries no code, so null is emitted.
                    errorFlow.emit(null)
                }
            }
        }
    }

}
