/*
 * Enables an ImageView only while a connected, non-loading cast session is attached. The view
 * starts disabled and is rechecked on start and on attach. On stop and on detach it is disabled
 * without a recheck.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageButtonController extends SessionAwareComponent {
    public final ImageView imageView;

    public ImageButtonController(ImageView imageView) {
        this.imageView = imageView;
        imageView.setEnabled(false);
    }

    @Override // unnamed.SessionAwareComponent
    public final void onStart() {
        updateButtonState();
    }

    @Override // unnamed.SessionAwareComponent
    public final void onStop() {
        this.imageView.setEnabled(false);
    }

    @Override // unnamed.SessionAwareComponent
    public final void attachSession(CastSession castSession) {
        super.attachSession(castSession);
        updateButtonState();
    }

    @Override // unnamed.SessionAwareComponent
    public final void detachSession() {
        this.imageView.setEnabled(false);
        // Cleared after the view is disabled, so a later onStart recheck finds no session and
        // keeps the view disabled.
        this.session = null;
    }

    public final void updateButtonState() {
        ApiClient apiClient = this.session;
        ImageView imageView = this.imageView;
        if (apiClient == null || !apiClient.isConnected() || apiClient.isLoading()) {
            // The view is visible in both branches; only the enabled state follows the session.
            imageView.setVisibility(0);
            imageView.setEnabled(false);
        } else {
            imageView.setVisibility(0);
            imageView.setEnabled(true);
        }
    }
}
