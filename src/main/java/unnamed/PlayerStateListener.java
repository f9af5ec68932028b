/*
 * Playback state listener that reacts to three state codes. Code 2 runs the buffering task, and
 * code 3 invokes the ready action. Code 4 acts only when the controller state has a current item:
 * it rewinds to the start, stops playback and shows the controller. Any other code is ignored.
 */
package unnamed;

import androidx.media3.ui.PlayerView;

public final class PlayerStateListener extends PlayerEventLogger {
    public final ShowPlayerViewTask bufferingCallback;
    public final PlayerControllerState controllerState;
    public final androidx.media3.exoplayer.c player;
    public final ShowPlayerControlsAction readyCallback;

    public PlayerStateListener(ShowPlayerViewTask showPlayerViewTask, PlayerControllerState controllerState, androidx.media3.exoplayer.c player, ShowPlayerControlsAction showPlayerControlsAction) {
        this.bufferingCallback = showPlayerViewTask;
        this.controllerState = controllerState;
        this.player = player;
        this.readyCallback = showPlayerControlsAction;
    }

    @Override // unnamed.PlayerEventLogger
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState == 4 && this.controllerState.currentItem != null) {
                    androidx.media3.exoplayer.c player = this.player;
                    // Seeking to 0 and then clearing play-when-ready leaves the player paused at
                    // the beginning.
                    player.seekTo(0L);
                    player.setPlayWhenReady(false);
                    PlayerView playerView = this.controllerState.playerView;
                    // The controller is shown only when a player view is attached to the state.
                    if (playerView != null) {
                        playerView.showController();
                    }
                }
            } else {
                this.readyCallback.invoke();
            }
        } else {
            this.bufferingCallback.run();
        }
    }
}
