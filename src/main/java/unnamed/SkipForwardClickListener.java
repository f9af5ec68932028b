/*
 * On click, adds 30000 to the position of the cast media session and seeks there, doing nothing
 * when there is no handle or it is inactive.
 */
package unnamed;

import android.view.View;

public final class SkipForwardClickListener implements View.OnClickListener {
    public final CastPlaybackController controller;

    public SkipForwardClickListener(CastPlaybackController castPlaybackController) {
        this.controller = castPlaybackController;
    }

    @Override
    public final void onClick(View view) {
        CastPlaybackController controller = this.controller;
        RemoteMediaHandle session = controller.getMediaHandle();
        if (session != null && session.isActive()) {
            // Example for a live stream: position 100000 with a seek range starting at 0 of length
            // 120000 seeks to min(130000, 120000) = 120000.
            if (session.isLive()) {
                // live streams are capped at the end of the seekable range
                session.seekTo(Math.min(session.getPosition() + 30000, controller.seekRange.getStart() + controller.seekRange.getLength()));
            } else {
                // Non-live sessions get no upper bound here.
                session.seekTo(session.getPosition() + 30000);
            }
        }
    }
}
