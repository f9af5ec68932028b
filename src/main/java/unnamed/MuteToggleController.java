/*
 * Keeps an ImageView in step with the cast mute state. attachSession registers a listener on the
 * session and refreshes the button; detachSession removes it and disables the button.
 * updateMuteButton reads the shared cast context's current session and enables the button only
 * while the inherited session is active. It marks the button selected, with the unmute label, when
 * the client reports muted.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Enables the mute button for the current cast session and reflects its mute state.
 */
public final class MuteToggleController extends SessionAwareComponent {
    public final Context appContext;
    public final ImageView muteButton;
    public final String muteLabel;
    public final String unmuteLabel;
    public MuteListener listener;
    public CastSession castSession;

    /**
     * The button starts disabled, and no listener exists until a session is attached.
     */
    public MuteToggleController(Context context, ImageView view) {
        muteButton = view;
        appContext = context.getApplicationContext();
        muteLabel = appContext.getString(StringResources.cast_mute);
        unmuteLabel = appContext.getString(StringResources.cast_unmute);
        muteButton.setEnabled(false);
        listener = null;
    }
    
    @Override
    public final void onStart() {
        updateMuteButton();
    }

    @Override
    public final void onStop() {
        muteButton.setEnabled(false);
    }

    @Override
    public final void attachSession(CastSession session) {
        // The listener is created once and reused, so detachSession can remove the same instance
        // that was added.
        if(listener == null)
            listener = new MuteListener(this);
        Preconditions.checkMainThread("Must be called from the main thread.");
        if(listener != null)
            session.castListeners.add(listener);
        // Kept so detachSession removes the listener from this session even if the current session
        // changes.
        castSession = session;
        super.attachSession(session);
        updateMuteButton();
    }
    
    @Override
    public final void detachSession() {
        muteButton.setEnabled(false);
        // The listener is removed from the session it was attached to.
        var session = castSession;
        if(session != null && listener != null) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            session.castListeners.remove(listener);
        }
        castSession = null;
        // Clears the inherited session field directly. updateMuteButton reads that field to decide
        // whether the button is enabled.
        this.session = null;
    }

    public final void updateMuteButton() {
        // State comes from the shared context's current cast session, which need not be the one
        // stored in castSession.
        var session = CastContext.getSharedInstance(appContext).getSessionManager().getCurrentCastSession();
        if(session != null && session.isConnected()) {
            // Enabled state follows whether the inherited session is active. The selected state
            // below is computed from the current session either way.
            if(this.session != null && this.session.isActive())
                muteButton.setEnabled(true);
            else
                muteButton.setEnabled(false);
            Preconditions.checkMainThread("Must be called from the main thread.");
            boolean enabled = false;
            var client = session.castClient;
            // Without a client or media session, the button shows as unselected with the mute
            // label.
            if(client != null && client.hasMediaSession()) {
                client.updateStatus();
                if(client.muted)
                    enabled = true;
            }
            muteButton.setSelected(enabled);
            // Selected means muted, so the description offers unmute; otherwise it offers mute.
            muteButton.setContentDescription(enabled ? unmuteLabel : muteLabel);
        }else{
            muteButton.setEnabled(false);
        }
    }
}
