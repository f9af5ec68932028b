/*
 * Turns a price-plan scenario result and the user's sign-in state and rights into the player's UI
 * state. That state covers which block overlay to show, whether the subscription reminder is
 * visible, and whether sign-in or payment is needed. calculatePlayScenarioUIStates is the entry
 * point: it asks isFreeRightEligible for the reminder flag and maps the behavior type to a block.
 * For UNAVAILABLE it uses isProgramAvailable to choose between coming-soon and unavailable, and
 * resolveDisplayProgram to pick the season whose status, date and notify-me state fill
 * ComingSoonInfo. The notify-me methods pass through to the repository, and createNotifyMe turns
 * its reply into a status.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.event.ComingSoonStatusType
import com.zentevia.asiaplay.model.player.DramaPrograms
import com.zentevia.asiaplay.model.player.findSeason
import com.zentevia.asiaplay.model.player.findSeasonByEpisodeId
import com.zentevia.asiaplay.player.state.ComingSoonInfo
import com.zentevia.asiaplay.player.state.MediaBlockUIStatus
import com.zentevia.asiaplay.player.state.PlayScenarioUIStates
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository
import com.zentevia.asiaplay.viewmodel.player.UserClientInfo

class UserPlayScenarioUseCase(
    private val repository: ShortDramaPlayerRepository
) {
    private val LOG_TAG = "[Drama] UserPlayScenarioUseCase"

    /**
     * Suspends because the coming-soon branch asks the repository for the notify-me state. A null
     * playScenarioOutput gives a null behavior, which yields UnavailableBlock and is reported as
     * UNAVAILABLE in the result.
     */
    suspend fun calculatePlayScenarioUIStates(
        dramaPrograms: DramaPrograms,
        targetProgramModel: GenericProgramModel,
        playScenarioOutput: GenericPlayScenarioOutput?,
        userClientInfo: UserClientInfo
    ): PlayScenarioUIStates {
        val behavior = playScenarioOutput?.behaviorType
        val isPlayable = isPlayable(behavior, userClientInfo.userRightStatus, userClientInfo.signIn)
        // Drives the subscription reminder; for example, a signed-in user with PLAYABLE behavior
        // and rights ["FR"] gets true, while a signed-out user always gets false.
        val canGetFreeRight = isFreeRightEligible(behavior, userClientInfo.userRightStatus, userClientInfo.signIn)
        
        val blockStatus = when (behavior) {
            PricePlanScenarioBehaviorType.LOGIN_REQUIRED -> MediaBlockUIStatus.SignInBlock
            PricePlanScenarioBehaviorType.PAY_REQUIRED -> MediaBlockUIStatus.PayRequiredBlock
            PricePlanScenarioBehaviorType.UNAVAILABLE -> {
                // Only a coming-soon program, or a series whose chosen season is coming soon, gets
                // the coming-soon block; everything else under UNAVAILABLE is shown as
                // unavailable.
                if (isProgramAvailable(dramaPrograms, targetProgramModel)) {
                    val displayProgram = resolveDisplayProgram(dramaPrograms, targetProgramModel)
                    val status = displayProgram?.status?.name
                    val programId = displayProgram?.id

                    // The info is left null when no season resolves, the id or status is missing,
                    // or the resolved status is not coming soon. For example, a series that is
                    // itself coming soon but whose season is not still gets ComingSoonBlock, with
                    // null info.
                    val comingSoonInfo = if(displayProgram == null || programId == null || status == null || !GenericModelUtils.isComingSoonStatus(status)){
                        null
                    }else{
                        // publishDate stays null when the program has no published date;
                        // fetchNotifyMeStatus is the call that suspends.
                        ComingSoonInfo(
                            program = displayProgram,
                            publishDate = displayProgram.publishedDate?.let { ParseDateUtils.parseDate(it) },
                            isNotifyMe = repository.fetchNotifyMeStatus(programId)
                        )
                    }

                    MediaBlockUIStatus.ComingSoonBlock(
                        comingSoonInfo = comingSoonInfo
                    )
                } else {
                    MediaBlockUIStatus.UnavailableBlock
                }
            }
            PricePlanScenarioBehaviorType.PLAYABLE -> MediaBlockUIStatus.None
            // REDEEMABLE shares the pay block, so payRequired below is true for it as well as for
            // PAY_REQUIRED.
            PricePlanScenarioBehaviorType.REDEEMABLE -> MediaBlockUIStatus.PayRequiredBlock
            PricePlanScenarioBehaviorType.NOT_SUPPORTED -> MediaBlockUIStatus.NotSupported
            null -> MediaBlockUIStatus.UnavailableBlock
        }

        // payRequired is derived from the chosen block rather than the behavior, and
        // signInRequired reflects only the sign-in state, whatever the behavior.
        return PlayScenarioUIStates(
            behaviorType = behavior ?: PricePlanScenarioBehaviorType.UNAVAILABLE,
            playScenarioDescription = playScenarioOutput?.description,
            playScenarioReason = playScenarioOutput?.reason,
            subscriptionRemindVisible = canGetFreeRight,
            mediaBlockUIStatus = blockStatus,
            signInRequired = !userClientInfo.signIn,
            payRequired = blockStatus == MediaBlockUIStatus.PayRequiredBlock
        )
    }

    suspend fun hasNotifyMe(seasonId: String): Boolean {
        return repository.hasNotifyMe(seasonId)
    }

    /**
     * A null repository result maps to FAILED. A result that contains the season id maps to
     * SUCCESS, and any other non-null result maps to ITEM_EXIST.
     */
    suspend fun createNotifyMe(seasonId: String): ComingSoonStatusType {
        val result = repository.createNotifyMe(seasonId)
        return  if(result != null) {
            if(result.contains(seasonId)){
                ComingSoonStatusType.SUCCESS
            }else{
                ComingSoonStatusType.ITEM_EXIST
            } 
        }else{
            ComingSoonStatusType.FAILED
        }
    }

    /**
     * Checks whether the program, or for a series its initially selected (else first) season,
     * qualifies for the coming-soon block.
     */
    fun isProgramAvailable(
        dramaPrograms: DramaPrograms,
        program: GenericProgramModel
    ): Boolean {
        // Non-series programs are judged on their own status only; series also fall back to a
        // season's status.
        return if (program.type != GenericResourceType.SERIES.type) {
            GenericModelUtils.isComingSoon(program)
        } else {
            if (GenericModelUtils.isComingSoon(program)) return true
            // If initialSelectedId matches no season, the first season is used; with no seasons at
            // all the result is false.
            val season = dramaPrograms.seasons.firstOrNull { it.id == dramaPrograms.initialSelectedId }
                ?: dramaPrograms.seasons.firstOrNull()
            season?.status?.name?.let { GenericModelUtils.isComingSoonStatus(it) } ?: false
        }
    }


    /**
     * Determines if the user is eligible to claim/get free access for the current program based on business rules.
     */
    fun isFreeRightEligible(
        behaviorType: PricePlanScenarioBehaviorType?,
        userRights: List<String>,
        isSignIn: Boolean
    ): Boolean {
        if (behaviorType == null) return false
        
        val isEligibleBehavior = when (behaviorType) {
            PricePlanScenarioBehaviorType.PAY_REQUIRED,
            PricePlanScenarioBehaviorType.REDEEMABLE -> true
            PricePlanScenarioBehaviorType.PLAYABLE -> userRights.contains("FR")
            else -> false
        }
        
        // Being signed in is required for any true result; for example, PAY_REQUIRED gives true
        // only when isSignIn is true.
        return isSignIn && isEligibleBehavior
    }

    /**
     * Determines if the user is eligible to play the current program based on business rules.
     */
    fun isPlayable(
        behaviorType: PricePlanScenarioBehaviorType?,
        userRights: List<String>,
        isSignIn: Boolean
    ): Boolean {
        if (behaviorType == null) return false
        // UNAVAILABLE and NOT_SUPPORTED are outside the set, so they always give false here.
        return if (!PLAYABLE_BEHAVIOR_TYPES.contains(behaviorType)) {
            false
        } else {
            when (behaviorType) {
                // For PLAYABLE, signed-out users pass, while signed-in users need the "FR" right;
                // a signed-in user with empty rights gets false.
                PricePlanScenarioBehaviorType.PLAYABLE -> !isSignIn || userRights.contains("FR")
                else -> true
            }
        }
    }

    /**
     * Resolves the season model to display: the season itself, the season holding an episode,
     * or for a series its initially selected (else first) season. Other types are returned as is.
     */
    fun resolveDisplayProgram(
        dramaPrograms: DramaPrograms,
        program: GenericProgramModel
    ): GenericProgramModel? {
        return when {
            // Season and episode lookups go through dramaPrograms, so the result is null when the
            // id is not found there.
            program.type == GenericResourceType.SEASON.type -> dramaPrograms.findSeason(program.id)?.let { GenericModelUtils.toGenericProgramModel(it) }
            program.type == GenericResourceType.EPISODE.type -> dramaPrograms.findSeasonByEpisodeId(program.id)?.let { GenericModelUtils.toGenericProgramModel(it) }
            program.type == GenericResourceType.SERIES.type -> {
                val season = dramaPrograms.seasons.firstOrNull { it.id == dramaPrograms.initialSelectedId }
                    ?: dramaPrograms.seasons.firstOrNull()
                season?.let { GenericModelUtils.toGenericProgramModel(it) }
            }
            else -> program
        }
    }

    companion object {
        /**
         * Read only by isPlayable; it leaves out UNAVAILABLE and NOT_SUPPORTED.
         */
        private val PLAYABLE_BEHAVIOR_TYPES = setOf(
            PricePlanScenarioBehaviorType.LOGIN_REQUIRED,
            PricePlanScenarioBehaviorType.PAY_REQUIRED,
            PricePlanScenarioBehaviorType.PLAYABLE,
            PricePlanScenarioBehaviorType.REDEEMABLE,
        )
    }
}
