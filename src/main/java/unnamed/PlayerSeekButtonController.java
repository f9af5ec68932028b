/*
 * Keeps an image button's enabled state in line with the attached media session. The state is
 * re-evaluated on each status and progress callback and on attach and detach. The button is on for
 * connected, non-ad, non-live playback, and for a seekable live stream only while enough room
 * remains before the end position.
 */
package unnamed;

import android.widget.ImageView;

public final class PlayerSeekButtonController extends SessionAwareComponent implements MediaSession.ProgressListener {
    public final ImageView imageView;
    public final StreamPosition positionProvider;

    public PlayerSeekButtonController(ImageView imageView, StreamPosition positionProvider) {
        this.imageView = imageView;
        this.positionProvider = positionProvider;
        imageView.setEnabled(false);
    }

    @Override
    public void onStatusChanged() {
        updateEnabledState();
    }

    @Override
    public void onProgressChanged() {
        updateEnabledState();
    }

    @Override
    public void onRequestPending() {
        // A pending request disables the button at once, and the next status or progress callback
        // decides again.
        this.imageView.setEnabled(false);
    }

    @Override
    public void attachSession(kj0 castSession) {
        super.attachSession(castSession);
        MediaSession client = this.session;
        if (client != null) {
            client.addProgressListener(this, 1000);
        }
        updateEnabledState();
    }

    @Override
    public void detachSession() {
        MediaSession client = this.session;
        if (client != null) {
            // The listener is removed while the session is still held. Clearing session afterwards
            // makes updateEnabledState leave the button disabled.
            client.removeProgressListener(this);
        }
        this.imageView.setEnabled(false);
        this.session = null;
        updateEnabledState();
    }

    public final void updateEnabledState() {
        boolean enabled;
        MediaSession client = this.session;
        if (client == null || !client.isConnected() || client.isPlayingAd()) {
            this.imageView.setEnabled(false);
        } else if (!client.isLiveStream()) {
            this.imageView.setEnabled(true);
        } else {
            ImageView button = this.imageView;
            if (client.isLiveSeekable()) {
                StreamPosition position = this.positionProvider;
                // The offset is added to both the end and the current position, so it cancels out.
                // With end 60000 and current 45000 the gap is 15000 and the button is on; with
                // current 55000 the gap is 5000 and it is off.
                long end = position.getEndPosition() + position.getOffset();
                long current = position.getCurrentPosition();
                // a live stream allows the skip only with at least ten seconds of room left
                if (end - (position.getOffset() + current) >= 10000) {
                    enabled = true;
                    button.setEnabled(enabled);
                    return;
                }
            }
            enabled = false;
            button.setEnabled(enabled);
        }
    }
}
