/*
 * Handles touches on a short-drama episode page. When a tracked gesture ends and no content block
 * is showing, it restores the player to the view model's playbackSpeed, syncs the speed state and
 * hides the controls. Each event that is not blocked by the disabled flag then goes to the gesture
 * detector, and the listener always reports the touch as consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeTouchListener implements View.OnTouchListener {
    public final TouchLayoutHelper layoutHelper;

    public EpisodeTouchListener(TouchLayoutHelper touchLayoutHelper) {
        this.layoutHelper = touchLayoutHelper;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int logLevel = CPLog.LOG_LEVEL;
        TouchLayoutHelper touchLayoutHelper = this.layoutHelper;
        // While disabled, every event is consumed without reaching the gesture detector.
        if (touchLayoutHelper.disabled) {
            return true;
        }
        int action = event.getAction();
        // ACTION_UP (1) or ACTION_CANCEL (3) ends a gesture; tracking is cleared first, so the
        // reset runs once per gesture.
        if (action == 1 || action == 3) {
            if (touchLayoutHelper.tracking) {
                touchLayoutHelper.tracking = false;
                ShortDramaEpisodePageFragment shortDramaEpisodePageFragment = touchLayoutHelper.fragment;
                ControlsState controlsState = (ControlsState) shortDramaEpisodePageFragment.getViewModel().controlsFlow.stateFlow.getValue();
                // The reset runs only when a controls state exists and its block is NoneBlock; a
                // null state or any other block skips it and leaves the controls as they are.
                if (Intrinsics.areEqual(controlsState != null ? controlsState.contentBlock : null, ContentBlock.NoneBlock.INSTANCE)) {
                    ShortDramaViewModel vm = shortDramaEpisodePageFragment.getViewModel();
                    MutableStateFlow mutableStateFlow = vm.speedOptionState;
                    EpisodeListener episodePlayer = vm.playerHolder;
                    // With no player holder, or with the speed flow already at playbackSpeed, only
                    // the flag is cleared and the speed option is refreshed; the player is not
                    // touched.
                    if (episodePlayer == null) {
                        vm.lastKnownFlag = null;
                        vm.getSpeedOption(vm.playbackSpeed);
                    } else {
                        if (vm.playbackSpeed == ((SpeedOptionState) mutableStateFlow.getValue()).speed) {
                            vm.lastKnownFlag = null;
                            vm.getSpeedOption(vm.playbackSpeed);
                        } else {
                            PlayerHolder playerHolder = episodePlayer.player;
                            if (playerHolder != null) {
                                playerHolder.exoPlayer.setSpeedRate(vm.playbackSpeed);
                            }
                            // Playback is paused only when lastKnownFlag is exactly FALSE and the
                            // player is playing; a null or TRUE flag leaves playback running.
                            if (Intrinsics.areEqual(vm.lastKnownFlag, Boolean.FALSE) && episodePlayer.isPlaying()) {
                                PlayerHolder playerHolder2 = episodePlayer.player;
                                if (playerHolder2 != null) {
                                    playerHolder2.exoPlayer.pause();
                                }
                            }
                            vm.lastKnownFlag = null;
                            // Compare-and-set loop: it retries until only the speed is replaced,
                            // without losing a concurrent change to the other parts of the state.
                            while (true) {
                                Object currentSpeedState = mutableStateFlow.getValue();
                                if (mutableStateFlow.compareAndSet(currentSpeedState, SpeedOptionState.copy((SpeedOptionState) currentSpeedState, vm.playbackSpeed))) {
                                    break;
                                }
                            }
                            vm.updateSpeedState();
                            vm.getSpeedOption(vm.playbackSpeed);
                        }
                    }
                    ViewBindingHolder viewBindingHolder = shortDramaEpisodePageFragment.viewBindingHolder;
                    if (viewBindingHolder != null) {
                        // 8 is View.GONE, so the controls also stop taking layout space.
                        viewBindingHolder.binding.controlsLayout.setVisibility(8);
                    }
                }
            }
        }
        // Reached after any reset, so the end of a gesture is still seen by the gesture detector.
        touchLayoutHelper.gestureDetector.onTouchEvent(event);
        return true;
    }
}
