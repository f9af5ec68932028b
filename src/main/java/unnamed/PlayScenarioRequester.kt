/*
 * Fetches the play scenario for programId and secondaryId on the io dispatcher, then decides
 * whether the cast screen offers a next-episode button. On success, the returned program's id goes
 * into castStatusText when it differs from the holder's current program. nextEpsButton is then
 * shown and enabled only while that text is non-null. Every other outcome clears the text and
 * hides the button, and each UI change first checks that the activity is not destroyed.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.zentevia.asiaplay.activity.CastActivity
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import kotlinx.coroutines.withContext

class PlayScenarioRequester(
    val scenarioHolder: BitmapHolder,
    val activity: CastActivity,
    val programId: String,
    val secondaryId: String
) {
    suspend operator fun invoke() {
        // The UI is updated on the holder's activity, which shadows the constructor property; the
        // constructor's activity is only passed to the fetch.
        val activity = scenarioHolder.activity as CastActivity
        val result = withContext(Dispatchers2.io) {
            PlayScenarioApi.fetchPlayScenario(this@PlayScenarioRequester.activity, null, programId, secondaryId)
        }
        when (result) {
            is ApiResult.ErrorResult -> {
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    activity.castStatusText = null
                    if (!PageLifeUtils.isActivityDestroyed(activity))
                        activity.nextEpsButton.visibility = View.GONE
                }
            }
            is ApiResult.SuccessResult -> {
                val genericPlayScenarioOutput = result.data as GenericPlayScenarioOutput?
                if (!PageLifeUtils.isActivityDestroyed(activity) && genericPlayScenarioOutput != null && genericPlayScenarioOutput.playProgram != null) {
                    val playProgram = genericPlayScenarioOutput.playProgram
                    var nextSecondEpisodeId: String? = null
                    if (playProgram != null) {
                        nextSecondEpisodeId = playProgram.id
                    }
                    if (!PageLifeUtils.isActivityDestroyed(activity)) {
                        // Example: with currentProgramId "p1", a returned id "p2" is stored, while
                        // "p1" or null clears the text so the button hides.
                        if (nextSecondEpisodeId != null && !TextUtils.equals(nextSecondEpisodeId, scenarioHolder.currentProgramId))
                            activity.castStatusText = nextSecondEpisodeId
                        else
                            activity.castStatusText = null

                        if (!PageLifeUtils.isActivityDestroyed(activity)) {
                            if (activity.castStatusText != null) {
                                activity.nextEpsButton.visibility = View.VISIBLE
                                activity.nextEpsButton.isEnabled = true
                            } else
                                activity.nextEpsButton.visibility = View.GONE
                        }
                    }

                }
            }
            is ApiResult.GqlErrorResult -> {
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    activity.castStatusText = null
                    if (!PageLifeUtils.isActivityDestroyed(activity))
                        activity.nextEpsButton.visibility = View.GONE
                }
            }
            // A null result from the fetch is handled the same way as an error.
            null -> {
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    activity.castStatusText = null
                    if (!PageLifeUtils.isActivityDestroyed(activity))
                        activity.nextEpsButton.visibility = View.GONE
                }
            }
        }
    }
}
