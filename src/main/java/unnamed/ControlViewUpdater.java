/*
 * Runnable that, when run, calls s() on the PlayerControlView it was constructed with.
 */
package unnamed;

import androidx.media3.ui.PlayerControlView;

public final class ControlViewUpdater implements Runnable {

    public final PlayerControlView controlView;

    public ControlViewUpdater(PlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public final void run() {
        this.controlView.s();
    }
}
