/*
 * Enumerates player events, covering sheet dismissal, option clicks, closing, resource progress
 * show and hide, control freeze and unfreeze, episode changes, navigation, errors, program
 * initialisation and notify-me toasts. Object cases carry no data, while data classes carry the
 * episode, program id, error or toast input needed to act on them.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.event.ComingSoonStatusType
import com.zentevia.asiaplay.player.model.EpisodeItem
import unnamed.DramaError

sealed class PlayerEvent {
    object DismissBottomSheet : PlayerEvent()
    object SubtitleOptionClicked : PlayerEvent()
    object AudioOptionClicked : PlayerEvent()
    object Close : PlayerEvent()
    object LoadResourceProgressShow : PlayerEvent()
    object LoadResourceProgressHide : PlayerEvent()
    data class EpisodeChangeRequested(val episode: EpisodeItem) : PlayerEvent()
    data class NavigateToMedia(val episode: GenericProgramModel, val nextOrPrevious: Boolean) : PlayerEvent()
    data class ErrorHappened(val dramaError: DramaError) : PlayerEvent()
    data class StartToInitialDramaPrograms(val programId: String) : PlayerEvent()
    data class ShowAddNotifyMeToast(val comingSoonStatusType: ComingSoonStatusType) : PlayerEvent()
    data class ShowCancelNotifyMeToast(val actionResult: Boolean) : PlayerEvent()
    object UnfreezeControls : PlayerEvent()
    object FreezeControls : PlayerEvent()
    /**
     * A plain class rather than a data class, so two instances with equal logMessage are not
     * equal.
     */
    class NothingHappened(val logMessage: String) : PlayerEvent()
}
