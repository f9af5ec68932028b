/*
 * Requests a play token, but only when the workload has a scenario output and is playable;
 * otherwise the workload passes on untouched. obtainPlayTokenSingle wraps the callback-based
 * requestPlayTokenForMovie call in a Single, and execute2 subscribes on io and observes on the
 * main executor. Every server reply, success or failure, is emitted as a PlayTokenResponse value.
 * An API error is stored on the workload and passed on rather than interrupting the chain, while a
 * throwable on its own interrupts with UNKNOWN_ERROR.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator
import com.zentevia.asiaplay.cloud.apiparam.RequestPlayTokenParams
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.MyPlay
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.modelutils.PlayTokenWatchTypeUtils
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.MainExecutor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

open class PlayTokenRequestIfPlayableHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {
    /**
     * Holds one reply: a token on success, or the parsed apiError and the throwable from a
     * failure, and both of these can be set at once.
     */
    class PlayTokenResponse(
        val playToken: MyPlay?,
        val apiError: APIError?,
        val throwable: Throwable?
    )

    override fun execute2(workLoad: WorkLoad) {
        /**
         * With no scenario output there is no preview flag to read, so no token is requested.
         */
        val behaviorType = workLoad.scenarioOutput ?: run {
            passToNext(workLoad)
            return
        }
        val isPreview = behaviorType.preview
        if (!workLoad.isPlayable) {
            passToNext(workLoad)
            return
        }
        //clear old error info
        workLoad.apiError = null
        showProgress()
        val disposable = obtainPlayTokenSingle(workLoad, isPreview)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(MainExecutor.getMainExecutor()))
            .subscribe({ response ->
                if (response.apiError != null) {
                    workLoad.apiError = response.apiError
                    passToNext(workLoad)
                } else if (response.throwable != null) {
                    //interrupt
                    interruptWithType(
                        workLoad,
                        RequestMediaInterruptType.UNKNOWN_ERROR,
                        response.throwable
                    )
                } else {
                    workLoad.myPlay = response.playToken
                    passToNext(workLoad)
                }
            }) { t ->
                //interrupt
                interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR, t)
            }
        addDisposable(disposable)
    }

    open fun obtainPlayTokenSingle(
        workLoad: WorkLoad,
        isPreview: Boolean
    ): Single<PlayTokenResponse> {
        // Single.create runs requestPlayToken on subscription, so the enqueue happens on the io
        // scheduler chosen in execute2; anything thrown inside reaches the subscriber's error
        // branch.
        return Single.create { emitter ->
            requestPlayToken(workLoad, isPreview, emitter)
        }
    }

    companion object {
        private fun requestPlayToken(
            workLoad: WorkLoad,
            isPreview: Boolean,
            emitter: SingleEmitter<PlayTokenResponse>
        ) {
            val watchType =
                PlayTokenWatchTypeUtils.normalizeProgramType(workLoad.contentType)
            val type = GenericModelUtils.toTypeCode(workLoad.contentType)
            val finalWatchType: String
            // A preview scenario always sends "preview" whatever contentType normalizes to, while
            // the type code is still derived from contentType.
            finalWatchType = when {
                isPreview -> {
                    "preview"
                }
                else -> {
                    watchType
                }
            }
            // When shouldHideIdentity is set, the identity is left out of the request even if the
            // material has one.
            val identity =
                if (workLoad.material.shouldHideIdentity) null else workLoad.material.identity
            val apiService = NewServiceApiGenerator.createService(
                ProgramApiService::class.java
            )
            apiService.requestPlayTokenForMovie(
                RequestPlayTokenParams(
                    workLoad.contentId, finalWatchType, type, workLoad.deviceId,
                    RecordTool.getVideoQualitySettingEnabled(), identity
                ).force(
                    false
                )
            ).enqueue(object : CompatibleApiResponseCallback<MyPlay>() {
                override fun onSuccess(myPlay: MyPlay) {
                    emitter.onSuccess(PlayTokenResponse(myPlay, null, null))
                }

                override fun onFailure(
                    statusCode: Int,
                    errorResponse: JSONObject?,
                    errorMessage: String?,
                    throwable: Throwable?
                ) {
                    // Failures are emitted through onSuccess, not onError, so the subscriber tells
                    // them apart by the apiError and throwable fields.
                    emitter.onSuccess(
                        PlayTokenResponse(
                            null,
                            APIErrorUtils.parseApiErrorJson(errorResponse),
                            throwable
                        )
                    )
                }
            })
        }
    }
}
