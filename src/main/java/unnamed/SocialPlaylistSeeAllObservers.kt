/*
 * Collects create-request results for the playlist see-all screen. CREATE_NEW opens the editor
 * with two null arguments and the fragment's resultRequestKey, then calls trackCreateList with
 * screenName. OVER_LIMIT shows the limit dialog, and other reactions are ignored.
 */
package unnamed

import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.utils.AlertDialogUtils
import com.zentevia.asiaplay.viewmodel.social.SocialPlaylistRequestCreateReaction
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SocialPlaylistSeeAllFragment.initObservers() {
    // collectLatest suspends while the flow is active and cancels an unfinished block when a newer
    // value arrives.
    viewModel.createNewRequestResult.collectLatest {
        if (it.reaction == SocialPlaylistRequestCreateReaction.CREATE_NEW) {
            // 去新增歌單
            SocialNavigation.navigateToPlaylistEditor(activity, PersonalPlaylistEditorFragmentArg(null, null), resultRequestKey)
            SocialProfileTrackingHelper.trackCreateList(screenName)
        } else if (it.reaction == SocialPlaylistRequestCreateReaction.OVER_LIMIT) {
            AlertDialogUtils.showPlaylistLimitDialog(activity)
        }
    }
}
