/*
 * Turns each PlaybackEvent from the view model's scenario flow into effects on the activity:
 * keeping the screen awake, showing or hiding the end cover on the current page holder, moving the
 * episode pager, seeding the analytics record, and showing error dialogs. The activity is the only
 * state it touches. Loaded hides the end cover and Completed shows it, so the cover follows
 * whichever of the two came last. Only Playing turns keep-screen-on on; Buffering, Seeking, Loaded
 * and MyPlayLoaded leave it unchanged.
 */
package com.zentevia.asiaplay.activity

import android.view.View
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.player.PlayerUtils
import com.zentevia.asiaplay.player.PlayingTrackRecord
import unnamed.ActivityAlertDialogBuilder
import unnamed.DramaError
import unnamed.PlaybackEvent
import unnamed.ShortDramaFinishClickListener
import unnamed.ShortDramaPlayerClickListener

/** Handles [PlaybackEvent] transitions and reacts to playback state changes. */
internal class PlaybackStateCollector(
    private val activity: ShortDramaPlayerActivity,
) {
    /**
     * When called through PlaybackStateObserver's collectLatest, a newer event cancels this call
     * if it is still suspended.
     */
    suspend fun emit(value: PlaybackEvent) {
        when (value) {
            is PlaybackEvent.Loaded -> {
                // With no current view holder, there is no cover to hide and nothing happens.
                activity.viewHolder?.let { it.binding.dramaEndCover.root.visibility = View.GONE }
                // A program with a null id skips the pager sync.
                value.item.program.id?.let { id ->
                    val idx = activity.requireViewModel().getEpisodeIndex(id)
                    // Scrolls only when the pager is elsewhere; for example, index 3 while
                    // currentItem is 2 scrolls to 3, and 3 while on 3 does nothing.
                    if (idx != activity.binding.viewPagerEpisodes.currentItem) {
                        activity.scrollToEpisode(idx)
                    }
                }
            }
            is PlaybackEvent.MyPlayLoaded -> {
                // Replaces the analytics record with a new one, so any range that
                // TimeRangeUpdateCollector wrote on the old record is left behind; later ranges go
                // onto this record.
                value.item.program.id?.let { id ->
                    activity.requireViewModel().analyticsState.value =
                        PlayingTrackRecord().apply {
                            programId = id
                            elapsedPositionSecond = value.myPlay.timeElapsed
                        }
                }
            }
            is PlaybackEvent.Idle -> activity.setKeepScreenOn(false)
            is PlaybackEvent.Error -> {
                activity.setKeepScreenOn(false)
                when (val error = value.error) {
                    is DramaError.Released -> {
                        // The dialog can't be dismissed, and its only button finishes the player
                        // with true.
                        ActivityAlertDialogBuilder(activity).apply {
                            setMessage(R.string.Player_error_default_msg)
                            setCancelable(false)
                            setPositiveButton(R.string.Player_CannotPlay_Button) { _, _ -> activity.finishPlayer(true) }
                        }.create().show()
                    }
                    is DramaError.DeviceLimitExceeded -> {
                        // When PiP can be entered, no dialog is shown for this error.
                        if (!activity.canEnterPip()) {
                            // A null or empty clientLimit both become "1"; for example, "3" stays
                            // "3".
                            PlayerUtils.showCannotPlayDialog(
                                activity,
                                error.clientLimit?.ifEmpty { "1" } ?: "1",
                                ShortDramaFinishClickListener(activity),
                            )
                        }
                    }
                    is DramaError.PlayLogError2 -> {
                        if (!activity.canEnterPip()) {
                            ActivityAlertDialogBuilder(activity).apply {
                                setMessage(
                                    if (error.playLogCode == "play-log-0002") {
                                        R.string.DeviceManagement_PlayToken_Overtime
                                    } else {
                                        R.string.DeviceManagement_PlayToken_Excess
                                    },
                                )
                                setCancelable(false)
                                setPositiveButton(R.string.MGM_Intro_Btn_Continue, ShortDramaPlayerClickListener(activity))
                            }.create().show()
                        }
                    }
                    else -> {}
                }
            }
            is PlaybackEvent.Buffering -> Unit
            is PlaybackEvent.Stopped -> activity.setKeepScreenOn(false)
            is PlaybackEvent.Seeking -> Unit
            is PlaybackEvent.Paused -> {
                // The PiP parameters are refreshed after each pause and each play, together with
                // the screen flag.
                activity.setKeepScreenOn(false)
                activity.updatePipParams()
            }
            is PlaybackEvent.Playing -> {
                activity.setKeepScreenOn(true)
                activity.updatePipParams()
            }
            is PlaybackEvent.Completed -> {
                activity.setKeepScreenOn(false)
                // The end cover stays visible until the next Loaded event hides it.
                activity.viewHolder?.let { it.binding.dramaEndCover.root.visibility = View.VISIBLE }
            }
        }
    }
}
