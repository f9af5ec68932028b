/*
 * Turns view-model PlayerEvents into activity actions: loading or scrolling to episodes, closing,
 * toasts, changes to the track picker mode, and bottom-sheet refreshes. ToastEventObserver passes
 * it straight to collect, so events are handled one at a time, in order. To navigate to an
 * episode, it scrolls the pager when the target index is known and differs from the current page;
 * otherwise it loads or selects the episode by id.
 */
package com.zentevia.asiaplay.activity

import android.widget.Toast
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.model.player.findMediaProgram
import com.zentevia.asiaplay.event.ComingSoonStatusType
import com.zentevia.asiaplay.player.model.PickerMode
import com.zentevia.asiaplay.viewmodel.player.PlayerEvent
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DramaError

/** Collects [PlayerEvent] emitted by the ViewModel and handles each event. */
internal class ToastEventCollector(
    private val activity: ShortDramaPlayerActivity,
) : FlowCollector<PlayerEvent> {

    override suspend fun emit(value: PlayerEvent) {
        val viewModel = activity.requireViewModel()
        when (value) {
            is PlayerEvent.StartToInitialDramaPrograms -> {
                activity.loadProgram(value.programId)
            }
            is PlayerEvent.NavigateToMedia -> {
                // A null episode id returns from emit, so this event does nothing.
                val episodeId = value.episode.id ?: return
                val newEpisodeIndex = viewModel.getEpisodeIndex(episodeId)
                // An index of -1 or an index equal to the current page, for example 4 while on 4,
                // loads by id; 6 while on 4 scrolls to 6.
                if (newEpisodeIndex < 0 || newEpisodeIndex == activity.currentEpisodeIndex) {
                    activity.loadProgram(episodeId)
                } else {
                    activity.scrollToEpisode(newEpisodeIndex)
                }
            }
            is PlayerEvent.Close -> {
                activity.finishPlayer(false)
            }
            // The player has no loading dialog.
            PlayerEvent.LoadResourceProgressShow -> Unit
            PlayerEvent.LoadResourceProgressHide -> Unit
            is PlayerEvent.NothingHappened -> { }
            is PlayerEvent.EpisodeChangeRequested -> {
                val episode = value.episode
                // The episode already playing is skipped entirely.
                if (!episode.isCurrentlyPlaying) {
                    // The sheet is refreshed before the lookup, so the refresh happens even when
                    // nothing is found.
                    activity.refreshBottomSheet()
                    // If the program is not in the drama, or mapping it yields null, nothing
                    // further happens.
                    val gqlProgram = viewModel.dramaProgramsOut.value?.findMediaProgram(episode.episodeId)
                    val model = gqlProgram?.let { GenericModelUtils.toGenericProgramModel(it, false) }
                    if (model != null) {
                        val currentModelId = viewModel.currentProgramFlow.value?.id
                        val newId = model.id
                        // A null id, or the program already current, stops here with no
                        // navigation.
                        if (newId != null && currentModelId != newId) {
                            val targetIndex = viewModel.getEpisodeIndex(newId)
                            // Target 2 while on page 5 scrolls to 2; target 5 while on page 5, or
                            // an id missing from the pager, is selected by id.
                            if (targetIndex >= 0) {
                                if (targetIndex != activity.currentEpisodeIndex) {
                                    activity.scrollToEpisode(targetIndex)
                                } else {
                                    viewModel.onPageSelectedMedia(newId)
                                }
                            } else {
                                viewModel.onPageSelectedMedia(newId)
                            }
                        }
                    }
                }
            }
            // Freeze and unfreeze are accepted, but the controls are not changed here.
            PlayerEvent.UnfreezeControls -> { }
            PlayerEvent.FreezeControls -> { }
            is PlayerEvent.ShowAddNotifyMeToast -> {
                // Used as an expression, this when must cover every status type, so a new type
                // needs a message here.
                val message = when (value.comingSoonStatusType) {
                    ComingSoonStatusType.SUCCESS -> activity.resources.getString(R.string.ComingSoon_setnotifymeok)
                    ComingSoonStatusType.ITEM_EXIST -> activity.resources.getString(R.string.ComingSoon_setnotifymeoknull)
                    ComingSoonStatusType.FAILED -> activity.resources.getString(R.string.ComingSoon_notifymefaile)
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            is PlayerEvent.ShowCancelNotifyMeToast -> {
                // A failed cancel shows no toast.
                if (value.actionResult) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.ComingSoon_cancelnotifymeok),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            is PlayerEvent.SubtitleOptionClicked -> {
                // copy keeps the other picker fields and changes only the mode, to MAIN.
                viewModel.trackPickerState.value =
                    viewModel.trackPickerState.value.copy(currentMode = PickerMode.MAIN)
            }
            is PlayerEvent.AudioOptionClicked -> {
                viewModel.trackPickerState.value =
                    viewModel.trackPickerState.value.copy(currentMode = PickerMode.AUDIO)
            }
            is PlayerEvent.DismissBottomSheet -> {
                activity.refreshBottomSheet()
            }
            is PlayerEvent.ErrorHappened -> {
                // When PiP can be entered, the task goes to the background instead.
                if (activity.canEnterPip()) {
                    // moveTaskToBack(true) moves the task back even if this activity is not the
                    // task's root.
                    activity.moveTaskToBack(true)
                } else {
                    // Each listed error is ignored here; PlaybackStateCollector shows the
                    // Released, device-limit and play-log dialogs on PlaybackEvent.Error.
                    when (value.dramaError) {
                        DramaError.Stopped.INSTANCE,
                        DramaError.Released.INSTANCE,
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
