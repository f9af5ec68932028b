/*
 * Decides whether a promo should launch channel playback, launch portrait playback or be passed to
 * the next handler. Known program type and orientation are checked at once. If either is missing,
 * a coroutine on the activity's lifecycle scope fetches them on the IO dispatcher first. Only the
 * latest fetch job is kept, and a new execute or cancelJobs cancels it.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckDirectToChannelOrDramaHandler(activity: FragmentActivity, viewHolder: PromoViewHolder, listener: PromoListener) :
    WorkLoadHandler(activity, viewHolder, listener) {

    /**
     * The pending lookup, kept so a later request or cancelJobs can stop it before it completes a
     * request.
     */
    private var job: Job? = null

    override fun execute(request: PromoRequest) {
        val promoData = request.promoData
        // Cancel an earlier lookup so that its result cannot complete a request that has since
        // been replaced.
        job?.cancel()
        logDebug("check ${promoData.programType} ${promoData.orientation}", null)
        // A type of "CHANNEL" wins over orientation, so a portrait channel promo still launches
        // channel play.
        if (promoData.programType == "CHANNEL") {
            completeWorkLoad(request, CompleteType.LAUNCH_CHANNEL_PLAY)
        } else if (promoData.orientation == GqlResourceOrientationType.PORTRAIT) {
            completeWorkLoad(request, CompleteType.LAUNCH_PORTRAIT_PLAY)
        } else {
            // If type and orientation are both known here, the lookup is skipped and the request
            // goes straight to passToNext.
            job = fragmentActivity.lifecycleScope.launch {
                var type = promoData.programType
                var orientation = promoData.orientation
                // Look up whatever the promo data is missing before deciding where to go
                if (type == null || orientation == null) {
                    // An error or GraphQL failure gives null, so the missing fields stay null and
                    // the request ends in passToNext.
                    val programTypeInfo: ProgramTypeInfo? = when (val result =
                        withContext(Dispatchers.IO) {
                            GqlRequests.fetchProgramType(
                                fragmentActivity.application,
                                promoData.programId,
                            )
                        }) {
                        is ApiResult.SuccessResult -> result.data
                        is ApiResult.ErrorResult -> {
                            logDebug("getProgramTypeInfo Error", result.cause)
                            null
                        }
                        is ApiResult.GqlErrorResult -> {
                            logDebug("getProgramTypeInfo Failure: ${result.errors}", null)
                            null
                        }
                    }
                    // If the job was cancelled during the fetch, stop without completing or
                    // passing on the request.
                    if (!isActive) {
                        return@launch
                    }
                    // Fetched values only fill gaps: type "DRAMA" with a null orientation keeps
                    // "DRAMA" and takes only the orientation from the lookup.
                    if (type == null) {
                        type = programTypeInfo?.type
                    }
                    if (orientation == null) {
                        orientation = programTypeInfo?.orientation
                    }
                }
                if (type == "CHANNEL") {
                    completeWorkLoad(request, CompleteType.LAUNCH_CHANNEL_PLAY)
                } else if (orientation == GqlResourceOrientationType.PORTRAIT) {
                    completeWorkLoad(request, CompleteType.LAUNCH_PORTRAIT_PLAY)
                } else {
                    passToNext(request)
                }
            }
        }
    }

    override fun cancelJobs() {
        super.cancelJobs()
        job?.cancel()
    }
}
