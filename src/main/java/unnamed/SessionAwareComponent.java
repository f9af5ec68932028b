/*
 * Base for components that keep a session taken from a cast session when attached and cleared when
 * detached. The start and stop hooks do nothing by default.
 */
package unnamed;

public abstract class SessionAwareComponent {

    public yd7 session;

    public void onStart() {}
    public void onStop() {}

    public void attachSession(kj0 castSession) {
        // A null argument clears the session.
        session = castSession != null
                ? castSession.l()
                : null;
    }

    public void detachSession() {
        session = null;
    }
}
