/*
 * Turns gestures on a short-drama episode view into player actions through the host's fragment and
 * its view model. A double tap in the left or right third of the width seeks 10 seconds back or
 * forward, then animates the matching icon and records a tracking event; the middle third does
 * nothing. A long press switches playback to 2x and shows the speed label. A confirmed single tap
 * shows, hides or extends the controls. Each action first checks that the playback state has no
 * content block, and the remaining callbacks add no action of their own.
 */
package unnamed;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ShortDramaGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Supplies the fragment, the view whose width sets the tap zones, and the longPressActive flag
     * that onLongPress sets.
     */
    public final TouchLayoutHelper host;

    public ShortDramaGestureListener(TouchLayoutHelper touchLayoutHelper) {
        this.host = touchLayoutHelper;
    }

    /**
     * Nothing happens here; the seek waits for the up event in onDoubleTapEvent.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.host.getClass();
        int i = CPLog.LOG_LEVEL;
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // Only the ACTION_UP of the second tap acts, so each double tap seeks once rather than on
        // every down or move event it delivers.
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onDoubleTapEvent(motionEvent);
        }
        TouchLayoutHelper touchLayoutHelper = this.host;
        ShortDramaEpisodePageFragment fragment = touchLayoutHelper.fragment;
        float x = motionEvent.getX();
        float width = touchLayoutHelper.view.getWidth();
        // Example: a width of 900 gives LEFT for x < 300, RIGHT for x > 600, and MIDDLE from 300
        // to 600 inclusive.
        TouchLayoutHelper.TouchZone zone = x < width / 3.0f ? TouchLayoutHelper.TouchZone.LEFT : x > (2.0f * width) / 3.0f ? TouchLayoutHelper.TouchZone.RIGHT : TouchLayoutHelper.TouchZone.MIDDLE;
        switch (zone) {
            case LEFT -> {
                int i = CPLog.LOG_LEVEL;
                ShortDramaViewModel viewModel = fragment.getViewModel();
                PlayerController playerController = viewModel.playerHolder;
                // Ready means the controller exists and is not released, its session has a media
                // task, and the player state is READY; if any of these is missing, ready stays
                // false.
                boolean ready = false;
                if (playerController != null && !playerController.isReleased()) {
                    PlayerSession session = playerController.session;
                    if (session != null && session.player.hasMediaTask()) {
                        PlayerSession session2 = playerController.session;
                        ready = session2 != null && session2.player.getPlayBackAndPlayState() == PlayBackAndPlayState.READY;
                    }
                }
                boolean seeked = false;
                if (ready) {
                    PlaybackState playbackState = (PlaybackState) viewModel.controlsFlow.flow.getValue();
                    // The block must equal NoneBlock exactly; a null state or null block counts as
                    // blocked here, unlike in onSingleTapConfirmed.
                    if (Intrinsics.areEqual(playbackState != null ? playbackState.block : null, ContentBlock.NoneBlock.INSTANCE)) {
                        PlayerController controller = viewModel.playerHolder;
                        if (controller != null) {
                            long step = DurationFactory.of(10, TimeUnit2.SECONDS);
                            int timeState = PlaybackTime.state;
                            PlayerSession current = controller.session;
                            // The position is in milliseconds and is narrowed to int; with no
                            // session the seek starts from 0.
                            int position = 0;
                            if (current != null) {
                                position = (int) current.player.getCurrentPosition();
                            }
                            long positionDuration = PlaybackTime.Companion.ofMillis(position);
                            int opsState = DurationOps.state;
                            int constantsState = DurationConstants.state;
                            // adds the negated step, then clamps the target at zero
                            long target = DurationOps.plus(positionDuration, (-(step >> 1) << 1) + ((int) step & 1));
                            controller.seekTo(DurationOps.compare(target, 0L) < 0 ? 0L : target);
                        }
                        // The feedback below runs whenever playback was ready and unblocked.
                        seeked = true;
                    }
                }
                if (seeked) {
                    // The left icon, label and container are animated only when the binding holder
                    // exists; tracking does not depend on it.
                    EpisodeViewBindingHolder viewHolder = fragment.viewBindingHolder;
                    if (viewHolder != null) {
                        EpisodeLayoutBinding binding = viewHolder.binding;
                        EpisodeViewBindingHolder.animate(binding.leftIcon, binding.leftLabel, binding.leftContainer);
                    }
                    EpisodeEventTracker tracker = fragment.eventTracker;
                    if (tracker != null) {
                        tracker.track(new TrackingEvent(3));
                    }
                }
            }
            case RIGHT -> {
                int i2 = CPLog.LOG_LEVEL;
                ShortDramaViewModel viewModel2 = fragment.getViewModel();
                PlayerController playerController2 = viewModel2.playerHolder;
                boolean ready2 = false;
                if (playerController2 != null && !playerController2.isReleased()) {
                    PlayerSession session = playerController2.session;
                    if (session != null && session.player.hasMediaTask()) {
                        PlayerSession session2 = playerController2.session;
                        ready2 = session2 != null && session2.player.getPlayBackAndPlayState() == PlayBackAndPlayState.READY;
                    }
                }
                boolean seeked2 = false;
                if (ready2) {
                    PlaybackState playbackState = (PlaybackState) viewModel2.controlsFlow.flow.getValue();
                    if (Intrinsics.areEqual(playbackState != null ? playbackState.block : null, ContentBlock.NoneBlock.INSTANCE)) {
                        PlayerController controller = viewModel2.playerHolder;
                        if (controller != null) {
                            long step = DurationFactory.of(10, TimeUnit2.SECONDS);
                            int timeState = PlaybackTime.state;
                            PlayerSession current = controller.session;
                            int position = 0;
                            if (current != null) {
                                position = (int) current.player.getCurrentPosition();
                            }
                            // The forward target is the current position plus 10 seconds; a
                            // position of 95000 ms gives 105 s.
                            controller.seekTo(DurationOps.plus(PlaybackTime.Companion.ofMillis(position), step));
                        }
                        seeked2 = true;
                    }
                }
                if (seeked2) {
                    EpisodeViewBindingHolder viewHolder2 = fragment.viewBindingHolder;
                    if (viewHolder2 != null) {
                        EpisodeLayoutBinding binding2 = viewHolder2.binding;
                        EpisodeViewBindingHolder.animate(binding2.rightIcon, binding2.rightLabel, binding2.rightContainer);
                    }
                    EpisodeEventTracker tracker2 = fragment.eventTracker;
                    if (tracker2 != null) {
                        // The forward seek is tracked with ForwardSeekEvent, and the backward seek
                        // with TrackingEvent(3).
                        tracker2.track(new ForwardSeekEvent());
                    }
                }
            }
            case MIDDLE -> {
                int i3 = CPLog.LOG_LEVEL;
            }
            // Unreachable while the zone expression yields only the three values above.
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }
        // The super result is returned whichever zone was handled.
        return super.onDoubleTapEvent(motionEvent);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return super.onDown(motionEvent);
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        // Returns false in every case, so a fling is never consumed here.
        if (motionEvent == null) {
            return false;
        }
        this.host.getClass();
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        int i = CPLog.LOG_LEVEL;
        TouchLayoutHelper touchLayoutHelper = this.host;
        // The flag is set before the block check, so it becomes true even when a blocked state
        // prevents the speed-up.
        touchLayoutHelper.longPressActive = true;
        ShortDramaEpisodePageFragment fragment = touchLayoutHelper.fragment;
        PlaybackState playbackState = (PlaybackState) fragment.getViewModel().controlsFlow.flow.getValue();
        if (Intrinsics.areEqual(playbackState != null ? playbackState.block : null, ContentBlock.NoneBlock.INSTANCE)) {
            ShortDramaViewModel viewModel = fragment.getViewModel();
            MutableStateFlow mutableStateFlow = viewModel.speedOptionState;
            PlayerController playerController = viewModel.playerHolder;
            PlaySpeedRate speedOption;
            // Without a controller the player is not changed; only the option for the stored
            // playbackSpeed is looked up for the label.
            if (playerController == null) {
                speedOption = viewModel.getSpeedOption(viewModel.playbackSpeed);
            }
            else {
                float rate = ((SpeedOption) mutableStateFlow.getValue()).rate;
                // If the rate is already 2x, the remembered play state is cleared and no player
                // call is made.
                if (2.0f == rate) {
                    viewModel.playingBeforeSpeedUp = null;
                    speedOption = viewModel.getSpeedOption(rate);
                }
                else {
                    // remembers the play state so it can be restored when the speed-up ends
                    Boolean playing = playerController.isPlaying();
                    viewModel.playingBeforeSpeedUp = playing;
                    // A paused player is started before its rate is raised.
                    if (playing.equals(Boolean.FALSE)) {
                        playerController.play();
                    }
                    PlayerSession session = playerController.session;
                    if (session != null) {
                        session.player.setSpeedRate(2.0f);
                    }
                    // The state flow receives a copy of the current option with rate 2.0, and then
                    // the view model is notified.
                    mutableStateFlow.updateState(null, SpeedOption.copyWithRate((SpeedOption) mutableStateFlow.getValue(), 2.0f));
                    viewModel.onSpeedRateChanged();
                    speedOption = viewModel.getSpeedOption(2.0f);
                }
            }
            // Shows the option's title in the speed label and makes its container visible (0 is
            // View.VISIBLE); this is skipped when there is no binding holder.
            EpisodeViewBindingHolder viewHolder = fragment.viewBindingHolder;
            if (viewHolder != null) {
                String title = speedOption.title;
                Intrinsics.checkNotNullParameter(title, "speedText");
                EpisodeLayoutBinding binding = viewHolder.binding;
                binding.speedText.setText(title);
                binding.speedContainer.setVisibility(0);
            }
            // API level 34 and above passes haptic constant 21; older levels pass 0, the
            // long-press constant.
            int i2 = Build.VERSION.SDK_INT;
            if (i2 >= 34) {
                View view = fragment.rootView;
                if (view != null) {
                    view.performHapticFeedback(21);
                }
            }
            else {
                View view2 = fragment.rootView;
                if (view2 != null) {
                    view2.performHapticFeedback(0);
                }
            }
        }
    }

    /**
     * Only defers to the default behaviour; reading host throws only if host is null.
     */
    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        this.host.getClass();
        int i = CPLog.LOG_LEVEL;
        return super.onScroll(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        super.onShowPress(motionEvent);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        int i = CPLog.LOG_LEVEL;
        ShortDramaViewModel viewModel = this.host.fragment.getViewModel();
        StateFlow stateFlow = viewModel.episodeFlow;
        PlaybackState playbackState = (PlaybackState) viewModel.controlsFlow.flow.getValue();
        ContentBlock contentBlock = playbackState != null ? playbackState.block : null;
        // Here a null block counts as unblocked, and taps are ignored while the
        // controls-visibility state is Loading.
        if ((contentBlock == null || contentBlock.equals(ContentBlock.NoneBlock.INSTANCE)) && !(viewModel.controlsVisibilityState.getValue() instanceof UiState.Loading)) {
            // When the scenario is not Ready, the boolean in episodeFlow toggles the controls:
            // true hides them, and false shows them with argument true.
            if (!(viewModel.playScenarioFlowState.flow.getValue() instanceof ScenarioState.Ready)) {
                if (((Boolean) stateFlow.flow.getValue()).booleanValue()) {
                    viewModel.hideControls();
                }
                else {
                    viewModel.showControls(true);
                }
            }
            else if (((Boolean) stateFlow.flow.getValue()).booleanValue()) {
                PlayerController audioPlayer = viewModel.playerHolder;
                // If the boolean is true and the player is absent or not released, an active hide
                // job is cancelled and replaced by a new ExtendControlsVisibleCoroutine launch;
                // with no active job the tap does nothing.
                if (audioPlayer == null || !audioPlayer.isReleased()) {
                    Job job = viewModel.controlsHideJob;
                    if (job != null && job.isActive()) {
                        Job job2 = viewModel.controlsHideJob;
                        if (job2 != null) {
                            job2.cancel(null);
                        }
                        viewModel.controlsHideJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExtendControlsVisibleCoroutine(viewModel, null));
                    }
                }
            }
            else {
                // A Ready scenario with the boolean false shows the controls with argument false.
                viewModel.showControls(false);
            }
        }
        return super.onSingleTapConfirmed(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.host.getClass();
        int i = CPLog.LOG_LEVEL;
        return super.onSingleTapUp(motionEvent);
    }
}
