/*
 * Holds a session's config together with its own new SessionStore and an empty listener list.
 */
package unnamed;

import java.util.ArrayList;

public final class SessionState2 {
    public final SessionConfig config;
    public final SessionStore store;
    public final ArrayList listeners;

    public SessionState2(SessionConfig config) {
        SessionStore store = new SessionStore();
        this.config = config;
        this.store = store;
        this.listeners = new ArrayList<>();
    }
}
