/*
 * Seek-bar control for the playlist trailer player, backed by the time bar held in the
 * controller's config. Outside listeners are not registered on the time bar directly. One
 * dispatcher is attached there on the first addSeekBarListener call and fans progress changes out
 * to the list; touch start and stop events are not forwarded. Duration, position and enabled state
 * are written straight to the time bar, with the write skipped when the config has none. Every
 * progress update also moves the UI state to ContentProgressing.
 */
package com.zentevia.asiaplay.media;

import androidx.media3.ui.DefaultTimeBar;

import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar;
import com.zentevia.asiaplayplayerkit.uicontroller.SeeBarController;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistTrailerSeekBarController implements SeeBarController {
    public final PlaylistTrailerPlayerUIController controller;
    public final PlayerDefaultTimeBar.TimeBarChangeListener timeBarDispatcher;
    public ArrayList<PlayerDefaultTimeBar.TimeBarChangeListener> seekBarListeners;

    public PlaylistTrailerSeekBarController(final PlaylistTrailerPlayerUIController playlistTrailerPlayerUIController) {
        this.controller = playlistTrailerPlayerUIController;
        this.timeBarDispatcher = new PlayerDefaultTimeBar.TimeBarChangeListener() {
            @Override
            public void onProgressChanged(final int positionMs, final boolean fromUser) {
                // Listeners are called by index in the order they were added; before any listener
                // is added the list is null and nothing is dispatched.
                final ArrayList<PlayerDefaultTimeBar.TimeBarChangeListener> seekBarListeners = PlaylistTrailerSeekBarController.this.seekBarListeners;
                if (seekBarListeners != null) {
                    for (int n = seekBarListeners.size(), i = 0; i < n; ++i) {
                        seekBarListeners.get(i).onProgressChanged(positionMs, fromUser);
                    }
                }
            }

			@Override
			public void onStartTrackingTouch(DefaultTimeBar bar) {
			}

			@Override
			public void onStopTrackingTouch(DefaultTimeBar bar, int position) {
			}
        };
    }

    @Override
    public void addSeekBarListener(final PlayerDefaultTimeBar.TimeBarChangeListener timeBarChangeListener) {
        Intrinsics.checkNotNullParameter(timeBarChangeListener, "listener");
        // The dispatcher is attached only when the list is first created, so a time bar that is
        // missing at that moment never receives it later.
        if (this.seekBarListeners == null) {
            this.seekBarListeners = new ArrayList<PlayerDefaultTimeBar.TimeBarChangeListener>();
            final PlayerDefaultTimeBar timeBar = controller.getConfig().getTimeBar();
            if (timeBar != null) {
                timeBar.addListener(timeBarDispatcher);
            }
        }
        final ArrayList<PlayerDefaultTimeBar.TimeBarChangeListener> seekBarListeners = this.seekBarListeners;
        if (seekBarListeners != null) {
            seekBarListeners.add(timeBarChangeListener);
        }
    }

    @Override
    public void enable(final boolean enable) {
        final DefaultTimeBar timeBar = controller.getConfig().getTimeBar();
        if (timeBar != null) {
            timeBar.setEnabled(enable);
        }
    }

    @Override
    public void removeSeekBarListener(final PlayerDefaultTimeBar.TimeBarChangeListener timeBarChangeListener) {
        Intrinsics.checkNotNullParameter(timeBarChangeListener, "listener");
        final ArrayList<PlayerDefaultTimeBar.TimeBarChangeListener> seekBarListeners = this.seekBarListeners;
        // Removing a listener that was never added is a no-op, and for a listener added twice only
        // the first occurrence goes. The dispatcher stays attached to the time bar even when the
        // list empties.
        if (seekBarListeners != null && seekBarListeners.contains(timeBarChangeListener)) {
            seekBarListeners.remove(timeBarChangeListener);
        }
    }

    @Override
    public void setLiveStreamingStyle(final boolean enable) {

    }

    @Override
    public void setMax(final int max) {
        final DefaultTimeBar timeBar = controller.getConfig().getTimeBar();
        if (timeBar != null) {
            timeBar.setDuration(max);
        }
    }

    @Override
    public void setProgress(final int position) {
        final DefaultTimeBar timeBar = controller.getConfig().getTimeBar();
        if (timeBar != null) {
            timeBar.setPosition(position);
        }
        // The UI state is set even when there is no time bar to move.
        controller.getUiStateCoordinator().setUiState(UIState.ContentProgressing);
    }

    @Override
    public void setSecondaryProgress(final int secondaryProgress) {

    }
}
