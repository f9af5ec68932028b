/*
 * Decides whether to show the social invite dialog after a playlist is created. It checks the
 * playlist limit, looks up the playlist's program id and poster, and loads the current profile,
 * each on a background dispatcher. The dialog is shown only if the activity is still at least
 * STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SocialShareReminderHelper.processRequestToCreatePlayList(playlistId: String) {
        val isOverLimit = withContext(Dispatchers.IO) {
            confirmPlayListOverLimit()
        }
        // Only a definite "not over limit" goes on
        if (isOverLimit != false) {
            return
        }

        val appContext = activity.applicationContext
        // obtainProgramId returns a pair that is split into the program id and the poster URL.
        val (programId, posterUrl) = withContext(Dispatchers.IO) {
            obtainProgramId(appContext, playlistId)
        }

        val profileViewModel = withContext(contentPool.dispatcher) {
            contentPool.loadProfile(null)
        }
        // The checks above suspend, so the activity may have stopped in the meantime. This check
        // is made after them and before touching its fragment manager.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        // A missing profile still shows the dialog, with empty author fields.
        val authorAvatarUrl = profileViewModel?.avatarUrl ?: ""
        val authorName = profileViewModel?.name ?: ""

        val socialDialog = SocialInvitePopUpDialog().apply {
            // createBundle takes alternating keys and values, and the author fields are then added
            // with putString.
            arguments = createBundle(
                "programId", programId,
                "programPosterUrl", posterUrl,
            ).apply {
                putString("authorAvatarUrl", authorAvatarUrl)
                putString("authorName", authorName)
            }
        }
        socialDialog.show(
            activity.supportFragmentManager,
            SocialInvitePopUpDialog::class.simpleName
        )
    }
