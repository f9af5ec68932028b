/*
 * Opens the social share screen for a program, but only when the user has a profile and is below
 * the playlist limit. processRequestToCreatePlayList launches a coroutine tied to the activity's
 * lifecycle. It checks the limit on the IO dispatcher, turns the program ID into the main program
 * ID and a poster URL through a callback query wrapped as a suspend call, loads the profile, and
 * then navigates. Navigation is skipped when the activity has dropped below STARTED by the time
 * the work finishes.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.query.ProgramQuery
import com.zentevia.asiaplay.repository.SocialProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SocialShareReminderHelper(private val mainActivity: MainActivity, private val profileIdProvider: () -> String?,
                                private val socialProfileRepository: SocialProfileRepository) {
    /**
     * Returns null when there is no profile ID, otherwise the repository's true or false answer on
     * whether the playlist limit is reached.
     */
    private suspend fun confirmPlayListOverLimit(): Boolean? = withContext(Dispatchers.IO) {
        // 先確認有沒有Profile
        if (profileIdProvider() == null) {
            return@withContext null
        }
        return@withContext socialProfileRepository.isReachMaxPlaylist()
    }

    private suspend fun obtainProgramSeriesOrMovieId(context: Context, programId: String): Pair<String, String?> = withContext(Dispatchers.IO) {
        // suspendCoroutine turns the callback into a suspend call, and each callback path resumes
        // exactly once. A failed query falls back to the original ID with no poster, so sharing
        // still continues.
        return@withContext suspendCoroutine { continuation ->
            ProgramQuery.getMainProgramAsync(context, programId, object : GqlApiCallback<GqlProgram> {
                override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                    continuation.resume(Pair(programId, null))
                }

                override fun onSuccess(dataResponse: GqlProgram?) {
                    val program = dataResponse
                    // A null response or a null id falls back to the programId that was passed in.
                    val seriesOrMovieId = program?.id ?: programId
                    val posterUrl = program?.selected?.posters?.medium?.photoUrl
                    continuation.resume(Pair(seriesOrMovieId, posterUrl))
                }
            })
        }
    }

    /**
     * A null programId returns at once. The coroutine is cancelled with the activity's lifecycle.
     */
    fun processRequestToCreatePlayList(programId: String?) {
        if (programId == null) return
        mainActivity.lifecycleScope.launch {
            val confirmPlayListOverLimit = confirmPlayListOverLimit()
            // Both null and true stop here, so only a confirmed false continues.
            if (confirmPlayListOverLimit != false) {
                // 沒有Profile或超過播放清單上限
                return@launch
            }
            val pair = obtainProgramSeriesOrMovieId(mainActivity.applicationContext, programId)
            val seriesOrMovieId = pair.first
            val posterUrl = pair.second
            val socialProfileUIModel = socialProfileRepository.getSocialProfile(null)
            openSocialShare(socialProfileUIModel, seriesOrMovieId, posterUrl)
        }
    }

    private fun openSocialShare(socialProfileUIModel: SocialProfileUIModel?, seriesOrMovieId: String?, posterUrl: String?) {
        // The query may finish after the activity has stopped. In that case navigation is dropped
        // without any notice.
        if (mainActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            SocialNavigation.navigateToSocialShare(
                mainActivity, seriesOrMovieId, socialProfileUIModel?.name,
                socialProfileUIModel?.avatarUrl, posterUrl
            )
        }
    }
}
