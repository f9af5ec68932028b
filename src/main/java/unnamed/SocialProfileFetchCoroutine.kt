package unnamed

import kotlinx.coroutines.withContext

/**
 * Fetches the social profile of [userId] and posts it to [profileLiveData] when one is returned.
 */
internal suspend fun SocialProfileViewModel.getSocialProfile(userId: String) {
    val response = withContext(repository.dispatcher) {
        repository.fetchSocialProfileRequest(userId)
    }
    // A null response leaves the LiveData unchanged.
    if (response != null) {
        // setValue must be called from the main thread.
        profileLiveData.setValue(response)
    }
}
