/*
 * Turns a program's price-plan scenario into a PlaybackScenarioResult that says whether it may
 * play, which block to show and whether login or pay is needed. resolvePlayability derives the
 * playable and pay flags from the behavior type and the user's parental-control and right status,
 * then picks a ContentBlock. Only the UNAVAILABLE branch does more: it picks which program to
 * describe and, when that program is coming soon, suspends on a notice query. Both methods wrap
 * callback-based MembershipProgramApi calls in suspendCancellableCoroutine, so the passed
 * callbacks are what resume them.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.CollectionUtils
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository
import java.util.Date
import kotlinx.coroutines.suspendCancellableCoroutine
import com.zentevia.asiaplay.model.player.DramaPrograms
import com.zentevia.asiaplay.viewmodel.player.UserClientInfo

class PlaybackScenarioResolver(
    private val repository: ShortDramaPlayerRepository
) {
    companion object {
        /**
         * NOT_SUPPORTED and UNAVAILABLE are left out, so those behaviors always give isPlayable
         * false.
         */
        private val ACTIONABLE_BEHAVIORS = setOf(
            PricePlanScenarioBehaviorType.LOGIN_REQUIRED,
            PricePlanScenarioBehaviorType.PAY_REQUIRED,
            PricePlanScenarioBehaviorType.PLAYABLE,
            PricePlanScenarioBehaviorType.REDEEMABLE
        )
    }

    /**
     * Resolves playability, the content block and the pay state from the scenario behavior.
     * For unavailable content it may query the coming-soon notice state.
     */
    suspend fun resolvePlayability(
        dramaPrograms: DramaPrograms, model: GenericProgramModel,
        scenario: GenericPlayScenarioOutput?,
        userInfo: UserClientInfo
    ): PlaybackScenarioResult {
        val behavior = scenario?.behaviorType
        val isParentalControl = userInfo.isParentalControl

        val isActionable = behavior != null && behavior in ACTIONABLE_BEHAVIORS
        // PLAYABLE is turned off only when parental control is on and userRightStatus lacks "FR";
        // with "FR" present, or parental control off, PLAYABLE stays playable.
        val actualIsPlayable = isActionable &&
            !(behavior == PricePlanScenarioBehaviorType.PLAYABLE && isParentalControl && !userInfo.userRightStatus.contains("FR"))

        // Pay is flagged only under parental control, for PAY_REQUIRED, REDEEMABLE, or PLAYABLE
        // with "FR" in userRightStatus; with parental control off it is false for every behavior.
        val isPayRequired = behavior != null &&
            isParentalControl &&
            (behavior == PricePlanScenarioBehaviorType.PAY_REQUIRED ||
                behavior == PricePlanScenarioBehaviorType.REDEEMABLE ||
                (behavior == PricePlanScenarioBehaviorType.PLAYABLE && userInfo.userRightStatus.contains("FR")))

        val contentBlock: ContentBlock = when (behavior) {
            null -> ContentBlock.UnavailableBlock

            PricePlanScenarioBehaviorType.PLAYABLE -> ContentBlock.NoneBlock

            PricePlanScenarioBehaviorType.PAY_REQUIRED -> ContentBlock.PayRequiredBlock

            PricePlanScenarioBehaviorType.LOGIN_REQUIRED -> ContentBlock.SignInBlock

            PricePlanScenarioBehaviorType.NOT_SUPPORTED -> ContentBlock.NotSupportedBlock

            PricePlanScenarioBehaviorType.UNAVAILABLE -> {
                val episodeId = dramaPrograms.initialSelectedId
                val seasons = dramaPrograms.seasons
                // A series that is not ready itself falls back to the selected (or first) season's status
                val isReady = if (GenericResourceType.SERIES.type != model.type) {
                    GenericModelUtils.isComingSoon(model)
                } else if (!GenericModelUtils.isComingSoon(model)) {
                    val season = seasons.firstOrNull { episodeId == it.id }
                        ?: ListUtils.firstOrNull<GqlProgram>(seasons)
                    if (season?.status != null) {
                        GenericModelUtils.isComingSoonStatus(season.status.name)
                    } else false
                } else {
                    true
                }
                // isReady false means neither the model nor the chosen season is coming soon, so
                // the content is shown as unavailable.
                if (!isReady) {
                    ContentBlock.UnavailableBlock
                } else {
                    // Picks the program whose status and date describe the notice: the season or
                    // episode looked up by model id, for a series the selected or else first
                    // season, otherwise the model itself; a failed lookup gives null.
                    val episodeModel: GenericProgramModel? = when {
                        GenericResourceType.SEASON.type == model.type -> {
                            val season = dramaPrograms.findById(model.id)
                            season?.let { GenericModelUtils.toGenericProgramModel(it, false) }
                        }
                        GenericResourceType.EPISODE.type == model.type -> {
                            val episode = dramaPrograms.findProgramByKey(model.id)
                            episode?.let { GenericModelUtils.toGenericProgramModel(it, false) }
                        }
                        GenericResourceType.SERIES.type == model.type -> {
                            val season = seasons.firstOrNull { it.id == episodeId }
                                ?: ListUtils.firstOrNull<GqlProgram>(seasons)
                            season?.let { GenericModelUtils.toGenericProgramModel(it, false) }
                        }
                        else -> model
                    }

                    val targetStatus = episodeModel?.status?.name
                    val targetId = episodeModel?.id
                    // A notice is built only when the chosen program exists, has an id and itself
                    // carries a coming-soon status; otherwise the block carries no info.
                    if (episodeModel != null && targetId != null && targetStatus != null &&
                        GenericModelUtils.isComingSoonStatus(targetStatus)) {
                        // Suspends until NoticeStatusCallback resumes cont with the Boolean kept
                        // as hasNoticeBody.
                        val hasNoticeBody = suspendCancellableCoroutine<Boolean> { cont ->
                            MembershipProgramApi.filterOutComingSoonNotices(
                                repository.context,
                                toIdList(targetId),
                                NoticeStatusCallback(cont, targetId)
                            )
                            cont.invokeOnCancellation { }
                        }
                        val publishedDate: Date? = if (episodeModel.publishedDate != null) ParseDateUtils.parseDate(episodeModel.publishedDate) else null
                        ContentBlock.ComingSoonBlock(
                            ComingSoonInfo(episodeModel, publishedDate, hasNoticeBody)
                        )
                    } else {
                        ContentBlock.ComingSoonBlock(null)
                    }
                }
            }

            PricePlanScenarioBehaviorType.REDEEMABLE -> ContentBlock.PayRequiredBlock
        }

        // A null behavior is reported as UNAVAILABLE; needLogin is just the inverse of
        // isParentalControl.
        return PlaybackScenarioResult(
            behavior = behavior ?: PricePlanScenarioBehaviorType.UNAVAILABLE,
            description = scenario?.description,
            reason = scenario?.reason,
            isPlayable = actualIsPlayable,
            contentBlock = contentBlock,
            needLogin = !isParentalControl,
            needVip = isPayRequired
        )
    }

    /**
     * Checks whether the given program id is in the returned coming-soon notice list.
     */
    suspend fun queryItemStatus(programId: String): ItemStatusResult {
        val timelineData = suspendCancellableCoroutine<List<String>?> { cont ->
            MembershipProgramApi.comingSoonNotices2(
                repository.context,
                CollectionUtils.arrayToList(arrayOf(programId)),
                ResumingCallback(cont, 4)
            )
            cont.invokeOnCancellation { }
        }
        // A null list gives FAILED; querying "p1" and getting a list holding "p1" gives SUCCESS,
        // while any other non-null list, empty included, gives ITEM_EXIST.
        if (timelineData != null) {
            return if (timelineData.contains(programId)) ItemStatusResult.SUCCESS else ItemStatusResult.ITEM_EXIST
        }
        return ItemStatusResult.FAILED
    }
}
