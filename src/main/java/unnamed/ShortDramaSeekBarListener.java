/*
 * Bridges a SeekBar to short-drama playback through the fragment's player host, view model and
 * view binding holder. onStartTrackingTouch records whether playback was running and pauses it,
 * onProgressChanged moves the progress text and thumbnail with the thumb, and onStopTrackingTouch
 * seeks and resumes using the recorded flag. The callbacks rely on start, change, stop order,
 * since shouldRestore carries state from the first to the last.
 */
package unnamed;

import android.widget.SeekBar;

import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaPlayerHost;
import com.zentevia.asiaplay.player.manager.PlayerManager;
import com.zentevia.asiaplay.viewmodel.player.ShortDramaViewModel;

/**
 * Ties seek-bar dragging to playback. Playback pauses during a drag and resumes on release if it
 * was playing. Overlay views are hidden while seeking. A drag while an ad plays seeks nothing.
 */
public final class ShortDramaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ShortDramaEpisodePageFragment fragment;

    /**
     * Set only at drag start when a player manager exists and no ad plays; read at drag end to
     * decide whether to resume.
     */
    private boolean shouldRestore;

    public ShortDramaSeekBarListener(ShortDramaEpisodePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ShortDramaPlayerHost playerHost = fragment.playerHost;
        PlayerManager playerManager = playerHost != null ? playerHost.getPlayerManager() : null;

        // Only user drags move the preview; programmatic progress changes are ignored.
        if (!fromUser || seekBar == null || playerManager != null && playerManager.isAdPlaying()) {
            return;
        }

        ShortDramaPlayerHost currentHost = fragment.playerHost;
        if (currentHost == null || currentHost.getPlayerManager().isAdPlaying()) {
            return;
        }

        // Progress text and thumbnail are aligned to the thumb before the thumbnail is placed
        // above the bar.
        if (fragment.viewBindingHolder != null) {
            ShortDramaEpisodePageFragment.alignViewToThumb(seekBar, fragment.viewBindingHolder.getProgressText());
            ShortDramaEpisodePageFragment.alignViewToThumb(seekBar, fragment.viewBindingHolder.getThumbnailContainer());
        }

        fragment.positionThumbnailAboveSeekBar();
        // true marks a drag in progress; onStopTrackingTouch passes false for the final position.
        fragment.updateThumbnailPosition((long) seekBar.getProgress(), true);

        fragment.showProgress(seekBar.getProgress(), seekBar.getMax(), true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            seekBar.setActivated(true);
            // Read before pausing, so the preview starts from the current thumb position.
            long startPos = (long) seekBar.getProgress();
            long maxPos = (long) seekBar.getMax();
            ShortDramaPlayerHost playerHost = fragment.playerHost;
            PlayerManager playerManager = playerHost != null ? playerHost.getPlayerManager() : null;

            if (playerManager != null && !playerManager.isAdPlaying()) {
                boolean wasPlaying = playerManager.isPlaying();
                shouldRestore = wasPlaying;

                // Pause while the user drags; playback resumes on release if it was playing.
                if (wasPlaying) {
                    fragment.getViewModel().pausePlayer();
                }

                fragment.updateThumbnailPosition(startPos, true);
                fragment.showProgress((int) startPos, (int) maxPos, true);
            }
        }

        // Hide the overlay views while seeking and remember their visibility.
        if (fragment.viewBindingHolder != null) {
            // Runs even when seekBar is null or an ad is playing, unlike the playback steps above.
            fragment.viewBindingHolder.saveControlVisibility();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            seekBar.setActivated(false);
            int stopPos = seekBar.getProgress();
            int maxPos = seekBar.getMax();
            ShortDramaPlayerHost playerHost = fragment.playerHost;
            PlayerManager playerManager = playerHost != null ? playerHost.getPlayerManager() : null;

            if (playerManager != null && !playerManager.isAdPlaying()) {
                ShortDramaViewModel viewModel = fragment.getViewModel();
                // The seek is issued before resuming, so playback continues from the released
                // position.
                viewModel.seekTo(stopPos);

                if (shouldRestore) {
                    viewModel.resumePlayer();
                }

                fragment.updateThumbnailPosition((long) stopPos, false);

                fragment.showProgress(stopPos, maxPos, false);
            }

            // Restore the overlay views hidden when seeking started.
            if (fragment.viewBindingHolder != null) {
                // Runs only with a non-null seekBar, while the save at drag start does not check
                // it.
                fragment.viewBindingHolder.restoreControlVisibility();
            }
        }
    }
}
