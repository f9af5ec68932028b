/*
 * Runs the play-scenario step of the request chain. execute2 subscribes to
 * obtainPlayScenarioSingle, which runs requestPlayScenario on the io scheduler, and handles the
 * result on the main executor. Only when the scenario query succeeds does requestPlayScenario
 * resolve a program model, taken from givenProgram or from a ProgramQuery lookup. The handler
 * copies the output, behavior type, program model, content id and content type into the WorkLoad.
 * It passes the workload on whether the query succeeded or not, and only a thrown error interrupts
 * the chain.
 */
package com.zentevia.asiaplay.mediarequest.handler

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.api.APIResponseResult
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.helper.PaymentRequestApiQuery
import com.zentevia.asiaplay.query.ProgramQuery
import com.zentevia.asiaplay.utils.MainExecutor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

open class PlayScenarioRequestHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {
    override fun execute2(workLoad: WorkLoad) {
        showProgress()
        //assign it to null in case of playScenario previously failed.
        workLoad.gqlErrors = null
        // contentId starts as the requested resourceId and is replaced below only by a non-null
        // program id, so after a failed query it stays the resourceId.
        workLoad.contentId = workLoad.material.resourceId

        val disposable = obtainPlayScenarioSingle(
            activity,
            workLoad.material.resourceId,
            workLoad.material.previousResourceId,
            workLoad.material.identity,
            workLoad.material.isGuestWatchSupported,
            workLoad.material.givenProgram
        )
            .observeOn(Schedulers.from(MainExecutor.getMainExecutor()))
            .subscribe({ result: Pair<APIResponseResult<GenericPlayScenarioOutput>, GenericProgramModel?> ->

                //set scenarioOutput
                workLoad.scenarioOutput = result.first.data
                if (result.first.data?.behaviorType != null) {
                    // Each run with a non-null behaviorType appends one entry, so a workload run
                    // through this handler twice can hold two.
                    workLoad.behaviorTypes.add(result.first.data?.behaviorType!!)
                }
                //register program info if having.
                workLoad.programModel = result.second
                workLoad.programModel?.id?.let {
                    workLoad.contentId = it
                }
                // contentType is only overwritten when the program has a type; otherwise the
                // workload keeps its earlier value.
                workLoad.programModel?.type?.let {
                    workLoad.contentType = it
                }

                // Both branches pass the workload on; a failed query is not an interrupt here and
                // only leaves its errors in gqlErrors.
                if (result.first.isSuccess) {
                    passToNext(workLoad)
                } else {
                    workLoad.gqlErrors = result.first.errors
                    passToNext(workLoad)
                }
            }) { throwable: Throwable ->
                interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR, throwable)
            }
        addDisposable(disposable)
    }


    /**
     * Being open, this can be overridden; the base version defers the synchronous
     * requestPlayScenario call until subscription and runs it on the io scheduler.
     */
    open fun obtainPlayScenarioSingle(
        context: Context,
        resourceId: String,
        previousResourceId: String?,
        identity: String?,
        guestWatchSupported: Boolean,
        givenProgram: GqlProgram?
    ): Single<Pair<APIResponseResult<GenericPlayScenarioOutput>, GenericProgramModel?>> {
        return Single.fromCallable {
            requestPlayScenario(
                context, resourceId, previousResourceId, identity, guestWatchSupported, givenProgram
            )
        }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        private fun requestPlayScenario(
            context: Context,
            resourceId: String,
            previousResourceId: String?,
            identity: String?,
            guestWatchSupported: Boolean,
            givenProgram: GqlProgram?
        ): Pair<APIResponseResult<GenericPlayScenarioOutput>, GenericProgramModel?> {
            val result = PaymentRequestApiQuery.queryPlayScenarioResult(
                context,
                resourceId,
                previousResourceId,
                identity,
                guestWatchSupported
            )
            return if (result.isSuccess) {

                val playProgram = result.data?.playProgram
                // The response's playProgram id is preferred; with no playProgram or a null id the
                // requested resourceId is looked up, e.g. resourceId "A" with no playProgram looks
                // up "A".
                val programId = playProgram?.id ?: resourceId

                //find the most update program data
                val program = when {
                    // A caller-supplied givenProgram takes precedence and skips the ProgramQuery
                    // lookup.
                    givenProgram != null -> {
                        givenProgram
                    }
                    else -> {
                        try {
                            ProgramQuery.getProgram(context, programId)
                        } catch (e: Exception) {
                            null
                        }
                    }
                }

                val genericProgramModel =
                    if (program != null) GenericModelUtils.toGenericProgramModel(program) else null

                Pair(result, genericProgramModel)
            } else {
                // No program is resolved when the scenario query failed.
                Pair(result, null)
            }
        }
    }

}
