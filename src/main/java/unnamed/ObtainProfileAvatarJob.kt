/*
 * Fetches the profile avatar on the profile store's dispatcher, then sets message to its
 * avatarUrl, or to null when no profile came back.
 */
package unnamed

import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.viewmodel.UserProfileViewModel

class ObtainProfileAvatarJob(private val viewModel: UserProfileViewModel) {
    suspend fun run() {
        val socialProfile = withContext(viewModel.profileStore.dispatcher) {
            viewModel.profileStore.fetchProfileAvatar()
        }
        viewModel.message.setValue(socialProfile?.avatarUrl)
    }
}
