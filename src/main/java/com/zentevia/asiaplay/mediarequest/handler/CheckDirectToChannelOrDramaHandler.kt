/*
 * Ends the chain with channel or portrait playback when the material is a channel or portrait, and
 * otherwise hands the work load to the next handler. Values already on the material are checked
 * first. If neither matches, a coroutine fetches program type info off the main thread, fills in
 * only a missing type or orientation, and repeats the checks. The coroutine is kept in job, so a
 * new execute or the chain's cancel stops it.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.zentevia.asiaplay.cloud.api.ProgramApiServiceApi
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckDirectToChannelOrDramaHandler(activity: FragmentActivity,
                                         userInfoControl: PaymentControlUserInfoControl?,
                                         uiControl: PaymentControlUIController?,
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    override val tag: String
        get() = "DirectToDramaHdr"
    private var job: Job? = null

    override fun execute(workLoad: WorkLoad) {
        // Cancelling an earlier lookup keeps a stale result from also finishing or passing on the
        // same work load.
        job?.cancel()
        log("check ${workLoad.material.type} ${workLoad.material.orientation}")
        if (workLoad.material.type == "CHANNEL") {
            completeToEnd(workLoad, RequestMediaCompleteType.LAUNCH_CHANNEL_PLAY)
            return
        }

        if (workLoad.material.orientation == GqlResourceOrientationType.PORTRAIT) {
            completeToEnd(workLoad, RequestMediaCompleteType.LAUNCH_PORTRAIT_PLAY)
            return
        }

        // Runs in the activity's lifecycle scope, so it is also cancelled when that lifecycle is
        // destroyed; with type and orientation both known, it skips the fetch.
        job = activity.lifecycleScope.launch {
            var type = workLoad.material.type
            var orientation = workLoad.material.orientation
            val programId = workLoad.material.resourceId
            //1. 補齊缺失的 type or orientation
            if (type == null || orientation == null) {
                val programTypeInfoResult = withContext(Dispatchers.IO) {
                    ProgramApiServiceApi.fetchProgramType(activity.application, programId)
                }
                // Failure and Error both leave programTypeInfo null, so missing values stay null,
                // match neither check, and the work load goes to the next handler.
                val programTypeInfo: ProgramTypeInfo? = when (programTypeInfoResult) {
                    is CommonApiResultCompact.Success -> programTypeInfoResult.data
                    is CommonApiResultCompact.Failure -> {
                        log("getProgramTypeInfo Failure: ${programTypeInfoResult.errors}")
                        null
                    }
                    is CommonApiResultCompact.Error -> {
                        log("getProgramTypeInfo Error", programTypeInfoResult.throwable)
                        null
                    }
                }
                // Stops here if cancelled during the fetch, leaving the work load untouched.
                if (!isActive) return@launch
                // Only missing values are filled: with type "MOVIE" and no orientation, a fetched
                // "CHANNEL" and PORTRAIT give "MOVIE" and PORTRAIT, which ends as
                // LAUNCH_PORTRAIT_PLAY.
                if (type == null) {
                    type = programTypeInfo?.type
                }
                if (orientation == null){
                    orientation = programTypeInfo?.orientation
                }
            }

            //2. 補齊缺失的 type 後，針對 Channel 做特殊處理
            if (type == "CHANNEL") {
                completeToEnd(workLoad, RequestMediaCompleteType.LAUNCH_CHANNEL_PLAY)
                return@launch
            }

            //3. 補齊缺失的 orientation 後，針對 直式影片 做特殊處理
            if (orientation == GqlResourceOrientationType.PORTRAIT) {
                completeToEnd(workLoad, RequestMediaCompleteType.LAUNCH_PORTRAIT_PLAY)
                return@launch
            }

            passToNext(workLoad)
        }

    }

    /**
     * The base cancel calls this, so cancelling the chain also cancels a pending lookup.
     */
    override fun clearDisposables() {
        super.clearDisposables()
        job?.cancel()
    }

}
