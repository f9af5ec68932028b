/*
 * Drives a cast play or pause ImageView from a CastSession. attachSession and onStart call
 * updateButton, which reads the session state and then either shows the matching image and text
 * through showButton or shows the container through updateVisibility. wasAccessibilityFocused
 * carries accessibility focus across those swaps. Without a session or a media session, the button
 * is only disabled.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

/** Shows a play, pause or stop button depending on the playback state of the current session. */
public final class PlayPauseButtonController extends SessionAwareComponent {
    public final ImageView button;
    public final Drawable playDrawable;
    public final Drawable pauseDrawable;
    public final Drawable stopDrawable;
    public final String playText;
    public final String pauseText;
    public final String stopText;
    public final View container;
    public final boolean useInvisible;
    /**
     * Set by updateVisibility and read by showButton, which returns focus to the button when its
     * image changes.
     */
    public boolean wasAccessibilityFocused = false;

    public PlayPauseButtonController(
            ImageView button,
            Context context,
            Drawable playDrawable,
            Drawable pauseDrawable,
            Drawable stopDrawable,
            View container,
            boolean useInvisible) {
        this.button = button;
        this.playDrawable = playDrawable;
        this.pauseDrawable = pauseDrawable;
        this.stopDrawable = stopDrawable;
        this.playText = context.getString(StringResources.cast_play);
        this.pauseText = context.getString(StringResources.cast_pause);
        this.stopText = context.getString(StringResources.cast_stop);
        this.container = container;
        this.useInvisible = useInvisible;
        // The button stays disabled until a session with a media session is attached.
        button.setEnabled(false);
    }

    @Override
    public final void onStart() {
        updateButton();
    }

    @Override
    public final void onStop() {
        // Stopping shows the container and leaves the button disabled.
        updateVisibility(/* disabled= */ true);
    }

    @Override
    public final void attachSession(CastSession session) {
        super.attachSession(session);
        updateButton();
    }

    @Override
    public final void detachSession() {
        this.button.setEnabled(false);
        session = null;
    }

    public final void showButton(Drawable drawable, String contentDescription) {
        // Checked before the image is replaced, so an unchanged image sends no focus event.
        boolean imageChanged = !drawable.equals(button.getDrawable());
        button.setImageDrawable(drawable);
        button.setContentDescription(contentDescription);
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (imageChanged && wasAccessibilityFocused) {
            button.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public final void updateVisibility(boolean disabled) {
        wasAccessibilityFocused = button.isAccessibilityFocused();
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            if (wasAccessibilityFocused) {
                container.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
        // With useInvisible the button becomes INVISIBLE and keeps its space; otherwise it stays
        // visible beside the container.
        button.setVisibility(useInvisible ? View.INVISIBLE : View.VISIBLE);
        button.setEnabled(!disabled);
    }

    public final void updateButton() {
        // The image and visibility are left untouched here.
        if (session == null || !session.hasMediaSession()) {
            button.setEnabled(false);
            return;
        }
        if (session.isPlaying()) {
            // A playing live stream offers stop rather than pause.
            if (session.isLiveStream()) {
                showButton(stopDrawable, stopText);
            } else {
                showButton(pauseDrawable, pauseText);
            }
        } else if (session.isBuffering()) {
            updateVisibility(/* disabled= */ false);
        } else if (session.isPaused()) {
            showButton(playDrawable, playText);
        } else if (session.isLoadingNextItem()) {
            updateVisibility(/* disabled= */ true);
        }
    }
}
