package unnamed

import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

/**
 * Fetches the social profile of [userId] and posts it to the view model's profile when one is
 * returned.
 */
internal suspend fun SocialProfileViewModel.getSocialProfile(userId: String) {
    // The repository reads on its own dispatcher.
    val response = repository.getSocialProfile(userId)
    // A null response leaves the LiveData unchanged.
    if (response != null) {
        // setValue must be called from the main thread.
        profile.setValue(response)
    }
}
