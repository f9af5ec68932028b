package com.zentevia.asiaplay.activity

import android.widget.Toast
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ComingSoonStatusType
import unnamed.DramaError
import unnamed.DramaEvent
import unnamed.PickerTab
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import unnamed.UserBehaviorEvent
import unnamed.canEnterPip
import unnamed.getCachedProgram

/** Collects [DramaEvent] emitted by the ViewModel and handles each event. */
internal class ToastEventCollector(
    private val activity: ShortDramaPlayerActivity,
) : FlowCollector<DramaEvent> {

    override suspend fun emit(value: DramaEvent) {
        val viewModel = activity.requireViewModel()
        when (value) {
            is DramaEvent.StartToInitialDramaPrograms -> {
                activity.loadProgram(
                    value.programId,
                    false,
                    true,
                    BackgroundConfig.create(viewModel.currentModelFlowAlt.value),
                )
            }
            is DramaEvent.NavigateToMedia -> {
                // A null episode id returns from emit and loads nothing.
                val newEpisodeIndex = viewModel.getEpisodeIndex(value.episode.id ?: return)
                // An episode missing from the list (index below 0), or the one already shown, is
                // loaded directly. Any other index is reached by scrolling the pager.
                if (newEpisodeIndex < 0 || newEpisodeIndex == activity.currentEpisodeIndex) {
                    activity.loadProgram(
                        value.episode.id,
                        value.nextOrPrevious,
                        viewModel.currentModelState.value == null,
                        BackgroundConfig.create(viewModel.currentModelFlowAlt.value),
                    )
                } else {
                    activity.scrollToEpisode(newEpisodeIndex)
                }
            }
            is DramaEvent.Refresh -> {
                activity.finishPlayer(false)
            }
            DramaEvent.Pause -> {
                activity.showLoadingDialog()
            }
            DramaEvent.Retry -> {
                activity.loadingDialog?.dismiss()
            }
            is DramaEvent.Empty -> { }
            is DramaEvent.EpisodeChangeRequested -> {
                val episode = value.episode
                // Episodes already marked handled are skipped entirely, including the bottom sheet
                // refresh and the behavior update.
                if (!episode.isHandled) {
                    activity.refreshBottomSheet()
                    activity.postUserBehaviorUpdate(UserBehaviorEvent(5))
                    // If the program is not in the cached catalog, or mapping it yields null,
                    // nothing further happens.
                    val gqlProgram = viewModel.programCatalogFlow.value?.getCachedProgram(episode.programId)
                    val model = gqlProgram?.let { GenericModelUtils.toGenericProgramModel(it, false) }
                    if (model != null) {
                        val currentModelId = viewModel.currentProgramFlowAlt.value?.id
                        val newId = model.id
                        // A mapped program without an id, or the one already current, causes no
                        // page change.
                        if (newId != null && currentModelId != newId) {
                            val targetIndex = viewModel.getEpisodeIndex(newId)
                            if (targetIndex >= 0) {
                                if (targetIndex != activity.currentEpisodeIndex) {
                                    // Jumping to an episode that is not the next one
                                    if (activity.currentEpisodeIndex != -1 && targetIndex != activity.currentEpisodeIndex + 1) {
                                        // Prewarm is reset only for a non-sequential jump. A move
                                        // to the next index, or from -1 (no current episode),
                                        // keeps it.
                                        viewModel.cancelPrewarmAndReset()
                                    }
                                    activity.scrollToEpisode(targetIndex)
                                } else {
                                    // The target is already the current page, so the selection is
                                    // reported without scrolling.
                                    viewModel.onPageSelectedMedia(newId)
                                }
                            } else {
                                // The program is not in the episode list, so the selection is
                                // reported without scrolling.
                                viewModel.onPageSelectedMedia(newId)
                            }
                        }
                    }
                }
            }
            DramaEvent.LoadMore -> { }
            DramaEvent.Share -> { }
            is DramaEvent.ShowAddNotifyMeToast -> {
                // This when is an expression, so Kotlin requires every ComingSoonStatusType to
                // have a branch. A new status fails to compile until one is added here.
                val message = when (value.comingSoonStatusType) {
                    ComingSoonStatusType.SUCCESS -> activity.resources.getString(R.string.ComingSoon_setnotifymeok)
                    ComingSoonStatusType.ITEM_EXIST -> activity.resources.getString(R.string.ComingSoon_setnotifymeoknull)
                    ComingSoonStatusType.FAILED -> activity.resources.getString(R.string.ComingSoon_notifymefaile)
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            is DramaEvent.ShowCancelNotifyMeToast -> {
                // A failed cancellation shows no toast.
                if (value.actionResult) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.ComingSoon_cancelnotifymeok),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            is DramaEvent.Resume -> {
                // copy keeps every other picker field and switches only the selected tab.
                viewModel.trackPickerState.value =
                    viewModel.trackPickerState.value.copy(selectedTab = PickerTab.SUBTITLE)
            }
            is DramaEvent.ClosePlayer -> {
                viewModel.trackPickerState.value =
                    viewModel.trackPickerState.value.copy(selectedTab = PickerTab.AUDIO)
            }
            is DramaEvent.Back -> {
                activity.refreshBottomSheet()
            }
            is DramaEvent.ErrorHappened -> {
                // When PiP can be entered, the task goes to the background instead. The loading
                // dialog is hidden only for the two listed errors.
                if (activity.canEnterPip()) {
                    val error = value.dramaError
                    if (error is DramaError.DeviceLimitExceeded || error is DramaError.PlayLogError2) {
                        activity.hideLoadingDialog()
                    }
                    activity.moveTaskToBack(true)
                } else {
                    when (value.dramaError) {
                        DramaError.Stopped,
                        DramaError.Released,
                        is DramaError.MediaPlayerError,
                        is DramaError.DeviceLimitExceeded,
                        is DramaError.PlayLogError2,
                            -> Unit
                    }
                }
            }
        }
    }
}
