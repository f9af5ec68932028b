/*
 * Holds the mutable state of one media request for a single Material: identity fields copied from
 * the material, progress and stop flags, the termination, complete and interrupt outcome, errors
 * from the API or GraphQL layer, and the play data returned for the request. isPlayable is
 * computed on each read from scenarioOutput and isPreview, so it changes whenever either one is
 * assigned. reset puts every var back to its starting value so the same instance can be reused for
 * a new request on the same material.
 */
package com.zentevia.asiaplay.mediarequest.handler

import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.MyPlay
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel

class WorkLoad(val material: Material) {
    var contentId = material.resourceId

    var contentType = material.type
    /**
     * Taken from material.isIgnoreParental, not from a separate live flag; only this class can
     * change it, and reset reads it again from the material.
     */
    var isLive = material.isIgnoreParental
        private set

    var isReady = false
    var termination: RequestMediaTermination = RequestMediaTermination.NOT_SET
    var completeType: RequestMediaCompleteType = RequestMediaCompleteType.NONE
    var interruptType: RequestMediaInterruptType = RequestMediaInterruptType.NONE
    var interruptReason: RequestMediaInterruptReason? = null
    var error: Throwable? = null
    var stopped = false
    var isCompleted = false

    var apiError: APIError? = null
    var gqlErrors: GqlBaseErrors? = null
    var sessionId: String? = null
    var myPlay: MyPlay? = null
    var programModel: GenericProgramModel? = null
    var scenarioOutput: GenericPlayScenarioOutput? = null
    var deviceId: String? = null
    var isPreview = false
    var isLoading = false
    var isOffline = false
    var errorMessage: String? = null
    val behaviorTypes: MutableList<PricePlanScenarioBehaviorType> = mutableListOf()
    /**
     * True when the scenario's behavior type is PLAYABLE, or when a scenario exists with preview
     * set and this request is not itself a preview. A null scenarioOutput gives false. For
     * example, preview=true with isPreview=false gives true, but isPreview=true gives false unless
     * the type is PLAYABLE.
     */
    val isPlayable: Boolean
        get() = scenarioOutput?.behaviorType == PricePlanScenarioBehaviorType.PLAYABLE
                || (scenarioOutput != null && scenarioOutput?.preview == true && !isPreview)

    fun reset() {
        this.contentId = material.resourceId
        this.contentType = material.type
        this.isLive = material.isIgnoreParental
        this.isReady = false
        this.termination = RequestMediaTermination.NOT_SET
        this.completeType = RequestMediaCompleteType.NONE
        this.interruptType = RequestMediaInterruptType.NONE
        this.interruptReason = null
        this.error = null
        this.stopped = false
        this.isCompleted = false
        this.apiError = null
        this.gqlErrors = null
        this.sessionId = null
        this.myPlay = null
        this.programModel = null
        this.scenarioOutput = null
        this.deviceId = null
        this.isLoading = false
        this.isOffline = false
        this.errorMessage = null
        this.isPreview = false
        // behaviorTypes is a val, so it is emptied in place rather than replaced, and anyone
        // holding the list sees it empty.
        this.behaviorTypes.clear()
    }
}
