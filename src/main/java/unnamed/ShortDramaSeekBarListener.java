package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.player.state.PlaybackProgress;

/**
 * Ties seek-bar dragging to playback. Playback pauses during a drag and resumes on release if it
 * was playing. Overlay views are hidden while seeking.
 */
public final class ShortDramaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ShortDramaEpisodePageFragment fragment;

    public ShortDramaSeekBarListener(ShortDramaEpisodePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every progress change, including ones made in code. The position and watch log
        // are updated before the fromUser check, so they follow playback too.
        ShortDramaViewModel viewModel = fragment.getViewModel();
        long newPosition = TimeValue.Companion.fromMillis(progress);

        PlayerWatchUseCase useCase = viewModel.playerWatchUseCase;
        PlaybackProgress current = viewModel.playbackProgress;

        useCase.getClass();
        Intrinsics.checkNotNullParameter(current, "currentState");
        PlaybackProgress updatedState = PlaybackProgress.copy$default(current, current.isSeeking, 0L, 0L, newPosition, 22);
        WatchLog watchLog = PlayerWatchUseCase.buildWatchLog(updatedState, null);
        viewModel.playbackProgress = updatedState;

        ng8 watchLogFlow = viewModel.watchLogState;
        watchLogFlow.getClass();
        watchLogFlow.l(null, watchLog);
        ShortDramaEventSink eventSink = fragment.playerHost;
        EpisodeListener episodeListener = eventSink != null ? eventSink.getEpisodePlayer() : null;

        // Thumbnail and label updates happen only for user drags while seeking is not blocked.
        if (!fromUser || seekBar == null || episodeListener != null && episodeListener.isSeekBlocked()) {
            return;
        }

        fragment.getViewModel().showControls(false);
        ShortDramaEventSink sink = fragment.playerHost;
        if (sink == null || sink.getEpisodePlayer().isSeekBlocked()) {
            return;
        }

        if (fragment.viewBindingHolder != null) {
            ShortDramaEpisodePageFragment.alignViewToThumb(seekBar, fragment.viewBindingHolder.binding.seekTimeLabel);
        }

        if (fragment.viewBindingHolder != null) {
            ShortDramaEpisodePageFragment.alignViewToThumb(seekBar, fragment.viewBindingHolder.binding.seekThumbnail);
        }

        fragment.positionThumbnailAboveSeekBar();
        fragment.updateThumbnailPosition((long) seekBar.getProgress(), true);
        if (fragment.viewBindingHolder != null) {
            seekBar.getProgress();
        }
        if (fragment.viewBindingHolder != null) {
            // Labels are whole seconds, truncated. For example, a progress of 65400 shows as 65.
            fragment.viewBindingHolder.updateTimeLabels(seekBar.getProgress() / 1000, seekBar.getMax() / 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The seeking flag is set in both the flow and playback state before the player is
        // touched.
        fragment.getViewModel().showControls(false);
        ShortDramaViewModel viewModel = fragment.getViewModel();
        viewModel.isSeekingFlow.l(null, Boolean.TRUE);
        PlayerWatchUseCase useCase = viewModel.playerWatchUseCase;
        PlaybackProgress current = viewModel.playbackProgress;
        useCase.getClass();
        Intrinsics.checkNotNullParameter(current, "currentState");
        viewModel.playbackProgress = PlaybackProgress.copy$default(current, true, 0L, 0L, 0L, 30);

        if (seekBar != null) {
            seekBar.setActivated(true);
            long startPos = (long) seekBar.getProgress();
            long maxPos = (long) seekBar.getMax();
            ShortDramaEventSink eventSink = fragment.playerHost;
            EpisodeListener episodeListener = eventSink != null ? eventSink.getEpisodePlayer() : null;

            if (episodeListener != null && !episodeListener.isSeekBlocked()) {
                boolean wasPlaying = episodeListener.isPlaying();
                // Remembered so that onStopTrackingTouch resumes only if playback was running.
                fragment.shouldRestore = wasPlaying;

                // Pause while the user drags; playback resumes on release if it was playing.
                if (wasPlaying) {
                    PlayerHandle playerHandle = episodeListener.playerHandle;
                    if (playerHandle != null) {
                        playerHandle.player.pause();
                    }
                }

                fragment.updateThumbnailPosition(startPos, true);
                fragment.showProgress((int) startPos / 1000, (int) maxPos / 1000, true);
                // Positioning needs a measured thumbnail. Until then, it is deferred to a layout
                // listener.
                if (fragment.viewBindingHolder != null && fragment.viewBindingHolder.binding.seekThumbnail.isLaidOut() && !fragment.viewBindingHolder.binding.seekThumbnail.isLayoutRequested()) {
                    fragment.positionThumbnailAboveSeekBar();
                } else if (fragment.viewBindingHolder != null) {
                    fragment.viewBindingHolder.binding.seekThumbnail.addOnLayoutChangeListener(new ThumbnailLayoutListener(fragment));
                }

                ShortDramaEventSink sink = fragment.playerHost;
                if (sink != null) {
                    sink.dispatchEvent(new SeekStartedEvent());
                }
            }
        }

        // Hide the overlay views while seeking and remember their visibility.
        if (fragment.viewBindingHolder != null && fragment.viewBindingHolder.savedVisibilities == null) {
            LinkedHashMap<Integer, Integer> savedVisibility = new LinkedHashMap<>();

            for (int viewId : fragment.viewBindingHolder.hiddenViewIds) {
                View view = fragment.viewBindingHolder.binding.root.findViewById(viewId);
                if (view != null) {
                    savedVisibility.put(viewId, view.getVisibility());
                    view.setVisibility(View.GONE);
                }
            }
            fragment.viewBindingHolder.savedVisibilities = savedVisibility;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            seekBar.setActivated(false);
            int stopPos = seekBar.getProgress();
            int maxPos = seekBar.getMax();
            ShortDramaEventSink eventSink = fragment.playerHost;
            EpisodeListener episodeListener = eventSink != null ? eventSink.getEpisodePlayer() : null;

            if (episodeListener != null && !episodeListener.isSeekBlocked()) {
                ShortDramaViewModel viewModel = fragment.getViewModel();
                long newPosition = TimeValue.Companion.fromMillis((long) stopPos);
                viewModel.isSeekingFlow.l(null, Boolean.FALSE);
                PlayerWatchUseCase useCase = viewModel.playerWatchUseCase;
                PlaybackProgress current = viewModel.playbackProgress;
                useCase.getClass();
                Intrinsics.checkNotNullParameter(current, "currentState");
                PlaybackProgress updatedState = PlaybackProgress.copy$default(current, false, 0L, 0L, newPosition, 22);

                viewModel.playbackProgress = updatedState;
                EpisodeListener playerHolder = viewModel.playerHolder;
                if (playerHolder != null) {
                    playerHolder.seekTo(updatedState.position);
                }

                if (fragment.shouldRestore) {
                    episodeListener.play();
                    fragment.getViewModel().showControls(true);
                } else {
                    fragment.getViewModel().showControls(episodeListener.isPlaying());
                }

                fragment.updateThumbnailPosition((long) stopPos, false);

                fragment.showProgress(stopPos / 1000, maxPos / 1000, false);
                ShortDramaEventSink sink = fragment.playerHost;
                if (sink != null) {
                    sink.dispatchEvent(new UrlDeviceParams());
                }
            }

            // Restore the overlay views hidden when seeking started.
            if (fragment.viewBindingHolder != null && fragment.viewBindingHolder.savedVisibilities != null) {
                for (Map.Entry<Integer, Integer> entry : fragment.viewBindingHolder.savedVisibilities.entrySet()) {
                    View view = fragment.viewBindingHolder.binding.root.findViewById(entry.getKey());
                    if (view != null) {
                        view.setVisibility(entry.getValue());
                    }
                }
                // Cleared so that the next drag saves fresh visibilities.
                fragment.viewBindingHolder.savedVisibilities = null;
            }
        }
    }
}
